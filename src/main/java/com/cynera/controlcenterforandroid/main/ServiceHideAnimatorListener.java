/*
 * Sets the center view to GONE when the hide animation ends. Animator also calls onAnimationEnd
 * after a cancel, so a cancelled hide still hides the view.
 */
package com.cynera.controlcenterforandroid.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ServiceHideAnimatorListener extends AnimatorListenerAdapter
{

    ServiceHideAnimatorListener( ControlCenterService controlcenterservice )
    {
        super();
        service = controlcenterservice;
    }

    public final void onAnimationEnd( Animator animator )
    {
        service.centerView.setVisibility( View.GONE );
    }

    private ControlCenterService service;
}
