/*
 * Shows and edits the user's own profile. The view is built once, filled first from values stored
 * in PrefsUtil, then refreshed by a GET to the my_info endpoint, and again whenever the fragment
 * is shown. Several taps pass 2000 to the screens they start, and onActivityResult treats an OK
 * result with that code as an edit: it patches the kept user from preferences, redraws and
 * reloads. A result with code 1003 is uploaded as the new portrait. uploadUserInfo sends the user
 * with PUT, and both upload kinds carry the class string as their tag.
 */
package com.ixretix.cc.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Priority;
import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.imagepicker.GalleryActivity;
import com.ixretix.cc.bean.UserBO;
import com.ixretix.cc.util.ApiConfig;
import com.ixretix.cc.util.PrefsUtil;
import com.ixretix.cc.util.RequestBodyBuilder;
import com.ixretix.cc.util.ScreenUtil;
import com.ixretix.cc.util.volley.ApiRequest;
import com.ixretix.cc.util.volley.FileUploadRequest;
import com.ixretix.cc.util.volley.RequestManager;

import de.hdodenhof.circleimageview.CircleImageView;

import share.ShareDialogBuilder;

/**
 * My info page.
 */
public class UserFragment extends BaseFragment {
    public static final String imageUploadUrl = ApiConfig.getBaseUrl() +"api/files/images/upload/";
    private static final String userInfoUrl = ApiConfig.getBaseUrl()+ "api/account/my_info/";

    @Bind(R.id.scroll_view_user) PullToZoomScrollViewEx pullToZoomScrollView;
    @Bind(R.id.image_portrait) CircleImageView portrait;
    @Bind(R.id.nickname) TextView nickName;
    @Bind(R.id.desc) TextView descTvx;

    private View rootView;
    /**
     * Not assigned within this class, so it is null until other code sets it; onActivityResult
     * checks for null, while the detail and list screens receive it as it is.
     */
    UserBO user;

    public static UserFragment newInstance() {
        return new UserFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuse the 'rootView' to avoid frequent reconstruct the layout views.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_user, container, false);
            ButterKnife.bind(this, rootView);
            // initViews needs the bound fields, so it must come after bind; it also sends the
            // first profile request.
            initViews();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The title is set again in onHiddenChanged because switching fragments by hiding does not
        // rerun this method.
        getActivity().setTitle(R.string.user_fragment_title);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Detaches the kept view from its old parent so onCreateView can hand it to a new
        // container.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            parent.removeView(rootView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the four view fields; it waits for onDestroy because the view tree is
        // reused across view destructions.
        ButterKnife.unbind(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // onHiddenChanged fires only when the fragment is shown or hidden by a transaction, not on
        // first creation, so initViews covers the first load.
        if (!hidden) {
            // Refresh when user return to this fragment.
            loadUserInfo();

            getActivity().setTitle(R.string.user_fragment_title);
        }
    }

    @OnClick(R.id.nickname)
    public void setNickName(){
        // The current text is passed as the starting value; the first argument, 0 here and 1 for
        // the description, tells the two cases apart.
        PublicTextActivity.start(this, 0, nickName.getText().toString(), true, 2000);
    }

    @OnClick(R.id.desc)
    public void setDescTvx(){
        PublicTextActivity.start(this, 1, descTvx.getText().toString(), true, 2000);
    }

    @OnClick(R.id.image_portrait)
    public void changeImagePortrait() {
        GalleryActivity.start(this, 1, true);
    }

    @OnClick(R.id.info_detailed)
    public void detailedOnClick(View view){
        BasicInfoActivity.start(this, user, 2000);
    }

    @OnClick(R.id.attention)
    public void attentionOnClick(View view){
        MyAttentionActivity.start(getActivity());
    }

    @OnClick(R.id.collection)
    public void collectionOnClick(View view){
        MyCollectionActivity.start(getActivity());
    }

    @OnClick(R.id.release)
    public void releaseOnClick(View view){
        MyReleaseActivity.start(getActivity());
    }

    @OnClick(R.id.share)
    public void shareOnClick(View view){
        shareApp();
    }

    @OnClick(R.id.hobby)
    public void fondOnClick(View view){
        // Both list taps open UserListInfoActivity with 3 as the selection limit; the fourth
        // argument, 0 for hobbies and 1 for activities, indexes that activity's URL and title
        // arrays.
        UserListInfoActivity.start(this, 3, user, 0, 2000);
    }

    @OnClick(R.id.dynamic)
    public void activityOnClick(View view){
        UserListInfoActivity.start(this, 3, user, 1, 2000);
    }

