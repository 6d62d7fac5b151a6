/*
 * Builds a dialog with a header image, title, content text, confirm button and footer, which a
 * touch outside does not close. Callers set values and a confirm listener on Builder, then call
 * create. create inflates the layout, binds the views into the builder's fields and copies the
 * stored values into them. The builder keeps the dialog it made, so its confirm handler can
 * dismiss it before calling the listener.
 */
package com.ixretix.cc.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixretix.cc.R;

public class DialogFreshmanRemind extends Dialog {
    public DialogFreshmanRemind(Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public static class Builder {
        private Activity activity;
        private String imageUrl;
        private String title;
        private String content;
        private String confirmText;
        private String footerText;
        private int headerImageRes;
        private OnConfirmListener listener;

        /**
         * ButterKnife.bind fills these in create and they are null until then, so applyViewValues
         * and onClick depend on create having run.
         */
        @Bind(R.id.dlg_header_iv) ImageView headerIv;
        @Bind(R.id.dlg_content_title_tv) TextView titleTv;
        @Bind(R.id.dlg_content_tv) TextView contentTv;
        @Bind(R.id.dlg_btn_sure) Button confirmBtn;
        @Bind(R.id.dlg_footer_tv) TextView footerTv;

        private DialogFreshmanRemind dialog;

        public Builder(Activity activity) { // 一定要传
            this.activity = activity;
        }

        public Builder setHeaderImageRes(int headerImageRes) {
            this.headerImageRes = headerImageRes;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setFooterText(String footerText) {
            this.footerText = footerText;
            return this;
        }

        public Builder setListener(OnConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        public DialogFreshmanRemind create() {
            dialog = new DialogFreshmanRemind(activity, R.style.CustomContentDialog);
            dialog.setContentView(R.layout.dlg_freshman_remind);
            // Binding must follow setContentView, because the view lookups search the dialog's
            // content and fail if the layout is not yet in place.
            ButterKnife.bind(this, dialog);

            applyViewValues();
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

        private void applyViewValues() {
            // The header image is chosen in priority order. A non-empty URL is loaded with Glide
            // and center-cropped. Otherwise a non-zero resource id is shown. Otherwise the header
            // is set to GONE so it takes no space. With no URL and headerImageRes left at its
            // default 0, the header disappears.
            if (!TextUtils.isEmpty(imageUrl)) {
                Glide.with(activity).load(imageUrl).centerCrop().into(headerIv);
            } else if (!String.valueOf(headerImageRes).equals("0")) {
                headerIv.setImageResource(headerImageRes);
            } else {
                headerIv.setVisibility(View.GONE);
            }

            // Empty or null strings are skipped, so each text view keeps whatever text the layout
            // gives it.
            if (!TextUtils.isEmpty(title)) {
                titleTv.setText(title);
            }

            if (!TextUtils.isEmpty(content)) {
                contentTv.setText(content);
            }

            if (!TextUtils.isEmpty(confirmText)) {
                confirmBtn.setText(confirmText);
            }

            if (!TextUtils.isEmpty(footerText)) {
                footerTv.setText(footerText);
            }
        }

        @OnClick(R.id.dlg_btn_sure)
        public void onClick(View v) {
            // Dismisses first and then notifies, so the listener runs with the dialog already
            // closed.
            dialog.dismiss();
            if(listener != null) {
                listener.onConfirm();
            }
        }
    }
}
