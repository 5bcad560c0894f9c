/*
 * Sorts AppInfo objects by name with String.compareTo, which is case-sensitive. The
 * ChooseAppSettings argument is not kept.
 */
package com.cynera.controlcenterforandroid.main;

import com.cynera.controlcenterforandroid.main.model.AppInfo;

import java.util.Comparator;

final class AppNameComparator
    implements Comparator
{

    AppNameComparator( ChooseAppSettings chooseappsettings )
    {
        super();
    }

    public final int compare( Object first, Object second )
    {
        AppInfo left = (AppInfo)first;
        AppInfo right = (AppInfo)second;
        return left.name.compareTo( right.name );
    }
}
