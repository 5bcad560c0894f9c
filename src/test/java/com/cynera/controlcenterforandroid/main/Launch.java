/*
 * Robolectric test that launches MainActivity, prints its visible texts, creates KeepAliveService,
 * and lists the services started so far. It then creates ControlCenterService, runs its start
 * command and reports whether its handle and panel views are attached, printing the panel's texts.
 */
package com.cynera.controlcenterforandroid.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

// The start command: the launcher, the services that it starts, and the windows that they add.
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        print(activity.getWindow().getDecorView());
        Robolectric.buildService(KeepAliveService.class).create();
        // getNextStartedService removes each queued start intent in turn and returns null once the
        // queue is empty, which ends the loop.
        for (Intent started; (started = shadowOf(activity.getApplication()).getNextStartedService()) != null; ) {
            System.out.println("Service started: " + started.getComponent().getShortClassName());
        }
        ControlCenterService service = Robolectric.buildService(ControlCenterService.class).create().startCommand(0, 1).get();
        // Runs tasks posted to the main looper, so work queued by the start command finishes
        // before attachment is checked.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Windows added: handle " + service.handleView.isAttachedToWindow()
                + ", panel " + service.centerView.isAttachedToWindow() + " (hidden until a swipe) with:");
        print(service.centerView);
    }

    private static void print(View view) {
        if (view instanceof TextView) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        // Checking instanceof in the condition stops the walk at leaf views; children are printed
        // depth-first.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
