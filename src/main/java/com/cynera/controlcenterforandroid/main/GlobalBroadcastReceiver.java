/*
 * Turns every broadcast it receives into a service command: the stop action stops both the control
 * centre and its keep-alive service, and any other action starts the control centre.
 */
package com.cynera.controlcenterforandroid.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GlobalBroadcastReceiver extends BroadcastReceiver
{

    public void onReceive( Context context, Intent intent )
    {
        Intent service = new Intent( context, ControlCenterService.class );
        if( "action_stop_service".equals( intent.getAction() ) )
        {
            context.stopService( service );
            context.stopService( new Intent( context, KeepAliveService.class ) );
        }
        else
            context.startService( service );
    }
}
