/*
 * Each ToolType's ordinal indexes a case number from 1 to 3, filled once when the class
 * initializes. Any entry not set stays 0.
 */
package com.cynera.controlcenterforandroid.main;

// Maps ToolType ordinals to switch case indices
final class ToolTypeSwitchMap
{

    static final int toolTypeOrdinals[];

    static 
    {
        toolTypeOrdinals = new int[ToolType.values().length];
        try
        {
            toolTypeOrdinals[ToolType.CAMERA_TYPE.ordinal()] = 1;
        }
        catch(NoSuchFieldError nosuchfielderror) { }
        try
        {
            toolTypeOrdinals[ToolType.CLOCK_TYPE.ordinal()] = 2;
        }
        catch(NoSuchFieldError nosuchfielderror1) { }
        try
        {
            toolTypeOrdinals[ToolType.CALCULATOR_TYPE.ordinal()] = 3;
        }
        catch(NoSuchFieldError nosuchfielderror2) { }
    }
}
