/*
 * Shows a selectable list of items of one of two kinds, picked by type, and saves the selection
 * for the user. onCreate reads maxCount, type and the user from the saved state or the launching
 * Intent, parses the current selection from JSON, and requests the full list from listUrls[type]
 * to fill the adapter. Row taps toggle selection, capped at maxCount. The save menu action posts
 * the ids in items to userUrls[type] and, once that succeeds, finishes with items as JSON in the
 * result Intent.
 */
package com.ixretix.cc.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;
import com.ixretix.cc.adapter.PublicListAdapter;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.bean.ItemBO;
import com.ixretix.cc.bean.UserBO;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.UserPrefs;
import com.ixretix.cc.util.volley.ListRequest;
import com.ixretix.cc.util.volley.TextRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserListInfoActivity extends BaseActivity {
    private int maxCount;
    private UserBO userBo;
    private String dataJson;
    /**
     * Index into the four parallel arrays below, where 0 picks the fonds entries and 1 the
     * activity entries; any other value makes setupList throw an ArrayIndexOutOfBoundsException.
     */
    private int type;
    public static final String[] listUrls = {
            UrlConfig.getApiUrl() + "api/account/fonds/",
            UrlConfig.getApiUrl() + "api/account/activity/"};
    public static final String[] userUrls = {
            UrlConfig.getApiUrl() + "api/account/user_fond/",
            UrlConfig.getApiUrl() + "api/account/user_activity/"};
    public static final String[] tabTitles = {"我的爱好", "近期动态"};
    public static final String[] jsonKeys = {"fonds", "activities"};

    @Bind(R.id.list_view)
    ListView listView;

    private List<ItemBO> items;
    private PublicListAdapter adapter;

    /**
     * Launches the screen for a result, using the same extra keys that readArguments and
     * onSaveInstanceState use; the caller gets the saved list back under requestCode.
     */
    public static void start(Activity from, int maxCount, UserBO userBo, int type, int requestCode) {
        Intent intent = new Intent(from, UserListInfoActivity.class);
        intent.putExtra("max_count_tag", maxCount);
        intent.putExtra("type_tag", type);
        intent.putExtra("user_bo_tag", userBo);
        from.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_list);
        ButterKnife.bind(this);
        setDefaultBackIcon();
        initTitleView();
        // Arguments must be read before setupList, which indexes its arrays by type and parses
        // dataJson.
        readArguments(savedInstanceState);
        setupList();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnItemClick(R.id.list_view)
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        adapter.toggleSelection(i);
        // A tap that would select more than maxCount items is undone.
        if (items.size() > maxCount) {
            adapter.toggleSelection(i);
            showFormattedToast(R.string.select_item_upper_limit, maxCount);
        }
    }

    /**
     * Saved state wins over the Intent, so a recreated activity keeps its values; from the Intent,
     * missing extras default to maxCount 1 and type 0. When no user was passed, the selection
     * falls back to the value stored in UserPrefs, or "[]" (no items) if nothing is stored.
     */
    private void readArguments(Bundle args) {
        if (args != null) {
            maxCount = args.getInt("max_count_tag");
            type = args.getInt("type_tag");
            userBo = args.getParcelable("user_bo_tag");
        } else {
            maxCount = getIntent().getIntExtra("max_count_tag", 1);
            type = getIntent().getIntExtra("type_tag", 0);
            userBo = getIntent().getParcelableExtra("user_bo_tag");
        }
        if (type == 0) {
            dataJson = userBo != null ? userBo.getFonds() : (String)UserPrefs.getValue(this, "fonds", "[]");
        } else {
            dataJson = userBo != null ? userBo.getActivities() : (String)UserPrefs.getValue(this, "activities", "[]");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These are the same keys as the Intent extras, so readArguments can read either source.
        outState.putInt("max_count_tag", maxCount);
        outState.putParcelable("user_bo_tag", userBo);
        outState.putInt("type_tag", type);
    }

    private void setupList() {
        // The server response later replaces the adapter's rows through setItems, while items
        // starts from the JSON read in readArguments.
        loadList();
        setTitle(tabTitles[type]);
        items = JSON.parseArray(dataJson, ItemBO.class);
        adapter = new PublicListAdapter(this, items);
        listView.setAdapter(adapter);
    }

    // Uploads the ids of the current items and returns the list as the result
    public void initViews() {
        showLoading();
        long[] ids = new long[items.size()];
        for(int i = 0; i < items.size(); i++){
            ids[i] = items.get(i).getId();
        }
        // For example, type 1 with items of ids 4 and 9 posts {"activities":[4,9]} to userUrls[1].
        Map<String, long[]> map = new HashMap<>();
        map.put(jsonKeys[type], ids);
        final TextRequest textRequest = new TextRequest(Request.Method.POST, userUrls[type], JSON.toJSONString(map), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissLoading();
                // The result is returned only after the upload succeeded.
                returnResult();
            }
        }, new UrlConfig.VolleyErrorListener(this, R.string.upload_user_info_failed) {
            @Override
            public void onHttpError(HttpErrorBO bo) {
                // On failure only the loading indicator is hidden, and the screen stays open so
                // saving can be tried again.
                dismissLoading();
            }
        });
        addRequest(textRequest);
    }

    private void loadList() {
        ListRequest request = new ListRequest(Request.Method.GET, listUrls[type], ItemBO.class, null, new Response.Listener<List<ItemBO>>() {
            @Override
            public void onResponse(List<ItemBO> response) {
                adapter.setItems(response);
            }
        }, null);
        addRequest(request);
    }
    private void returnResult() {
        Intent intent = new Intent();
        // Callers read the list back from result_data_tag as a JSON array of ItemBO.
        intent.putExtra("result_data_tag", JSON.toJSONString(items));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;

        switch (item.getItemId()) {
            // Save only starts the upload, and the activity closes from its success callback.
            case R.id.action_save:
                initViews();
                break;
            default:
                // Any other item is left to the base class, and its return value is passed on.
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }
}
