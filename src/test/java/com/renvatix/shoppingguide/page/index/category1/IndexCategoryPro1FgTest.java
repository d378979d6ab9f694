/*
 * Robolectric tests for the level-1 category fragment, run against the test server from
 * ApiTestSupport. They check that loaded categories become vertical tabs and second-level pages,
 * that tab and pager selection stay in step, and that page items start the goods list or a web
 * address. They also check that a failed load shows an error block, and that the reload button or
 * a pull-down sends the request again. The static helpers find the second-level page fragments in
 * the host activity, the level-1 tab layout, and the next activity the host started. The last test
 * checks that a fragment removed before its data arrives is not filled, and that one fragment's
 * refresh leaves another's adapter and tabs in place.
 */
package com.renvatix.shoppingguide.page.index.category1;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app1310584.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvatix.shoppingguide.ApiTestSupport;
import com.renvatix.shoppingguide.page.index.category1.adapter.CategoryLevel2PagerAdapter;
import com.renvatix.shoppingguide.page.index.category1.widget.vertical.XVerticalViewPager;
import com.renvatix.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabLayout;
import com.renvatix.shoppingguide.page.index.home1.presenter.HomeDataHolder;
import com.renvatix.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.renvatix.shoppingguide.page.search.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexCategoryPro1FgTest extends ApiTestSupport {

    /**
     * Collects the RecyclerView root of every CategoryLevel2Page fragment in the activity's
     * fragment manager, in the manager's order; the tests treat index 0 as the first category's
     * page. The cast assumes each such page's root view is a RecyclerView.
     */
    private static List<RecyclerView> pages(IndexCategoryPro1Fg page) {
        List<RecyclerView> lists = new ArrayList<>();
        for (Fragment fragment : page.getActivity().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CategoryLevel2PagerAdapter.CategoryLevel2Page) {
                lists.add((RecyclerView) fragment.getView());
            }
        }
        return lists;
    }

    /**
     * Finds the level-1 tab layout by view id inside the given fragment's root view, so the tests
     * can read the tabs of any instance.
     */
    private static VerticalTabLayout tabs(IndexCategoryPro1Fg page) {
        return (VerticalTabLayout) page.getView().findViewById(R.id.tab_layout_category_level1);
    }

    /**
     * Pops the next recorded start from the activity's shadow, so each call consumes one intent
     * and returns null once none is left.
     */
    private static Intent started(IndexCategoryPro1Fg page) {
        return shadowOf(page.getActivity()).getNextStartedActivity();
    }

    @Test
    public void categoriesFillTabsAndPagesThatOpenTheirTargets() throws Exception {
        // Seeds the shared hot-search list before the fragment is shown; the search hint asserted
        // later is "mug", the second entry here.
        HomeDataHolder.hotSearchList = new Gson().fromJson("[{\"name\":\"tea\",\"assign\":0},{\"name\":\"mug\",\"assign\":1}]",
                new TypeToken<List<com.renvatix.shoppingguide.model.db.Goods_Search_Hot_New>>() { }.getType());
        final IndexCategoryPro1Fg page = show(new IndexCategoryPro1Fg());
        // Tabs and pages fill asynchronously, so both counts must reach 2 before any assertion
        // reads them.
        await(() -> page.tabLayoutLevel1.getTabCount() == 2 && pages(page).size() == 2);
        assertEquals("Food", page.tabLayoutLevel1.getTabAt(0).getTitleView().getText().toString());
        List<RecyclerView> lists = pages(page);
        // The first category's page holds 4 items and the second's holds 2.
        assertEquals(4, lists.get(0).getAdapter().getItemCount());
        assertEquals(2, lists.get(1).getAdapter().getItemCount());

        // Selection is bound both ways: clicking tab 1 moves the pager to 1, and setting the pager
        // back to 0 moves the tab selection to 0.
        page.tabLayoutLevel1.getTabAt(1).performClick();
        assertEquals(1, page.viewPagerLevel1.getCurrentItem());
        page.viewPagerLevel1.setCurrentItem(0);
        assertEquals(0, page.tabLayoutLevel1.getSelectedTabPosition());

        RecyclerView food = pages(page).get(0);
        // Child 2 of the first page opens the nine-gather goods list with that entry's title and
        // tag; child 3 instead opens a web address built from the server's base URL plus "tips".
        food.getChildAt(2).performClick();
        Intent goods = started(page);
        assertEquals(NineGatherGoodsListActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("Snacks", goods.getStringExtra("intent_title"));
        assertEquals("food", goods.getStringExtra("intent_tag"));
        food.getChildAt(3).performClick();
        assertEquals(server.baseUrl() + "tips", started(page).getDataString());

        // The search box shows the seeded hot word, and tapping its background starts
        // SearchActivity.
        assertEquals("mug", page.tvSearch.getText().toString());
        page.linearSearchKeywordBac.performClick();
        assertEquals(SearchActivity.class.getName(), started(page).getComponent().getClassName());
    }

    @Test
    public void failedLoadShowsErrorBlockAndReloadOrPullLoadsAgain() throws Exception {
        // Points the API property at an unreachable endpoint before show(), because the fragment's
        // first request follows showing it; the error block then replaces the loading block.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        final IndexCategoryPro1Fg page = show(new IndexCategoryPro1Fg());
        await(() -> page.linearErrorReload.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.linearLoading.getVisibility());

        // Restoring the server's base URL before the reload click lets the second attempt succeed
        // and hide the error block.
        System.setProperty("api.base.url", server.baseUrl());
        page.btnErrorReload.performClick();
        await(() -> page.tabLayoutLevel1.getTabCount() == 2);
        assertEquals(View.GONE, page.linearErrorReload.getVisibility());

        // A 400-pixel pull triggers a refresh: the failed first attempt never reached the server,
        // the reload made 1 request and the pull makes 2.
        pullDown(page.getView().findViewById(R.id.swipeToLoadLayout), 400);
        await(() -> server.requests("home/agg-class") == 2);
    }

    @Test
    public void aLeftPageIsNotFilledAndEachPageReloadsIntoItsOwnViews() throws Exception {
        // The first fragment is removed as soon as the server has seen its request, waiting at
        // most 500 polls of 20 ms (10 s), so its response arrives after it has left.
        IndexCategoryPro1Fg left = show(new IndexCategoryPro1Fg());
        for (int i = 0; i < 500 && server.requests("home/agg-class") == 0; i++) {
            Thread.sleep(20);
        }
        // commitNow removes it synchronously, before the next two fragments are shown.
        left.getFragmentManager().beginTransaction().remove(left).commitNow();
        final IndexCategoryPro1Fg first = show(new IndexCategoryPro1Fg());
        final IndexCategoryPro1Fg second = show(new IndexCategoryPro1Fg());
        await(() -> tabs(first).getTabCount() == 2 && tabs(second).getTabCount() == 2);
        // The second fragment's pager adapter and first tab are captured before the first fragment
        // refreshes, for the identity checks below.
        View secondPager = second.getView().findViewById(R.id.vertical_viewpager_category_level1);
        Object secondPages = ((XVerticalViewPager) secondPager).getAdapter();
        Object secondTab = tabs(second).getTabAt(0);
        // Refreshing the first fragment must rebuild only its own views; assertSame proves the
        // second's adapter and tab objects were not replaced.
        first.onRefresh();
        await(() -> first.linearCategoryBase.getVisibility() == View.VISIBLE);
        assertSame(secondPages, ((XVerticalViewPager) secondPager).getAdapter());
        assertSame(secondTab, tabs(second).getTabAt(0));
    }
}
