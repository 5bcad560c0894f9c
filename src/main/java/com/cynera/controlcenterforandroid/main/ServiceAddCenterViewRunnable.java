/*
 * When run, attaches the service's center view to its WindowManager with centerViewParams.
 * WindowManager.addView throws if that view is already attached.
 */
package com.cynera.controlcenterforandroid.main;

final class ServiceAddCenterViewRunnable
    implements Runnable
{

    ServiceAddCenterViewRunnable( ControlCenterService controlcenterservice )
    {
        super();
        service = controlcenterservice;
    }

    public final void run()
    {
        service.windowManager.addView( service.centerView, service.centerViewParams );
    }

    private ControlCenterService service;
}
