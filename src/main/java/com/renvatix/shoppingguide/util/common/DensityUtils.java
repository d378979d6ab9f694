/*
 * Converts dp to pixels with the system display density, rounding to the nearest pixel: 3dp at 1.5
 * gives (int)(4.5 + 0.5) = 5.
 */
package com.renvatix.shoppingguide.util.common;

import android.content.res.Resources;

/**
 * 尺寸换算
 */
public class DensityUtils {

    public static int dp2px(double dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }
}
