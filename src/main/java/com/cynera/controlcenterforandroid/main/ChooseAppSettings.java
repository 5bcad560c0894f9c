/*
 * Lists launcher apps so the user can choose which one a control-centre tool opens. The choice is
 * stored under "tool_app_" plus the tool type's name, the same key ControlCenterService reads.
 * onCreate starts AppListLoadTask. loadApps gives the launcher apps sorted by name, and
 * buildFilteredApps keeps those that answer the tool's intent; AppListAdapter shows every app when
 * that filter is empty. A tap saves the package only while it still has a launch intent, and then
 * closes the screen.
 */
package com.cynera.controlcenterforandroid.main;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cynera.controlcenterforandroid.R;
import com.cynera.controlcenterforandroid.main.model.AppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChooseAppSettings extends Activity
    implements AdapterView.OnItemClickListener
{

    static void showLoading( ChooseAppSettings settings )
    {
        settings.loading.setVisibility( View.VISIBLE );
    }

    // The apps, in their order, that have an activity answering the tool's intent.
    static List buildFilteredApps( ChooseAppSettings settings, List apps )
    {
        List<String> packages = new ArrayList<>();
        // A package with several matching activities is added more than once, which contains()
        // below does not mind.
        for( ResolveInfo info : settings.getPackageManager().queryIntentActivities( ControlCenterService.getToolIntent( settings.toolType ), 0 ) )
            packages.add( info.activityInfo.packageName );
        List<AppInfo> filtered = new ArrayList<>();
        // The walk follows the given list, so the name order from loadApps is kept; each check
        // scans the whole package list.
        for( Object app : apps )
        {
            if( packages.contains( ( (AppInfo)app ).packageName ) )
                filtered.add( (AppInfo)app );
        }
        return filtered;
    }

    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.choose_app );
        // The extra must hold a ToolType constant's name, as MainActivity's tool buttons pass it;
        // valueOf throws on an unknown or missing name.
        toolType = ToolType.valueOf( getIntent().getStringExtra( "tool_type" ) );
        appKey = "tool_app_" + toolType.name();
        loading = findViewById( R.id.loading );
        appAdapter = new AppListAdapter( this );
        ListView list = findViewById( R.id.app_list );
        list.setAdapter( appAdapter );
        list.setOnItemClickListener( this );
        new AppListLoadTask( this ).execute( new Object[0] );
    }

    // The launcher activities by name; forgets the tool's saved app once it is gone.
    List loadApps()
    {
        PackageManager manager = getPackageManager();
        List<AppInfo> apps = new ArrayList<>();
        for( ResolveInfo info : manager.queryIntentActivities( new Intent( Intent.ACTION_MAIN ).addCategory( Intent.CATEGORY_LAUNCHER ), 0 ) )
            apps.add( new AppInfo( info.loadLabel( manager ).toString(), info.activityInfo.packageName ) );
        Collections.sort( apps, new AppNameComparator( this ) );
        String saved = ControlCenterService.getSettings( this ).getString( appKey, null );
        // A saved package that no longer launches is reported on the main thread, whatever thread
        // calls this, and removed with commit, so the service falls back to the tool's intent.
        if( saved != null && manager.getLaunchIntentForPackage( saved ) == null )
        {
            runOnUiThread( new AppNotFoundNotifyRunnable( this ) );
            ControlCenterService.getSettings( this ).edit().remove( appKey ).commit();
        }
        return apps;
    }

    void hideLoading()
    {
        loading.setVisibility( View.GONE );
    }

    public void onItemClick( AdapterView<?> parent, View view, int position, long id )
    {
        AppInfo app = (AppInfo)appAdapter.getItem( position );
        // The list is not reloaded after an uninstall, so the tapped app is checked again; if it
        // is gone, the screen stays open with a toast.
        if( getPackageManager().getLaunchIntentForPackage( app.packageName ) == null )
        {
            runOnUiThread( new AppNotFoundToastRunnable( this ) );
            return;
        }
        // commit writes to disk before finish, and the service, reading with MODE_MULTI_PROCESS,
        // sees the value on its next tool tap.
        ControlCenterService.getSettings( this ).edit().putString( appKey, app.packageName ).commit();
        finish();
    }

    AppListAdapter appAdapter;
    List filteredApps;
    private ToolType toolType;
    private String appKey;
    private View loading;
}
