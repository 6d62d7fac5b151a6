/*
 * Popup menu that a caller fills with rows and shows next to an anchor view, with an optional row
 * of share buttons. The constructor inflates and binds the content, addItem appends rows, and
 * build creates the PopupWindow, which must exist before show or any click. show stores the
 * clicked position, dims the activity and opens the popup below or above the anchor, and dismissal
 * restores the dim. setShareContent stores the share data and tags each platform button. onClick
 * sends the share through ShareAction and reports the result as a toast.
 */
package com.ixretix.cc.widget;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixretix.cc.R;
import com.ixretix.cc.activity.CurrencyActivity;
import com.ixretix.cc.ui.ConfirmDialog;
import com.ixretix.cc.util.ScreenUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class PopupWindowItemMenu implements View.OnClickListener, PopupWindow.OnDismissListener, UMShareListener {

  protected CurrencyActivity activity;
  protected PopupWindow popupWindow;
  @Bind(R.id.item_popup_window_list) LinearLayout mLinearLayout;
  @Bind(R.id.wechat_share) View wechatView;
  @Bind(R.id.wxcircle_share) View wxcircleView;
  @Bind(R.id.qq_share) View qqView;
  @Bind(R.id.qzone_share) View qzoneView;
  protected View contentView;
  private LayoutInflater inflater;
  private String text;
  private String title;
  private String targetUrl;
  private UMImage media;
  /**
   * Filled with the anchor's screen x and y on every show, then read again by showAbove.
   */
  private int[] location = new int[2];
  /**
   * Set by show and read when a row is clicked, so listeners get the position from the latest
   * show, not from addItem.
   */
  private int position = 0;
  protected View anchorView;

  public PopupWindowItemMenu(CurrencyActivity activity) {
    this.activity = activity;
    contentView =
        LayoutInflater.from(this.activity).inflate(R.layout.popupwindow_item_menu, null);
    inflater = LayoutInflater.from(activity);
    ButterKnife.bind(this, contentView);
  }

  public PopupWindowItemMenu addItem(int imageId, int textId, OnItemSelectedListener listener) {
    return addItem(imageId, textId, listener, false, 0);
  }

  /**
   * With needConfirm, the listener runs only after the user confirms the confirmMsgId dialog; a
   * null listener just closes the menu.
   */
  public PopupWindowItemMenu addItem(int imageId, int textId, final OnItemSelectedListener listener,
      final boolean needConfirm, final int confirmMsgId) {
    View itemParent = inflater.inflate(R.layout.popupwindow_item_menu_item, null);
    TextView mTextView = (TextView) itemParent.findViewById(R.id.item_tv);
    mTextView.setText(textId);
    applyIcon(mTextView, imageId);
    itemParent.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Dismissing first also runs onDismiss, which undims the activity before any confirm
        // dialog appears.
        popupWindow.dismiss();
        if (needConfirm) {
          new ConfirmDialog.Builder(activity).setMessage(confirmMsgId)
              .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                  if (listener != null) {
                    listener.onItemSelected(position);
                  }
                }
              })
              .create()
              .show();
        } else {
          if (listener != null) {
            listener.onItemSelected(position);
          }
        }
      }
    });
    mLinearLayout.addView(itemParent);
    return this;
  }

  private void applyIcon(TextView textView, int imageId) {
    Resources res = activity.getResources();
    Drawable icon = res.getDrawable(imageId);
    if (icon == null) {
      return;
    }
    // setCompoundDrawables uses the bounds as given, so they are set to the icon's natural size
    // before it goes on the left side.
    icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
    textView.setCompoundDrawables(icon, null, null, null);
  }

  /**
   * Returns this on success. Returns null if contentView is missing or creating the window throws,
   * with the error logged.
   */
  public PopupWindowItemMenu build() {
    try {
      if (contentView != null) {
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Focusable so the popup takes focus and key input away from the activity while it is
        // open.
        popupWindow.setFocusable(true);
        popupWindow.getContentView().setOnTouchListener(new View.OnTouchListener() {
          @Override
          public boolean onTouch(View v, MotionEvent event) {
            // Returning false leaves every touch to the content views.
            return false;
          }
        });
        popupWindow.setOnDismissListener(this);
        return this;
      }
    } catch (Exception e) {
      app.log.Logger.error(e.getMessage());
    }
    return null;
  }

  public void show(int position, View anchor) {
    this.position = position;
    this.anchorView = anchor;
    // Dims the whole activity window to 70% until onDismiss sets it back to 1.
    setWindowAlpha(0.7f);
    anchorView.getLocationOnScreen(location);
    int height = ScreenUtil.getScreenHeight(activity);
    // Upper half opens below: with a screen height of 1920, an anchor at y=800 (below 960) uses
    // showBelow, and y=1200 uses showAbove.
    if (height / 2 > location[1]) {
      showBelow();
    } else {
      showAbove();
    }
  }


  private void showAbove() {
    popupWindow.setAnimationStyle(R.style.item_popup_up_style);
    // measure(0,0) gives unspecified specs, so the content reports its natural height. Example:
    // anchor y=1200 and height 300 put the popup at y=900, ending at the anchor's top.
    contentView.measure(0, 0);
    mLinearLayout.setBackgroundResource(R.drawable.popup_menu_item_control_background_up);
    popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0],
        location[1] - contentView.getMeasuredHeight());
  }

  private void showBelow() {
    popupWindow.setAnimationStyle(R.style.item_popup_down_style);
    mLinearLayout.setBackgroundResource(R.drawable.popup_menu_item_control_background_down);
    // The -20 pixel offset raises the popup so it overlaps the anchor's bottom edge slightly.
    popupWindow.showAsDropDown(anchorView, 0, -20);
  }

  public PopupWindowItemMenu setShareContent(String title, String content, String targetUrl,
      String mediaUrl) {
    this.text = content;
    this.title = title;
    this.targetUrl = targetUrl;
    media = new UMImage(activity, mediaUrl);
    // The share row appears only after this call; until then the platform buttons have no click
    // listener.
    contentView.findViewById(R.id.share_action).setVisibility(View.VISIBLE);
    setupShareTargets();
    return this;
  }

  private void setWindowAlpha(float alpha) {
    WindowManager.LayoutParams params = activity.getWindow().getAttributes();
    params.alpha = alpha;
    activity.getWindow().setAttributes(params);
  }

  @Override
  public void onDismiss() {
    setWindowAlpha(1f);

  }

  private void setupShareTargets() {
    // Each button's tag names its platform, so the shared onClick can tell the four buttons apart.
    wechatView.setTag(R.id.share_media_tag, SHARE_MEDIA.WEIXIN);
    wechatView.setOnClickListener(this);
    wxcircleView.setTag(R.id.share_media_tag, SHARE_MEDIA.WEIXIN_CIRCLE);
    wxcircleView.setOnClickListener(this);
    qqView.setTag(R.id.share_media_tag, SHARE_MEDIA.QQ);
    qqView.setOnClickListener(this);
    qzoneView.setTag(R.id.share_media_tag, SHARE_MEDIA.QZONE);
    qzoneView.setOnClickListener(this);
  }

  @Override
  public void onResult(SHARE_MEDIA platform) {
    activity.showFormattedToast(R.string.share_success, new Object[0]);
  }

  @Override
  public void onError(SHARE_MEDIA platform, Throwable t) {
    activity.showFormattedToast(R.string.share_error, new Object[0]);
  }

  @Override
  public void onCancel(SHARE_MEDIA platform) {
    activity.showFormattedToast(R.string.share_cancel, new Object[0]);
  }

  @Override
  public void onClick(View v) {
    // Views without a SHARE_MEDIA tag only close the popup.
    popupWindow.dismiss();
    Object obj = v.getTag(R.id.share_media_tag);
    if (obj != null && obj instanceof SHARE_MEDIA) {
      shareTo((SHARE_MEDIA) obj);
    }
  }

  private void shareTo(SHARE_MEDIA platform) {
    new ShareAction(activity).setPlatform(platform)
        .withText(text)
        .withTitle(title)
        .withTargetUrl(targetUrl)
        .withMedia(media)
        .setCallback(this)
        .share();
  }

  public interface OnItemSelectedListener {

    // 当item 被点击的时候调用
    public void onItemSelected(int position);
  }

}
