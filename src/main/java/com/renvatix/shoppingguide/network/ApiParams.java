/*
 * Turns a route and key-value pairs into a string query map. Null values become empty strings,
 * every value passes through String.valueOf, and a logged-in user's token is put last, so it
 * replaces any token pair.
 */
package com.renvatix.shoppingguide.network;

import android.content.Context;

import com.renvatix.shoppingguide.util.common.LoginChecker;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数：路由放在空键下，登录后附带用户 token
 */
public class ApiParams {

    public static String wrap(String value) {
        return value == null ? "" : value;
    }

    /** 路由及其后的键值对组成的请求参数 */
    public static Map<String, String> route(Context context, String route, String... pairs) {
        Map<String, Object> map = new HashMap<>();
        map.put("", wrap(route));
        // Reads pairs two at a time and drops an odd trailing key with no value, e.g. three
        // strings give one entry.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            map.put(pairs[i], wrap(pairs[i + 1]));
        }
        return build(map, context);
    }

    public static Map<String, String> build(Map<String, Object> map, Context context) {
        Map<String, String> params = new HashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            params.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        if (context != null && LoginChecker.isLoggedIn(context)) {
            params.put("token", LoginChecker.getToken(context));
        }
        return params;
    }
}
