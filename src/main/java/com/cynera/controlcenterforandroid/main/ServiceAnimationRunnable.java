/*
 * When run, calls ControlCenterService.hideCenterView for the held service, so the hide happens
 * whenever this Runnable is executed.
 */
package com.cynera.controlcenterforandroid.main;

final class ServiceAnimationRunnable
    implements Runnable
{

    ServiceAnimationRunnable( ControlCenterService controlcenterservice )
    {
        super();
        service = controlcenterservice;
    }

    public final void run()
    {
        ControlCenterService.hideCenterView( service );
    }

    private ControlCenterService service;
}
