/*
 * Shows a product category screen: a vertical tab column of top-level categories kept in step with
 * a vertical pager whose pages list each category's items, under a search bar showing an assigned
 * hot word. initView inflates the layout, marks the fragment prepared and calls lazyLoad, which
 * fills the hot word and, only while the pager has no adapter, calls loadCategories. That method
 * shows a loading view, installs an empty pager adapter and requests the category data off the
 * main thread. On the main thread the response becomes one tab and one page per top-level entry,
 * or the error view with a reload button. Pull-to-refresh and that button both rerun
 * loadCategories, and onDestroyView cancels pending requests before the views are unbound.
 */
package com.renvatix.shoppingguide.page.index.category1;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1310584.R;
import com.renvatix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.renvatix.shoppingguide.network.ApiClient;
import com.renvatix.shoppingguide.network.ApiParams;
import com.renvatix.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.renvatix.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.renvatix.shoppingguide.page.index.category1.adapter.CategoryLevel1TabAdapter;
import com.renvatix.shoppingguide.page.index.category1.adapter.CategoryLevel2PagerAdapter;
import com.renvatix.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.renvatix.shoppingguide.page.index.category1.bean.CategoryLevel2Base;
import com.renvatix.shoppingguide.page.index.category1.widget.vertical.VerticalPageTransformer;
import com.renvatix.shoppingguide.page.index.category1.widget.vertical.XVerticalViewPager;
import com.renvatix.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabItem;
import com.renvatix.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabLayout;
import com.renvatix.shoppingguide.page.index.home1.presenter.HomeDataHolder;
import com.renvatix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.renvatix.shoppingguide.util.common.DensityUtils;
import com.renvatix.shoppingguide.util.common.LogUtil;
import com.renvatix.shoppingguide.util.intent.IntentNavigator;
import com.renvatix.shoppingguide.util.track.PageTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分类实现 -添加垂直一级分类 一级tab可以上下滑动切换 满足布局要求
 */
public class IndexCategoryPro1Fg extends BaseChildFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener, View.OnClickListener {

