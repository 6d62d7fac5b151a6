/*
 * Shows one user's rise-rank entry (portrait, rank number, description) above a list of today's
 * risers fetched from the server. onCreateView inflates and binds the layout once and returns the
 * cached root on later calls. onActivityCreated then reads the entry from the hosting activity and
 * calls setupViews, which fills the header, installs the list adapter and starts the request. A
 * response replaces the adapter's list and hides the loading indicator; an HTTP error only hides
 * it.
 */
package com.ixretix.cc.activity.riseRank;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseFragment;
import com.ixretix.cc.adapter.RiseRankTodayListAdapter;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.bean.RiseRankBO;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.ListRequest;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TodayRiseRankFragment extends BaseFragment {
    public static final String riseRankUrl = UrlConfig.getApiUrl() + "api/rise_rank/";

    @Bind(R.id.image_portrait) CircleImageView imagePortrait;
    @Bind(R.id.rank_num) TextView rankNum;
    @Bind(R.id.rank_desc) TextView rankDesc;
    @Bind(R.id.recyclerView) RecyclerView recyclerView;

    private RiseRankTodayListAdapter adapter;
    private View rootView;
    private RiseRankBO riseRank;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept after its view is destroyed, so a returning fragment reuses the same
        // views and bindings instead of inflating again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_today_rise_rank, container, false);
            ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast ties this fragment to TodayRiseRankActivity; a null entry only leaves the
        // header unfilled.
        riseRank = ((TodayRiseRankActivity) getActivity()).getRiseRankBo();
        setupViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached root must leave its old parent before onCreateView hands it to a new
        // container, because a view can have only one parent.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            parent.removeView(rootView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    // 设置视图
    public void setupViews() {
        // The header is filled only when an entry was supplied, while the list below is set up in
        // every case.
        if (riseRank != null) {
            Glide.with(this)
                    .load(riseRank.getCreater().getPortrait())
                    .asBitmap()
                    .placeholder(R.drawable.replace_head)
                    .centerCrop()
                    .into(new BitmapImageViewTarget(imagePortrait) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            imagePortrait.setImageBitmap(resource);
                        }
                    });
            rankDesc.setText(riseRank.getDesc());
            // Converting to a string makes setText show the value itself rather than treat a
            // number as a resource id.
            rankNum.setText(String.valueOf(riseRank.getRank()));
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new RiseRankTodayListAdapter(this);
        recyclerView.setAdapter(adapter);

        loadRankList();
    }

    // 获取排行列表
    private void loadRankList() {
        ListRequest request = new ListRequest<>(riseRankUrl, RiseRankBO.class,
                null, new Response.Listener<List<RiseRankBO>>() {
            @Override
            public void onResponse(List<RiseRankBO> response) {
                adapter.setRankList(response); // 刷新排行列表
                hideLoading();
            }
        }, new UrlConfig.VolleyErrorListener(getActivity(), R.string.refresh_list_failed) {
            @Override
            public void onHttpError(HttpErrorBO error) {
                hideLoading();
            }
        });
        // The flag narrows the ranking endpoint to today's risers and is added before the request
        // is started and queued.
        request.addParam("today_rise_ranks", "1");
        startRequest(R.string.loading, request);
        addRequest(request);
    }
}
