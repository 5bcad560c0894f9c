/*
 * Lists the three tool kinds: camera, clock and calculator.
 */
package com.cynera.controlcenterforandroid.main;

public enum ToolType
{
    CAMERA_TYPE,
    CLOCK_TYPE,
    CALCULATOR_TYPE
}
