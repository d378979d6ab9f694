/*
 * Binds and releases the views of IndexDdqNewFragment. bind looks up seven required views by id in
 * the source, casts each to its field's type and stores it on the fragment. unbind sets the same
 * seven fields back to null, and the fragment's onDestroyView reaches it through
 * ButterKnife.unbind(this).
 */
package com.renvatix.shoppingguide.page.index.ddq;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1310584.R;
import com.renvatix.shoppingguide.ui.widget.HackyViewPager;
import com.renvatix.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

/**
 * ================================================
 * view绑定类
 * ================================================
 */

public class IndexDdqNewFragment$$ViewBinder<T extends com.renvatix.shoppingguide.page.index.ddq.IndexDdqNewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each line passes the id twice along with a field description. findRequiredView throws if
        // the id is absent from the source, and castView throws if the view has another type,
        // naming the field in the message. A layout change therefore fails here at bind time
        // rather than as a null later.
        target.relativeTabBac = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.relative_tab_bac, "field 'relativeTabBac'"), R.id.relative_tab_bac, "field 'relativeTabBac'");
        target.recIndicator = (RecyclerIndicatorView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_indicator, "field 'recIndicator'"),R.id.recycler_indicator, "field 'recIndicator'");
        target.viewpager = (HackyViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
        target.linearLoading=(LinearLayout)finder.castView((View) finder.findRequiredView(source,R.id.linear_loading, "field 'linearLoading'"), R.id.linear_loading, "field 'linearLoading'");
        target.linearErrorReload=(LinearLayout)finder.castView((View) finder.findRequiredView(source,R.id.linear_net_error_reload, "field 'linearErrorReload'"), R.id.linear_net_error_reload, "field 'linearErrorReload'");
        target.tvNetErrorGoNetSetting=(TextView)finder.castView((View) finder.findRequiredView(source,R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'"), R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
        target.btnErrorReload=(Button)finder.castView((View) finder.findRequiredView(source,R.id.btn_net_error_reload, "field 'btnErrorReload'"), R.id.btn_net_error_reload, "field 'btnErrorReload'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field bound above keeps the fragment from holding its old views after its
        // view is destroyed. The static float-button and header views that the fragment stores
        // itself are not touched here.
        target.relativeTabBac= null;
        target.recIndicator= null;
        target.viewpager=null;
        target.linearLoading=null;
        target.linearErrorReload=null;
        target.tvNetErrorGoNetSetting=null;
        target.btnErrorReload=null;
    }
}
