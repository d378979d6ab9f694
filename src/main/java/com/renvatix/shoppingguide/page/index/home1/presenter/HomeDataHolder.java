/*
 * Drives the home page from one home/index response: it parses the payload into HomeData, fills
 * the tab pager and tab strip, publishes the hot search words, sets the search hint, and shows the
 * strategy entry and floating ad. The parsed homeData is kept so the strategy and ad setup, the
 * category grid and the tab pages can work from it later. Before a successful load, those calls
 * fall back to hidden or empty states. Sign-in status is fetched separately by initSignState,
 * which onVisible reruns.
 */
package com.renvatix.shoppingguide.page.index.home1.presenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app1310584.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renvatix.shoppingguide.model.NavBean;
import com.renvatix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.renvatix.shoppingguide.network.ApiClient;
import com.renvatix.shoppingguide.network.ApiParams;
import com.renvatix.shoppingguide.network.ApiResponse;
import com.renvatix.shoppingguide.page.index.home1.IndexHomeView;
import com.renvatix.shoppingguide.ui.fragment.GoodsPageFragment;
import com.renvatix.shoppingguide.ui.fragment.GoodsPagerAdapter;
import com.renvatix.shoppingguide.util.common.LogUtil;
import com.renvatix.shoppingguide.util.common.LoginChecker;
import com.renvatix.shoppingguide.util.intent.IntentNavigator;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * 首页 Presenter：首页数据（标签、热词、攻略、浮动广告）、签到状态、分类弹窗
 */
public class HomeDataHolder {

    /** 搜索热词，分类页也读取 */
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();

    private final IndexHomeView view;
    /**
     * Null until the first successful load; initStrategy, initFloatAd and loadCategories check for
     * that, and each reload replaces it.
     */
    private HomeData homeData;

    /**
     * Gson fills these fields by name from the home/index data object, so the field names must
     * match the JSON keys exactly, e.g. strategy_url.
     */
    static class HomeData {
        List<NavBean> tabs;
        List<Goods_Search_Hot_New> hot_words;
        String strategy_url;
        FloatAd float_ad;
    }

    static class FloatAd {
        String pic;
        String url;
    }

    public HomeDataHolder(IndexHomeView view) {
        this.view = view;
    }

    /**
     * Shared by the index and sign-state requests: builds the route's parameters with the given
     * context and delivers the result on the main thread.
     */
    private static Observable<ApiResponse<JsonObject>> request(String route, android.content.Context context) {
        return ApiClient.onMainThread(ApiClient.getService(ApiClient.BASE_URL).getObject(ApiParams.route(context, route)));
    }

