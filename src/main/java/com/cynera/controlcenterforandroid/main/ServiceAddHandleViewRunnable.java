/*
 * When run, attaches the service's handle view to its WindowManager with handleViewParams. addView
 * throws if the view is already attached.
 */
package com.cynera.controlcenterforandroid.main;

final class ServiceAddHandleViewRunnable
    implements Runnable
{

    ServiceAddHandleViewRunnable( ControlCenterService controlcenterservice )
    {
        super();
        service = controlcenterservice;
    }

    public final void run()
    {
        service.windowManager.addView( service.handleView, service.handleViewParams );
    }

    private ControlCenterService service;
}
