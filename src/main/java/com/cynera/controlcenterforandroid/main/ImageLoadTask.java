/*
 * Decodes the image at ClipPictureActivity.imageUri in the background and resizes it to about
 * 256,000 pixels at the same aspect ratio, then gives it to the activity. Progress is shown before
 * loading and hidden in onCancelled and in both branches of onPostExecute. A null result clears
 * the task, sets RESULT_CANCELED and finishes the activity. Cancellation only clears the task and
 * hides progress.
 */
package com.cynera.controlcenterforandroid.main;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;

import com.cynera.controlcenterforandroid.R;
import com.cynera.controlcenterforandroid.util.DebugLog;
import com.cynera.controlcenterforandroid.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public final class ImageLoadTask extends AsyncTask
{


    public ImageLoadTask( ClipPictureActivity clippictureactivity )
    {
        super();
        activity = clippictureactivity;
    }

    private Bitmap decodeScaledBitmap(){
        InputStream inputstream = null;

        Bitmap bitmap;
        try{
            // A URI whose scheme is neither content nor file, including one with no scheme, is
            // opened as a file path from the full URI string. Content and file URIs go through the
            // ContentResolver.
            if(!"content".equals(activity.imageUri.getScheme())&&!"file".equals(activity.imageUri.getScheme())){ 
                inputstream=new FileInputStream(new File(activity.imageUri.toString()));
            } else {
            	inputstream=activity.context.getContentResolver().openInputStream(activity.imageUri);
            }
        	// decodeStream returns null for data it cannot decode. getHeight then throws, and the
        	// catch returns a null bitmap.
        	Bitmap originbitmap = BitmapFactory.decodeStream(inputstream) ;
        	int originheight = originbitmap.getHeight();
        	int originwidth = originbitmap.getWidth();
        	final float MAXSIZE = 256000;
        	// Solves w*h = MAXSIZE with the ratio kept. For 4000x3000, h = sqrt(256000*3000/4000)
        	// = sqrt(192000) ≈ 438.2 and w ≈ 584.2. Smaller images are enlarged: 100x100 becomes
        	// about 505x505.
        	float targetheight = (float) Math.sqrt(MAXSIZE * originheight / originwidth);
        	float targetwidth = targetheight * originwidth / originheight;
        	DebugLog.log("ccapp","originWidth:"+originwidth+" originHeight:"+originheight+" width:"+targetwidth+" height:"+targetheight);
            // Targets are cut to whole pixels before the scale factors are taken, so 584.2x438.2
            // gives 584/4000 and 438/3000, and the result is about 584x438.
            float scaleWidth = ((float)(int)targetwidth) / originwidth;
            float scaleHeight = ((float)(int)targetheight) / originheight;
            // 取得想要缩放的matrix参数
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            bitmap = Bitmap.createBitmap(originbitmap, 0, 0, originwidth, originheight, matrix, true);
            return bitmap;
        }
        catch(Throwable throwable)
        {
            // Only OutOfMemoryError shows a toast. Other failures are only printed. Both return
            // null.
            if(throwable instanceof OutOfMemoryError){
                Utils.showToast(R.string.background_settings_error);
            }
            throwable.printStackTrace();
            bitmap = null;
        }
        finally{
            // The stream is closed on success and on failure alike. A close error is only printed
            // and does not change the returned bitmap.
            try
            {
                if(inputstream!=null){
                    inputstream.close();
                }
            }
            catch(Throwable closeError){
            	closeError.printStackTrace();
            }
        }
        return bitmap;
    }

    protected final Object doInBackground( Object params[] )
    {
        return decodeScaledBitmap();
    }

    protected final void onCancelled()
    {
        super.onCancelled();
        // Cancelling leaves the activity open and resets only the task reference and the progress
        // indicator.
        ClipPictureActivity.setLoadTask(activity, null);
        ClipPictureActivity.hideProgress(activity);
    }

    protected final void onPostExecute( Object result )
    {
        Bitmap bitmap = (Bitmap)result;
        super.onPostExecute(bitmap);
        if( bitmap != null )
        {
            ClipPictureActivity.hideProgress(activity);
            ClipPictureActivity.showBitmap(activity, bitmap);
        } else
        {
            // A null result clears the task and finishes as a cancelled pick.
            ClipPictureActivity.setLoadTask(activity, null);
            ClipPictureActivity.hideProgress(activity);
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
    }

    protected final void onPreExecute()
    {
        super.onPreExecute();
        ClipPictureActivity.showProgress(activity, false);
    }

    private ClipPictureActivity activity;
}
