/*
 * Vibrates the owning listener's service for 38 ms and ignores any failure, so the thread ends
 * quietly.
 */
package com.cynera.controlcenterforandroid.main;

final class VibrateRunnable implements Runnable{
	private ServiceGestureListener owner;

	VibrateRunnable(ServiceGestureListener instance) {
		owner = instance;
	}

	@Override
	public void run() {
		try{
			owner.service.vibrator.vibrate(38L);
		} catch (Throwable t){
			
		}
	}

	
}
