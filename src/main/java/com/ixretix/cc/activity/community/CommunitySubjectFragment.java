/*
 * Shows a paged list of community subjects from the subject-label endpoint and opens
 * CommunityActivity for a tapped subject. The root view is inflated once and reused, and the
 * CommunitySubjectAdapter is handed to the base class list setup. Refresh, the lazy first load and
 * load-more all go through loadSubjects. A refresh replaces the adapter items and resets paging. A
 * load-more appends items and sends the adapter's last created time as the cursor.
 */
package com.ixretix.cc.activity.community;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.LazyLoadDataFragment;
import com.ixretix.cc.adapter.BaseHeaderAdapter;
import com.ixretix.cc.adapter.CommunitySubjectAdapter;
import com.ixretix.cc.bean.CommunitySubjectBO;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.util.UpdateTypeEnum;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.ListRequest;

import java.util.List;

/**
 * 专题Fragment
 */
public class CommunitySubjectFragment extends LazyLoadDataFragment implements BaseHeaderAdapter.HeaderItemClickListener {

    /**
     * Built once, when the class is initialised, from UrlConfig's API base.
     */
    public static final String SUBJECT_LABEL_URL = UrlConfig.getApiUrl() + "api/cc_community/subject_label/";

    private CommunitySubjectAdapter adapter;
    private View rootView;

    /**
     * Name of an extra query parameter. When it is non-empty, every request sends it with the
     * value "1". It comes from the fragment arguments.
     */
    private String requestLimitTag;
    /**
     * Written to and read from the instance state under "position_tag".
     */
    private int position;

    /**
     * Both values go into the arguments bundle; this class reads back only request_limit_tag.
     */
    public static CommunitySubjectFragment newInstance(boolean init_data, String requestLimitTag) {
        CommunitySubjectFragment fragment = new CommunitySubjectFragment();
        Bundle args = new Bundle();
        args.putBoolean("init_data", init_data);
        args.putString("request_limit_tag", requestLimitTag);
        fragment.setArguments(args);
        return fragment;
    }

    public CommunitySubjectFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            requestLimitTag = getArguments().getString("request_limit_tag", null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept across onDestroyView. Inflating, binding and setting up the
        // adapter run once only, so the list and its items survive the view being recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_community_subject, container, false);
            ButterKnife.bind(this, rootView);
            setupAdapter();
        }
        return rootView;
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt("position_tag");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position_tag", position);
    }

    @Override
    protected void loadInitialData() {
        super.loadInitialData();
    }

    @Override
    protected void stopLoading() {
        super.stopLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The reused root view still has its old parent. It must be detached here, or adding it to
        // a new container in the next onCreateView throws IllegalStateException.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The adapter gets this fragment and reports item clicks back through onItemClick; the base
     * class attaches it to the list.
     */
    private void setupAdapter() {
        adapter = new CommunitySubjectAdapter(this);
        adapter.setClickListener(this);
        super.setupList(adapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position comes from the header adapter's click callback and indexes the adapter's
        // items directly.
        CommunityActivity.start(getActivity(), true, true, adapter.getItem(position));
    }

    /**
     * Only REFRESH and LOAD_MORE change the list; any other update type is ignored.
     */
    private void updateList(UpdateTypeEnum updateType, List<CommunitySubjectBO> data) {
        if (updateType == UpdateTypeEnum.REFRESH) {// 刷新
            adapter.setItems(data);
            // Paging is reset after the items are replaced, so the next load-more continues from
            // the fresh first page.
            resetPaging();
        } else if (updateType == UpdateTypeEnum.LOAD_MORE) {// 加载更多
            adapter.addItems(data);
        }
    }

    public void loadSubjects(final UpdateTypeEnum updateType, String lastCreatedTime) {
        ListRequest<CommunitySubjectBO> request = new ListRequest<>(
                SUBJECT_LABEL_URL, CommunitySubjectBO.class, null,
                new Response.Listener<List<CommunitySubjectBO>>() {
                    @Override
                    public void onResponse(List<CommunitySubjectBO> data) {
                        // The refresh indicator is stopped on success for both update types before
                        // the list changes.
                        CommunitySubjectFragment.this.stopRefreshing();
                        CommunitySubjectFragment.this.updateList(updateType, data);
                    }
                }, new UrlConfig.VolleyErrorListener(getActivity(), R.string.refresh_list_failed) {
            @Override
            public void onHttpError(HttpErrorBO httpError) {
                // On an HTTP error, only a refresh stops the indicator; a failed load-more leaves
                // the list untouched.
                if (updateType == UpdateTypeEnum.REFRESH) {
                    CommunitySubjectFragment.this.stopRefreshing();
                }
            }
        });

        if (!TextUtils.isEmpty(requestLimitTag)) {
            request.addParam(requestLimitTag, "1");
        }
        // The cursor is sent only for load-more; a refresh passes null and omits current_time
        // entirely.
        if (updateType == UpdateTypeEnum.LOAD_MORE) {// 加载更多必须要把时间传过去
            request.addParam("current_time", lastCreatedTime);
        }
        addRequest(request);
    }

    @Override
    public void loadMore() {
        loadSubjects(UpdateTypeEnum.LOAD_MORE, adapter.getLastCreatedTime());
    }

    @Override
    public void refresh() {
        loadSubjects(UpdateTypeEnum.REFRESH, null);
    }

    /**
     * The lazy-load hook issues the same request as a manual refresh.
     */
    @Override
    protected void refreshData() {
        // 延迟加载
        loadSubjects(UpdateTypeEnum.REFRESH, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
