/*
 * Thin wrappers that send debug, info and error messages to the Android log under one fixed tag,
 * so they can be filtered together.
 */
package com.renvatix.shoppingguide.util.common;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {

    private static final String TAG = "ShoppingGuide";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
