/*
 * Once the clip view is laid out, scales the activity's bitmap through the image matrix so it
 * covers the clip rectangle. It centers the image on that area, then shows it and turns on touch
 * handling.
 */
package com.cynera.controlcenterforandroid.main;

import android.widget.ImageView;

import com.cynera.controlcenterforandroid.view.ViewLayoutListener;

final class ClipPictureLayoutListener
    implements ViewLayoutListener
{


    ClipPictureLayoutListener(ClipPictureActivity clippictureactivity)
    {
        activity = clippictureactivity;
    }

    // Scales the bitmap to cover the clip area and centers it there
    public final void fitImageToView()
    {
        activity.clipView.updateClipBounds();
        int clipHeight = activity.clipView.getClipHeight();
        int clipWidth = activity.clipView.getClipWidth();
        int centerX = clipWidth / 2 + activity.clipView.getClipLeft();
        int centerY = clipHeight / 2 + activity.clipView.getClipTop();
        int width = activity.bitmap.getWidth();
        int height = activity.bitmap.getHeight();
        // Compares aspect ratios with integer math. For a 2000x1000 bitmap in a 500x500 clip, 2000
        // > 1000*500/500 = 1000, so height is fitted: scale = 500/1000 = 0.5, giving 1000x500. A
        // clipHeight of 0 throws ArithmeticException.
        if( width > (height * clipWidth) / clipHeight )
            activity.scale = (float)clipHeight / height;
        else 
            activity.scale = (float)clipWidth / width;
        float offsetX = (activity.scale * width) / 2.0F;
        float offsetY = activity.clipView.getVerticalOffset() + (activity.scale * height) / 2.0F;
        activity.imageView.setScaleType( ImageView.ScaleType.MATRIX );
        // Both calls add to what the matrix already holds, so the image is scaled first and then
        // moved so its scaled center lands on the clip center, adjusted by the vertical offset.
        activity.matrix.postScale( activity.scale, activity.scale );
        activity.matrix.postTranslate( centerX - offsetX, centerY - offsetY );
        activity.imageView.setImageMatrix( activity.matrix );
        activity.imageView.setImageBitmap( activity.bitmap );
        // Touch handling starts only after the matrix and bitmap are in place.
        activity.imageView.setOnTouchListener( activity );
    }

    private ClipPictureActivity activity;
}
