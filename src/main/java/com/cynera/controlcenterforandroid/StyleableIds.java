/*
 * Fixed attribute id arrays, each listing the attributes fetched in one styled-attribute lookup;
 * each value is read back by its position in the array.
 */
package com.cynera.controlcenterforandroid;

/**
 * Attribute id arrays used when reading styled attributes.
 */
public final class StyleableIds {

    /**
     * Styled-attribute lookups expect ids in ascending order, and each entry's position is the
     * index used to read its value.
     */
    public static final int[] primaryAttrIds = {
        2130968624,
        2130968640,
        2130968642,
        2130968650,
        2130968690,
        2130968699,
        2130968807,
        2130968905,
        2130968993,
        2130969071
    };

    /**
     * Here max sits at position 2 and progress at 3, so their values are read at indices 2 and 3.
     */
    public static final int[] androidAttrIds = {
        android.R.attr.maxWidth, android.R.attr.maxHeight,
        android.R.attr.max,
        android.R.attr.progress,
        android.R.attr.secondaryProgress,
        android.R.attr.progressDrawable,
        android.R.attr.minWidth,
        android.R.attr.minHeight
    };

    public static final int[] secondaryAttrIds = {
        2130968680,
        2130969008,
        2130969009,
        2130969010,
        2130969011,
        2130969012,
        2130969013,
        2130969014,
        2130969020
    };

    /**
     * thumb is read at index 0 and thumbOffset at index 1.
     */
    public static final int[] tertiaryAttrIds = {
        android.R.attr.thumb,
        android.R.attr.thumbOffset
    };

    /**
     * textSize stays first because its id is smaller than the ids that follow.
     */
    public static final int[] quaternaryAttrIds = {
        android.R.attr.textSize,
        2130968678,
        2130968679,
        2130968724,
        2130968887,
        2130968901,
        2130968991,
        2130969047,
        2130969066
    };

    /**
     * A single entry, so its value is read at index 0.
     */
    public static final int[] extraAttrIds = {
        android.R.attr.disabledAlpha
    };

}
