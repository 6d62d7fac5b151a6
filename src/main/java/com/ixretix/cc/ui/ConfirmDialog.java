/*
 * Builds a confirm/cancel dialog through a fluent Builder. The setters only store strings,
 * resolving resource ids through the context. create inflates the layout, makes the Builder itself
 * the click handler for both buttons and copies the stored texts onto the views. A button click
 * dismisses the dialog and then notifies the matching listener, so the Builder stays in use after
 * create returns.
 */
package com.ixretix.cc.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixretix.cc.R;

public class ConfirmDialog extends Dialog {

    public ConfirmDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Values set after create are not shown, because applyValues runs only inside create.
     */
    public static class Builder implements View.OnClickListener {

        private Context context;
        private String message;
        private CancelListener cancelListener;
        private ConfirmListener confirmListener;
        private TextView contentView;
        private TextView titleView;
        private Button confirmButton;
        private Button cancelButton;
        /**
         * Holds the dialog from the latest create call; onClick dismisses this one.
         */
        private ConfirmDialog dialog;
        private String cancelText;
        private String confirmText;
        private String title;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int stringId) {
            this.title = context.getString(stringId);
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setMessage(int stringId) {
            this.message = context.getString(stringId);
            return this;
        }

        /**
         * The string resource is used as a format pattern, and args fill its placeholders in
         * order.
         */
        public Builder setMessage(int stringId, Object... args) {
            this.message = context.getString(stringId, args);
            return this;
        }

        public Builder setConfirmText(int stringId) {
            this.confirmText = context.getString(stringId);
            return this;
        }

        public Builder setCancelText(int stringId) {
            this.cancelText = context.getString(stringId);
            return this;
        }

        public Builder setConfirmListener(ConfirmListener listener) {
            this.confirmListener = listener;
            return this;
        }

        public ConfirmDialog create() {
            // Each call makes a new dialog with the CustomProgressDialog style and the dlg_normal
            // layout.
            dialog = new ConfirmDialog(context, R.style.CustomProgressDialog);
            dialog.setContentView(R.layout.dlg_normal);
            confirmButton = (Button) dialog.findViewById(R.id.dlg_btn_sure);
            cancelButton = (Button) dialog.findViewById(R.id.dlg_btn_cancel);
            contentView = (TextView) dialog.findViewById(R.id.dlg_txt_content);
            titleView = (TextView) dialog.findViewById(R.id.dlg_txv_title);
            confirmButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);

            applyValues();

            dialog.setCanceledOnTouchOutside(true);

            return dialog;
        }

        /**
         * Only non-empty values replace the layout's own texts. An unset or empty title, message
         * or button label leaves the layout's default showing.
         */
        private void applyValues() {
            if (!TextUtils.isEmpty(message)) {
                contentView.setText(message);
            }
            if (!TextUtils.isEmpty(cancelText)) {
                cancelButton.setText(cancelText);
            }
            if (!TextUtils.isEmpty(confirmText)) {
                confirmButton.setText(confirmText);
            }
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
        }

        @Override
        public void onClick(View v) {

            switch (v.getId()) {

                case R.id.dlg_btn_cancel:
                    dialog.dismiss();
                    if (cancelListener != null) {
                        cancelListener.onCancel();
                    }
                    break;

                case R.id.dlg_btn_sure:
                    // Because the dialog is dismissed before the callback, onConfirm runs with it
                    // already closed. With no listener set, the button only closes the dialog.
                    dialog.dismiss();
                    if (confirmListener != null) {
                        confirmListener.onConfirm();
                    }
                    break;

                default:
                    break;

            }
        }
    }

    public static interface ConfirmListener {

        void onConfirm();

    }

    public static interface CancelListener {

        void onCancel();

    }
}
