/*
 * A centered TextView fills a checkable frame, and the checked flag sets both the background and
 * text colors. The constructor starts the item unchecked so its colors are set before the first
 * draw.
 */
package com.renvatix.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1310584.R;
import com.renvatix.shoppingguide.page.index.category2.widget.verticaltablayout.CheckableFrameLayout;

/**
 * 竖向标签项：选中时白底主题色文字
 */
public class VerticalTabItem extends CheckableFrameLayout {

    private final TextView titleView;
    private boolean checked;

    public VerticalTabItem(Context context, CharSequence title) {
        super(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(title);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setChecked(false);
    }

    /**
     * Exposed so callers can restyle the text, though any later setChecked call overwrites its
     * text color.
     */
    public TextView getTitleView() {
        return titleView;
    }

    @Override
    public void setChecked(boolean checked) {
        // Every state change, including toggle, goes through here, so the flag and both colors
        // stay in step.
        this.checked = checked;
        setBackgroundColor(getResources().getColor(checked ? R.color.color_white : R.color.color_background));
        titleView.setTextColor(getResources().getColor(checked ? R.color.color_theme : R.color.color_text));
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
