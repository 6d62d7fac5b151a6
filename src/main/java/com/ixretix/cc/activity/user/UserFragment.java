/*
 * Shows the profile tab: nickname, signature, portrait and header wallpaper, plus entries that
 * open edit screens and related lists. initViews first paints cached values from UserPrefs;
 * loadUserInfo then fetches the account, stores it in UserPrefs and repaints through showUserInfo,
 * and this refetch repeats whenever the tab is shown again. Portrait and wallpaper changes go
 * through the image picker, after which onActivityResult uploads the cropped file and saveUserInfo
 * PUTs the returned image path into the account. Text edits come back under request code 2000,
 * which refreshes from UserPrefs and reloads. The loading calls cast the host activity to
 * CurrencyActivity.
 */
package com.ixretix.cc.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Priority;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseFragment;
import com.ixretix.cc.activity.CurrencyActivity;
import com.ixretix.cc.activity.WebActivity;
import com.ixretix.cc.activity.SettingActivity;
import com.ixretix.cc.activity.imagepicker.CropParams;
import com.ixretix.cc.activity.imagepicker.GalleryActivity;
import com.ixretix.cc.activity.integral.IntegralDetailActivity;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.bean.UserBO;
import com.ixretix.cc.util.BeanUtil;
import com.ixretix.cc.util.ScreenUtil;
import com.ixretix.cc.util.SharePopupWindow;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.UserPrefs;
import com.ixretix.cc.util.volley.BeanRequest;
import com.ixretix.cc.util.volley.MultipartRequest;
import com.soundcloud.android.crop.Crop;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

public class UserFragment extends BaseFragment {

    private final static String myInfoUrl = UrlConfig.getApiUrl() + "api/account/my_info/";
    /**
     * Shared by both the portrait and wallpaper multipart uploads.
     */
    public final static String uploadUrl = UrlConfig.getApiUrl() + "api/files/images/upload/";

    /**
     * Kept across view recreation so the layout is inflated, bound and initialised only once.
     */
    private View rootView;
    /**
     * The last account from loadUserInfo; it is null until the first response arrives.
     */
    private UserBO userInfo;
    @Bind(R.id.scroll_view_user)
    PullToZoomScrollViewEx pullToZoomScrollView;
    @Bind(R.id.header_background)
    ImageView headerBackground;
    @Bind(R.id.image_portrait)
    CircleImageView portrait;
    @Bind(R.id.nickname)
    TextView nickName;
    @Bind(R.id.desc)
    TextView descTvx;

