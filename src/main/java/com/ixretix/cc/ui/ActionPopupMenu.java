/*
 * Builds a dropdown menu of icon-and-text rows and shows it in a PopupWindow below an anchor view,
 * optionally revealing a dim overlay while it is open. The constructor inflates the menu layout,
 * and addItem appends rows to its container and returns this so calls can be chained. show then
 * creates the window. A row's click handler dismisses the popupWindow field that show assigns, so
 * rows are meant to be clicked only after show has run. The dim view is made visible on show and
 * invisible again by the window's dismiss listener, or when showing throws.
 */
package com.ixretix.cc.ui;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixretix.cc.R;
import com.ixretix.cc.util.DensityUtil;
import com.ixretix.cc.util.ScreenUtil;
import app.log.Logger;

public class ActionPopupMenu {

    /**
     * Holds the rows added by addItem; its layout width also sets the horizontal offset used in
     * show.
     */
    protected LinearLayout menuContainer;
    protected View menuView, dimView, anchor;
    protected PopupWindow popupWindow;
    protected Activity activity;

    public ActionPopupMenu(View anchor, Activity activity) {
        this.anchor = anchor;
        this.activity = activity;
        menuView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_menu, null);
        menuContainer = (LinearLayout) menuView.findViewById(R.id.popupwindow_list);
    }

    public ActionPopupMenu addItem(int icon, String text, final OnMenuItemClickListener listener) {
        // Each call inflates a fresh row, so items appear in the order addItem is called.
        View item = LayoutInflater.from(activity).inflate(R.layout.popupwindow_menu_item, null);
        TextView txv = (TextView) item.findViewById(R.id.popupwindow_list_item_tvx);
        txv.setText(text);
        ImageView imv = (ImageView) item.findViewById(R.id.popupwindow_list_item_icon);
        imv.setImageResource(icon);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before calling the listener, so the menu closes even when no listener
                // was given.
                popupWindow.dismiss();
                if (null != listener) {
                    listener.onMenuItemClick(view);
                }
            }
        });
        menuContainer.addView(item);
        return this;
    }

    public ActionPopupMenu setDimView(View dimView) {
        this.dimView = dimView;
        return this;
    }

    public void show() {
        try {
            if (menuView != null) {
                popupWindow = new PopupWindow(menuView, WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT);
                // The popup gets a background drawable and focus, so on Android touches outside it
                // or the back key close it.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setFocusable(true);
                popupWindow.getContentView().setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Returning false leaves touches unconsumed, so they still reach the rows'
                        // click handlers.
                        return false;
                    }
                });
                if (dimView != null) {
                    dimView.setVisibility(View.VISIBLE);
                }
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (dimView != null) {
                            dimView.setVisibility(View.INVISIBLE);
                        }
                    }
                });
                // Offsets from the anchor's left edge so the menu ends 2 px short of the screen's
                // right edge; for an anchor at x = 0, a 1080 px screen and a 400 px container give
                // x = 678. This depends on the container's layout width being a pixel value.
                int xOffset = ScreenUtil.getScreenWidth(activity) - menuContainer.getLayoutParams().width - 2;
                // Shifts the menu up by 6 dp so it overlaps the anchor's bottom slightly.
                int yOffset = -DensityUtil.dip2px(activity, 6.0F);
                popupWindow.showAsDropDown(anchor,
                        xOffset,
                        yOffset);
            }
        } catch (Exception e) {
            // Any failure while building or positioning is logged, the dim view is hidden again,
            // and the menu is not shown.
            Logger.log(e.getMessage());
            if (dimView != null) {
                dimView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(View view);
    }
}
