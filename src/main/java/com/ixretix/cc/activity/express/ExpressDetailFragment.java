/*
 * Shows one tracking result: company name, tracking number, company icon and the route list
 * through ExpressDetailListAdapter. The data is taken from the hosting ExpressDetailActivity in
 * onActivityCreated. The root view is inflated once and reused across view recreation.
 */
package com.ixretix.cc.activity.express;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseFragment;
import com.ixretix.cc.adapter.ExpressDetailListAdapter;
import com.ixretix.cc.bean.ExpressBO;
import com.ixretix.cc.bean.ExpressHistoryBO;

/**
 * 快递详情Fragment
 */
public class ExpressDetailFragment extends BaseFragment {

    @Bind(R.id.com_name)
    TextView comNameTvx;
    @Bind(R.id.express_num)
    TextView expressNumTvx;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.com_icon)
    ImageView comIcon;

    private View rootView;
    private ExpressHistoryBO expressHistory; // 历史记录BO
    private ExpressBO expressInfo;
    private ExpressDetailListAdapter detailAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_express_detail, container, false);
            ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires ExpressDetailActivity as host; any other host throws
        // ClassCastException.
        expressInfo = ((ExpressDetailActivity) getActivity()).getExpressInfo();
        expressHistory = ((ExpressDetailActivity) getActivity()).getExpressHistory();
        bindData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the reused root from its old parent so it can be attached again later.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding happens in onDestroy rather than onDestroyView because the bound root view is
        // kept between views.
        ButterKnife.unbind(this);
    }

    private void bindData() {
        comNameTvx.setText(expressHistory.getComName());
        expressNumTvx.setText(expressHistory.getExpressCode());

        detailAdapter = new ExpressDetailListAdapter(getActivity());
        listView.setAdapter(detailAdapter);
        detailAdapter.setExpress(expressInfo);

        // 加载快递公司图标
        Glide.with(this)
                .load(Uri.parse(String.format("file:///android_asset/%s", expressHistory.getComCode() + ".png")))
                .centerCrop()
                .into(comIcon);
    }
}
