package com.ixretix.cc.activity.marketing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Hosts a MarketFragment: the goods of one purchase type, or a search by category or keyword
 * whose parameters the fragment reads through getParams.
 */
public class MarketActivity extends BaseActivity {

    private final Map<String, String> params = new HashMap<>();

    public static void start(Activity activity, String purchaseType, boolean hasOrderListMenu, String title) {
        Intent intent = new Intent(activity, MarketActivity.class);
        intent.putExtra("purchase_type", purchaseType);
        intent.putExtra("has_order_list_menu", hasOrderListMenu);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, boolean isSearchTag, String categoryId, String keyword) {
        Intent intent = new Intent(activity, MarketActivity.class);
        intent.putExtra("is_search_tag", isSearchTag);
        intent.putExtra("category", categoryId);
        intent.putExtra("keyword", keyword);
        intent.putExtra("title", keyword);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market);
        initTitleView();
        setDefaultBackIcon();
        Intent intent = getIntent();
        if (intent.getStringExtra("title") != null) {
            setTitle(intent.getStringExtra("title"));
        }
        for (String key : new String[]{"category", "keyword"}) {
            if (intent.getStringExtra(key) != null) {
                params.put(key, intent.getStringExtra(key));
            }
        }
        if (savedInstanceState == null) {
            boolean isSearchTag = intent.getBooleanExtra("is_search_tag", false);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_market, isSearchTag
                    ? MarketFragment.newInstanceWithSearchTag(true, true)
                    : MarketFragment.newInstanceWithFilters(true, null, intent.getStringExtra("purchase_type"),
                    intent.getBooleanExtra("has_order_list_menu", false))).commit();
        }
        // The add control hands on to the list's compose screen (MarketFragment.onComplete), which
        // posts no purchase type, so a list of one purchase type (the integral shop) offers none.
        if (intent.getStringExtra("purchase_type") != null) {
            findViewById(R.id.fab_found_add).setVisibility(View.GONE);
        }
        findViewById(R.id.fab_found_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MarketFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_market)).onComplete();
            }
        });
    }

    public Map<String, String> getSearchParams() {
        return params;
    }
}
