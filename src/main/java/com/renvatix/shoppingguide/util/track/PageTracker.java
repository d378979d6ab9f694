package com.renvatix.shoppingguide.util.track;

import android.content.Context;

import com.renvatix.shoppingguide.core.statistics.StatisticsHelper;

/**
 * Stand-in for page and module analytics (not rebuilt): hands each event to StatisticsHelper.
 */
public class PageTracker {

    /**
     * Each event is recorded as a single string with a fixed prefix.
     */
    public static void track(Context context, String page) {
        StatisticsHelper.record("page:" + page);
    }

    /**
     * Fields are joined with colons in this order: position, id, name, page.
     */
    public static void trackModule(Context context, String position, String id, String name, String page) {
        StatisticsHelper.record("module:" + position + ":" + id + ":" + name + ":" + page);
    }
}
