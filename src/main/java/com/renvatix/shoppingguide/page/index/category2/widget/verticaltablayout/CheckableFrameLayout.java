/*
 * Abstract FrameLayout that declares Checkable, so subclasses must supply isChecked, setChecked
 * and toggle; only the context constructor exists.
 */
package com.renvatix.shoppingguide.page.index.category2.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

public abstract class CheckableFrameLayout extends FrameLayout implements Checkable {

    public CheckableFrameLayout(Context context) {
        super(context);
    }


}
