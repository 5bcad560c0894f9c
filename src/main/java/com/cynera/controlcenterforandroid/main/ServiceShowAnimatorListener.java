package com.cynera.controlcenterforandroid.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Makes the center view visible as the fade starts so the alpha animation can be seen.
 */
final class ServiceShowAnimatorListener extends AnimatorListenerAdapter
{

    ServiceShowAnimatorListener( ServiceShowCallback serviceshowcallback )
    {
        super();
        servicecallback = serviceshowcallback;
    }

    public final void onAnimationStart( Animator animator )
    {
        // 0 is View.VISIBLE.
        servicecallback.service.centerView.setVisibility( 0 );
    }

    private ServiceShowCallback servicecallback;
}
