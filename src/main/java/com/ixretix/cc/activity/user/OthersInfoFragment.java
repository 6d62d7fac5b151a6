/*
 * Fetches another user's profile and shows it. onActivityCreated reads the user id and message
 * flag from the host OthersInfoActivity, and loadUserInfo sends a GET with that id. The response
 * fills the text fields, head image and two grids, then hands the ignore flags back to the host.
 * The root view is inflated and bound once and reused if the view is created again, and the loaded
 * user is kept so the head image and message button can act on it.
 */
package com.ixretix.cc.activity.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseFragment;
import com.ixretix.cc.activity.ChatMessageActivity;
import com.ixretix.cc.activity.imagepicker.PreviewImageActivity;
import com.ixretix.cc.adapter.OthersInfoGridViewAdapter;
import com.ixretix.cc.bean.UserBO;
import com.ixretix.cc.ui.MyGridView;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.BeanRequest;

public class OthersInfoFragment extends BaseFragment {

    /**
     * The user id goes as a request param, not in the path.
     */
    private static final String userInfoUrl = UrlConfig.getApiUrl() + "api/account/user/";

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
    @Bind(R.id.fonds)
    MyGridView fonds;
    @Bind(R.id.activities)
    MyGridView activities;
    @Bind(R.id.signature)
    TextView signature;
    @Bind(R.id.scroll_view)
    ScrollView scrollView;
    @Bind(R.id.fonds_empty)
    TextView fondsEmpty;
    @Bind(R.id.activities_empty)
    TextView activitiesEmpty;
    @Bind(R.id.recent_message)
    Button recentMessageBtn;

    private UserBO user;
    private long userId;
    private OthersInfoGridViewAdapter fondsAdapter;
    private OthersInfoGridViewAdapter activitiesAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built only once; later calls return the same view with its bindings and
        // adapters intact.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_others_info, container, false);
            ButterKnife.bind(this, rootView);
            setupAdapters();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be OthersInfoActivity or the cast throws. userId has to be set before
        // loadUserInfo adds it as a param.
        userId = ((OthersInfoActivity) getActivity()).getOthersUserId();
        recentMessageBtn.setVisibility(((OthersInfoActivity) getActivity()).canSendMessage() ? View.VISIBLE : View.GONE);
        loadUserInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the cached view from its old parent lets onCreateView hand it to a new
        // container without an already-has-a-parent error.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding waits until onDestroy because the cached view, and its bound fields, survive
        // view recreation.
        ButterKnife.unbind(this);
    }

    private void setupAdapters() {
        activitiesAdapter = new OthersInfoGridViewAdapter(getActivity(), R.layout.item_others_info_activity_grid);
        fondsAdapter = new OthersInfoGridViewAdapter(getActivity(), R.layout.item_others_info_fond_grid);
        fonds.setAdapter(fondsAdapter);
        activities.setAdapter(activitiesAdapter);
    }

    private void loadUserInfo() {
        // 请求方法 0 为 GET
        BeanRequest<UserBO> request = new BeanRequest<UserBO>(Request.Method.GET,
                userInfoUrl , UserBO.class, null,
                new Response.Listener<UserBO>() {

                    @Override
                    public void onResponse(UserBO userBO) {
                        // A response that arrives after the fragment has detached is dropped
                        // without touching any views.
                        if (getActivity() != null) {
                            user = userBO;
                            showUserInfo();
                            // Passing the flags back lets the host's ignore menu show hide or
                            // unhide correctly.
                            if (getActivity() instanceof OthersInfoActivity) {
                                ((OthersInfoActivity) getActivity()).setIgnoredFlags(user.is_marketing_ignored(), user.is_topic_ignored());
                            }
                        }
                    }
                }, null);
        request.addParam("id", String.valueOf(userId));
        addRequest(request);
    }

    private void showUserInfo() {
        Glide.with(activity).load(user.getPortrait())
                .priority(Priority.HIGH).placeholder(R.drawable.replace_head).dontAnimate().into(headImage);
        signature.setText(user.getDesc());

        nickname.setText(user.getNick_name());
        name.setText(user.getReal_name());
        college.setText(user.getCollege());
        major.setText(user.getMajor());
        classIn.setText(user.getClass_in());
        joinAt.setText(user.getJoin_at());
        signature.setText(user.getDesc());

        scrollView.setEnabled(false);

        // Only the exact text "[]" counts as empty; any other string goes to the adapter as JSON.
        if ("[]".equals(user.getActivities())) {
            activities.setVisibility(View.GONE);
            activitiesEmpty.setVisibility(View.VISIBLE);
        } else {
            // Keeping the grid non-focusable stops the ScrollView from jumping down to it when it
            // would take focus.
            activities.setFocusable(false);
            activitiesAdapter.loadFromJson(user.getActivities());
        }

        if ("[]".equals(user.getFonds())) {
            fondsEmpty.setVisibility(View.VISIBLE);
            fonds.setVisibility(View.GONE);
        } else {
            fonds.setFocusable(false);
            fondsAdapter.loadFromJson(user.getFonds());
        }

        scrollView.setEnabled(true);

        // This is posted so that the scroll to the top runs after the pending layout of the newly
        // filled grids.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }

    @OnClick(R.id.recent_message)
    public void recentMessageOnClick(View v) {
        // user stays null until the GET succeeds, so taps before then only show an error message.
        if (user != null) {
            ChatMessageActivity.startWithUser(getActivity(), user);
        } else {
            showFormattedMessage(R.string.error_user_info);
        }
    }

    @OnClick(R.id.head_image)
    public void headImageOnClick(View v) {
        if (user != null) {
            // Opens the portrait URL as a single image preview.
            PreviewImageActivity.launchSingle(getActivity(), user.getPortrait(), Boolean.valueOf(true));
        } else {
            showFormattedMessage(R.string.error_user_info);
        }
    }
}
