/*
 * Robolectric tests for the nine-gather index fragment. Loaded data gives two tabs, a first-tab
 * list of twelve goods and a two-entry navigation row whose items open the goods list activity
 * with a title and tag. Refresh is allowed only while the app bar is expanded, and a refresh sends
 * one nine/index request. A push intent of type 6 opens its URL, and a failed first load shows an
 * error block that reloads.
 */
package com.renvatix.shoppingguide.page.index.nine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app1310584.R;
import com.renvatix.shoppingguide.ApiTestSupport;
import com.renvatix.shoppingguide.aapush.bean.IntentDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexNineNewFragmentTest extends ApiTestSupport {

    @Test
    public void navigationOpensGoodsListAndTabsShowGoods() throws Exception {
        final IndexNineNewFragment nine = show(IndexNineNewFragment.newInstance("nine"));
        await(() -> nine.getTabLayout().getTabCount() == 2);
        // The first child fragment's swipe_target holds the first tab's goods; it fills after the
        // tabs, so its count of 12 is awaited separately.
        final RecyclerView firstTab = (RecyclerView) nine.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.swipe_target);
        await(() -> firstTab.getAdapter().getItemCount() == 12);

        RecyclerView navigation = nine.getNavigationRecycler();
        assertEquals(2, navigation.getAdapter().getItemCount());
        // Navigation item 1 opens the goods list titled "Mugs" with tag "home".
        navigation.getChildAt(1).performClick();
        Intent list = shadowOf(nine.getActivity()).getNextStartedActivity();
        assertEquals(NineGatherGoodsListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("Mugs", list.getStringExtra("intent_title"));
        assertEquals("home", list.getStringExtra("intent_tag"));
    }

    @Test
    public void refreshOnlyWhileHeaderExpandedAndPushOpensUrl() throws Exception {
        final IndexNineNewFragment nine = show(IndexNineNewFragment.newInstance("nine"));
        await(() -> nine.getTabLayout().getTabCount() == 2);
        // Each setExpanded call is followed by idling the main looper, so the offset listener runs
        // before refresh enablement is checked.
        nine.getAppBarLayout().setExpanded(false, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(nine.swipeLayout.isRefreshEnabled());
        nine.getAppBarLayout().setExpanded(true, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(nine.swipeLayout.isRefreshEnabled());

        // Baseline so the refresh is shown to send exactly one more nine/index request and to
        // finish refreshing.
        int requests = server.requests("nine/index");
        nine.onRefresh();
        await(() -> server.requests("nine/index") == requests + 1 && !nine.swipeLayout.isRefreshing());

        nine.onNewIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push")
                .putExtra("intentBean", new IntentDataBean(6, "http://localhost/nine")));
        assertEquals("http://localhost/nine", shadowOf(nine.getActivity()).getNextStartedActivity().getDataString());
    }

    @Test
    public void failedLoadShowsErrorBlockThatReloads() throws Exception {
        // An unreachable base URL before show() makes the first load fail; the loading block is
        // then hidden and the reload fills both tabs.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        final IndexNineNewFragment nine = show(IndexNineNewFragment.newInstance("nine"));
        await(() -> nine.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, nine.getLoadingLayout().getVisibility());

        System.setProperty("api.base.url", server.baseUrl());
        nine.getErrorReloadButton().performClick();
        await(() -> nine.getTabLayout().getTabCount() == 2);
        assertEquals(View.GONE, nine.getErrorReloadLayout().getVisibility());
    }
}
