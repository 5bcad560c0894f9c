/*
 * Shows a picked picture behind ClipView's screen-shaped frame, lets the user move and zoom it,
 * and returns what the frame covers. onCreate starts ImageLoadTask on the intent's URI. The static
 * helpers let that task show or hide a progress dialog, whose cancel goes to
 * ClipPictureCancelListener. showBitmap stores the decoded bitmap and asks ClipView for a one-shot
 * call to ClipPictureLayoutListener after the next layout. onTouch edits the shared matrix that
 * both the ImageView and the final clip use, and the clipped bitmap is handed over through
 * BackgroundBitmapHolder with RESULT_OK.
 */
package com.cynera.controlcenterforandroid.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.cynera.controlcenterforandroid.R;
import com.cynera.controlcenterforandroid.view.ClipView;

public class ClipPictureActivity extends Activity
    implements View.OnTouchListener, View.OnClickListener
{

    static void setLoadTask( ClipPictureActivity activity, ImageLoadTask task )
    {
        activity.loadTask = task;
    }

    static void showProgress( ClipPictureActivity activity, boolean cancelOnTouchOutside )
    {
        activity.progress = new ProgressDialog( activity );
        activity.progress.setCanceledOnTouchOutside( cancelOnTouchOutside );
        activity.progress.setOnCancelListener( new ClipPictureCancelListener( activity ) );
        activity.progress.show();
    }

    static void hideProgress( ClipPictureActivity activity )
    {
        activity.progress.dismiss();
    }

    static void showBitmap( ClipPictureActivity activity, Bitmap bitmap )
    {
        activity.bitmap = bitmap;
        activity.clipView.setLayoutListener( new ClipPictureLayoutListener( activity ) );
    }

    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.clip_picture );
        context = this;
        imageUri = getIntent().getData();
        imageView = findViewById( R.id.image );
        clipView = findViewById( R.id.clip );
        findViewById( R.id.use_picture ).setOnClickListener( this );
        loadTask = new ImageLoadTask( this );
        loadTask.execute( new Object[0] );
    }

    // One finger drags the picture, two fingers zoom it around their midpoint.
    public boolean onTouch( View view, MotionEvent event )
    {
        int action = event.getActionMasked();
        if( event.getPointerCount() > 1 )
        {
            // The distance between the first two pointers is the zoom baseline:
            // ACTION_POINTER_DOWN only records it, and each later move scales by the ratio.
            // Fingers going from 100 to 150 px apart zoom by 1.5 about their midpoint.
            float distance = (float)Math.hypot( event.getX( 0 ) - event.getX( 1 ), event.getY( 0 ) - event.getY( 1 ) );
            if( action == MotionEvent.ACTION_MOVE )
                matrix.postScale( distance / lastDistance, distance / lastDistance, ( event.getX( 0 ) + event.getX( 1 ) ) / 2, ( event.getY( 0 ) + event.getY( 1 ) ) / 2 );
            lastDistance = distance;
            // The pointer that stays down becomes the drag origin: when pointer 0 lifts, pointer
            // 1's position is kept. This way the picture does not jump once only one finger
            // remains.
            int remaining = event.getActionIndex() == 0 ? 1 : 0;
            lastX = event.getX( remaining );
            lastY = event.getY( remaining );
        }
        else
        {
            // A down event only records the position, and each move translates by the change since
            // the last event.
            if( action == MotionEvent.ACTION_MOVE )
                matrix.postTranslate( event.getX() - lastX, event.getY() - lastY );
            lastDistance = 0;
            lastX = event.getX();
            lastY = event.getY();
        }
        imageView.setImageMatrix( matrix );
        return true;
    }

    public void onClick( View view )
    {
        if( bitmap == null )
            return; // the load was cancelled
        // The result is exactly the frame's size in view pixels.
        Bitmap clipped = Bitmap.createBitmap( clipView.getClipWidth(), clipView.getClipHeight(), Bitmap.Config.ARGB_8888 );
        Canvas canvas = new Canvas( clipped );
        // Translating by the frame's top-left corner in view coordinates (clipTop minus
        // verticalOffset) puts that corner at the result's origin. Drawing with the display matrix
        // then copies just what the frame shows.
        canvas.translate( -clipView.getClipLeft(), clipView.getVerticalOffset() - clipView.getClipTop() );
        canvas.drawBitmap( bitmap, matrix, null );
        BackgroundBitmapHolder.getInstance().addBitmap( clipped );
        setResult( RESULT_OK );
        finish();
    }

    Context context;
    Uri imageUri;
    ImageLoadTask loadTask;
    ClipView clipView;
    ImageView imageView;
    Bitmap bitmap;
    /**
     * One matrix is edited in place by onTouch and read by onClick and by the ImageView each time
     * it is set.
     */
    final Matrix matrix = new Matrix();
    float scale;
    private ProgressDialog progress;
    private float lastX;
    private float lastY;
    private float lastDistance;
}
