/*
 * Lists the user's past rise ranks, fetched from the rise rank endpoint with my_rise_ranks=1.
 * onCreate binds the views, sets up the recycler view with an endless scroll listener and starts a
 * first refresh. Every load goes through loadHistory. A refresh shows a loading dialog tied to the
 * request and replaces the list, and each onLoadMore callback requests the page after the
 * adapter's last created time and appends it. Both a successful response and an HTTP error dismiss
 * the loading dialog.
 */
package com.ixretix.cc.activity.riseRank;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;
import com.ixretix.cc.adapter.RiseRankHistoryListAdapter;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.bean.RiseRankBO;
import com.ixretix.cc.util.UpdateTypeEnum;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.ListRequest;
import com.ixretix.cc.widget.EndlessScrollListener;

import java.util.List;

public class RiseRankHistoryActivity extends BaseActivity {
    public static final String API_URL = UrlConfig.getApiUrl() + "api/rise_rank/";

    @Bind(R.id.recyclerView) RecyclerView recyclerView;
    private RiseRankHistoryListAdapter adapter;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, RiseRankHistoryActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rise_rank_history);
        // Binding must come before initViews, which uses recyclerView.
        ButterKnife.bind(this);
        initToolbar();
        initTitleView();
        initViews();

        loadHistory(UpdateTypeEnum.REFRESH, null);
    }

    private void initViews() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new RiseRankHistoryListAdapter(this);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onLoadMore(int i) {
                // The adapter's last created time is the paging cursor sent as current_time.
                loadHistory(UpdateTypeEnum.LOAD_MORE, adapter.getLastCreatedTime());
            }
        });
    }

    private void loadHistory(final UpdateTypeEnum updateType, String lastCreatedTime) {
        Response.Listener<List<RiseRankBO>> listener = new Response.Listener<List<RiseRankBO>>() {
            @Override
            public void onResponse(List<RiseRankBO> rankList) {
                if (updateType == UpdateTypeEnum.LOAD_MORE) {
                    adapter.appendRankList(rankList);
                } else {
                    adapter.setRankList(rankList);
                }
                // This also runs for load-more, where no dialog was shown.
                dismissLoading();
            }
        };

        ListRequest request = new ListRequest<>(API_URL, RiseRankBO.class, null, listener,
                new UrlConfig.VolleyErrorListener(this, R.string.refresh_list_failed) {
                    @Override
                    public void onHttpError(HttpErrorBO httpErrorBO) {
                        dismissLoading();
                    }
                });

        if (updateType == UpdateTypeEnum.LOAD_MORE) {
            request.addParam("current_time", lastCreatedTime);
        } else {
            // Only a refresh shows the loading dialog, so paging does not block the screen.
            showLoadingForRequest(R.string.loading, request);
        }

        // Sent on every request, whether refresh or load-more.
        request.addParam("my_rise_ranks", "1");
        addRequest(request);
    }
}