    public static UserFragment newInstance() {
        return new UserFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called for the fragment.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Later calls return the same tree, so the binding and initViews are not repeated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_user, container, false);
            ButterKnife.bind(this, rootView);
            initViews();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(R.string.user_fragment_title);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView != null) {
            // Detaches the kept view from its old container, so it can be attached again when
            // onCreateView returns it.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            parent.removeView(rootView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding waits for onDestroy rather than onDestroyView because the bound view tree is
        // reused.
        ButterKnife.unbind(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the tab again does not rerun onActivityCreated, so the refetch and title happen
        // here.
        if (!hidden) {
            loadUserInfo();
            getActivity().setTitle(R.string.user_fragment_title);
        }
    }

    @OnLongClick(R.id.header_background)
    public boolean changeWallpaper() {
        // 修改头部的背景图
        GalleryActivity.startForResult(this, 1, new CropParams(7, 5, 800, 580), 1000);
        return true;
    }

    /**
     * 当修改昵称时候
     */
    @OnClick(R.id.nickname)
    public void setNickName() {
        // 昵称可以修改
        PublicTextActivity.start(this, 0, nickName.getText().toString(), true, 2000);
    }

    /**
     * 签名设置
     */
    @OnClick(R.id.desc)
    public void setDescTvx() {
        // The signature uses type 1 with the same request code 2000 as the nickname, so both
        // return through one branch.
        PublicTextActivity.start(this, 1, descTvx.getText().toString(), true, 2000);
    }

    /**
     * 点击修改头像图片
     */
    @OnClick(R.id.image_portrait)
    public void changeImagePortrait() {
        // No request code is passed here; onActivityResult uploads a portrait only for request
        // code 1003.
        GalleryActivity.startWithCrop(this, 1,
                new CropParams(200, 200));
    }

    /**
     * ‘基本信息’onClick事件
     */
    @OnClick(R.id.info_detailed)
    public void detailedOnClick(View v) {
        // Passes the last fetched account, which is null before the first load returns. Its result
        // also arrives under 2000.
        BasicInfoActivity.start(this, userInfo, 2000);
    }

    /**
     * '订单'onClick事件
     */
    @OnClick(R.id.order)
    public void orderOnClick(View v) {
        // The page address comes from the cc.ordersUrl system property, with a built-in fallback.
        WebActivity.start(getActivity(), System.getProperty("cc.ordersUrl", "https://api.campus-app.example/api/around/orders.html"), false, true);
    }

    /**
     * '积分明细'onClick事件
     */
    @OnClick(R.id.integral)
    public void integralOnClick(View v) {
        IntegralDetailActivity.start(getActivity());
    }

    /**
     * '我关注的人'onClick事件
     */
    @OnClick(R.id.attention)
    public void attentionOnClick(View v) {
        MyAttentionActivity.start(getActivity());
    }

    /**
     * ‘我的收藏’onClick事件
     */
    @OnClick(R.id.collection)
    public void collectionOnClick(View v) {
        MyCollectionActivity.start(getActivity());
    }

    /**
     * '我的发布'onClick事件
     */
    @OnClick(R.id.release)
    public void releaseOnClick(View v) {
        MyReleaseActivity.start(getActivity());
    }

    @OnClick(R.id.share)
    public void shareOnClick(View v) {
        share();
    }

    private void initViews() {
        // 加载用户信息
        loadUserInfo();
        // 头部UI显示
        LinearLayout.LayoutParams mHeaderLayoutParams;
        // The header is full width with a 16:9 height. On a 1080-pixel-wide screen, 9 * (1080 /
        // 16) = 607.5, cast to 607.
        mHeaderLayoutParams = new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth(getActivity()),
                (int) (9.0f * (ScreenUtil.getScreenWidth(getActivity()) / 16.0f)));
        pullToZoomScrollView.setHeaderLayoutParams(mHeaderLayoutParams);

        // Cached values appear at once while the network fetch above is still running.
        nickName.setText(UserPrefs.getNickName(getActivity()));
        descTvx.setText((String)UserPrefs.getValue(getActivity(), "desc", ""));

        // The placeholder shows until the bitmap arrives. setResource puts the bitmap on the view
        // directly, with no animation.
        Glide.with(getActivity()).load(UserPrefs.getPortrait(getActivity())).asBitmap().
                priority(Priority.HIGH).placeholder(R.drawable.replace_head).
                dontAnimate().into(new BitmapImageViewTarget(portrait) {
            @Override
            protected void setResource(Bitmap resource) {
                portrait.setImageBitmap(resource); // 设置头像
            }
        });

        // A wallpaper is loaded only when a cached URL exists; otherwise the layout's default
        // image stays.
        if (!TextUtils.isEmpty(UserPrefs.getWallpaper(getActivity()))) {
            Glide.with(getActivity()).load(UserPrefs.getWallpaper(getActivity())).asBitmap().priority(Priority.HIGH)
                    .placeholder(R.drawable.top_background_w).dontAnimate().into(new BitmapImageViewTarget(headerBackground) {
                @Override
                protected void setResource(Bitmap resource) {
                    headerBackground.setImageBitmap(resource);
                }
            });
        }
    }

    /**
     * Runs after each successful fetch or save. Unlike initViews, the portrait load here sets no
     * placeholder.
     */
    public void showUserInfo(UserBO userInfo) {
        descTvx.setText(userInfo.getDesc());
        nickName.setText(userInfo.getNick_name());
        Glide.with(getActivity()).load(userInfo.getPortrait()).asBitmap()
                .priority(Priority.HIGH)
                .dontAnimate().into(new BitmapImageViewTarget(portrait) {
            @Override
            protected void setResource(Bitmap resource) {
                portrait.setImageBitmap(resource);
            }
        });
        if (!TextUtils.isEmpty(userInfo.getWallpaper())) {
            Glide.with(getActivity()).load(userInfo.getWallpaper()).asBitmap().priority(Priority.HIGH)
                    .placeholder(R.drawable.top_background_w).dontAnimate().into(new BitmapImageViewTarget(headerBackground) {
                @Override
                protected void setResource(Bitmap resource) {
                    headerBackground.setImageBitmap(resource);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 修改头像
        if (requestCode == 1003 && resultCode == Activity.RESULT_OK && data != null) {
            // Crop.getOutput gives the cropped image's Uri, and its file path is uploaded.
            uploadPortrait(Crop.getOutput(data).getPath());
            // 修改background
        } else if (requestCode == 1000 && resultCode ==
                Activity.RESULT_OK && data != null) {
            // Same flow as the portrait, with the wallpaper upload instead.
            uploadWallpaper(Crop.getOutput(data).getPath());
            // 修改基本信息
        } else if (requestCode == 2000 && resultCode ==
                Activity.RESULT_OK) {
            // The editing screen stored the new user in UserPrefs. The nickname and desc are
            // copied from there for immediate display, then a fresh copy is fetched.
            if (userInfo != null) {
                userInfo.setNick_name(UserPrefs.getNickName(getActivity()));
                userInfo.setDesc((String)UserPrefs.getValue(getActivity(), "desc", ""));
                showUserInfo(userInfo);
            }
            // 重新加载一份用户信息
            loadUserInfo();
        }
    }

    private void uploadWallpaper(String filePath) {
        ((CurrencyActivity) getActivity()).showLoading();
        // This is the first of two steps: the upload answers with image_path, and saveUserInfo
        // then writes that path into the account.
        MultipartRequest<JSONObject> request = new MultipartRequest<JSONObject>(uploadUrl,
                JSONObject.class, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Starts from UserPrefs.createUser() and changes only the wallpaper. Any
                    // exception in this step shows the failure message and hides loading.
                    UserBO bo = UserPrefs.createUser();
                    String url = response.getString("image_path");
                    bo.setWallpaper(url);
                    saveUserInfo(bo);
                } catch (Exception e) {
                    showFormattedMessage(R.string.upload_wallpaper_image_failed);
                    hideLoading();
                }
            }
        }, new UrlConfig.VolleyErrorListener(getContext()) {
            @Override
            public void onErrorResponse(VolleyError error) {
                showFormattedMessage(R.string.upload_wallpaper_image_failed);
                hideLoading();
            }
        });
        // The image goes in a multipart part named "file".
        request.addFilePart("file", new File(filePath));
        addRequest(request);
    }

    private void saveUserInfo(UserBO userInfo) {
        // BeanUtil.toStringMap turns the whole user object into the PUT parameters. On success the
        // answer is stored and repainted.
        addRequest(new BeanRequest<UserBO>(Request.Method.PUT, myInfoUrl, UserBO.class,
                BeanUtil.toStringMap(userInfo), new Response.Listener<UserBO>() {
            @Override
            public void onResponse(UserBO response) {
                hideLoading();
                UserPrefs.saveUser(response, getActivity());
                showUserInfo(response);
            }
        }, new UrlConfig.VolleyErrorListener(getActivity(), R.string.upload_user_info_failed) {
            @Override
            public void onHttpError(HttpErrorBO errorBO) {
                // On an HTTP error only the loading indicator is hidden here; the failure string
                // is given to the listener's constructor.
                hideLoading();
            }
        }));
    }

    private void loadUserInfo() {
        // No error listener is passed, so nothing here reacts to a failed fetch and the cached
        // display stays.
        addRequest(new BeanRequest<>(Request.Method.GET, myInfoUrl, UserBO.class, null, new Response.Listener<UserBO>() {
            @Override
            public void onResponse(UserBO response) {
                userInfo = response;
                UserPrefs.saveUser(userInfo, getActivity());
                showUserInfo(userInfo);
            }
        }, null));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears items already in the host's menu so this fragment's items do not stack on them.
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
        // The settings item opens its screen and then still falls through to the base class.
        return super.onOptionsItemSelected(item);
    }

    private void uploadPortrait(String filePath) {
        ((CurrencyActivity) getActivity()).showLoading();
        MultipartRequest<JSONObject> request = new MultipartRequest<JSONObject>(uploadUrl,
                JSONObject.class, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Same two-step flow as the wallpaper upload, but it sets the portrait field.
                    UserBO bo = UserPrefs.createUser();
                    String url = response.getString("image_path");
                    bo.setPortrait(url);
                    saveUserInfo(bo);
                } catch (Exception e) {
                    showFormattedMessage(R.string.upload_head_image_failed);
                    hideLoading();
                }
            }
        }, new UrlConfig.VolleyErrorListener(getContext()) {
            @Override
            public void onErrorResponse(VolleyError error) {
                showFormattedMessage(R.string.upload_head_image_failed);
                hideLoading();
            }
        });
        request.addFilePart("file", new File(filePath));
        addRequest(request);
    }

    /**
     * 分享当前软件给朋友们
     */
    private void share() {
        // All four share values come from string resources.
        new SharePopupWindow((CurrencyActivity) getActivity())
                .setShareTitle(getString(R.string.app_share_title))
                .setShareText(getString(R.string.app_share_text))
                .setShareTargetUrl(getString(R.string.app_download_url))
                .setShareMedia(getString(R.string.app_icon_url))
                .buildPopup()
                .show();
    }
}
