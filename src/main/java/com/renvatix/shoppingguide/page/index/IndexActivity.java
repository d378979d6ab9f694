/*
 * Hosts five fragment pages in a pager with a row of bottom tabs. A tab tap jumps to its page
 * without animation, and any page change, by swipe or tap, recolours the tabs. The back key goes
 * to the current page's static handlers first, and new intents are forwarded to the visible page.
 */
package com.renvatix.shoppingguide.page.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1310584.R;
import com.renvatix.shoppingguide.page.index.category1.IndexCategoryPro1Fg;
import com.renvatix.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.renvatix.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.renvatix.shoppingguide.page.index.home1.IndexHomeNewFragment;
import com.renvatix.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.renvatix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.renvatix.shoppingguide.ui.widget.HackyViewPager;

/**
 * 首页容器：五个页面与底部标签栏
 */
public class IndexActivity extends AppCompatActivity {

    private HackyViewPager pager;
    private LinearLayout tabs;
    private final BaseChildFragment[] pages = {IndexHomeNewFragment.newInstance("home"), new IndexCategoryPro1Fg(),
            IndexDdqNewFragment.newInstance("ddq"), IndexNineNewFragment.newInstance("nine"),
            IndexCollectFragment.newInstance("collect")};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        pager = (HackyViewPager) findViewById(R.id.index_viewpager);
        tabs = (LinearLayout) findViewById(R.id.linear_index_tabs);
        // A limit of pages.length - 1, i.e. 4 for five pages, keeps every page alive once loaded,
        // so switching tabs does not recreate their views.
        pager.setOffscreenPageLimit(pages.length - 1);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Tab child i opens page i, so the layout must hold one child per page in the same order;
        // selectTab also casts every child to TextView.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            final int position = i;
            tabs.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passing false skips the scroll animation; onPageSelected then recolours the
                    // tabs, and it is not called when the tab is already current.
                    pager.setCurrentItem(position, false);
                }
            });
        }
        // The pager starts on page 0 without firing onPageSelected, so the first tab is coloured
        // here.
        selectTab(0);
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(getResources().getColor(i == position ? R.color.color_theme : R.color.color_text_light));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only pages 0, 2 and 3 intercept keys. Page 0 consumes back only when its handler returns
        // true, while on pages 2 and 3 a false isNotBackKey finishes the activity; everything else
        // falls through to the default handling.
        switch (pager.getCurrentItem()) {
            case 0:
                if (keyCode == KeyEvent.KEYCODE_BACK && IndexHomeNewFragment.handleBackKey(keyCode, event)) {
                    return true;
                }
                break;
            case 2:
                if (!IndexDdqNewFragment.isNotBackKey(keyCode, event)) {
                    finish();
                    return true;
                }
                break;
            case 3:
                if (!IndexNineNewFragment.isNotBackKey(keyCode, event)) {
                    finish();
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** 推送等新 Intent 交给当前页面 */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs before forwarding so later getIntent calls return this intent; only the page at the
        // current pager position is told directly.
        setIntent(intent);
        pages[pager.getCurrentItem()].onNewIntent(intent);
    }
}
