/*
 * Lets the user type a keyword and opens the nine-gather goods list with it. The field can be
 * prefilled from a hot-search item passed in the launching intent. A keyword that is blank or only
 * whitespace shows a toast instead of navigating.
 */
package com.renvatix.shoppingguide.page.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dataoke.shoppingguide.app1310584.R;
import com.renvatix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.renvatix.shoppingguide.page.index.nine.NineGatherGoodsListActivity;

/**
 * 搜索：关键词打开其商品列表
 */
public class SearchActivity extends AppCompatActivity {

    private EditText keywordEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        keywordEdit = (EditText) findViewById(R.id.edit_search_keyword);
        // IntentNavigator.openSearch puts this extra under the same key. It may be absent, giving
        // null, so the field is prefilled only when the item has a non-empty name.
        Goods_Search_Hot_New hotSearch = (Goods_Search_Hot_New) getIntent().getSerializableExtra("intent_search_hot");
        if (hotSearch != null && !TextUtils.isEmpty(hotSearch.getName())) {
            keywordEdit.setText(hotSearch.getName());
        }
        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first turns input such as "   " into an empty string, which search then
                // rejects.
                search(keywordEdit.getText().toString().trim());
            }
        });
    }

    private void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            Toast.makeText(this, R.string.search_keyword_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, NineGatherGoodsListActivity.class);
        // Both extras carry the same keyword, so the list screen uses the typed term as its title
        // and as its tag.
        intent.putExtra("intent_title", keyword);
        intent.putExtra("intent_tag", keyword);
        startActivity(intent);
    }
}
