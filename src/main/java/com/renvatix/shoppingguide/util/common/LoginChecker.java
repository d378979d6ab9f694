/*
 * Keeps the user token in a private SharedPreferences file. The user counts as logged in whenever
 * a non-empty token is stored.
 */
package com.renvatix.shoppingguide.util.common;

import android.content.Context;
import android.text.TextUtils;

/**
 * 登录状态：登录后保存的用户 token
 */
public class LoginChecker {

    private static final String PREFS = "user_login";
    private static final String KEY_TOKEN = "token";

    public static boolean isLoggedIn(Context context) {
        // A missing key yields the empty default, so a token that was never saved reads as logged
        // out.
        return !TextUtils.isEmpty(getToken(context));
    }

    public static String getToken(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_TOKEN, "");
    }

    public static void saveToken(Context context, String token) {
        // apply writes to disk asynchronously but updates the in-memory preferences at once, so
        // getToken sees the new value immediately.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_TOKEN, token).apply();
    }
}