    /**
     * These views are filled by the ViewBinder and reset to null on unbind, which the null checks
     * in loadHotSearch and showErrorView rely on.
     */
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearSearchKeywordBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearch;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_category_base)
    LinearLayout linearCategoryBase;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    /**
     * Looked up by hand in initView, so unbinding does not clear them.
     */
    VerticalTabLayout tabLayoutLevel1;
    XVerticalViewPager viewPagerLevel1;
    /**
     * Set by loadHotSearch and passed to the search screen when the search bar is tapped.
     */
    Goods_Search_Hot_New hotSearch;
    FragmentActivity activity;
    /**
     * Replaced on every loadCategories call; updateCategoryContent feeds data to whichever adapter
     * is current.
     */
    CategoryLevel2PagerAdapter categoryAdapter;
    /**
     * Holds every category request so onDestroyView can unsubscribe them all and stop callbacks
     * from touching released views.
     */
    private final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView(LayoutInflater inflater,
                     ViewGroup container,
                     Bundle savedInstanceState) {

        // Stored in the inherited rootView, which the findViewById calls here and in initListener
        // and onRefresh search.
        this.rootView = inflater.inflate(R.layout.fragment_index_category_pro1, container, false);

        tabLayoutLevel1 = (VerticalTabLayout) rootView.findViewById(R.id.tab_layout_category_level1);
        viewPagerLevel1 = (XVerticalViewPager) rootView.findViewById(R.id.vertical_viewpager_category_level1);
        viewPagerLevel1.setPageTransformer(false, new VerticalPageTransformer());
        viewPagerLevel1.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        activity = getActivity();
        // lazyLoad checks isPrepared together with isUserVisible, so setting it first lets this
        // call load at once when the page is already visible.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        PageTracker.track(this.getContext(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (this.isLoaded) {
        }
    }


    /**
     * 加载设置的搜索热词 有的话显示热词 没有就不显示
     */
    private void loadHotSearch() {
        // tvSearch is null once the views are unbound, so the hot word is skipped then.
        if (tvSearch != null) {
            List<Goods_Search_Hot_New> hotSearchList = HomeDataHolder.hotSearchList;
            LogUtil.info("IndexCategoryPro1Fg-hotSearchList-->" + hotSearchList.size());
            hotSearch = new Goods_Search_Hot_New();
            // Keeps the last entry whose assign is 1: for entries A(0), B(1), C(1) the result is
            // C. With no match the fresh empty object stays, and the text is cleared unless it
            // yields a non-empty name.
            for (Goods_Search_Hot_New hotWord : hotSearchList) {
                //noinspection ResourceType
                if (hotWord.getAssign() == 1) {
                    hotSearch = hotWord;
                }
            }
            String name = hotSearch.getName();
            if (!TextUtils.isEmpty(name)) {
                tvSearch.setText(name);
            } else {
                tvSearch.setText("");
            }
        }
    }


    @Override
    protected void lazyLoad() {
        if (isUserVisible && isPrepared) {
            loadHotSearch();
            try {
                // loadCategories sets an adapter before its request returns, so after the first
                // load a later visibility change only refreshes the hot word. A failure here is
                // logged instead of crashing.
                if (viewPagerLevel1.getAdapter() == null) {//没有加载过分类时加载
                    loadCategories();
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void initListener() {
        linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the word currently shown, so the search screen opens with it.
                IntentNavigator.openSearch(activity, "intent_search_from_normal_start", hotSearch);
            }
        });

        bindTabAndPageListeners();
        ((com.aspsine.swipetoloadlayout.SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout)).setOnRefreshListener(this);

    }

    //绑定标签和page的滑动联动事件
    private void bindTabAndPageListeners() {

        // Tab selection moves the pager and page selection marks the tab, keeping both in step;
        // this relies on tab i and page i coming from the same response entry.
        tabLayoutLevel1.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(VerticalTabItem verticalTabItem, int position) {
                viewPagerLevel1.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(VerticalTabItem verticalTabItem, int position) {
            }
        });
        viewPagerLevel1.setOnPageChangeListener(new XVerticalViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tabLayoutLevel1.setTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void loadCategories() {

        // INVISIBLE hides the content but keeps its layout space while loading.
        linearLoading.setVisibility(View.VISIBLE);//显示loading加载中
        linearCategoryBase.setVisibility(View.INVISIBLE);

        // An empty list gives the pager an adapter right away, which also stops lazyLoad from
        // starting a second load.
        List<CategoryLevel2Base> categoryLevel2NewBaseList = new ArrayList<>();


        //contents 内容由viewpager和adapter获取
        categoryAdapter = new CategoryLevel2PagerAdapter(
                activity.getSupportFragmentManager(),
                categoryLevel2NewBaseList
        );

        viewPagerLevel1.setAdapter(categoryAdapter);
        //page间隙加宽 设置间隙颜色
        viewPagerLevel1.setPageMargin(DensityUtils.dp2px(80.0));
        viewPagerLevel1.setPageMarginDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_white)));

        // Hides an error view left over from a failed earlier attempt when retrying.
        linearErrorReload.setVisibility(View.GONE);
        Map<String, Object> map = new HashMap<>();
        map.put("", ApiParams.wrap("home/agg-class"));
        map.put("type", ApiParams.wrap("0"));

        // The request runs on the IO scheduler and both callbacks run on the main thread because
        // they change views.
        subscriptions.add(ApiClient.getService("http://mapi.shopping.example/").getCategoryPro(ApiParams.build(map, this.getActivity())).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<ResponseCategoryPro>() {
            @Override
            public void call(ResponseCategoryPro response) {
                LogUtil.info("IndexCategoryProFragment--call---->" + response.getStatus());
                if (response != null) {

                    //这边进行fragment的页面填充
                    List<ResponseCategoryPro.DataBean> categoryData = response.getData();
                    List<CategoryLevel1> categoryLevel1List = new ArrayList<>();
                    List<CategoryLevel2Base> categoryLevel2NewBaseList = new ArrayList<>();

                    // Entry i yields tab i and page i, so both lists keep the response's order and
                    // size.
                    for (int i = 0; i < categoryData.size(); i++) {
                        ResponseCategoryPro.DataBean bean = categoryData.get(i);
                        CategoryLevel1 category1 = new CategoryLevel1();
                        category1.setC_id(bean.getCid());
                        category1.setTitle(bean.getName());
                        categoryLevel1List.add(category1);
                        String categoryName = bean.getName();
                        CategoryLevel2Base levelTab2 = new CategoryLevel2Base();
                        List<CategoryLevel2> categoryLevel2NewList = new ArrayList<>();

                        // A page gets its id, name and title row only when the entry's name is
                        // non-empty.
                        if (!TextUtils.isEmpty(categoryName)) {
                            levelTab2.setC_id(bean.getCid());
                            levelTab2.setC_name(categoryName);//显示分类name
                            CategoryLevel2 titleItem = new CategoryLevel2();
                            // parentPosition records the tab index i each item belongs to.
                            titleItem.setParentPosition(i);
                            titleItem.setC_id(bean.getCid());
                            titleItem.setItem_type(4);
                            titleItem.setTitle(bean.getName());
                            //设置跳转的type and value
                            titleItem.setJump_type(bean.getJump_type());
                            titleItem.setJump_value(bean.getJump_value());
                            categoryLevel2NewList.add(titleItem);
                        }

                        // A banner row (item type 2) follows the title row (item type 4) only when
                        // a banner is present.
                        String banner = bean.getBanner();
                        if (!TextUtils.isEmpty(banner)) {
                            CategoryLevel2 bannerItem = new CategoryLevel2();
                            bannerItem.setParentPosition(i);
                            bannerItem.setC_id(bean.getCid());
                            bannerItem.setItem_type(2);
                            bannerItem.setTitle(bean.getName());
                            bannerItem.setPic(banner);
                            //设置跳转的type and value
                            bannerItem.setJump_type(bean.getJump_type());
                            bannerItem.setJump_value(bean.getJump_value());
                            categoryLevel2NewList.add(bannerItem);
                        }

                        List<CategoryLevel2> categoryLevel2NewListSub = new ArrayList<>();
                        List<ResponseCategoryPro.DataBean.SubClassBean> subClass = bean.getSub_class();
                        // Each sub-class becomes an item of type 1 with its own name, icon and
                        // jump target but the parent's category id. An entry with a name, a banner
                        // and three sub-classes gives a page of 5 items in that order.
                        for (ResponseCategoryPro.DataBean.SubClassBean subBean : subClass
                                ) {
                            CategoryLevel2 subItem = new CategoryLevel2();
                            subItem.setParentPosition(i);
                            subItem.setC_id(bean.getCid());
                            subItem.setItem_type(1);
                            subItem.setTitle(subBean.getName());
                            subItem.setPic(subBean.getIcon());
                            //设置跳转的type and value
                            subItem.setJump_type(subBean.getJump_type());
                            subItem.setJump_value(subBean.getJump_value());
                            categoryLevel2NewList.add(subItem);
                        }

                        levelTab2.setCategoryLevel2(categoryLevel2NewList);
                        categoryLevel2NewBaseList.add(levelTab2);
                    }
                    // The loading view is swapped for the content before the data is handed over.
                    linearLoading.setVisibility(View.GONE);//显示内容主体 否则只有loading
                    linearCategoryBase.setVisibility(View.VISIBLE);

                    // Tabs and pages are filled from lists built in the same loop, so their
                    // positions match.
                    showCategoryTabs(categoryLevel1List);
                    updateCategoryContent(categoryLevel2NewBaseList);
                } else {
                    showErrorView();
                }
            }

        }, new rx.functions.Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A failed request shows the reload view instead of leaving the loading view up.
                showErrorView();
                LogUtil.info("IndexCategoryProFragment_call---HTTP_ERROR->" + "异常");
                LogUtil.error("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable.toString());
                throwable.printStackTrace();
            }
        }));
    }

    /**
     * 显示网络加载错误和重新加载事件
     */
    private void showErrorView() {
        // Only linearErrorReload is checked because the ViewBinder binds and clears all these
        // fields together.
        if (linearErrorReload != null) {
            linearLoading.setVisibility(View.GONE);
            linearErrorReload.setVisibility(View.VISIBLE);
            // The button calls loadCategories, which hides this view again and installs a new
            // adapter.
            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadCategories();
                }
            });
        }
    }


    public void showCategoryTabs(List<CategoryLevel1> categoryLevel1Beans) {
        // Tab height is set before the adapter so the new tabs use 45dp.
        tabLayoutLevel1.setTabHeight(DensityUtils.dp2px(45.0f));
        CategoryLevel1TabAdapter adapter = new CategoryLevel1TabAdapter(activity, categoryLevel1Beans);
        tabLayoutLevel1.setTabAdapter(adapter);
    }

    public void updateCategoryContent(List<CategoryLevel2Base> levelTab2List) {
        // Null only before the first loadCategories call.
        if (categoryAdapter != null) {
            categoryAdapter.setData(levelTab2List);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onRefresh() {
        // The refresh spinner is stopped at once rather than when the response arrives.
        loadCategories();//  下拉加载跟点击加载 一样
        ((com.aspsine.swipetoloadlayout.SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout)).setRefreshing(false);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending requests are cancelled before the views are unbound, so no callback runs against
        // null fields.
        subscriptions.clear();
        ButterKnife.unbind(this);
    }

}
