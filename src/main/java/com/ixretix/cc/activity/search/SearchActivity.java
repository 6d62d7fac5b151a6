/*
 * Search screen that shows stored category shortcuts in a four-column grid and stored search
 * keywords in a list, then refreshes the categories from the server. Submitting the text box, or
 * tapping a history row, opens the market screen with that keyword and adds it to the history.
 * Tapping a category opens the market screen with that category's id. Both lists start from JSON
 * arrays kept in preferences, so they show content before the network answers.
 */
package com.ixretix.cc.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;
import com.ixretix.cc.activity.marketing.MarketActivity;
import com.ixretix.cc.adapter.BaseClickAdapter;
import com.ixretix.cc.adapter.MarketCategoryRecyclerAdapter;
import com.ixretix.cc.adapter.MarketSearchHistoryRecyclerAdapter;
import com.ixretix.cc.bean.CategoryBO;
import com.ixretix.cc.util.PrefsUtil;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.ListRequest;

import java.util.List;

public class SearchActivity extends BaseActivity {
	private static final String categoryUrl = UrlConfig.getApiUrl() // 分类列表url
			+ "api/marketing/goods_category/";

	@Bind(R.id.editText) EditText editText;
	@Bind(R.id.clean_text_imv) ImageView cleanTextImv;
	@Bind(R.id.recyclerView) RecyclerView recyclerView;
	@Bind(R.id.search_history_recyclerView) RecyclerView searchHistoryRecyclerView;

    private MarketCategoryRecyclerAdapter categoryAdapter;
    private MarketSearchHistoryRecyclerAdapter historyAdapter;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
        // The fade pair is applied right after startActivity, so it replaces the default
        // transition for this launch.
        activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The stored value is parsed as a JSON array; the "[]" default gives an empty list when
        // nothing was saved yet. The cast expects the preference to have been saved as a string.
        List<CategoryBO> categories = JSON.parseArray((String) PrefsUtil.get(getApplicationContext(),
                "category_history_tag", "[]"), CategoryBO.class);
        categoryAdapter = new MarketCategoryRecyclerAdapter(this, categories);
        recyclerView.setAdapter(categoryAdapter);
        categoryAdapter.setItemClickListener(new BaseClickAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The id is turned into text because openCategory passes the category id to the
                // market screen as a string.
                openCategory(String.valueOf(categoryAdapter.getCategory(position).getId()));
            }
        });

        searchHistoryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchHistoryRecyclerView.setItemAnimator(new DefaultItemAnimator());
        List<String> historyList = JSON.parseArray((String) PrefsUtil.get(getApplicationContext(),
                "search_history_tag", "[]"), String.class);
        historyAdapter = new MarketSearchHistoryRecyclerAdapter(this, historyList);
        searchHistoryRecyclerView.setAdapter(historyAdapter);
        historyAdapter.setItemClickListener(new BaseClickAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions past the stored items belong to the trailing clear button; for
                // example, with 3 history items, positions 0 to 2 run a search and position 3
                // clears.
                if (position < historyAdapter.getHistorySize()) { // 点击搜索历史项
                    searchAndSave(historyAdapter.getHistoryItem(position));
                } else { // 点击清空历史按钮
                    historyAdapter.clearHistory();
                }
            }
        });

        loadCategories();
    }

    /**
     * 点击取消按钮，关闭本页面
     */
    @OnClick(R.id.btnCancel)
    public void onClick() {
        finish();
    }

    /**
     * 点击清空文本按钮
     */
    @OnClick(R.id.clean_text_imv)
    public void cleanTextOnClick() {
        editText.setText("");
    }

    /**
     * 编辑框文本发生变化时被调用
     */
    @OnTextChanged(value = R.id.editText, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Using INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
        // when typing starts or the box is emptied.
        cleanTextImv.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 点击搜索按钮
     */
    @OnEditorAction(R.id.editText)
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is consumed; returning false for any other action
        // leaves it to the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchAndSave(editText.getText().toString());
            // Clearing after the search empties the box for the next keyword and also hides the
            // clear button through onTextChanged.
            editText.setText("");
            return true;
        }
        return false;
    }

    /**
     * 搜索关键字，并将其保存到历史记录
     *
     * @param keyword 搜索关键字
     */
    private void searchAndSave(String keyword) {
        // Keyword searches and category taps both call MarketActivity.start with the flag true:
        // this passes a null category with the keyword, openCategory passes the id with a null
        // keyword.
        MarketActivity.start(this, true, null, keyword);
        historyAdapter.addHistory(keyword);
    }

    /**
     * 打开分类页面
     *
     * @param categoryId 分类ID
     */
    private void openCategory(String categoryId) {
        MarketActivity.start(this, true, categoryId, null);
    }

    /**
     * 获取分类列表
     */
    private void loadCategories() {
        ListRequest request = new ListRequest<>(categoryUrl, CategoryBO.class,
				new Response.Listener<List<CategoryBO>>() {
					@Override
					public void onResponse(List<CategoryBO> response) {
						// The server list replaces the stored categories shown at start; with no
						// error listener, a failed request leaves the stored ones in place.
						categoryAdapter.replaceCategories(response);
					}
				}, null);
        addRequest(request);
    }
}
