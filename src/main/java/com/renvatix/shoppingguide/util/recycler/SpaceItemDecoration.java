/*
 * Item decoration that leaves the same gap below every row, with the size given in dp and
 * converted to pixels.
 */
package com.renvatix.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项间距
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    /**
     * @param type    列表类型代码
     * @param spaceDp 间距 dp
     */
    public SpaceItemDecoration(Context context, int type, int spaceDp) {
        // The conversion truncates, so 5dp at density 1.5 gives 7px.
        space = (int) (spaceDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom offset is set, so the last row also gets the gap and no row has space
        // above it.
        outRect.bottom = space;
    }
}