    private void initViews() {
        loadUserInfo();

        // The header spans the screen width at a 16:9 ratio; for a width of 1080 pixels the height
        // is 1080 / 16 * 9 = 607.5, cast down to 607.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth(getActivity()),
                (int) (ScreenUtil.getScreenWidth(getActivity()) / 16.0f * 9));
        pullToZoomScrollView.setHeaderLayoutParams(params);
        // Stored values fill the fields at once so the screen is not blank while the GET is
        // pending; a missing "desc" shows as an empty string.
        nickName.setText(PrefsUtil.getNickName(getActivity()));
        descTvx.setText((String) PrefsUtil.get(getActivity(), "desc", ""));
        com.bumptech.glide.h.a(getActivity())
            .a(PrefsUtil.getPortrait(getActivity()))
            .h()
            .a(Priority.HIGH)
            .a(R.drawable.replace_head)
            .a()
            .a(new PortraitLoadTarget(this, portrait));
    }

    /**
     * Replaces both texts and reloads the portrait from the given UserBO, which must not be null.
     */
    public void showUserInfo(UserBO userBO) {
        descTvx.setText(userBO.getDesc());
        nickName.setText(userBO.getNick_name());
        com.bumptech.glide.h.a(getActivity())
            .a(userBO.getPortrait())
            .h()
            .a(Priority.HIGH)
            .a()
            .a(new PortraitTarget(this, portrait));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1003: the cropped portrait image comes back
        if (requestCode == 1003 && resultCode == Activity.RESULT_OK && data != null) {
            // The portrait upload uses a file path taken from the returned Intent.
            uploadPortrait(com.soundcloud.android.crop.a_2.a(data).getPath());
        } else if (requestCode == 2000 && resultCode == Activity.RESULT_OK) {
            // The kept user is patched from preferences first so the screen updates at once, and
            // loadUserInfo then fetches the server's copy; when user is null only the reload
            // happens.
            if (user != null) {
                user.setNick_name(PrefsUtil.getNickName(getActivity()));
                user.setDesc((String) PrefsUtil.get(getActivity(), "desc", ""));
                showUserInfo(user);
            }
            loadUserInfo();
        }
    }

    /**
     * The whole UserBO, built into a body by RequestBodyBuilder, is sent; a failure is reported
     * with the upload_user_info_failed text.
     */
    final void uploadUserInfo(UserBO mUser) {
        // Method 2: PUT
        ApiRequest<UserBO> uploadRequest = new ApiRequest<>(2, userInfoUrl,
            UserBO.class, RequestBodyBuilder.build(mUser), new UserInfoSuccessListener(this),
            new UserInfoErrorListener(this, getActivity(), R.string.upload_user_info_failed));
        // The tag is the class string, e.g. "class com.ixretix.cc.activity.UserFragment", and is
        // shared with the portrait upload.
        uploadRequest.setTag(getClass().toString());
        RequestManager.getInstance().getRequestQueue().add(uploadRequest);
    }

    private void loadUserInfo() {
        // Method 0: GET
        ApiRequest<UserBO> loadRequest = new ApiRequest<>(0, userInfoUrl,
            UserBO.class, null, new UserInfoResponseListener(this), null);
        // Unlike the other requests this one goes through BaseFragment.addRequest and has no error
        // listener, so nothing here reacts to a failed load.
        addRequest(loadRequest);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is cleared first so items added by the activity or other fragments do not show
        // beside this fragment's menu.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_user_fragment, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_app_setting:
                SettingActivity.start(getActivity());
                break;
        }
        // The superclass result is returned even after the settings item is handled.
        return super.onOptionsItemSelected(item);
    }

    private void uploadPortrait(String path) {
        ((CurrencyActivity) getActivity()).showLoading();
        FileUploadRequest portraitUploadRequest = new FileUploadRequest(imageUploadUrl,
            new PortraitUploadListener(this), new PortraitUploadErrorListener(this, getContext()));
        portraitUploadRequest.getUploadEntity().addFile(path);
        // The tag is shared with uploadUserInfo, so cancelling by this tag stops both kinds of
        // upload.
        portraitUploadRequest.setTag(getClass().toString());
        RequestManager.getInstance().getRequestQueue().add(portraitUploadRequest);
    }

    private void shareApp() {
        new ShareDialogBuilder(getActivity())
            .setTitle(getString(R.string.app_share_title))
            .setText(getString(R.string.app_share_text))
            .setUrl(getString(R.string.app_download_url))
            .setImageUrl(getString(R.string.app_icon_url))
            .setShareListener(new ShareListener(this))
            .create()
            .show();
    }
}
