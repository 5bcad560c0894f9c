package com.cynera.controlcenterforandroid.main;

import com.cynera.controlcenterforandroid.R;

/**
 * Shows the application-not-found message when run; the passed settings object is not kept.
 */
final class AppNotFoundToastRunnable
    implements Runnable
{

    AppNotFoundToastRunnable( ChooseAppSettings chooseappsettings )
    {
        super();
    }

    public final void run()
    {
        android.support.b.a.g.c( R.string.application_not_found );
    }
}
