/*
 * Pages second-level category grids, one fragment per CategoryLevel2Base. getItem packs the base
 * into the fragment's arguments, and the fragment builds a three-column grid from it, with
 * subcategories one cell wide and all other rows full width. Tapping a row either opens its URL or
 * opens the goods list screen with the row's title and tag.
 */
package com.renvatix.shoppingguide.page.index.category1.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app1310584.R;
import com.renvatix.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.renvatix.shoppingguide.page.index.category1.bean.CategoryLevel2Base;
import com.renvatix.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.renvatix.shoppingguide.util.intent.IntentNavigator;

import java.util.List;

/**
 * 二级分类页适配器：每个一级分类一页
 */
public class CategoryLevel2PagerAdapter extends FragmentStatePagerAdapter {

    private List<CategoryLevel2Base> data;

    public CategoryLevel2PagerAdapter(FragmentManager manager, List<CategoryLevel2Base> data) {
        super(manager);
        this.data = data;
    }

    public void setData(List<CategoryLevel2Base> data) {
        this.data = data;
        // Replaces the list reference; the pager then asks getCount and getItem again.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        // Passing the base through arguments lets a fragment recreated by the state pager rebuild
        // its grid.
        args.putSerializable("level2", data.get(position));
        Fragment page = new CategoryLevel2Page();
        page.setArguments(args);
        return page;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting POSITION_NONE for every page makes notifyDataSetChanged destroy and rebuild
        // all pages, including unchanged ones, so each shows the new data.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    /**
     * 二级分类页：标题、横幅、子分类（图标与名称），点击按 jump_type 跳转
     */
    public static class CategoryLevel2Page extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // getArguments must hold the level2 entry that getItem sets; a page created without
            // those arguments throws here.
            final List<CategoryLevel2> items = ((CategoryLevel2Base) getArguments().getSerializable("level2")).getCategoryLevel2();
            RecyclerView list = new RecyclerView(getContext());
            // Uses three columns; e.g. a title, a banner and six subcategories fill four rows: the
            // title, the banner, then two rows of three.
            GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return items.get(position).getItem_type() == 1 ? 1 : 3;
                }
            });
            list.setLayoutManager(manager);
            list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_category_level2, parent, false)) {
                    };
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    final CategoryLevel2 item = items.get(position);
                    ImageView pic = (ImageView) holder.itemView.findViewById(R.id.img_category_level2_pic);
                    TextView title = (TextView) holder.itemView.findViewById(R.id.tv_category_level2_title);
                    // Visibility is set both ways on each bind because holders are recycled across
                    // row types; type 4 hides the picture and type 2 hides the title.
                    pic.setVisibility(item.getItem_type() == 4 ? View.GONE : View.VISIBLE);
                    title.setVisibility(item.getItem_type() == 2 ? View.GONE : View.VISIBLE);
                    title.setText(item.getTitle());
                    // Title rows skip image loading, so a recycled holder keeps its old image,
                    // hidden by GONE.
                    if (item.getItem_type() != 4) {
                        Glide.with(getContext()).load(item.getPic()).placeholder(R.drawable.goods_pic_placeholder).into(pic);
                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            open(item);
                        }
                    });
                }

                @Override
                public int getItemCount() {
                    return items.size();
                }
            });
            return list;
        }

        /**
         * Only jump_type 2 opens a URL; every other value, including unknown ones, opens the goods
         * list screen with the row title and jump_value as its tag.
         */
        private void open(CategoryLevel2 item) {
            if (item.getJump_type() == 2) {
                IntentNavigator.openUrl(getActivity(), item.getJump_value());
            } else {
                Intent intent = new Intent(getActivity(), NineGatherGoodsListActivity.class);
                intent.putExtra("intent_title", item.getTitle());
                intent.putExtra("intent_tag", item.getJump_value());
                startActivity(intent);
            }
        }
    }
}
