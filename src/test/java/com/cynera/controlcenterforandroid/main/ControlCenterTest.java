/*
 * Robolectric tests that drive the app on the JVM. They cover the launcher and the receiver
 * starting and stopping services, the overlay's swipe and tap, the tool buttons, the keep-alive
 * timer, the app chooser, picture clipping and background blurring. AsyncTask work runs inline,
 * and the paused main looper is advanced by hand, so each step's effects can be checked right
 * after it. Native graphics mode makes bitmaps encode, decode and compare real pixels.
 */
package com.cynera.controlcenterforandroid.main;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.*;
import android.provider.MediaStore;
import android.view.*;
import android.widget.*;

import com.cynera.controlcenterforandroid.R;

import java.io.*;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ControlCenterTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
    /**
     * This is the same preference file the app code opens, so values written here are what the
     * code reads.
     */
    private final SharedPreferences settings = ControlCenterService.getSettings(context);
    /**
     * A 2×1 bitmap, a red pixel then a blue one, used as a two-colour picture.
     */
    private final Bitmap halves = Bitmap.createBitmap(new int[] {Color.RED, Color.BLUE}, 2, 1, Bitmap.Config.ARGB_8888);

    @Before
    public void runTasksInline() {
        // AsyncTask background work runs synchronously inside execute, while work it posts to the
        // main thread still waits for idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static void idle(long millis) {
        // Advances the main looper's clock and runs everything due; idle(0) runs only what is
        // already queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private String startedService() {
        // Pops the oldest started service not yet read and gives its class name relative to the
        // package, or null when the queue is empty.
        Intent intent = application.getNextStartedService();
        return intent == null ? null : intent.getComponent().getShortClassName();
    }

    @Test
    public void launcherStartsServicesAndSavesSettings() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(".main.KeepAliveService", startedService());
        // The queue is emptied so that the next start seen comes from the checkbox save.
        application.clearStartedServices();
        // The click flips the checkbox from its default true, which commits false and restarts the
        // control centre.
        activity.findViewById(R.id.vibrate_on_touch).performClick();
        assertFalse(settings.getBoolean("vibrate_on_touch", true));
        assertEquals(".main.ControlCenterService", startedService());
    }

    @Test
    public void receiverStopsOrRestartsTheServices() {
        // The stop action must stop the control centre first, then the keep-alive service.
        context.sendBroadcast(new Intent("action_stop_service"));
        idle(0);
        assertEquals(".main.ControlCenterService", application.getNextStoppedService().getComponent().getShortClassName());
        assertEquals(".main.KeepAliveService", application.getNextStoppedService().getComponent().getShortClassName());
        // Any other action, here an arbitrary one, starts the control centre.
        context.sendBroadcast(new Intent("sp_lock_screen_change"));
        idle(0);
        assertEquals(".main.ControlCenterService", startedService());
    }

    private ControlCenterService startService(int direction) {
        // The direction is committed before the service is created, so its first onStartCommand
        // reads it.
        settings.edit().putInt("gesture_direction", direction).commit();
        return Robolectric.buildService(ControlCenterService.class).create().startCommand(0, 1).get();
    }

    private static void swipe(View view, float dx, float dy) {
        // Sends a down at (200,200), a move halfway and an up at the full offset, 10 ms apart; dx
        // 300 gives x = 200, 350, 500.
        for (int step = 0; step < 3; step++) {
            view.dispatchTouchEvent(obtain(0, step * 10, new int[] {ACTION_DOWN, ACTION_MOVE, ACTION_UP}[step], 200 + dx * step / 2, 200 + dy * step / 2, 0));
        }
        // Gives posted work 100 ms of looper time to run.
        idle(100);
    }

    @Test
    public void swipeTheChosenWayOpensThePanelAndTapHidesIt() throws InterruptedException {
        ControlCenterService service = startService(1);
        // With direction 1, an upward swipe must leave the panel hidden, while a rightward one
        // shows it fully opaque.
        swipe(service.handleView, 0, -300);
        assertEquals(View.GONE, service.centerView.getVisibility());
        swipe(service.handleView, 300, 0);
        assertEquals(View.VISIBLE, service.centerView.getVisibility());
        assertEquals(1, service.centerView.getAlpha(), 0);
        // The vibration is recorded asynchronously, so this polls for at most 100 × 20 ms = 2 s
        // before checking for the 38 ms pulse.
        for (int i = 0; i < 100 && shadowOf(service.vibrator).getMilliseconds() == 0; i++) {
            Thread.sleep(20);
        }
        assertEquals(38, shadowOf(service.vibrator).getMilliseconds());
        // A tap on the panel itself must hide it within 100 ms of looper time.
        service.centerView.performClick();
        idle(100);
        assertEquals(View.GONE, service.centerView.getVisibility());
    }

    private void install(String name, String action) {
        // Each fake app is package org.example.<name>, labelled with the name, with a launcher
        // filter and a DEFAULT-category filter for the given action; implicit intents resolve only
        // to activities with CATEGORY_DEFAULT.
        ComponentName component = new ComponentName("org.example." + name, "Main");
        ShadowPackageManager packages = shadowOf(context.getPackageManager());
        packages.addActivityIfNotPresent(component).nonLocalizedLabel = name;
        for (String[] filter : new String[][] {{Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER}, {action, Intent.CATEGORY_DEFAULT}}) {
            IntentFilter intentFilter = new IntentFilter(filter[0]);
            intentFilter.addCategory(filter[1]);
            packages.addIntentFilterForActivity(component, intentFilter);
        }
    }

    @Test
    public void toolButtonsStartTheChosenAppOrTheToolsIntent() {
        ControlCenterService service = startService(0);
        // No app is saved for the camera, so the tool's own intent is started, and the fake camera
        // app answers it.
        install("camera", MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
        service.centerView.findViewById(R.id.camera).performClick();
        assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, shadowOf(service).getNextStartedActivity().getAction());
        // A saved package wins over the tool intent, even when it was installed for another kind
        // of tool.
        settings.edit().putString("tool_app_CLOCK_TYPE", "org.example.camera").commit();
        service.centerView.findViewById(R.id.clock).performClick();
        assertEquals("org.example.camera", shadowOf(service).getNextStartedActivity().getPackage());
        // Nothing answers the calculator selector, so a toast is posted, and idling shows it.
        service.centerView.findViewById(R.id.calculator).performClick();
        idle(100);
        assertEquals(context.getString(R.string.application_not_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void keepAliveStartsTheControlCenterEveryMinuteUntilDestroyed() {
        ServiceController<KeepAliveService> controller = Robolectric.buildService(KeepAliveService.class).create();
        // Creating the service starts the control centre at once and again after 60 s of looper
        // time; after destroy, no further start is queued.
        assertEquals(".main.ControlCenterService", startedService());
        idle(60000);
        assertEquals(".main.ControlCenterService", startedService());
        controller.destroy();
        idle(60000);
        assertNull(startedService());
    }

    private ChooseAppSettings openChooser(String toolType) {
        // beta is installed before alpha, so the sort by name can be seen. gamma launches but
        // answers only ACTION_VIEW, so it is no camera app.
        install("beta", MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
        install("alpha", MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
        install("gamma", Intent.ACTION_VIEW);
        Intent intent = new Intent(context, ChooseAppSettings.class).putExtra("tool_type", toolType);
        return Robolectric.buildActivity(ChooseAppSettings.class, intent).setup().get();
    }

    @Test
    public void chooserListsTheToolsAppsByNameAndSavesTheTappedOneUnlessItIsGone() {
        // No fake app answers the clock intent, so the empty filter makes the adapter show every
        // launcher app, four here.
        assertEquals(4, openChooser("CLOCK_TYPE").appAdapter.getCount());
        // A saved package that does not exist must be reported by toast and removed while the list
        // loads.
        settings.edit().putString("tool_app_CAMERA_TYPE", "org.example.gone").commit();
        ChooseAppSettings chooser = openChooser("CAMERA_TYPE");
        idle(0);
        assertNotNull(ShadowToast.getLatestToast());
        assertFalse(settings.contains("tool_app_CAMERA_TYPE"));
        // Only alpha and beta answer the camera intent, and they are listed by name.
        assertEquals(2, chooser.appAdapter.getCount());
        assertEquals("alpha", chooser.appAdapter.getItem(0).toString());
        assertEquals(View.GONE, chooser.findViewById(R.id.loading).getVisibility());

        ShadowToast.reset();
        // The list still holds alpha after its package is deleted. Tapping it toasts and keeps the
        // screen open, while tapping beta saves it and finishes.
        shadowOf(context.getPackageManager()).deletePackage("org.example.alpha");
        ListView list = chooser.findViewById(R.id.app_list);
        list.performItemClick(null, 0, 0);
        idle(0);
        assertNotNull(ShadowToast.getLatestToast());
        assertFalse(chooser.isFinishing());
        list.performItemClick(null, 1, 1);
        assertEquals("org.example.beta", settings.getString("tool_app_CAMERA_TYPE", null));
        assertTrue(chooser.isFinishing());
    }

    private ClipPictureActivity clip(byte[] content) throws IOException {
        // Writes the bytes to a cache file and opens the clip screen on its file URI.
        File file = new File(context.getCacheDir(), "picked");
        Files.write(file.toPath(), content);
        Intent intent = new Intent(context, ClipPictureActivity.class).setData(Uri.fromFile(file));
        return Robolectric.buildActivity(ClipPictureActivity.class, intent).setup().get();
    }

    @Test
    public void clipFitsThePictureToTheFrameAndReturnsWhatItFrames() throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Scaling without filtering keeps the halves sharp: an 800×400 picture, left half red,
        // right half blue.
        Bitmap.createScaledBitmap(halves, 800, 400, false).compress(Bitmap.CompressFormat.PNG, 100, png);
        ClipPictureActivity activity = clip(png.toByteArray());
        // Gives the load task's posted result and the one-shot layout callback time to run.
        idle(100);
        int width = activity.clipView.getClipWidth();
        int height = activity.clipView.getClipHeight();
        // A one-finger drag to the right by a quarter of the frame width.
        activity.imageView.dispatchTouchEvent(obtain(0, 0, ACTION_DOWN, 100, 100, 0));
        activity.imageView.dispatchTouchEvent(obtain(0, 0, ACTION_MOVE, 100 + width / 4f, 100, 0));
        activity.findViewById(R.id.use_picture).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap clipped = BackgroundBitmapHolder.getInstance().takeBitmap();
        // The assertions expect the fitted picture to fill the frame, with its colour border at
        // the centre. After the drag the border sits at three quarters of the width, so 5/8 is red
        // and 7/8 is blue, down to the bottom row.
        assertEquals(Color.RED, clipped.getPixel(width * 5 / 8, height / 2));
        assertEquals(Color.BLUE, clipped.getPixel(width * 7 / 8, height - 1));
    }

    @Test
    public void fileThatIsNoPictureCancelsTheClip() throws IOException {
        // Undecodable bytes must finish the screen with RESULT_CANCELED before any idling.
        ClipPictureActivity activity = clip("no picture".getBytes());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void clippedPictureIsBlurredShownAndSaved() throws IOException {
        BackgroundSettings settings = Robolectric.buildActivity(BackgroundSettings.class).setup().get();
        settings.findViewById(R.id.choose_picture).performClick();
        // The picker's result URI must be passed on unchanged as the clip screen's data.
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picked")));
        Intent clip = shadowOf(settings).getNextStartedActivity();
        assertEquals("content://picked", clip.getDataString());
        // The holder is filled by hand instead of running the clip screen, so the clip result
        // below picks up halves.
        BackgroundBitmapHolder.getInstance().addBitmap(halves);
        shadowOf(settings).receiveResult(clip, Activity.RESULT_OK, null);
        idle(0);
        ImageView preview = settings.findViewById(R.id.preview);
        Bitmap shown = ((BitmapDrawable) preview.getDrawable()).getBitmap();
        // At pixel 1 of 2, the window of five samples clamps to indices 0, 0, 1, 1, 1. That gives
        // 2×255/5 = 102 red and 3×255/5 = 153 blue.
        assertEquals(Color.rgb(102, 0, 153), shown.getPixel(1, 0)); // blur level 2: two red, three blue
        // The preview and the saved PNG must hold the same pixels.
        assertTrue(shown.sameAs(BitmapFactory.decodeStream(new FileInputStream(BackgroundBitmapHolder.getBackgroundFile(settings)))));
        ((SeekBar) settings.findViewById(R.id.blur)).setProgress(0);
        idle(0);
        // Progress 0 blurs the kept source again with radius 0, which gives a plain copy.
        assertTrue(((BitmapDrawable) preview.getDrawable()).getBitmap().sameAs(halves));
    }
}
