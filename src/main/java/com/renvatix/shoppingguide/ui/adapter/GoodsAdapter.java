/*
 * Adapter for a goods RecyclerView that keeps its own copy of the rows and a set of selected
 * items. In selection mode each row shows a checkbox, and a tap toggles that item in the set.
 * selectAll marks or clears every item, or only the invalid ones. Callers read the rows through
 * getData and the selection through getSelected.
 */
package com.renvatix.shoppingguide.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app1310584.R;
import com.renvatix.shoppingguide.model.GoodsBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 商品列表适配器：图片、标题、价格；可选择模式下点选商品
 */
public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.GoodsHolder> {

    private final List<GoodsBean> goodsList = new ArrayList<>();
    /**
     * HashSet membership uses GoodsBean equals and hashCode; setData prunes the set to items still
     * in the list.
     */
    private final Set<GoodsBean> selected = new HashSet<>();
    private boolean selectable;

    public void setData(List<GoodsBean> list) {
        goodsList.clear();
        // Copies the references into the adapter's own list, so later adds or removes on the
        // caller's list do not change the rows.
        goodsList.addAll(list);
        // Drops selections for goods missing from the new list, so getSelected never reports rows
        // that are gone. Items still present stay selected.
        selected.retainAll(list);
        notifyDataSetChanged();
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        // Switching mode in either direction clears the selection.
        selected.clear();
        notifyDataSetChanged();
    }

    /** 选中全部（onlyInvalid 时只选失效的）或全不选 */
    public void selectAll(boolean select, boolean onlyInvalid) {
        for (GoodsBean goods : goodsList) {
            // With onlyInvalid false every row qualifies. With it true, only rows whose
            // isInvalid() is true are added or removed, and the rest keep their state.
            if (!onlyInvalid || goods.isInvalid()) {
                if (select) {
                    selected.add(goods);
                } else {
                    selected.remove(goods);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live set, not a copy, so changes made by the caller decide which rows show as
     * checked on the next bind.
     */
    public Set<GoodsBean> getSelected() {
        return selected;
    }

    public List<GoodsBean> getData() {
        return goodsList;
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, int position) {
        final GoodsBean goods = goodsList.get(position);
        holder.check.setVisibility(selectable ? View.VISIBLE : View.GONE);
        holder.check.setChecked(selected.contains(goods));
        // Holders are recycled, so outside selection mode the listener is reset to null. Otherwise
        // a holder would keep a toggling listener from an earlier bind.
        holder.itemView.setOnClickListener(!selectable ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove returns false when the item was not selected, which makes this a toggle:
                // a selected item is removed and an unselected one is added.
                if (!selected.remove(goods)) {
                    selected.add(goods);
                }
                // Rebinding every row is what refreshes this row's checkbox.
                notifyDataSetChanged();
            }
        });
        holder.title.setText(goods.getTitle());
        // The price is formatted into the goods_price string resource.
        holder.price.setText(holder.itemView.getResources().getString(R.string.goods_price, goods.getPrice()));
        // The placeholder shows until Glide has loaded the picture, including in recycled holders.
        Glide.with(holder.itemView.getContext()).load(goods.getPic()).placeholder(R.drawable.goods_pic_placeholder).into(holder.pic);
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    static class GoodsHolder extends RecyclerView.ViewHolder {
        final ImageView pic;
        final TextView title;
        final TextView price;
        final CheckBox check;

        GoodsHolder(View itemView) {
            super(itemView);
            pic = (ImageView) itemView.findViewById(R.id.img_goods_pic);
            title = (TextView) itemView.findViewById(R.id.tv_goods_title);
            price = (TextView) itemView.findViewById(R.id.tv_goods_price);
            check = (CheckBox) itemView.findViewById(R.id.cb_goods_select);
        }
    }
}
