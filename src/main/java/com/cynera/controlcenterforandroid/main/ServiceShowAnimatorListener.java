/*
 * Makes the center view VISIBLE as the show animation starts, so the fade-in is seen from its
 * first frame. It reaches the service through the ServiceShowCallback that created it.
 */
package com.cynera.controlcenterforandroid.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ServiceShowAnimatorListener extends AnimatorListenerAdapter
{

    ServiceShowAnimatorListener( ServiceShowCallback serviceshowcallback )
    {
        super();
        servicecallback = serviceshowcallback;
    }

    public final void onAnimationStart( Animator animator )
    {
        servicecallback.service.centerView.setVisibility( View.VISIBLE );
    }

    private ServiceShowCallback servicecallback;
}
