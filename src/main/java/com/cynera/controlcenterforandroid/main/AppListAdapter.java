package com.cynera.controlcenterforandroid.main;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

// Lists the apps that answer the tool, or every app when none does.
final class AppListAdapter extends ArrayAdapter
{

    AppListAdapter( Context context )
    {
        super( context, android.R.layout.simple_list_item_1 );
    }

    void setApps( List list )
    {
        apps = list;
    }

    void setFilteredApps( List list )
    {
        clear();
        // An empty filter falls back to the full list, so setApps must have been called before
        // this.
        addAll( list.isEmpty() ? apps : list );
    }

    private List apps;
}
