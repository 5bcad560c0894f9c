package com.cynera.controlcenterforandroid.util;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.widget.Toast;

import com.cynera.controlcenterforandroid.ControlCenterApplication;

import java.util.Arrays;

public final class Utils
{

    // This process's name, or null when the system does not list it.
    public static String getProcessName( Context context )
    {
        ActivityManager manager = (ActivityManager)context.getSystemService( Context.ACTIVITY_SERVICE );
        for( ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses() )
        {
            if( process.pid == Process.myPid() )
                return process.processName;
        }
        return null;
    }

    // A short toast of the string, shown on the main thread: callers may be on any thread.
    public static void showToast( final int resId )
    {
        new Handler( Looper.getMainLooper() ).post( new Runnable()
        {
            public void run()
            {
                // Uses the application instance, so callers need no context of their own.
                Toast.makeText( ControlCenterApplication.getInstance(), resId, Toast.LENGTH_SHORT ).show();
            }
        } );
    }

    // A new bitmap of the options' size, box-blurred with their radius; 0 gives a plain copy.
    public static Bitmap blurBitmap( Context context, Bitmap source, BlurOptions options )
    {
        // A mutable ARGB_8888 copy, so each int holds four 8-bit channels and setPixels can write
        // them back.
        Bitmap bitmap = Bitmap.createScaledBitmap( source, options.width, options.height, true ).copy( Bitmap.Config.ARGB_8888, true );
        if( options.radius > 0 )
        {
            // width * height ints, e.g. 1080 x 1920 is about 2 million ints, or 8 MB.
            int pixels[] = new int[options.width * options.height];
            bitmap.getPixels( pixels, 0, options.width, 0, 0, options.width, options.height );
            // Rows first, then columns over the row result. Two 1D passes equal one square box of
            // (2r+1)^2 pixels, up to rounding.
            blurLines( pixels, options.width, options.height, 1, options.width, options.radius );
            blurLines( pixels, options.height, options.width, options.width, 1, options.radius );
            bitmap.setPixels( pixels, 0, options.width, 0, 0, options.width, options.height );
        }
        return bitmap;
    }

    // Box blur along rows (step 1) or columns (step width), the edge pixel repeated past the ends.
    private static void blurLines( int pixels[], int length, int lines, int step, int lineStep, int radius )
    {
        int line[] = new int[length];
        int sum[] = new int[4];
        // Radius 2 averages 5 pixels: at the right pixel of [red, blue], two reds and three blues
        // give red 102 and blue 153.
        int count = 2 * radius + 1;
        for( int l = 0; l < lines; l++ )
        {
            int start = l * lineStep;
            for( int i = 0; i < length; i++ )
                line[i] = pixels[start + i * step];
            for( int i = 0; i < length; i++ )
            {
                Arrays.fill( sum, 0 );
                for( int k = i - radius; k <= i + radius; k++ )
                {
                    // Clamping repeats the edge pixel, e.g. radius 2 at i = 0 counts line[0] three
                    // times.
                    int pixel = line[Math.min( length - 1, Math.max( 0, k ) )];
                    for( int channel = 0; channel < 4; channel++ )
                        sum[channel] += ( pixel >>> ( 8 * channel ) ) & 0xFF;
                }
                int pixel = 0;
                for( int channel = 0; channel < 4; channel++ )
                    pixel |= ( sum[channel] / count ) << ( 8 * channel );
                pixels[start + i * step] = pixel;
            }
        }
    }
}
