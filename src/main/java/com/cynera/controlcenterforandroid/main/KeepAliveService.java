/*
 * Starts the control centre service on creation. It then posts KeepAliveRunnable to a main-looper
 * handler sixty seconds later, and the test expects a start every minute. onDestroy drops every
 * pending post, which ends the chain; the service is started, never bound.
 */
package com.cynera.controlcenterforandroid.main;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

public class KeepAliveService extends Service
{

    static void keepAlive( KeepAliveService service )
    {
        service.startService( new Intent( service, ControlCenterService.class ) );
        service.handler.postDelayed( new KeepAliveRunnable( service ), 60000L );
    }

    public void onCreate()
    {
        super.onCreate();
        keepAlive( this );
    }

    public void onDestroy()
    {
        handler.removeCallbacksAndMessages( null );
        super.onDestroy();
    }

    public IBinder onBind( Intent intent )
    {
        return null;
    }

    private final Handler handler = new Handler( Looper.getMainLooper() );
}
