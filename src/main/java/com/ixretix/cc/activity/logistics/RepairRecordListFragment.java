package com.ixretix.cc.activity.logistics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.LazyLoadDataFragment;
import com.ixretix.cc.adapter.RepairRecordListAdapter;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.bean.RepairDetailBO;
import com.ixretix.cc.util.UpdateTypeEnum;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.ListRequest;

import java.util.List;

/**
 * 报修记录列表，按 current_time 分页
 */
public class RepairRecordListFragment extends LazyLoadDataFragment {
    private RepairRecordListAdapter adapter;
    private View rootView;

    public static RepairRecordListFragment newInstance() {
        RepairRecordListFragment fragment = new RepairRecordListFragment();
        Bundle args = new Bundle();
        args.putBoolean("init_data", true);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_repair_record_list, container, false);
            ButterKnife.bind(this, rootView);
            adapter = new RepairRecordListAdapter(this);
            setupList(adapter);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void requestList(final UpdateTypeEnum update, String currentTime) {
        ListRequest<RepairDetailBO> request = new ListRequest<>(RepairAddActivity.repairUrl, RepairDetailBO.class, null,
                new Response.Listener<List<RepairDetailBO>>() {
            @Override
            public void onResponse(List<RepairDetailBO> response) {
                if (update == UpdateTypeEnum.REFRESH) {
                    adapter.setItems(response);
                    resetPaging();
                } else {
                    adapter.addItems(response);
                }
            }
        }, new UrlConfig.VolleyErrorListener(getActivity(), R.string.refresh_list_failed) {
            @Override
            public void onHttpError(HttpErrorBO httpError) {
                stopRefreshing();
            }
        });
        if (update == UpdateTypeEnum.LOAD_MORE) {
            request.addParam("current_time", currentTime);
        }
        addRequest(request);
    }

    @Override
    public void loadMore() {
        requestList(UpdateTypeEnum.LOAD_MORE, adapter.getLastCreatedTime());
    }

    @Override
    public void refresh() {
        requestList(UpdateTypeEnum.REFRESH, null);
    }

    @Override
    protected void refreshData() {
        refresh();
    }
}
