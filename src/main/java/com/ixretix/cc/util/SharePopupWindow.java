/*
 * Shows a share board at the bottom of the screen with four platform buttons and shares the
 * configured text, title, link and image through the Umeng ShareAction. Callers must call
 * buildPopup before show, and should set the share fields before a button is tapped, because
 * shareTo reads them at that moment. Showing dims the activity window to 0.7 alpha, and onDismiss
 * restores it to 1. The same object receives the share outcome and turns it into a toast.
 */
package com.ixretix.cc.util;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.ixretix.cc.R;
import com.ixretix.cc.activity.CurrencyActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class SharePopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener, UMShareListener {
    private CurrencyActivity activity;
    private PopupWindow popupWindow;
    private View contentView;
    /**
     * These stay null unless set and are passed to ShareAction as they are.
     */
    private String shareText, shareTitle, shareTargetUrl;
    private UMImage shareMedia;

    public SharePopupWindow(CurrencyActivity activity) {
        this.activity = activity;
    }

    public SharePopupWindow buildPopup() {
        popupWindow = new PopupWindow(activity);
        // Inflated with a null parent; the width and height set below give the popup its size.
        contentView = LayoutInflater.from(activity).inflate(R.layout.socialize_shareboard, null);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(contentView);
        popupWindow.setAnimationStyle(R.style.umeng_socialize_shareboard_animation);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(this);

        // All four buttons share this object's onClick, which tells them apart by view id.
        contentView.findViewById(R.id.weixin).setOnClickListener(this);
        contentView.findViewById(R.id.wxcircle).setOnClickListener(this);
        contentView.findViewById(R.id.qq).setOnClickListener(this);
        contentView.findViewById(R.id.qq_zone).setOnClickListener(this);
        return this;
    }

    public SharePopupWindow setShareText(String shareText) {
        this.shareText = shareText;
        return this;
    }

    public SharePopupWindow setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
        return this;
    }

    public SharePopupWindow setShareTargetUrl(String shareTargetUrl) {
        this.shareTargetUrl = shareTargetUrl;
        return this;
    }

    public SharePopupWindow setShareMedia(String imageUrl) {
        // The image object is built at once from the URL, with the activity as context.
        this.shareMedia = new UMImage(activity, imageUrl);
        return this;
    }

    public void show() {
        // The window is dimmed before the popup appears; onDismiss undoes it.
        setWindowAlpha(0.7f);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Dismissing first also runs onDismiss, so the alpha is restored before sharing; ids other
        // than the four only close the popup.
        popupWindow.dismiss();
        switch (v.getId()) {
            case R.id.weixin:
                shareTo(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.wxcircle:
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.qq:
                shareTo(SHARE_MEDIA.QQ);
                break;
            case R.id.qq_zone:
                shareTo(SHARE_MEDIA.QZONE);
                break;
        }
    }

    private void shareTo(SHARE_MEDIA share_media) {
        // This object is the callback, so onResult, onError or onCancel shows the matching toast.
        new ShareAction(activity).setPlatform(share_media)
                .withText(shareText)
                .withTitle(shareTitle)
                .withTargetUrl(shareTargetUrl)
                .withMedia(shareMedia)
                .setCallback(this)
                .share();
    }

    public void setWindowAlpha(float alpha) {
        // Changes the whole activity window's alpha, not just the popup's; 1 is fully opaque.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    @Override
    public void onDismiss() {
        setWindowAlpha(1f);
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        activity.showFormattedToast(R.string.share_success);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        activity.showFormattedToast(R.string.share_error);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        activity.showFormattedToast(R.string.share_cancel);
    }
}
