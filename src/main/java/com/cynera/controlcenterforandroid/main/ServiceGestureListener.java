/*
 * Handles gestures on the service's view. A touch-down while expanded and not animating calls
 * showCenterView, and it can start a short vibration on a new thread. A fling far enough in the
 * configured direction opens the center view when it is collapsed and not animating.
 */
package com.cynera.controlcenterforandroid.main;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.cynera.controlcenterforandroid.util.DebugLog;

final class ServiceGestureListener extends GestureDetector.SimpleOnGestureListener
{

    ServiceGestureListener( ControlCenterService controlcenterservice )
    {
        super();
        service = controlcenterservice;
    }

    public final boolean onDown( MotionEvent motionevent )
    {
        DebugLog.log(ControlCenterService.TAG, "action view onDown");
        if( !service.animating && service.expanded)
                service.showCenterView();
        if(service.vibrateOnTouch){
            DebugLog.log("ccapp", "on down vibrate");
            // Each touch-down with vibrateOnTouch set starts its own thread to run
            // VibrateRunnable.
            new Thread(new VibrateRunnable(this)).start();
        }
        // Returning true from onDown is needed for GestureDetector to deliver the later onFling.
        return true;
    }

    public final boolean onFling( MotionEvent downEvent, MotionEvent moveEvent, float velocityX, float velocityY )
    {
        boolean handled;
        try
        {
	        // The scaled touch slop, in pixels for this display, is the least travel that counts
	        // as a swipe.
	        int touchSlop = ViewConfiguration.get(service.getApplicationContext()).getScaledTouchSlop();
	        DebugLog.log(ControlCenterService.TAG, "action view onFling:" + downEvent.getX() + " " + moveEvent.getX() + " instance:" + touchSlop);
            if(!service.animating && !service.expanded)
            {
                float distance;
                // Direction 0 counts upward travel, 1 rightward, and any other value leftward. For
                // example, direction 0 with a down at y=900 and a move at y=850 gives 50, which
                // opens the view if the slop is 50 or less.
                switch(service.gestureDirection)
                {
                case 0:
                    distance = downEvent.getY() - moveEvent.getY();
                    break;
                case 1:
                    distance = moveEvent.getX() - downEvent.getX();
                    break;
                default:
                    distance = downEvent.getX() - moveEvent.getX();
                }
                if(distance >= touchSlop)
                {
                    DebugLog.log(ControlCenterService.TAG, "action view move enough");
                    service.showCenterView();
                    handled = true;
                } else
                {
                    handled = false;
                }
            } else
            { 
                handled = false;
            }
        }catch(Throwable throwable)
        {
            // Any exception thrown while measuring, such as from a null event, makes the fling
            // count as unhandled.
            handled = false;
        }

        return handled;
    }

    /**
     * Package-visible so VibrateRunnable can reach the service's vibrator.
     */
    final ControlCenterService service;
}
