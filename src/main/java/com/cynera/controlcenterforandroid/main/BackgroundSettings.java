/*
 * Lets the user pick a picture, clip it and blur it into the control centre's background. The pick
 * button asks for any image through ACTION_GET_CONTENT, and the returned URI goes to
 * ClipPictureActivity. When that returns, the clipped bitmap is taken from BackgroundBitmapHolder
 * and blurred through BlurBackgroundTask at the seek bar's level. applyBlurredBackground then
 * shows the result and writes it as PNG to the background file that ControlCenterService loads
 * each time it shows the panel. Moving the seek bar blurs the kept source bitmap again.
 */
package com.cynera.controlcenterforandroid.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.cynera.controlcenterforandroid.R;
import com.cynera.controlcenterforandroid.util.Utils;

import java.io.FileOutputStream;
import java.io.IOException;

public class BackgroundSettings extends Activity
    implements View.OnClickListener, SeekBar.OnSeekBarChangeListener
{

    /**
     * The preview is set before the write, so it still shows the bitmap when the write fails, and
     * only a toast reports the failure. PNG is lossless, so the quality argument of 100 changes
     * nothing.
     */
    static void applyBlurredBackground( BackgroundSettings settings, Bitmap bitmap )
    {
        settings.preview.setImageBitmap( bitmap );
        try( FileOutputStream out = new FileOutputStream( BackgroundBitmapHolder.getBackgroundFile( settings ) ) )
        {
            bitmap.compress( Bitmap.CompressFormat.PNG, 100, out );
        }
        catch( IOException e )
        {
            Utils.showToast( R.string.background_settings_error );
        }
    }

    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.background_settings );
        activity = this;
        preview = findViewById( R.id.preview );
        blurLevel = findViewById( R.id.blur );
        blurLevel.setOnSeekBarChangeListener( this );
        findViewById( R.id.choose_picture ).setOnClickListener( this );
    }

    protected void onDestroy()
    {
        activity = null;
        super.onDestroy();
    }

    public void onClick( View view )
    {
        startActivityForResult( new Intent( Intent.ACTION_GET_CONTENT ).setType( "image/*" ), PICK_PICTURE );
    }

    protected void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        // Cancelled picks and clips are dropped, leaving sourceBitmap and the preview as they
        // were.
        if( resultCode != RESULT_OK )
            return;
        // Any request code other than PICK_PICTURE is taken as the clip screen's result.
        if( requestCode == PICK_PICTURE )
            startActivityForResult( new Intent( this, ClipPictureActivity.class ).setData( data.getData() ), CLIP_PICTURE );
        else
        {
            sourceBitmap = BackgroundBitmapHolder.getInstance().takeBitmap();
            blur();
        }
    }

    /**
     * Seek bar moves before a picture has been clipped are ignored, since there is nothing to blur
     * yet.
     */
    public void onProgressChanged( SeekBar seekBar, int progress, boolean fromUser )
    {
        if( sourceBitmap != null )
            blur();
    }

    public void onStartTrackingTouch( SeekBar seekBar )
    {
    }

    public void onStopTrackingTouch( SeekBar seekBar )
    {
    }

    private void blur()
    {
        new BlurBackgroundTask( this ).execute( new Integer[] { blurLevel.getProgress() } );
    }

    private static final int PICK_PICTURE = 1;
    private static final int CLIP_PICTURE = 2;
    Activity activity;
    Bitmap sourceBitmap;
    private ImageView preview;
    private SeekBar blurLevel;
}
