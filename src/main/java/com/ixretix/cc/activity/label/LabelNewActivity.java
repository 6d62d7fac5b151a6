/*
 * Lets the user pick a topic label and returns it as the result to the calling fragment. Recently
 * chosen labels are stored in preferences as a JSON string array; they fill the list first, and
 * labels fetched from the server are added through the adapter. Sticky headers come from the
 * adapter via StickyRecyclerHeadersDecoration. Choosing a row moves its label to the front of the
 * recent list, saves it and finishes.
 */
package com.ixretix.cc.activity.label;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;
import com.ixretix.cc.adapter.BaseClickAdapter;
import com.ixretix.cc.adapter.LabelRecyclerListAdapter;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.bean.LabelBO;
import com.ixretix.cc.util.PrefsUtil;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.ListRequest;

import java.util.ArrayList;
import java.util.List;

public class LabelNewActivity extends BaseActivity {
    public static final String topicLabelsUrl = UrlConfig.getApiUrl() + "api/cc_community/topic_labels/";

    @Bind(R.id.label_list) RecyclerView labelList;

    private LabelRecyclerListAdapter adapter;
    private List<String> recentLabels;

    /**
     * This list is handed to the adapter in setupList, so recent labels must be added to it before
     * setupList runs.
     */
    private List<LabelBO> labels = new ArrayList<>();

    public static void start(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), LabelNewActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label_new);
        ButterKnife.bind(this);
        initTitleView();
        setDefaultBackIcon();
        // initViews starts fetchLabels before setupList creates the adapter. The response listener
        // only runs after onCreate has returned, by which time adapter is set.
        initViews();
        setupList();
    }

    private void initViews() {
        // The "[]" default makes the first run parse to an empty list instead of null.
        String labelsString = (String) PrefsUtil.get(this, "label_recent_list_tag", "[]");
        recentLabels = JSON.parseArray(labelsString, String.class);
        for (String recentLabel : recentLabels) {
            labels.add(LabelBO.newRecentLable(recentLabel));
        }
        fetchLabels();
    }

    private void setupList() {
        labelList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LabelRecyclerListAdapter(this, labels);
        labelList.setAdapter(adapter);
        labelList.addItemDecoration(new StickyRecyclerHeadersDecoration(adapter));
        adapter.setItemClickListener(new BaseClickAdapter.ItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                LabelBO label = LabelNewActivity.this.adapter.getItem(position);
                saveRecentLabel(label.getLabel());
                returnResult(label.getLabel());
            }
        });
    }

    private void fetchLabels() {
        final ListRequest request = new ListRequest<>(topicLabelsUrl, LabelBO.class, null, new Response.Listener<List<LabelBO>>() {
            @Override public void onResponse(List<LabelBO> response) {
                adapter.addLabels(response);
                dismissLoading();
            }
        }, new UrlConfig.VolleyErrorListener(this, R.string.refresh_list_failed) {
            @Override public void onHttpError(HttpErrorBO errorBO) {
                dismissLoading();
            }
        });
        showLoadingForRequest(R.string.loading, request);
        addRequest(request);
    }

    private void returnResult(String labelResult) {
        Intent intent = new Intent();
        // The caller reads the chosen label from the label_result_data extra.
        intent.putExtra("label_result_data", labelResult);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    // Keeps at most five recent labels, newest first
    private void saveRecentLabel(String newLabel) {
        // Empty labels are neither saved nor reordered.
        if ( TextUtils.isEmpty(newLabel) ) return;

        // remove(Object) takes out the existing copy so the label appears only once. Picking c
        // from [a,b,c,d,e] gives [a,b,d,e], then [c,a,b,d,e].
        if (recentLabels.contains(newLabel)) {
            recentLabels.remove(newLabel);
        }

        recentLabels.add(0, newLabel);

        // Adding a new label f to five entries gives [f,a,b,c,d,e]; removing index 5 drops the
        // oldest, e.
        if (recentLabels.size() > 5) {
            recentLabels.remove(5);
        }

        // Saved under the same key initViews reads, so the next opening shows the new order.
        PrefsUtil.put(this, "label_recent_list_tag", JSON.toJSONString(recentLabels));
    }
}
