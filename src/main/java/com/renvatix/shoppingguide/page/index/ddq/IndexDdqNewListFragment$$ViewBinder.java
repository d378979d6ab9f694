/*
 * Binds and releases the seven views of IndexDdqNewListFragment. bind looks each one up by id,
 * casts it and assigns it to the fragment's field, and unbind sets the same fields to null. The
 * fragment calls ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView, which
 * reach these two methods.
 */
package com.renvatix.shoppingguide.page.index.ddq;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1310584.R;
import com.renvatix.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * ================================================
 * view绑定类
 * ================================================
 */

public class IndexDdqNewListFragment$$ViewBinder<T extends com.renvatix.shoppingguide.page.index.ddq.IndexDdqNewListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The list is looked up under swipe_target, the id SwipeToLoadLayout expects on its
        // scrolling child. As with every line here, a missing id or a view of the wrong type
        // throws at bind time, with the field description in the message.
        target.recyclerGoodsList=(BetterRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'"), R.id.swipe_target, "field 'recyclerGoodsList'");
        target.mSwipeToLoadLayout=(SwipeToLoadLayout)finder.castView((View) finder.findRequiredView(source,R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        target.linearErrorReload=(LinearLayout)finder.castView((View) finder.findRequiredView(source,R.id.linear_net_error_reload, "field 'linearErrorReload'"), R.id.linear_net_error_reload, "field 'linearErrorReload'");
        target.tvNetErrorGoNetSetting=(TextView)finder.castView((View) finder.findRequiredView(source,R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'"), R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
        target.btnErrorReload=(Button)finder.castView((View) finder.findRequiredView(source,R.id.btn_net_error_reload, "field 'btnErrorReload'"), R.id.btn_net_error_reload, "field 'btnErrorReload'");
        target.linearLoading=(LinearLayout)finder.castView((View) finder.findRequiredView(source,R.id.linear_loading, "field 'linearLoading'"), R.id.linear_loading, "field 'linearLoading'");
        target.relativeEmptyBase=(RelativeLayout)finder.castView((View) finder.findRequiredView(source,R.id.relative_empty_base, "field 'relativeEmptyBase'"), R.id.relative_empty_base, "field 'relativeEmptyBase'");


    }

    @Override
    public void unbind(T target) {
        // Every field assigned in bind is cleared, so the recycler view, swipe layout and state
        // layouts are not held after the fragment's view is destroyed.
        target.recyclerGoodsList=null;
        target.mSwipeToLoadLayout=null;

        target.linearErrorReload=null;
        target.tvNetErrorGoNetSetting=null;
        target.btnErrorReload=null;
        target.linearLoading=null;
        target.relativeEmptyBase=null;
    }
}
