package com.cynera.controlcenterforandroid.util;

// Size of the blurred bitmap, and the blur level: the box radius in pixels.
public final class BlurOptions
{

    /**
     * createScaledBitmap needs a positive width and height; a radius of 0 or less means no blur.
     */
    public BlurOptions( int width, int height, int radius )
    {
        this.width = width;
        this.height = height;
        this.radius = radius;
    }

    public final int width;
    public final int height;
    public final int radius;
}
