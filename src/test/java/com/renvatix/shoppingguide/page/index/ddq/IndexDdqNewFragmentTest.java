/*
 * Robolectric tests for the time-round fragment. The indicator gets one tab per round (three from
 * the test server), and each round's list fragment fills its own RecyclerView. Scrolling shows a
 * floating counter, and a drag-down on a collapsed header opens it again. loaded() shows the
 * fragment and waits for the three tabs; round() picks a child list fragment by its page_index
 * argument. A failed first load shows an error block whose button reloads.
 */
package com.renvatix.shoppingguide.page.index.ddq;

import android.os.Looper;
import android.view.View;

import com.renvatix.shoppingguide.ApiTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexDdqNewFragmentTest extends ApiTestSupport {

    private IndexDdqNewFragment loaded() throws Exception {
        final IndexDdqNewFragment ddq = show(IndexDdqNewFragment.newInstance("ddq"));
        await(() -> ddq.getIndicatorView().getTabCount() == 3);
        return ddq;
    }

    /**
     * Matches on the page_index argument and returns null when no child fragment carries that
     * index.
     */
    private static IndexDdqNewListFragment round(IndexDdqNewFragment ddq, int index) {
        for (android.support.v4.app.Fragment fragment : ddq.getChildFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("page_index") == index) {
                return (IndexDdqNewListFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void roundsFillIndicatorAndPagerWithEachRoundsGoods() throws Exception {
        final IndexDdqNewFragment ddq = loaded();
        assertEquals("10:00", ddq.getIndicatorView().getTab(0).getText().toString());
        final IndexDdqNewListFragment first = round(ddq, 0);
        await(() -> first.getRecyclerView().getAdapter().getItemCount() == 5);
        assertEquals(View.GONE, first.getEmptyLayout().getVisibility());

        // Scrolling 1000 px down shows the static floating button, whose total reads 5, the first
        // round's item count.
        first.getRecyclerView().scrollBy(0, 1000);
        assertEquals(View.VISIBLE, IndexDdqNewFragment.getFloatBtnLayout().getVisibility());
        assertEquals("5", ((android.widget.TextView) IndexDdqNewFragment.getFloatBtnLayout()
                .findViewById(com.dataoke.shoppingguide.app1310584.R.id.tv_float_btn_num_total)).getText().toString());

        // Baseline count so the refresh is shown to send exactly one more ddq/goods request and to
        // end its refreshing state.
        int requests = server.requests("ddq/goods");
        first.onRefresh();
        await(() -> server.requests("ddq/goods") == requests + 1 && !first.getSwipeLayout().isRefreshing());

        ddq.getIndicatorView().getTab(2).performClick();
        assertEquals(2, ddq.getViewPager().getCurrentItem());
        final IndexDdqNewListFragment empty = round(ddq, 2);
        // Round 2 has no goods, so its empty layout becomes visible.
        await(() -> empty.getEmptyLayout().getVisibility() == View.VISIBLE);
        await(() -> {//the pager's frames run until the jump ends and it lets go of the first round's view
            ddq.getViewPager().computeScroll();
            return round(ddq, 0).getView() == null;
        });
        // Returning to round 0 creates a new list fragment, so round() is called again and its
        // adapter may be null until it loads its 5 goods.
        ddq.getIndicatorView().getTab(0).performClick();
        final IndexDdqNewListFragment again = round(ddq, 0);
        await(() -> again.getRecyclerView().getAdapter() != null
                && again.getRecyclerView().getAdapter().getItemCount() == 5);
        // A jump without smooth scrolling must still mark indicator tab 1 as selected.
        ddq.getViewPager().setCurrentItem(1, false);
        assertTrue(ddq.getIndicatorView().getTab(1).isSelected());
    }

    @Test
    public void draggingDownWhileHeaderCollapsedExpandsIt() throws Exception {
        IndexDdqNewFragment ddq = loaded();
        final IndexDdqNewListFragment first = round(ddq, 0);
        await(() -> first.getRecyclerView().getAdapter().getItemCount() == 5);
        // Collapses the header at once, then idles the main looper so the offset listener records
        // a negative currentOffset.
        IndexDdqNewFragment.getAppBarLayout().setExpanded(false, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(IndexDdqNewFragment.currentOffset < 0);

        // A drag on the list while the header is collapsed must expand it (offset back to 0) and
        // must not leave the list refreshing.
        pullDown(first.getSwipeLayout(), 400);
        await(() -> IndexDdqNewFragment.currentOffset == 0);
        assertEquals(false, first.getSwipeLayout().isRefreshing());
    }

    @Test
    public void failedLoadShowsErrorBlockThatReloads() throws Exception {
        // An unreachable base URL set before show() makes the first load fail; restoring the
        // server URL lets the reload button fill the three tabs.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        final IndexDdqNewFragment ddq = show(IndexDdqNewFragment.newInstance("ddq"));
        await(() -> ddq.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, ddq.getLoadingLayout().getVisibility());

        System.setProperty("api.base.url", server.baseUrl());
        ddq.getErrorReloadButton().performClick();
        await(() -> ddq.getIndicatorView().getTabCount() == 3);
    }
}
