/*
 * Runs an overlay control centre: a thin handle strip at the bottom of the screen and a
 * full-screen panel with camera, clock and calculator buttons. Both are added to the window
 * manager as non-focusable overlay windows. Touches on the handle go to a GestureDetector driven
 * by ServiceGestureListener. showCenterView loads the saved background and hands over to
 * ServiceShowCallback. Tapping the panel hides it through a posted ServiceAnimationRunnable, while
 * a tool button launches its chosen app or the tool's intent and then fades the panel out.
 * Vibration and swipe direction are read again from the shared settings on every start command.
 */
package com.cynera.controlcenterforandroid.main;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.AlarmClock;
import android.provider.MediaStore;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.cynera.controlcenterforandroid.R;
import com.cynera.controlcenterforandroid.util.Utils;
import com.cynera.controlcenterforandroid.view.AnimationTriggerListener;

import java.io.File;

public class ControlCenterService extends Service
    implements View.OnTouchListener, View.OnClickListener
{

    static final String TAG = "ControlCenterService";

    // The default preferences, read again from disk: the settings screens run in another process.
    static SharedPreferences getSettings( Context context )
    {
        return context.getSharedPreferences( context.getPackageName() + "_preferences", Context.MODE_MULTI_PROCESS );
    }

    /**
     * Gives the intent used when no chosen app launches; it also filters the chooser's list.
     * Through ToolTypeSwitchMap, 1 gives the still-image camera, 2 the alarm list, and any other
     * value a selector for calculator apps.
     */
    static Intent getToolIntent( ToolType type )
    {
        switch( ToolTypeSwitchMap.toolTypeOrdinals[type.ordinal()] )
        {
        case 1:
            return new Intent( MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA );
        case 2:
            return new Intent( AlarmClock.ACTION_SHOW_ALARMS );
        default:
            return Intent.makeMainSelectorActivity( Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALCULATOR );
        }
    }

    static void hideCenterView( ControlCenterService service )
    {
        // expanded is cleared at once, so the state reads hidden during the 50 ms fade; what
        // follows the fade is left to ServiceHideAnimatorListener.
        service.expanded = false;
        service.centerView.animate().alpha( 0.0F ).setDuration( 50L ).setListener( new ServiceHideAnimatorListener( service ) ).start();
    }

    public void onCreate()
    {
        super.onCreate();
        windowManager = (WindowManager)getSystemService( WINDOW_SERVICE );
        vibrator = (Vibrator)getSystemService( VIBRATOR_SERVICE );
        gestureDetector = new GestureDetector( this, new ServiceGestureListener( this ) );
        showListener = new ServiceShowCallback( this );
        handleView = new View( this );
        handleView.setBackgroundColor( getColor( R.color.handle ) );
        handleView.setOnTouchListener( this );
        // Both windows span the full width: the handle is handle_height tall and pinned to the
        // bottom, while the panel fills the height.
        handleViewParams = overlayParams( getResources().getDimensionPixelSize( R.dimen.handle_height ) );
        handleViewParams.gravity = Gravity.BOTTOM;
        centerView = LayoutInflater.from( this ).inflate( R.layout.control_center, null );
        // The panel starts gone and at alpha 0, so showing it must set both, and hideCenterView
        // fades the alpha back to 0.
        centerView.setVisibility( View.GONE );
        centerView.setAlpha( 0.0F );
        centerView.setOnClickListener( this );
        for( int id : new int[] { R.id.camera, R.id.clock, R.id.calculator } )
            centerView.findViewById( id ).setOnClickListener( this );
        centerViewParams = overlayParams( WindowManager.LayoutParams.MATCH_PARENT );
        // Adding the two windows is posted to the main looper, handle before panel; onDestroy
        // removes both, so these posts must have run by then.
        handler.post( new ServiceAddHandleViewRunnable( this ) );
        handler.post( new ServiceAddCenterViewRunnable( this ) );
    }

    private static WindowManager.LayoutParams overlayParams( int height )
    {
        // FLAG_NOT_FOCUSABLE keeps key input with the app underneath, and TYPE_APPLICATION_OVERLAY
        // needs the draw-over-other-apps permission.
        return new WindowManager.LayoutParams( WindowManager.LayoutParams.MATCH_PARENT, height, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT );
    }

    public int onStartCommand( Intent intent, int flags, int startId )
    {
        // Every start reads the settings again, which is how MainActivity's saves and the
        // keep-alive restarts reach a running service. START_STICKY asks the system to recreate
        // the service after it is killed.
        SharedPreferences settings = getSettings( this );
        vibrateOnTouch = settings.getBoolean( "vibrate_on_touch", true );
        gestureDirection = settings.getInt( "gesture_direction", 0 );
        return START_STICKY;
    }

    public void onDestroy()
    {
        windowManager.removeView( handleView );
        windowManager.removeView( centerView );
        super.onDestroy();
    }

    public IBinder onBind( Intent intent )
    {
        return null;
    }

    void showCenterView()
    {
        expanded = true;
        // The file is read on every show, so a new background appears without a restart; if the
        // file is absent, whatever background is set stays.
        File background = BackgroundBitmapHolder.getBackgroundFile( this );
        if( background.exists() )
            centerView.setBackground( new BitmapDrawable( getResources(), background.getPath() ) );
        showListener.onShowRequested();
    }

    public boolean onTouch( View view, MotionEvent event )
    {
        return gestureDetector.onTouchEvent( event );
    }

    // A tap on the panel hides it; a tool starts its chosen app, or else the tool's intent.
    public void onClick( View view )
    {
        if( view == centerView )
        {
            handler.post( new ServiceAnimationRunnable( this ) );
            return;
        }
        // Tool buttons carry their ToolType name as tag, the same name that keys the chosen app in
        // the settings.
        ToolType type = ToolType.valueOf( (String)view.getTag() );
        Intent intent = getPackageManager().getLaunchIntentForPackage( getSettings( this ).getString( "tool_app_" + type.name(), "" ) );
        // When no package is saved, or the saved one no longer launches, the tool's own intent is
        // used.
        if( intent == null )
            intent = getToolIntent( type );
        // resolveActivity catches the case where nothing answers, in which startActivity would
        // throw. FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service.
        if( intent.resolveActivity( getPackageManager() ) == null )
            Utils.showToast( R.string.application_not_found );
        else
            startActivity( intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK ) );
        // The panel is hidden whether or not anything was started.
        hideCenterView( this );
    }

    WindowManager windowManager;
    View handleView;
    WindowManager.LayoutParams handleViewParams;
    View centerView;
    WindowManager.LayoutParams centerViewParams;
    Vibrator vibrator;
    boolean animating;
    boolean expanded;
    boolean vibrateOnTouch;
    int gestureDirection;
    private GestureDetector gestureDetector;
    private AnimationTriggerListener showListener;
    /**
     * The main looper's handler, so posted work runs on the thread that owns the overlay views.
     */
    private final Handler handler = new Handler( Looper.getMainLooper() );
}
