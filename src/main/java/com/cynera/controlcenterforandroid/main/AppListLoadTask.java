/*
 * Loads the app list for ChooseAppSettings off the UI thread. onPreExecute shows the loading
 * indicator. doInBackground loads the apps and stores a filtered copy on the settings object.
 * onPostExecute hides the indicator and gives both lists to the adapter, unless the activity is
 * finishing.
 */
package com.cynera.controlcenterforandroid.main;

import android.os.AsyncTask;

import java.util.List;

final class AppListLoadTask extends AsyncTask
{

    AppListLoadTask( ChooseAppSettings chooseappsettings )
    {
        super();
        settings = chooseappsettings;
    }

    protected final Object doInBackground( Object params[] )
    {
        List list = settings.loadApps();
        settings.filteredApps = ChooseAppSettings.buildFilteredApps(settings, list);
        return list;
    }

    protected final void onPostExecute( Object result )
    {
        List list = (List)result;
        if( !settings.isFinishing() )
        {
            settings.hideLoading();
            // A null or empty list still hides the loading indicator but leaves the adapter's
            // current lists untouched.
            if( list != null && list.size() > 0 )
            {
                settings.appAdapter.setApps(list);
                settings.appAdapter.setFilteredApps(settings.filteredApps);
            }
        }
    }

    protected final void onPreExecute()
    {
        ChooseAppSettings.showLoading(settings);
    }

    private ChooseAppSettings settings;
}
