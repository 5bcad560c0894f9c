/*
 * Passes a Bitmap between components through a single shared instance: one side calls addBitmap,
 * the other calls takeBitmap. getBackgroundFile names bg.png in the app's internal files
 * directory.
 */
package com.cynera.controlcenterforandroid.main;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BackgroundBitmapHolder
{

    BackgroundBitmapHolder()
    {
        bitmaps = new ArrayList();
    }

    public static BackgroundBitmapHolder getInstance()
    {

        return BackgroundHolderInstance.INSTANCE;
    }

    public static File getBackgroundFile( Context context )
    {
        return new File( context.getFilesDir(), "bg.png" );
    }

    public final void addBitmap( Bitmap bitmap )
    {
        bitmaps.add( bitmap );
    }

    public final Bitmap takeBitmap()
    {
        // Throws IndexOutOfBoundsException when nothing was added. Any bitmaps after the first are
        // dropped by the clear.
        Bitmap bitmap = (Bitmap)bitmaps.get( 0 );
        bitmaps.clear();
        return bitmap;
    }

    private List bitmaps;

}
