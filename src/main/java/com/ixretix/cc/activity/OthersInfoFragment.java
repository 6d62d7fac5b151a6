/*
 * Shows another user's profile inside OthersInfoActivity. The view is inflated and bound once and
 * kept in rootView. Once the host activity is ready, the fragment reads the user id from it and
 * requests the user record. On response it stores the record in userBO and fills the text fields,
 * the portrait and two grids. Each grid shows its adapter's data, or is hidden in favour of an
 * empty-state label when the server value is exactly "[]".
 */
package com.ixretix.cc.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.ixretix.cc.R;
import com.ixretix.cc.adapter.OthersInfoGridViewAdapter;
import com.ixretix.cc.bean.UserBO;
import com.ixretix.cc.ui.MyGridView;
import com.ixretix.cc.util.ApiConfig;
import com.ixretix.cc.util.volley.ApiRequest;

public class OthersInfoFragment extends BaseFragment {
    private View rootView;

    @Bind(R.id.head_image)
    ImageView headImage;
    @Bind(R.id.nickname)
    TextView nickname;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.college)
    TextView college;
    @Bind(R.id.major)
    TextView major;
    @Bind(R.id.class_in)
    TextView classIn;
    @Bind(R.id.join_at)
    TextView joinAt;
    @Bind(R.id.signature)
    TextView signature;
    @Bind(R.id.fonds)
    MyGridView fonds;
    @Bind(R.id.activities)
    MyGridView activities;
    @Bind(R.id.scroll_view)
    ScrollView scrollView;
    @Bind(R.id.fonds_empty)
    TextView fondsEmpty;
    @Bind(R.id.activities_empty)
    TextView activitiesEmpty;

    private OthersInfoGridViewAdapter fondsAdapter;
    private OthersInfoGridViewAdapter activitiesAdapter;

    private int userId;

    /**
     * Built when the class loads, so it takes whatever base URL ApiConfig reports at that moment.
     */
    private static final String USER_URL = ApiConfig.getBaseUrl() + "api/account/user/";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and binds only on the first call. Later calls hand back the same cached view,
        // so the adapters are created once and the bound fields keep pointing at that view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_others_info, container, false);
            ButterKnife.bind(this, rootView);
            initAdapters();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be an OthersInfoActivity, otherwise the cast throws. userId has to be set
        // before loadUserInfo adds it as the id parameter.
        userId = ((OthersInfoActivity) getActivity()).getUserId();
        loadUserInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView != null) {
            // A cached view still attached to its old container cannot be added to a new one, so
            // it is detached here to let onCreateView return it again.
            ViewGroup reference = (ViewGroup) rootView.getParent();
            reference.removeView(rootView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding waits until the fragment itself is destroyed, because the cached rootView and
        // its bound fields outlive each destroyed view.
        ButterKnife.unbind(this);
    }

    private void initAdapters() {
        // Both grids use the same adapter class and differ only in the item layout.
        activitiesAdapter = new OthersInfoGridViewAdapter(getActivity(), R.layout.item_others_info_activity_grid);
        fondsAdapter = new OthersInfoGridViewAdapter(getActivity(), R.layout.item_others_info_fond_grid);
        fonds.setAdapter(fondsAdapter);
        activities.setAdapter(activitiesAdapter);
    }

    private void loadUserInfo() {
        // Only a success listener is given; the response is stored in userBO before bindUserInfo
        // reads it.
        ApiRequest<UserBO> request = new ApiRequest<UserBO>(0, USER_URL, UserBO.class, null,
                new Response.Listener<UserBO>() {
                    @Override
                    public void onResponse(UserBO response) {
                        userBO = response;
                        bindUserInfo();
                    }
                }, null);
        request.addParam("id", String.valueOf(userId));
        addRequest(request);
    }

    UserBO userBO;

    final void bindUserInfo() {
        // The portrait loads at high priority straight into headImage.
        Glide.with(this).load(userBO.getPortrait())
                .priority(Priority.HIGH)
                .a(R.drawable.replace_head).a().into(headImage);
        signature.setText(userBO.getDesc());
        nickname.setText(userBO.getNick_name());
        name.setText(userBO.getReal_name());
        college.setText(userBO.getCollege());
        major.setText(userBO.getMajor());
        classIn.setText(userBO.getClass_in());
        joinAt.setText(userBO.getJoin_at());
        signature.setText(userBO.getDesc());

        scrollView.setEnabled(false);

        // An empty list is recognised only when the raw value is exactly "[]". Any other value,
        // including null, goes to the adapter's setData.
        if ("[]".equals(userBO.getActivities())) {
            activities.setVisibility(View.GONE);
            activitiesEmpty.setVisibility(View.VISIBLE);
        } else {
            // Keeping the grid unfocusable stops it from taking focus when it is filled, which
            // would let the ScrollView jump down to it.
            activities.setFocusable(false);
            activitiesAdapter.setData(userBO.getActivities());
        }

        if ("[]".equals(userBO.getFonds())) {
            fondsEmpty.setVisibility(View.VISIBLE);
            fonds.setVisibility(View.GONE);
        } else {
            fonds.setFocusable(false);
            fondsAdapter.setData(userBO.getFonds());
        }

        scrollView.setEnabled(true);

        // Posted so the scroll back to the top runs after bindUserInfo returns and the current UI
        // work is done, not while the grids are still being filled.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, 0);
            }
        });
    }
}
