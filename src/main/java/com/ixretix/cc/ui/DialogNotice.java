/*
 * Builds a notice dialog whose header shows an image from a URL or a resource. create inflates the
 * layout, binds the three image views into the builder and fills the header; a touch outside does
 * not close the dialog. Tapping the header or the notice image dismisses it and calls the
 * listener. The history icon dismisses it and opens NewsActivity with "notice".
 */
package com.ixretix.cc.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.news.NewsActivity;

public class DialogNotice extends Dialog {
    public DialogNotice(Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface OnNoticeClickListener {
        void onNoticeClick();
    }

    public static class Builder {
        private Activity activity;
        private String imageUrl;
        private int headerImageRes;
        private OnNoticeClickListener listener;

        @Bind(R.id.iv_dlg_header) ImageView ivDlgHeader;
        @Bind(R.id.iv_history_notice) ImageView ivHistoryNotice;
        @Bind(R.id.iv_notice) ImageView ivNotice;

        private DialogNotice dialog;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setListener(OnNoticeClickListener listener) {
            this.listener = listener;
            return this;
        }

        public DialogNotice create() {
            dialog = new DialogNotice(activity, R.style.CustomContentDialog);
            dialog.setContentView(R.layout.dlg_notice);
            ButterKnife.bind(this, dialog);
            applyViewValues();
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

        private void applyViewValues() {
            // A non-empty URL loads through Glide with center crop; otherwise a non-zero resource
            // id is set directly; otherwise the header is GONE. With no URL and headerImageRes at
            // its default 0, the header is hidden.
            if (!TextUtils.isEmpty(imageUrl)) {
                Glide.with(activity).load(imageUrl).centerCrop().into(ivDlgHeader);
            } else if (!String.valueOf(headerImageRes).equals("0")) {
                ivDlgHeader.setImageResource(headerImageRes);
            } else {
                ivDlgHeader.setVisibility(View.GONE);
            }

        }

        @OnClick({R.id.iv_notice, R.id.iv_history_notice, R.id.iv_dlg_header})
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_notice:
                // Falls through, so the header and the notice image share one action.
                case R.id.iv_dlg_header:
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onNoticeClick();
                    }
                    break;
                case R.id.iv_history_notice:
                    dialog.dismiss();
                    // Unlike the other cases, this one opens the history screen itself and does
                    // not call the listener.
                    NewsActivity.start(activity, "notice");
                    break;
            }
        }
    }
}
