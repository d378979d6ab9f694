/*
 * Robolectric tests for the home fragment, run against the ApiTestSupport server. Loaded home data
 * gives three tabs with a hidden first tab, a pick list, hot search words, a strategy entry and a
 * floating ad. The category pop-up, the back key, the sign entry and push intents drive
 * navigation. loaded() shows the fragment and waits for the three tabs; started() consumes the
 * host's next started intent, so each check reads the intent from the step just before it. Failed
 * loads, of the page and of its first goods page, show error blocks with a link to wireless
 * settings.
 */
package com.renvatix.shoppingguide.page.index.home1;

import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.dataoke.shoppingguide.app1310584.R;
import com.renvatix.shoppingguide.ApiTestSupport;
import com.renvatix.shoppingguide.aapush.bean.IntentDataBean;
import com.renvatix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.renvatix.shoppingguide.page.index.home1.presenter.HomeDataHolder;
import com.renvatix.shoppingguide.page.personal.login.UserLoginActivity;
import com.renvatix.shoppingguide.page.point.SignInActivity;
import com.renvatix.shoppingguide.page.search.SearchActivity;
import com.renvatix.shoppingguide.ui.fragment.GoodsPageFragment;
import com.renvatix.shoppingguide.util.common.LoginChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexHomeNewFragmentTest extends ApiTestSupport {

    private IndexHomeNewFragment loaded() throws Exception {
        final IndexHomeNewFragment home = show(IndexHomeNewFragment.newInstance("home"));
        await(() -> home.getTabLayout().getTabCount() == 3);
        return home;
    }

    private static Intent started(IndexHomeNewFragment home) {
        return shadowOf(home.getActivity()).getNextStartedActivity();
    }

    @Test
    public void homeDataFillsTabsPagesHotWordsStrategyAndAd() throws Exception {
        IndexHomeNewFragment home = loaded();
        // The first child fragment's swipe_target list is the pick page, which fills
        // asynchronously with three goods.
        final RecyclerView pick = (RecyclerView) home.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.swipe_target);
        await(() -> pick.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, home.getTabLayout().getTab(0).getVisibility());//"Pick" is the fixed label's
        assertEquals("Food", home.getTabLayout().getTab(1).getText().toString());
        // Home data also replaces the shared hot-search list with two entries, and the search box
        // shows "mug".
        assertEquals(2, HomeDataHolder.hotSearchList.size());
        assertEquals("mug", home.getSearchRecommendText().getText().toString());
        assertEquals(View.VISIBLE, home.getStrategyLayout().getVisibility());
        assertTrue(home.getFloatAdImage().isShown());

        // Strategy and ad open addresses built from the server base URL plus "tips" and "ad".
        home.getStrategyButton().performClick();
        assertEquals(server.baseUrl() + "tips", started(home).getDataString());
        home.getFloatAdImage().performClick();
        assertEquals(server.baseUrl() + "ad", started(home).getDataString());
        // After the ad's close control is tapped and the category pop-up is opened and closed, the
        // drag float is visible while the ad and its close control stay hidden.
        home.getFloatCloseLayout().performClick();
        home.linear_index_home_category_pick_open.performClick();
        home.linear_index_home_category_pick_open.performClick();
        assertEquals(View.VISIBLE, home.getDragFloatLayout().getVisibility());
        assertFalse(home.getFloatAdImage().isShown() || home.getFloatCloseLayout().isShown());

        // The search box passes the hot word it shows to SearchActivity as a serialized
        // Goods_Search_Hot_New extra.
        home.linear_index_home_search_base.performClick();
        Intent search = started(home);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("mug", ((Goods_Search_Hot_New) search.getSerializableExtra("intent_search_hot")).getName());
    }

    @Test
    public void categoryPopUpSelectsPagesAndClosesOnBack() throws Exception {
        IndexHomeNewFragment home = loaded();
        View pop = home.getView().findViewById(R.id.index_home_category_pop_base);
        home.linear_index_home_category_pick_open.performClick();
        assertEquals(View.VISIBLE, pop.getVisibility());
        assertEquals(3, home.getCategoryGrid().getAdapter().getCount());

        // Picking grid item 2 selects pager page 2 and closes the pop-up once one second of
        // main-looper work has run; the fixed Pick label then uses color_white_70.
        home.getCategoryGrid().performItemClick(null, 2, 2);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(2, home.getViewPager().getCurrentItem());
        assertEquals(View.GONE, pop.getVisibility());
        assertEquals(home.getResources().getColor(R.color.color_white_70), home.tv_index_home_pick_fixation.getCurrentTextColor());

        home.linear_index_home_category_pick_open.performClick();
        // handleBackKey is static: with the pop-up open, back closes it and returns true; with it
        // closed, back returns false; a menu key returns true.
        assertTrue(IndexHomeNewFragment.handleBackKey(KeyEvent.KEYCODE_BACK, null));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.GONE, pop.getVisibility());
        assertFalse(IndexHomeNewFragment.handleBackKey(KeyEvent.KEYCODE_BACK, null));
        assertTrue(IndexHomeNewFragment.handleBackKey(KeyEvent.KEYCODE_MENU, null));

        // Tapping the fixed label returns to page 0 and restores its white text; clicking tab 1
        // moves the pager and colours that tab white.
        home.linear_index_home_pick_fixation_base.performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(0, home.getViewPager().getCurrentItem());
        assertEquals(home.getResources().getColor(R.color.color_white), home.tv_index_home_pick_fixation.getCurrentTextColor());
        home.getTabLayout().getTab(1).performClick();
        assertEquals(1, home.getViewPager().getCurrentItem());
        assertEquals(home.getResources().getColor(R.color.color_white), home.getTabLayout().getTab(1).getCurrentTextColor());
    }

    @Test
    public void signOpensLoginOrSignInAndSignedStateShowsOnReturn() throws Exception {
        final IndexHomeNewFragment home = loaded();
        // Without a token the sign entry starts login; after saveToken the same tap starts the
        // sign-in screen.
        home.relative_index_home_sign_base.performClick();
        assertEquals(UserLoginActivity.class.getName(), started(home).getComponent().getClassName());

        LoginChecker.saveToken(home.getActivity(), "tok-1");
        home.relative_index_home_sign_base.performClick();
        Intent sign = started(home);
        assertEquals(SignInActivity.class.getName(), sign.getComponent().getClassName());
        // Signs in through a real SignInActivity: its button becomes enabled once the screen is
        // ready and disabled after signing.
        final SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, sign).setup().get();
        await(() -> signIn.findViewById(R.id.btn_sign_in).isEnabled());
        signIn.findViewById(R.id.btn_sign_in).performClick();
        await(() -> !signIn.findViewById(R.id.btn_sign_in).isEnabled());

        // The home fragment keeps its not-signed block until setUserVisibleHint(true), after which
        // the signed block appears.
        assertEquals(View.VISIBLE, home.getNotSignBase().getVisibility());
        home.setUserVisibleHint(true);
        await(() -> home.getLinearSignBase().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.getNotSignBase().getVisibility());
    }

    @Test
    public void pushTypesOpenUrlOrReturnToFirstPage() throws Exception {
        IndexHomeNewFragment home = loaded();
        // One push intent is reused with its intentBean replaced: type 6 starts an activity whose
        // data is the given URL, and type 13 returns the pager from page 2 to 0 and sends a new
        // goods/list request.
        Intent push = new Intent().putExtra("INTENT_FROM_TYPE", "push");
        home.onNewIntent(push.putExtra("intentBean", new IntentDataBean(6, "http://localhost/sale")));
        assertEquals("http://localhost/sale", started(home).getDataString());

        home.getViewPager().setCurrentItem(2, false);
        int requests = server.requests("goods/list");
        home.onNewIntent(push.putExtra("intentBean", new IntentDataBean(13, null)));
        assertEquals(0, home.getViewPager().getCurrentItem());
        await(() -> server.requests("goods/list") > requests);
    }

    @Test
    public void failedLoadShowsErrorBlockThatReloads() throws Exception {
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        final IndexHomeNewFragment home = show(IndexHomeNewFragment.newInstance("home"));
        await(() -> home.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        // The error block's settings link starts the wireless-settings action.
        home.tvNetErrorGoNetSetting.performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, started(home).getAction());

        System.setProperty("api.base.url", server.baseUrl());
        home.btnErrorReload.performClick();
        await(() -> home.getTabLayout().getTabCount() == 3);
        assertEquals(View.GONE, home.getErrorReloadLayout().getVisibility());

        // After a successful reload, the first child GoodsPageFragment fails its own refresh and
        // shows its own error block with the same settings link.
        final GoodsPageFragment page = (GoodsPageFragment) home.getChildFragmentManager().getFragments().get(0);
        await(() -> ((RecyclerView) page.getView().findViewById(R.id.swipe_target)).getAdapter().getItemCount() == 3);
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        page.onRefresh();
        await(() -> page.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        page.getView().findViewById(R.id.tv_net_error_go_net_setting).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, started(home).getAction());
    }
}
