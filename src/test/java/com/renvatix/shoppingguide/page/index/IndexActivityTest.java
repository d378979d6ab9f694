/*
 * Robolectric test that starts the index activity against the local test server from
 * ApiTestSupport. It checks the tab bar, that back closes the category popup without finishing the
 * activity, and that each tab triggers requests on its own API route.
 */
package com.renvatix.shoppingguide.page.index;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app1310584.R;
import com.renvatix.shoppingguide.ApiTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Extending ApiTestSupport runs each test between its server start and stop, with the app pointed
 * at that server.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest extends ApiTestSupport {

    @Test
    public void startShowsHomeAndTabsSwitchPagesWithTheirData() throws Exception {
        final IndexActivity activity = Robolectric.setupActivity(IndexActivity.class);
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.index_viewpager);
        ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.linear_index_tabs);
        assertEquals(5, tabs.getChildCount());
        // Loading is asynchronous, so this waits until the home index was fetched exactly once and
        // at least one goods-list request arrived.
        await(() -> server.requests("home/index") == 1 && server.requests("goods/list") > 0);

        activity.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.index_home_category_pop_base).getVisibility());
        // Back while the popup is open is expected to close it rather than finish the activity.
        // The looper is idled for one second so the hide can run.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, activity.findViewById(R.id.index_home_category_pop_base).getVisibility());
        assertFalse(activity.isFinishing());

        // Routes are listed by tab index. Index 0 is not used by the loop, which starts at 1
        // because home was already checked above.
        String[] routes = {"home/index", "home/agg-class", "ddq/rounds", "nine/index"};
        for (int i = 1; i < routes.length; i++) {
            tabs.getChildAt(i).performClick();
            assertEquals(i, pager.getCurrentItem());
            final String route = routes[i];
            await(() -> server.requests(route) > 0);
        }
        // The fifth tab is expected to show the not-logged-in layout in this run.
        tabs.getChildAt(4).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_not_login).getVisibility());
    }
}
