/*
 * An installed app's label and package; toString gives the label, which is what ArrayAdapter's
 * list rows display.
 */
package com.cynera.controlcenterforandroid.main.model;

public final class AppInfo
{

    public AppInfo( String name, String packageName )
    {
        this.name = name;
        this.packageName = packageName;
    }

    public String toString()
    {
        return name;
    }

    public final String name;
    public final String packageName;
}
