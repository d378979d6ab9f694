/*
 * Robolectric tests for the goods list activity, launched with a title and a tag extra. It shows
 * the title, loads twelve goods and refreshes on pull-down. While scrolled it shows a floating
 * position counter with a to-top button, and it finishes on back. A failed first load shows an
 * error block whose button reloads and whose link opens wireless settings. launch() builds and
 * sets up the activity, which sends its first request.
 */
package com.renvatix.shoppingguide.page.index.nine;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.renvatix.shoppingguide.ApiTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NineGatherGoodsListActivityTest extends ApiTestSupport {

    private NineGatherGoodsListActivity launch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NineGatherGoodsListActivity.class)
                .putExtra("intent_title", "Snacks").putExtra("intent_tag", "food");
        return Robolectric.buildActivity(NineGatherGoodsListActivity.class, intent).setup().get();
    }

    @Test
    public void loadsTagGoodsRefreshesScrollsAndGoesBack() throws Exception {
        final NineGatherGoodsListActivity activity = launch();
        assertEquals("Snacks", activity.tvGoodsListTitle.getText().toString());
        await(() -> activity.recyclerGoodsList.getAdapter().getItemCount() == 12);
        assertEquals(View.GONE, activity.linearLoading.getVisibility());

        // The pull leaves the layout refreshing at once; when it stops, goods/list has been
        // requested twice, once for the first load and once for this refresh.
        pullDown(activity.mSwipeToLoadLayout, 400);
        assertTrue(activity.mSwipeToLoadLayout.isRefreshing());
        await(() -> !activity.mSwipeToLoadLayout.isRefreshing());
        assertEquals(2, server.requests("goods/list"));

        // After a 2000 px scroll the float counter shows a total of 12 and a current position
        // above 1.
        activity.recyclerGoodsList.scrollBy(0, 2000);
        assertEquals(View.VISIBLE, activity.relativeFloatBtn.getVisibility());
        assertEquals("12", activity.tvFloatBtnNumTotal.getText().toString());
        assertTrue(Integer.parseInt(activity.tvFloatBtnNumCurrent.getText().toString()) > 1);
        // To-top scrolls back until the list cannot scroll up, which hides the floating button
        // again.
        activity.linearFloatBtnToTop.performClick();
        await(() -> !activity.recyclerGoodsList.canScrollVertically(-1));
        assertEquals(View.GONE, activity.relativeFloatBtn.getVisibility());

        activity.linearLeftBack.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedLoadShowsErrorBlockThatReloadsAndOpensSettings() throws Exception {
        // An unreachable base URL before launch makes the first load fail; restoring the server
        // URL lets the reload button fill the list.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        final NineGatherGoodsListActivity activity = launch();
        await(() -> activity.linearErrorReload.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.linearLoading.getVisibility());

        activity.tvNetErrorGoNetSetting.performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        System.setProperty("api.base.url", server.baseUrl());
        activity.btnErrorReload.performClick();
        await(() -> activity.recyclerGoodsList.getAdapter().getItemCount() == 12);
        assertFalse(activity.linearErrorReload.getVisibility() == View.VISIBLE);
    }
}
