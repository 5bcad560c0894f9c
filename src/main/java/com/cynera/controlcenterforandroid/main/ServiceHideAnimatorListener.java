package com.cynera.controlcenterforandroid.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Hides the center view only after the fade ends so it stays visible during the animation.
 */
final class ServiceHideAnimatorListener extends AnimatorListenerAdapter
{

    ServiceHideAnimatorListener( ControlCenterService controlcenterservice )
    {
        super();
        service = controlcenterservice;
    }

    public final void onAnimationEnd( Animator animator )
    {
        // 8 is View.GONE, so the hidden overlay takes no layout space.
        service.centerView.setVisibility( 8 );
    }

    private ControlCenterService service;
}
