/*
 * Static helpers that build intents for the system network settings, the search screen and an
 * external URL viewer. All of them start through one method that adapts to the kind of context
 * passed in.
 */
package com.renvatix.shoppingguide.util.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.renvatix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.renvatix.shoppingguide.page.search.SearchActivity;

/**
 * 页面跳转
 */
public class IntentNavigator {

    /**
     * 打开系统网络设置
     */
    public static void openNetSetting(Context context) {
        start(context, new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

    /**
     * 打开搜索页，带入推荐热词
     */
    public static void openSearch(Context context, String from, Goods_Search_Hot_New hotSearch) {
        // The hot-search item travels as a Serializable extra, possibly null. SearchActivity reads
        // it back under intent_search_hot to prefill its field.
        start(context, new Intent(context, SearchActivity.class).putExtra("intent_search_from", from)
                .putExtra("intent_search_hot", hotSearch));
    }

    /**
     * 用系统浏览器打开链接
     */
    public static void openUrl(Context context, String url) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a non-activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
