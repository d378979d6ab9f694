/*
 * Pager adapter that makes one GoodsPageFragment per NavBean tab, using the tab's tag as the
 * fragment argument and its name as the page title. It remembers the fragment instantiated at each
 * position so callers can reach a page later through getPage.
 */
package com.renvatix.shoppingguide.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.renvatix.shoppingguide.model.NavBean;

import java.util.List;

/**
 * 标签页适配器：每个标签一个商品列表页
 */
public class GoodsPagerAdapter extends FragmentPagerAdapter {

    private final List<NavBean> tabs;
    private final SparseArray<GoodsPageFragment> pages = new SparseArray<>();

    public GoodsPagerAdapter(FragmentManager manager, List<NavBean> tabs) {
        super(manager);
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for the
        // position yet; restored fragments skip it.
        return GoodsPageFragment.newInstance(tabs.get(position).getTag());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super may return an existing fragment instead of one from getItem, so recording here
        // also captures restored pages.
        GoodsPageFragment page = (GoodsPageFragment) super.instantiateItem(container, position);
        pages.put(position, page);
        return page;
    }

    /** 已创建的标签页 */
    public GoodsPageFragment getPage(int position) {
        // SparseArray.get gives null for positions not instantiated yet.
        return pages.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getName();
    }

    @Override
    public int getCount() {
        return tabs.size();
    }
}
