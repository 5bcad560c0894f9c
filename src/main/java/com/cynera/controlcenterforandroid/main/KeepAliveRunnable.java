/*
 * Wraps a call to KeepAliveService.keepAlive for the given service so it runs whenever this
 * Runnable is executed.
 */
package com.cynera.controlcenterforandroid.main;

final class KeepAliveRunnable
    implements Runnable
{

    KeepAliveRunnable( KeepAliveService keepaliveservice )
    {
        super();
        service = keepaliveservice;
    }

    public final void run()
    {
        KeepAliveService.keepAlive( service );
    }

    private KeepAliveService service;
}
