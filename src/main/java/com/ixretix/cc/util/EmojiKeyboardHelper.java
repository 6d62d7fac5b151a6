/*
 * Switches one input area between the soft keyboard and an emoji panel. An instance is built with
 * with(activity) and then bound to its panel, content view and edit text; all three must be bound
 * before any switch, since the methods use them without null checks, while the state listener is
 * optional. Whether the panel shows is read from its visibility alone, so no other state is kept.
 * Each switch through toggleEmojiPanel or a tap on the edit text first pins the content view to
 * its current pixel height for 200 ms, so the window does not resize between the keyboard leaving
 * and the panel appearing, or the reverse.
 */
package com.ixretix.cc.util;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Switches between the soft keyboard and an emoji panel under one edit text. While switching, the
 * content view keeps its height so the screen does not jump.
 */
public class EmojiKeyboardHelper {

  public interface KeyboardStateListener {
    void onEmojiPanelShown();

    void onEmojiPanelHidden();
  }

  private final InputMethodManager inputManager;
  private View emojiPanel;
  private View contentView;
  private EditText editText;
  private KeyboardStateListener stateListener;

  private EmojiKeyboardHelper(Activity activity) {
    inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
  }

  public static EmojiKeyboardHelper with(Activity activity) {
    return new EmojiKeyboardHelper(activity);
  }

  public EmojiKeyboardHelper bindEmojiPanel(View emojiPanel) {
    this.emojiPanel = emojiPanel;
    return this;
  }

  public EmojiKeyboardHelper bindContentView(View contentView) {
    this.contentView = contentView;
    return this;
  }

  public EmojiKeyboardHelper setStateListener(KeyboardStateListener stateListener) {
    this.stateListener = stateListener;
    return this;
  }

  /**
   * Touching the edit text while the panel shows brings the keyboard back in its place.
   */
  public EmojiKeyboardHelper bindEditText(EditText editText) {
    this.editText = editText;
    editText.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP acts, so one tap switches once; returning false leaves the event to the
        // EditText, which still places the cursor and takes focus.
        if (event.getAction() == MotionEvent.ACTION_UP && isEmojiPanelShown()) {
          lockContentHeight();
          hideEmojiPanel();
          showKeyboard();
        }
        return false;
      }
    });
    return this;
  }

  public void toggleEmojiPanel() {
    lockContentHeight();
    if (isEmojiPanelShown()) {
      hideEmojiPanel();
      showKeyboard();
    } else {
      showEmojiPanel();
    }
  }

  public void showEmojiPanel() {
    // The keyboard is hidden before the panel is shown; when this is called directly rather than
    // through toggleEmojiPanel, no height lock is applied.
    inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    emojiPanel.setVisibility(View.VISIBLE);
    if (stateListener != null) {
      stateListener.onEmojiPanelShown();
    }
  }

  /**
   * Returns true when the panel was showing and is now hidden.
   */
  public boolean hideEmojiPanel() {
    if (!isEmojiPanelShown()) {
      return false;
    }
    emojiPanel.setVisibility(View.GONE);
    if (stateListener != null) {
      stateListener.onEmojiPanelHidden();
    }
    return true;
  }

  public void showKeyboard() {
    editText.requestFocus();
    // The show request is posted so that it runs after the focus request has been handled.
    editText.post(new Runnable() {
      @Override
      public void run() {
        inputManager.showSoftInput(editText, 0);
      }
    });
  }

  private boolean isEmojiPanelShown() {
    return emojiPanel.getVisibility() == View.VISIBLE;
  }

  private void lockContentHeight() {
    final ViewGroup.LayoutParams params = contentView.getLayoutParams();
    // Example: params.height is MATCH_PARENT and the view is 1500 px tall; the height is fixed at
    // 1500, then MATCH_PARENT is restored 200 ms later.
    final int height = params.height;
    params.height = contentView.getHeight();
    contentView.requestLayout();
    contentView.postDelayed(new Runnable() {
      @Override
      public void run() {
        params.height = height;
        contentView.requestLayout();
      }
    }, 200);
  }
}
