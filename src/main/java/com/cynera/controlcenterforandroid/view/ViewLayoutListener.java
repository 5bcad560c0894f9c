package com.cynera.controlcenterforandroid.view;

public interface ViewLayoutListener
{

    /**
     * ClipView calls this once, after the layout that follows setLayoutListener.
     */
    void fitImageToView();
}
