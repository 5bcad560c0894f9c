/*
 * On a show request, fades the service's center view to full opacity over 50 ms. The attached
 * listener makes the view visible when the fade begins.
 */
package com.cynera.controlcenterforandroid.main;

import com.cynera.controlcenterforandroid.view.AnimationTriggerListener;

final class ServiceShowCallback
    implements AnimationTriggerListener
{

    ServiceShowCallback( ControlCenterService controlcenterservice )
    {
        super();
        service = controlcenterservice;
    }

    public final void onShowRequested()
    {
        service.centerView.animate().alpha( 1.0F ).setDuration( 50L ).setListener( new ServiceShowAnimatorListener( this ) ).start();
    }

    final ControlCenterService service;
}
