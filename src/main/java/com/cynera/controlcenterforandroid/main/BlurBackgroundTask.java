/*
 * Blurs BackgroundSettings.sourceBitmap on a background thread at the source's full width and
 * height. If the activity is still present and not finishing, it passes the result to
 * applyBlurredBackground.
 */
package com.cynera.controlcenterforandroid.main;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.cynera.controlcenterforandroid.util.BlurOptions;
import com.cynera.controlcenterforandroid.util.Utils;

final class BlurBackgroundTask extends AsyncTask
{

    BlurBackgroundTask( BackgroundSettings backgroundsettings )
    {
        super();
        settings = backgroundsettings;
    }

    protected final Object doInBackground( Object params[] )
    {
        Integer values[] = (Integer[])params;
        // The level defaults to 2 when execute gets no argument. For example, execute(5) blurs at
        // level 5.
        int level = 2;
        if( values != null && values.length > 0 )
            level = values[0];
        return Utils.blurBitmap(settings, settings.sourceBitmap, new BlurOptions(settings.sourceBitmap.getWidth(), settings.sourceBitmap.getHeight(), level));
    }

    protected final void onPostExecute( Object result )
    {
        Bitmap bitmap = (Bitmap)result;
        super.onPostExecute(bitmap);
        // A result that arrives after the activity is gone or finishing is dropped instead of
        // applied.
        if( settings.activity != null && !settings.activity.isFinishing() )
        {
            BackgroundSettings.applyBlurredBackground(settings, bitmap);
        }
    }

    private BackgroundSettings settings;
}
