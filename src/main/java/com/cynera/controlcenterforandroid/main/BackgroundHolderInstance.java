/*
 * Its class initializes on first access, creating the shared BackgroundBitmapHolder then.
 */
package com.cynera.controlcenterforandroid.main;

final class BackgroundHolderInstance
{

    static final BackgroundBitmapHolder INSTANCE = new BackgroundBitmapHolder();

}
