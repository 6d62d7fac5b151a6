/*
 * Shows caller content as a swipeable bottom sheet inside a full-screen dialog. Every
 * setContentView variant passes through createContentView. That method wraps the content in a
 * coordinator layout and attaches a sheet behavior whose callback dismisses the dialog once the
 * sheet is hidden. It also lets outside taps cancel the dialog if the theme allows it. A theme of
 * 0 is replaced by the theme's bottomSheetDialogTheme or a light default. onStart re-expands a
 * sheet that was left hidden.
 */
package com.ixretix.cc.widget;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatDialog;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.ixretix.cc.R;

public class BottomSheetDialog extends AppCompatDialog {

  private BottomSheetBehavior behavior;
  /**
   * Hiding the sheet, for example by swiping it down, dismisses the whole dialog so no empty
   * dimmed window stays behind; slide progress is ignored.
   */
  private BottomSheetBehavior.BottomSheetCallback behaviorCallback =
      new BottomSheetBehavior.BottomSheetCallback() {
        @Override public void onStateChanged(View bottomSheet, int newState) {
          if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            dismiss();
          }
        }

        @Override public void onSlide(View bottomSheet, float slideOffset) {
        }
      };

  public BottomSheetDialog(Context context) {
    // Theme 0 makes resolveTheme look the dialog theme up from the context.
    this(context, 0);
  }

  public BottomSheetDialog(Context context, int theme) {
    super(context, resolveTheme(context, theme));
    // Requested in the constructor because Android only accepts window features before content is
    // added.
    supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
  }

  @Override public void setContentView(int layoutResId) {
    super.setContentView(createContentView(layoutResId, null, null));
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Both -1 values are MATCH_PARENT, so the coordinator and its touch-outside area cover the
    // whole screen around the sheet.
    getWindow().setLayout(-1, -1);
  }

  @Override public void setContentView(View view) {
    super.setContentView(createContentView(0, view, null));
  }

  @Override public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(createContentView(0, view, params));
  }

  /**
   * The content comes from either layoutResId (when view is null) or view. An inflated layout uses
   * the coordinator only for layout params and is not attached until it is added to the sheet.
   */
  private View createContentView(int layoutResId, View view,
      ViewGroup.LayoutParams params) {
    CoordinatorLayout coordinator =
        (CoordinatorLayout) View.inflate(getContext(), R.layout.design_bottom_sheet_dialog, null);
    if (layoutResId != 0 && view == null) {
      view = getLayoutInflater().inflate(layoutResId, coordinator, false);
    }
    FrameLayout bottomSheet = (FrameLayout) coordinator.findViewById(R.id.design_bottom_sheet);
    // Replaced on every setContentView call, so onStart always acts on the sheet of the latest
    // content.
    behavior = BottomSheetBehavior.from(bottomSheet);
    behavior.setBottomSheetCallback(behaviorCallback);
    if (params == null) {
      bottomSheet.addView(view);
    } else {
      bottomSheet.addView(view, params);
    }
    // Without this listener, taps outside the sheet do nothing; isShowing keeps a late click from
    // cancelling an already closed dialog.
    if (isCloseOnTouchOutside()) {
      coordinator.findViewById(R.id.touch_outside).setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          if (isShowing()) {
            cancel();
          }
        }
      });
    }
    return coordinator;
  }

  private boolean isCloseOnTouchOutside() {
    // Before Honeycomb it always returns true. From then on it reads windowCloseOnTouchOutside
    // from the theme and returns false when the attribute is missing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      TypedValue value = new TypedValue();
      if (getContext().getTheme()
          .resolveAttribute(android.R.attr.windowCloseOnTouchOutside, value, true)) {
        return value.data != 0;
      }
      return false;
    }
    return true;
  }

  private static int resolveTheme(Context context, int theme) {
    if (theme == 0) {
      // If the provided theme is 0, then retrieve the bottomSheetDialogTheme from our theme
      TypedValue outValue = new TypedValue();
      if (context.getTheme()
          .resolveAttribute(R.attr.bottomSheetDialogTheme, outValue, true)) {
        // resourceId holds the style the attribute points to.
        theme = outValue.resourceId;
      } else {
        // bottomSheetDialogTheme is not provided; we default to our light theme
        theme = R.style.Theme_Design_Light_BottomSheetDialog;
      }
    }
    return theme;
  }

  @Override protected void onStart() {
    super.onStart();
    // behavior is null until content is set; a sheet still hidden from a previous showing is
    // opened fully again.
    if (behavior != null && behavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
      behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
  }

}
