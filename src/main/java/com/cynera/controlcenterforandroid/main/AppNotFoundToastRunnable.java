/*
 * Shows the application-not-found toast when run, just as AppNotFoundNotifyRunnable does. The
 * ChooseAppSettings argument is not stored.
 */
package com.cynera.controlcenterforandroid.main;

import com.cynera.controlcenterforandroid.R;
import com.cynera.controlcenterforandroid.util.Utils;

final class AppNotFoundToastRunnable
    implements Runnable
{

    AppNotFoundToastRunnable( ChooseAppSettings chooseappsettings )
    {
        super();
    }

    public final void run()
    {
        Utils.showToast( R.string.application_not_found );
    }
}
