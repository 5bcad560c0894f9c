package com.cynera.controlcenterforandroid.main;

import com.cynera.controlcenterforandroid.R;

/**
 * Posts the same application-not-found message; the settings argument is ignored.
 */
final class AppNotFoundNotifyRunnable
    implements Runnable
{

    AppNotFoundNotifyRunnable( ChooseAppSettings chooseappsettings )
    {
        super();
    }

    public final void run()
    {
        android.support.b.a.g.c( R.string.application_not_found );
    }
}
