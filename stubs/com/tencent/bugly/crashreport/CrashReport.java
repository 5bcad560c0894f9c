// Stand-in for the crash-report service's SDK, an .aar whose reports go to a server that no
// machine here reaches: it only logs that no reports are sent.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {

    /**
     * Ignores context and debug, which the real SDK uses to start reporting.
     */
    public static void initCrashReport(Context context, String appId, boolean debug) {
        Log.i("CrashReport", "stand-in for app " + appId + ": no crash reports are sent");
    }
}
