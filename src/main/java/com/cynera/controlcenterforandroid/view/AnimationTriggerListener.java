/*
 * Single callback through which ControlCenterService asks for its panel to be shown.
 */
package com.cynera.controlcenterforandroid.view;

public interface AnimationTriggerListener
{

    void onShowRequested();
}
