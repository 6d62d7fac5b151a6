/*
 * Builds a text-entry dialog through a fluent Builder. The setters store texts and options,
 * resolving resource ids through the context. create inflates the layout, registers the Builder as
 * the click handler for both buttons and applies the stored options to the views. Confirm
 * dismisses the dialog and passes the edit field's current text to the input listener. Cancel
 * dismisses it and notifies the cancel listener when one is present.
 */
package com.ixretix.cc.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixretix.cc.R;

public class InputDialog extends Dialog {

    public InputDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder implements View.OnClickListener {

        private Context context;
        private CancelListener cancelListener;
        private InputListener inputListener;
        private TextView titleView;
        private Button confirmButton;
        private Button cancelButton;
        private InputDialog dialog;
        private EditText inputView;
        private String cancelText;
        private String confirmText;
        private String title;
        private String hint;
        /**
         * A value of 0 leaves the layout's line count untouched; only positive values are applied.
         */
        private int lines = 0;
        private String submitHint;
        private TextView submitHintView;
        private String defaultText;
        /**
         * A value of 0, the field default, keeps the layout's own input type.
         */
        private int inputType;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setLines(int lines) {
            this.lines = lines;
            return this;
        }

        public Builder setSubmitHint(String hint) {
            this.submitHint = hint;
            return this;
        }

        public Builder setSubmitHint(int hint) {
            this.submitHint = context.getString(hint);
            return this;
        }

        public Builder setTitle(int resId) {
            this.title = context.getString(resId);
            return this;
        }

        public Builder setHint(int resId) {
            this.hint = context.getString(resId);
            return this;
        }

        public Builder setConfirmText(int resId) {
            this.confirmText = context.getString(resId);
            return this;
        }

        /**
         * Unlike the other texts, only null is skipped, so an empty string still clears whatever
         * the edit field held.
         */
        public Builder setDefaultText(String defaultText) {
            this.defaultText = defaultText;
            return this;
        }

        public Builder setInputType(int inputType) {
            this.inputType = inputType;
            return this;
        }

        public Builder setInputListener(InputListener listener) {
            this.inputListener = listener;
            return this;
        }

        /**
         * Every call makes a new dialog and replaces the stored one. All options are read only
         * here, so the setters have to come before create.
         */
        public InputDialog create() {
            dialog = new InputDialog(context, R.style.CustomContentDialog);
            dialog.setContentView(R.layout.dlg_content);
            confirmButton = (Button) dialog.findViewById(R.id.dlg_btn_sure);
            cancelButton = (Button) dialog.findViewById(R.id.dlg_btn_cancel);
            inputView = (EditText) dialog.findViewById(R.id.dlg_edt_content);
            titleView = (TextView) dialog.findViewById(R.id.dlg_txv_title);
            submitHintView = (TextView) dialog.findViewById(R.id.submit_hint);
            confirmButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);

            applyValues();

            dialog.setCanceledOnTouchOutside(true);

            return dialog;
        }

        /**
         * Each option is applied only when set: strings when non-empty, defaultText when non-null,
         * inputType when non-zero and lines when positive. Otherwise the layout's own values stay.
         */
        private void applyValues() {
            if (!TextUtils.isEmpty(hint)) {
                inputView.setHint(hint);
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
            if (!TextUtils.isEmpty(submitHint)) {
                submitHintView.setText(submitHint);
            }
            if (defaultText != null) {
                inputView.setText(defaultText);
            }
            if (inputType != 0) {
                inputView.setInputType(inputType);
            }
            if (lines > 0) {
                inputView.setLines(lines);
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
                    dialog.dismiss();
                    if (inputListener != null) {
                        // The text is read after dismissal from the same view. If nothing was
                        // typed, the listener gets an empty string.
                        inputListener.onInput(inputView.getText().toString());
                    }
                    break;

                default:
                    break;

            }
        }
    }

    public static interface InputListener {

        void onInput(String content);

    }

    public static interface CancelListener {

        void onCancel();
    }
}
