/*
 * Shows a selectable list of items of one type, 0 for hobbies and 1 for recent activities, and
 * type indexes every static array here. Arguments come from start's Intent extras or, after
 * recreation, from saved state. The list is filled by parsing a JSON array from the passed UserBO
 * or from preferences, while a GET for the type's list URL is queued. Saving POSTs the ids of the
 * items under the type's JSON key, and finishWithResult hands RESULT_OK back to the caller.
 */
package com.ixretix.cc.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.ixretix.cc.R;
import com.ixretix.cc.adapter.PublicListAdapter;
import com.ixretix.cc.bean.ItemBO;
import com.ixretix.cc.bean.UserBO;
import com.ixretix.cc.util.ApiConfig;
import com.ixretix.cc.util.PrefsUtil;
import com.ixretix.cc.util.volley.JsonPostRequest;
import com.ixretix.cc.util.volley.ListRequest;
import com.ixretix.cc.util.volley.RequestManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the user's hobbies or recent activities and saves the list.
 */
public class UserListInfoActivity extends BaseActivity {
    /**
     * All four arrays must keep the same length and order, since type values 0 and 1 index each of
     * them; any other type throws ArrayIndexOutOfBoundsException.
     */
    public static final String[] listUrls = new String[]{
        ApiConfig.getBaseUrl() + "api/account/fonds/",
        ApiConfig.getBaseUrl() + "api/account/activity/"};
    public static final String[] uploadUrls = new String[]{
        ApiConfig.getBaseUrl() + "api/account/user_fond/",
            ApiConfig.getBaseUrl() + "api/account/user_activity/"};
    public static final String[] tabTitles = new String[]{"我的爱好", "近期动态"};
    public static final String[] jsonKeys = new String[]{"fonds", "activities"};

    @Bind(R.id.list_view)
    ListView listView;

    PublicListAdapter adapter;
    private UserBO user;
    private String listJson;
    private List<ItemBO> items;
    /**
     * Upper bound checked after each tap; defaults to 1 when the extra is absent.
     */
    private int maxCount;
    private int type;

    /**
     * The extras use the same keys as onSaveInstanceState so readArguments can read either source;
     * the result reaches the fragment's onActivityResult with requestCode.
     */
    public static void start(Fragment fragment, int maxCount, UserBO userBO, int type, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), UserListInfoActivity.class);
        intent.putExtra("max_count_tag", maxCount);
        intent.putExtra("type_tag", type);
        intent.putExtra("user_bo_tag", userBO);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_public_list);
        ButterKnife.bind(this);

        initToolbar();
        initBackButton();
        // readArguments must run before initList, which uses type and listJson.
        readArguments(savedInstanceState);
        initList();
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


    private void initList() {
        // The request is only queued here; parsing below runs at once on the stored string and
        // does not wait for it. For type 0 with no user and no stored "fonds", listJson is "[]"
        // and items starts empty.
        loadItems();
        setTitle(tabTitles[type]);
        items = JSON.parseArray(listJson, ItemBO.class);
        adapter = new PublicListAdapter(this, items);
        listView.setAdapter(adapter);
    }

    @OnItemClick(R.id.list_view)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Calling the adapter again with the same position is what reverts this tap when the limit
        // check fails.
        adapter.onItemClick(position);
        // A tap that would select more than maxCount items is undone.
        if (items.size() > maxCount) {
            adapter.onItemClick(position);
            // The limit is formatted into the toast text, for example 3 when opened from
            // UserFragment.
            showFormattedToast(R.string.select_item_upper_limit, maxCount);
        }
    }

    private void readArguments(Bundle savedInstanceState) {
        // Saved state wins over the Intent so values survive recreation; listJson is not saved and
        // is rebuilt from user or preferences.
        if (savedInstanceState != null) {
            maxCount = savedInstanceState.getInt("max_count_tag");
            type = savedInstanceState.getInt("type_tag");
            user = savedInstanceState.getParcelable("user_bo_tag");
        } else {
            // Missing extras give maxCount 1 and type 0.
            maxCount = getIntent().getIntExtra("max_count_tag", 1);
            type = getIntent().getIntExtra("type_tag", 0);
            user = getIntent().getParcelableExtra("user_bo_tag");
        }
        // Any type other than 0 reads the activities data.
        if(type == 0) {
            listJson = user != null ? user.getFonds() :
                    (String) PrefsUtil.get(this, "fonds", "[]");
        }else {
            listJson = user != null ? user.getActivities() :
                    (String) PrefsUtil.get(this, "activities", "[]");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("max_count_tag", maxCount);
        outState.putParcelable("user_bo_tag", user);
        outState.putInt("type_tag", type);
    }

    @OnClick(R.id.toolbar_right_save)
    public void onClick(View v) {
        showLoading();
        // ids keeps the order of items, one entry per item.
        int[] ids = new int[items.size()];
        for(int i = 0; i < items.size(); i++){
            ids[i] = items.get(i).getId();
        }
        Map<String, int[]> body = new HashMap<>();
        // For type 0 and items with ids 4 and 7 the body is {"fonds":[4,7]}; a failure shows the
        // same upload_user_info_failed text as the profile upload.
        body.put(jsonKeys[type], ids);
        // Method 1: POST
        JsonPostRequest request = new JsonPostRequest(1, uploadUrls[type],
                JSON.toJSONString(body), new UploadResponseListener(this),
                new UploadErrorListener(this, this, R.string.upload_user_info_failed));

        addRequest(request);
    }

    private void loadItems(){
        // Method 0: GET
        ListRequest<ItemBO> request = new ListRequest<>(0, listUrls[type]
                , ItemBO.class, null, new ListResponseListener(this), null);
        // Added straight to the shared queue without a tag, unlike the save request, which goes
        // through addRequest.
        RequestManager.getInstance().getRequestQueue().add(request);
    }

    final void finishWithResult() {
        // No data Intent is returned; the caller sees only RESULT_OK, and UserFragment reloads on
        // its own for code 2000.
        setResult(Activity.RESULT_OK, null);
        finish();
    }
}
