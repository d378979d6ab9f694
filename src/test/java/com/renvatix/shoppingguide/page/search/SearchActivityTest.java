/*
 * Drives the search page end to end under Robolectric: a hot word parsed from JSON goes to
 * IntentNavigator.openSearch, and the recorded start intent launches SearchActivity, whose keyword
 * box must show that word. A blank keyword must then be refused with the empty-keyword toast and
 * start nothing. A real keyword must start NineGatherGoodsListActivity with the word as its title,
 * and that activity's recycler is awaited until it holds one item.
 */
package com.renvatix.shoppingguide.page.search;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dataoke.shoppingguide.app1310584.R;
import com.google.gson.Gson;
import com.renvatix.shoppingguide.ApiTestSupport;
import com.renvatix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.renvatix.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.renvatix.shoppingguide.util.intent.IntentNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends ApiTestSupport {

    @Test
    public void keywordOpensItsGoodsAndEmptyKeywordIsRefused() throws Exception {
        Goods_Search_Hot_New hot = new Gson().fromJson("{\"name\":\"mug\",\"assign\":1}", Goods_Search_Hot_New.class);
        IntentNavigator.openSearch(RuntimeEnvironment.getApplication(), "intent_search_from_normal_start", hot);
        // Under Robolectric, starting an activity only records its intent. The test takes that
        // intent back from the application's shadow and builds SearchActivity from it, so the
        // activity receives the extras that openSearch set.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, open).setup().get();
        EditText keyword = (EditText) activity.findViewById(R.id.edit_search_keyword);
        assertEquals("mug", keyword.getText().toString());

        // A lone space must count as empty: the click shows the empty-keyword toast and records no
        // intent, so getNextStartedActivity returns null.
        keyword.setText(" ");
        activity.findViewById(R.id.btn_search).performClick();
        assertEquals(activity.getString(R.string.search_keyword_empty), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        keyword.setText("mug");
        activity.findViewById(R.id.btn_search).performClick();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals("mug", list.getStringExtra("intent_title"));
        // The recorded intent is not launched by itself, so the list activity is built from it by
        // hand.
        NineGatherGoodsListActivity goods = Robolectric.buildActivity(NineGatherGoodsListActivity.class, list).setup().get();
        final RecyclerView recycler = (RecyclerView) goods.findViewById(R.id.swipe_target);
        // The condition goes to ApiTestSupport's await instead of being asserted once. It passes
        // only when the adapter reports exactly one item.
        await(() -> recycler.getAdapter().getItemCount() == 1);
    }
}