    public void loadData() {
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // Registered before the request so a failure can be retried at once; each retry registers
        // the same handler again.
        view.getErrorReloadLayout().findViewById(R.id.btn_net_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        request("home/index", view.getHostActivity()).subscribe(new Action1<ApiResponse<JsonObject>>() {
            @Override
            public void call(ApiResponse<JsonObject> response) {
                if (!response.isOk()) {
                    view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                    return;
                }
                homeData = new Gson().fromJson(response.getData(), HomeData.class);
                view.getViewPager().setAdapter(new GoodsPagerAdapter(view.getFragment().getChildFragmentManager(), homeData.tabs));
                view.getTabLayout().setViewPager(view.getViewPager());
                view.getTabLayout().getTab(0).setVisibility(View.GONE);//首个标签由固定的“精选”显示
                // Replaces the static list, so every reader of hotSearchList sees this load's
                // words from now on.
                hotSearchList = homeData.hot_words;
                // The first word whose assign is 1 becomes the hint; if there is none, the hint is
                // cleared to an empty string.
                view.getSearchRecommendText().setText(recommendedWord() == null ? "" : recommendedWord().getName());
                initStrategy();
                initFloatAd();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.error("HomeDataHolder-loadData-->" + throwable);
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * A linear scan that returns the first match, so if two words are flagged 1 the earlier one
     * wins; toSearch passes the same choice, which may be null.
     */
    private Goods_Search_Hot_New recommendedWord() {
        for (Goods_Search_Hot_New word : hotSearchList) {
            if (word.getAssign() == 1) {
                return word;
            }
        }
        return null;
    }

    /** 已签到显示签到动画，否则显示去签到 */
    public void initSignState() {
        // Resets to not signed first, so a logged-out user or a failed request leaves the
        // go-sign-in state showing.
        showSigned(false);
        if (LoginChecker.isLoggedIn(view.getHostActivity())) {
            request("user/sign-state", view.getHostActivity()).subscribe(new Action1<ApiResponse<JsonObject>>() {
                @Override
                public void call(ApiResponse<JsonObject> response) {
                    // A non-OK response counts as not signed; an OK one reads the boolean signed
                    // field from the data.
                    showSigned(response.isOk() && response.getData().get("signed").getAsBoolean());
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // Errors are only logged, and the not-signed state set above stays.
                    LogUtil.error("HomeDataHolder-initSignState-->" + throwable);
                }
            });
        }
    }

    /**
     * The two bases are mutually exclusive: exactly one of them is visible.
     */
    private void showSigned(boolean signed) {
        view.getLinearSignBase().setVisibility(signed ? View.VISIBLE : View.GONE);
        view.getNotSignBase().setVisibility(signed ? View.GONE : View.VISIBLE);
    }

    /** 有攻略链接时显示攻略入口 */
    public void initStrategy() {
        // A null or empty URL, including before any load, hides the entry; the click handler is
        // still set with that same captured URL.
        final String url = homeData == null ? null : homeData.strategy_url;
        view.getStrategyLayout().setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        view.getStrategyButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUrl(url);
            }
        });
    }

    /** 有广告图片时显示浮动广告，点击打开其链接，关闭按钮隐藏；外层容器由分类弹窗显隐 */
    public void initFloatAd() {
        final FloatAd ad = homeData == null ? null : homeData.float_ad;
        // An ad with no picture counts as no ad, e.g. an empty pic hides both the image and the
        // close button and returns early.
        boolean hasAd = ad != null && !TextUtils.isEmpty(ad.pic);
        showFloatAd(hasAd);
        if (!hasAd) {
            return;
        }
        Glide.with(view.getHostActivity()).load(ad.pic).placeholder(R.drawable.goods_pic_placeholder).into(view.getFloatAdImage());
        view.getFloatAdImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUrl(ad.url);
            }
        });
        // Closing only hides the views; the next initFloatAd call shows the ad again if it is
        // still present.
        view.getFloatCloseLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFloatAd(false);
            }
        });
    }

    private void showFloatAd(boolean shown) {
        view.getFloatAdImage().setVisibility(shown ? View.VISIBLE : View.GONE);
        view.getFloatCloseLayout().setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /** 分类弹窗：各标签名 */
    public void loadCategories() {
        List<String> names = new ArrayList<>();
        if (homeData != null) {
            // Names follow tab order, including the first tab that the strip hides; before a load
            // the grid gets an empty list.
            for (NavBean tab : homeData.tabs) {
                names.add(tab.getName());
            }
        }
        view.getCategoryGrid().setAdapter(new ArrayAdapter<>(view.getHostActivity(), R.layout.item_home_category_grid, names));
    }

    public void openUrl(String url) {
        IntentNavigator.openUrl(view.getHostActivity(), url);
    }

    public GoodsPageFragment getTabFragment(int position) {
        // Assumes the pager adapter installed by loadData; position indexes the same tab list.
        return ((GoodsPagerAdapter) view.getViewPager().getAdapter()).getPage(position);
    }

    public void toSearch() {
        IntentNavigator.openSearch(view.getHostActivity(), "intent_search_from_normal_start", recommendedWord());
    }

    /** 回到首页时刷新签到状态 */
    public void onVisible() {
        initSignState();
    }
}
