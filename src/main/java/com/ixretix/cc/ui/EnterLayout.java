/*
 * Runs a chat-style reply bar made of a text field, an emoji toggle, a send button and an emoji
 * panel. The constructor binds the views inside the parent, then initKeyboard sets up
 * EmojiKeyboardHelper to switch between the soft keyboard and the emoji panel, swapping the toggle
 * icon to match. The reply target is stored as a tag on the edit text under R.id.comment_to:
 * setReplyTarget sets it, a send passes it with the text to SendListener, and clearReplyTarget or
 * back clears it. The activity passed in must be a CurrencyActivity.
 */
package com.ixretix.cc.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.ixretix.cc.R;
import com.ixretix.cc.activity.CurrencyActivity;
import com.ixretix.cc.util.EmojiKeyboardHelper;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;

public class EnterLayout {

    private CurrencyActivity activity;
    private View anchorView;

    private SendListener sendListener;
    /**
     * Hint restored whenever a reply target is cleared; setHintResource changes it.
     */
    private int hintResId = R.string.th_reply_theme;
    private EmojiKeyboardHelper keyboardHelper;

    @Bind(R.id.enter_face)
    ImageView enterFace;
    @Bind(R.id.enter_edittext)
    EmojiconEditText enterEditText;
    @Bind(R.id.message_info_imgv_anonymous)
    ImageView messageInfoImgvAnonymous;
    @Bind(R.id.enter_send)
    Button sendButton;
    @Bind(R.id.include_input_layout)
    View enterLayoutView;
    @Bind(R.id.emojicons)
    FrameLayout emojicons;

    public EnterLayout(Activity activity, ViewGroup parent, View anchorView) {
        // Throws ClassCastException if the activity is not a CurrencyActivity.
        this.activity = (CurrencyActivity)activity;
        this.anchorView = anchorView;
        // Views must be bound before initKeyboard, which hands emojicons and enterEditText to the
        // helper.
        ButterKnife.bind(this, parent);

        initKeyboard();
    }

    private void initKeyboard() {
        EmojiconsHelper.showEmojicons(activity);
        keyboardHelper = EmojiKeyboardHelper.with(activity).bindEmojiPanel(emojicons).bindContentView(anchorView)
                .setStateListener(new EmojiKeyboardHelper.KeyboardStateListener() {
                    @Override
                    public void onEmojiPanelShown() {
                        enterFace.setImageResource(R.drawable.selector_paper_chat_keybord);
                    }

                    @Override
                    public void onEmojiPanelHidden() {
                        enterFace.setImageResource(R.drawable.selector_paper_chat_face);
                    }
                }).bindEditText(enterEditText);
    }

    @OnFocusChange(R.id.enter_edittext)
    public void enterEditTextOnFocusChanged(boolean focus) {

    }

    @OnTextChanged(value = R.id.enter_edittext, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text disables send; non-empty text enables it only when nothing was replaced, e.g.
        // typing "a" into an empty field gives length 1 and before 0, so send turns on, while an
        // edit with before above 0 leaves the state unchanged.
        if (s.length() == 0) {
            sendButton.setEnabled(false);
        } else if (s.length() > 0 && before == 0) {
            sendButton.setEnabled(true);
        }
    }

    @OnClick(R.id.enter_face)
    public void enterFaceOnClick(View v) {
        if (keyboardHelper != null) {
            keyboardHelper.toggleEmojiPanel();
        }
    }

    @OnClick(R.id.enter_send)
    public void enterSendOnClick(View v) {
        if (sendListener != null) {
            // The tag is null when no reply target is set, so the listener gets a null target for
            // a plain message.
            sendListener.setReplyTarget(enterEditText.getText().toString(), enterEditText.getTag(R.id.comment_to));
        }

        // Clearing the text fires onTextChanged with length 0, which disables send; the reply
        // target tag is kept.
        enterEditText.setText("");
    }

    public void setReplyTarget(String name, Object to) {
        // Both a name and a target are needed; otherwise the hint and tag stay as they were.
        if (!TextUtils.isEmpty(name) && to != null) {
            enterEditText.setHint(String.format(activity.getString(R.string.reply_comment_hint), name));
            //用于判断是否传入评论
            enterEditText.setTag(R.id.comment_to, to);
        }
    }

    public void clearReplyTarget() {
        enterEditText.setHint(hintResId);
        enterEditText.setTag(R.id.comment_to, null);
    }

    public void setHintResource(int resId) {
        hintResId = resId;
        enterEditText.setHint(resId);
    }

    /**
     * Back first drops an active reply target and consumes the press; only without one does the
     * result of hiding the emoji panel decide.
     */
    public boolean handleBackPressed() {
        if (enterEditText.getTag(R.id.comment_to) != null) {
            enterEditText.setTag(R.id.comment_to, null);
            enterEditText.setHint(hintResId);
            return true;
        }

        return keyboardHelper.hideEmojiPanel();
    }

    public void hideEmojiPanel() {
        if (keyboardHelper != null) {
            keyboardHelper.hideEmojiPanel();
        }
    }

    public void showKeyboard() {
        keyboardHelper.showKeyboard();
    }

    public void showEmojiPanel() {
        keyboardHelper.showEmojiPanel();
    }

    public void deleteEmoji(View v) {
        EmojiconsFragment.backspace(enterEditText);
    }

    public void inputEmoji(Emojicon emojicon) {
        EmojiconsFragment.input(enterEditText, emojicon);
    }

    public void setInputVisible(boolean visible) {
        // INVISIBLE keeps the bar's space in the layout.
        enterLayoutView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setSendListener(SendListener sendListener) {
        this.sendListener = sendListener;
    }

    public interface SendListener {
        void setReplyTarget(String content, Object to);
    }
}
