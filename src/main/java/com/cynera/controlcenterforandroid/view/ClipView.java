/*
 * Overlay that marks the clipping frame for ClipPictureActivity. Each layout recomputes the
 * frame's bounds and then fires a listener set through setLayoutListener, exactly once. Drawing
 * dims everything outside the frame. The getters expose the bounds, which the activity uses to
 * size and position the clipped bitmap.
 */
package com.cynera.controlcenterforandroid.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.cynera.controlcenterforandroid.R;

// Dims all but a centred frame of the screen's shape. The frame's top counts from the screen's
// top, as getVerticalOffset does for this view's; the view spans the screen's width.
public class ClipView extends View
{

    public ClipView( Context context, AttributeSet attrs )
    {
        super( context, attrs );
    }

    // Called once, after the next layout.
    public void setLayoutListener( ViewLayoutListener listener )
    {
        layoutListener = listener;
        // requestLayout ensures a layout follows even when the view is already laid out, so the
        // listener does fire.
        requestLayout();
    }

    public void updateClipBounds()
    {
        // The screen position is taken so that the frame's top can be given in screen coordinates.
        int location[] = new int[2];
        getLocationOnScreen( location );
        verticalOffset = location[1];
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // At most four fifths of the view each way.
        clipWidth = getWidth() * 4 / 5;
        // The height follows the display's aspect ratio. For a 1000×1600 view on a 1080×2400
        // display, a width of 800 gives a height of 1777, over the 1280 limit. The height becomes
        // 1280 and the width 1280×1080/2400 = 576, so the frame sits 212 px from the left and 160
        // px below the view's top; integer division rounds each step down.
        clipHeight = clipWidth * metrics.heightPixels / metrics.widthPixels;
        if( clipHeight > getHeight() * 4 / 5 )
        {
            clipHeight = getHeight() * 4 / 5;
            clipWidth = clipHeight * metrics.widthPixels / metrics.heightPixels;
        }
        clipLeft = ( getWidth() - clipWidth ) / 2;
        clipTop = verticalOffset + ( getHeight() - clipHeight ) / 2;
    }

    public int getClipLeft()
    {
        return clipLeft;
    }

    public int getClipTop()
    {
        return clipTop;
    }

    public int getClipWidth()
    {
        return clipWidth;
    }

    public int getClipHeight()
    {
        return clipHeight;
    }

    public int getVerticalOffset()
    {
        return verticalOffset;
    }

    protected void onLayout( boolean changed, int left, int top, int right, int bottom )
    {
        super.onLayout( changed, left, top, right, bottom );
        updateClipBounds();
        if( layoutListener != null )
        {
            // The listener is cleared before it runs, so a layout that it triggers does not call
            // it again.
            ViewLayoutListener listener = layoutListener;
            layoutListener = null;
            listener.fitImageToView();
        }
    }

    protected void onDraw( Canvas canvas )
    {
        // This converts back to view coordinates; clipOutRect leaves the frame untouched while the
        // dim colour fills the rest.
        int top = clipTop - verticalOffset;
        canvas.clipOutRect( clipLeft, top, clipLeft + clipWidth, top + clipHeight );
        canvas.drawColor( getContext().getColor( R.color.clip_dim ) );
    }

    private ViewLayoutListener layoutListener;
    private int clipLeft;
    private int clipTop;
    private int clipWidth;
    private int clipHeight;
    private int verticalOffset;
}
