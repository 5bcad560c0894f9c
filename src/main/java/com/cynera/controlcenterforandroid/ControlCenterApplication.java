/*
 * Sets up process-wide state at startup: stores a static reference to itself, enables vector
 * drawables from resources and starts crash reporting. Only in processes whose name lacks
 * ":service" does it register one broadcast receiver for three actions.
 */
package com.cynera.controlcenterforandroid;

import android.app.Application;
import android.content.IntentFilter;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;

import com.cynera.controlcenterforandroid.main.GlobalBroadcastReceiver;
import com.cynera.controlcenterforandroid.util.Utils;
import com.tencent.bugly.crashreport.CrashReport;

public class ControlCenterApplication extends Application {

    private GlobalBroadcastReceiver receiver;
    private boolean isMainProcess;

    /**
     * Set in onCreate, so getInstance returns null before the application object exists.
     */
    private static ControlCenterApplication instance;

    public static Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        String processName = Utils.getProcessName(this);
        // A missing or empty process name counts as main; a name ending in ":service" gives false,
        // so that process registers nothing.
        isMainProcess = TextUtils.isEmpty(processName) || !processName.contains(":service");
        if (isMainProcess) {

            receiver = new GlobalBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("sp_lock_screen_change");
            intentFilter.addAction("sp_music_player_change");
            intentFilter.addAction("action_stop_service");
            final String PERMISSION_NORMAL = "com.cynera.controlcenterforandroid.spchange";
            // Only senders holding this permission reach the receiver; the null handler runs it on
            // the main thread.
            registerReceiver(receiver, intentFilter, PERMISSION_NORMAL, null);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Mirrors the registration condition, because unregistering a receiver that was never
        // registered throws.
        if (isMainProcess && receiver != null) {
            unregisterReceiver(receiver);
        }
    }
}
