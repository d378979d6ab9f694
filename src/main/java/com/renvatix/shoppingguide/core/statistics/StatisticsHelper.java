package com.renvatix.shoppingguide.core.statistics;

import com.renvatix.shoppingguide.util.common.LogUtil;

/**
 * Stand-in for the page analytics service (not rebuilt): logs each event through LogUtil.
 */
public class StatisticsHelper {

    public static void record(String event) {
        // Example: record("home") logs "statistics-->home"; a null event logs "statistics-->null".
        LogUtil.log("statistics-->" + event);
    }
}
