/*
 * When the progress dialog is cancelled, asks the activity's pending image load to stop and clears
 * the activity's reference to it.
 */
package com.cynera.controlcenterforandroid.main;

import android.content.DialogInterface;

final class ClipPictureCancelListener
    implements DialogInterface.OnCancelListener
{

    ClipPictureCancelListener(ClipPictureActivity clippictureactivity)
    {
        activity = clippictureactivity;
    }

    public final void onCancel( DialogInterface dialoginterface )
    {
        if( activity.loadTask != null )
        {
            // With false, a running doInBackground is not interrupted. AsyncTask then calls
            // onCancelled instead of onPostExecute.
            activity.loadTask.cancel( false );
            ClipPictureActivity.setLoadTask( activity, null );
        }
    }

    private ClipPictureActivity activity;
}
