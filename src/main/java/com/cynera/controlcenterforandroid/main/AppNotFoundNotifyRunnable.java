/*
 * When run, shows the application-not-found toast. The ChooseAppSettings argument is ignored, so
 * every instance acts the same.
 */
package com.cynera.controlcenterforandroid.main;

import com.cynera.controlcenterforandroid.R;
import com.cynera.controlcenterforandroid.util.Utils;

final class AppNotFoundNotifyRunnable
    implements Runnable
{

    AppNotFoundNotifyRunnable( ChooseAppSettings chooseappsettings )
    {
        super();
    }

    public final void run()
    {
        Utils.showToast( R.string.application_not_found );
    }
}
