/*
 * Shows a dialog where the user enters a new phone number and an SMS verification code.
 * Builder.create inflates the layout, binds the views, and initViews applies optional texts and
 * builds a 60-second countdown timer. Tapping get-verify-code posts the number to the SMS endpoint
 * and starts the countdown, which keeps that button disabled until the timer ends, the request
 * fails or the dialog closes. The counting flag is shared state that stops phone-number edits from
 * re-enabling the button mid-countdown. Confirming requires both fields to be non-empty, then
 * dismisses and passes them to ConfirmListener.
 */
package com.ixretix.cc.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.android.volley.Response;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.BeanRequest;

public class DialogUpdatePhone extends Dialog {

    /**
     * Built once when the class loads, from UrlConfig.getApiUrl followed by a fixed path.
     */
    private static String authSmsUrl;

    static {
        authSmsUrl = UrlConfig.getApiUrl() + "api/sms/auth_sms/";
    }

    public DialogUpdatePhone(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Holds the dialog's configuration and serves as the click listener for all four clickable
     * views; the bound view fields stay null until create runs.
     */
    public static class Builder implements View.OnClickListener {

        @Bind(R.id.dlg_txv_title)
        TextView dlgTxvTitle;
        @Bind(R.id.et_phone_number)
        EditText etPhoneNumber;
        @Bind(R.id.delete_phone_number)
        ImageView deletePhoneNumber;
        @Bind(R.id.et_verify_code)
        EditText etVerifyCode;
        @Bind(R.id.get_verify_code)
        TextView getVerifyCode;
        @Bind(R.id.dlg_btn_cancel)
        Button dlgBtnCancel;
        @Bind(R.id.dlg_btn_sure)
        Button dlgBtnSure;

        private BaseActivity activity;
        private DialogUpdatePhone dialog;
        private String title;
        private String sureText;
        private String cancelText;
        private ConfirmListener confirmListener;
        private CancelListener cancelListener;
        private CountDownTimer countDownTimer;
        /**
         * True from sendVerifyCode until the timer's onFinish runs; while true, taps on
         * get-verify-code and phone-number edits leave that button alone.
         */
        private boolean counting = false;

        public Builder(BaseActivity activity) {
            this.activity = activity;
        }

        public Builder setTitle(int titleId) {
            this.title = activity.getString(titleId);
            return this;
        }

        public Builder setConfirmListener(ConfirmListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        /**
         * setContentView must come before bind so the ids resolve, and initViews must follow bind
         * because it uses the bound views and creates the timer that the dismiss listener relies
         * on.
         */
        public DialogUpdatePhone create() {
            dialog = new DialogUpdatePhone(activity, R.style.CustomContentDialog);
            dialog.setContentView(R.layout.dlg_update_phone);
            ButterKnife.bind(this, dialog);

            initViews();
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    // CountDownTimer.cancel does not call onFinish, so it is invoked directly to
                    // restore the button text and clear counting whenever the dialog closes.
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                }
            });
            return dialog;
        }

        private void initViews() {
            // Each text is applied only when non-empty; otherwise the layout's own text stays.
            if (!TextUtils.isEmpty(title)) {
                dlgTxvTitle.setText(title);
            }
            if (!TextUtils.isEmpty(cancelText)) {
                dlgBtnCancel.setText(cancelText);
            }
            if (!TextUtils.isEmpty(sureText)) {
                dlgBtnSure.setText(sureText);
            }

            // 60000 ms in total with 1000 ms ticks; onTick shows whole seconds left, so 59500 ms
            // remaining is shown as 59.
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    getVerifyCode.setText(
                            activity.getString(R.string.get_verify_code_count_down_hint, millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    // The button comes back enabled only if a phone number is present, the same
                    // rule onPasswordTextChanged applies.
                    getVerifyCode.setEnabled(etPhoneNumber.getText().length() > 0);
                    getVerifyCode.setText(R.string.get_verify_code_hint);
                    counting = false;
                }
            };
        }

        @Override
        @OnClick({R.id.get_verify_code, R.id.dlg_btn_cancel, R.id.dlg_btn_sure, R.id.delete_phone_number})
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.get_verify_code:
                    // Ignored while a countdown runs, so at most one code request goes out per
                    // 60-second window.
                    if (!counting) {
                        sendVerifyCode();
                    }
                    break;
                case R.id.dlg_btn_cancel:
                    // Dismissing first fires the dismiss listener, which resets the timer before
                    // cancelListener is called.
                    dialog.dismiss();
                    if (cancelListener != null) {
                        cancelListener.onCancel();
                    }
                    break;
                case R.id.dlg_btn_sure:
                    submit();
                    break;
                case R.id.delete_phone_number:
                    etPhoneNumber.setText("");
                    break;
            }
        }

        private void submit() {
            String phoneNumber = etPhoneNumber.getText().toString();
            String verifyCode = etVerifyCode.getText().toString();
            // The phone number is checked before the code, so at most one toast appears, and the
            // dialog stays open on empty input.
            if (TextUtils.isEmpty(phoneNumber)) {
                activity.showFormattedToast(R.string.empty_phone_hint);
            } else if (TextUtils.isEmpty(verifyCode)) {
                activity.showFormattedToast(R.string.empty_user_verify_code_hint);
            } else {
                dialog.dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm(phoneNumber, verifyCode);
                }
            }
        }

        @OnTextChanged(R.id.et_phone_number)
        public void onPasswordTextChanged(CharSequence s, int start, int before, int count) {
            // INVISIBLE rather than GONE keeps the icon's space, so the row does not shift while
            // typing.
            deletePhoneNumber.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);

            if (!counting) {
                getVerifyCode.setEnabled(s.length() > 0);
            }
        }

        private void sendVerifyCode() {
            // The request is only queued here; the field is cleared and the button disabled at
            // once instead of waiting for the response.
            requestVerifyCode();
            etVerifyCode.setText("");
            counting = true;
            getVerifyCode.setEnabled(false);
            countDownTimer.start();
        }

        private void requestVerifyCode() {
            String phoneNumber = etPhoneNumber.getText().toString();
            // POSTs flag and phone_number; success only shows a toast, while an error shows the
            // server's message when one was parsed, or a generic failure text otherwise.
            BeanRequest<JSONObject> request =
                    new BeanRequest<>(Request.Method.POST, authSmsUrl, JSONObject.class, null,
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject object) {
                                    activity.showFormattedToast(R.string.get_sms_code_successful);
                                }
                            }, new UrlConfig.VolleyErrorListener(activity) {
                        @Override
                        public void onHttpError(HttpErrorBO httpError) {
                            if (httpError != null) {
                                activity.showToast(httpError.getContent());
                            } else {
                                activity.showFormattedToast(R.string.get_sms_code_failed);
                            }
                            // The countdown is reset on error so the user can ask for a new code
                            // straight away.
                            countDownTimer.cancel();
                            countDownTimer.onFinish();
                        }
                    });
            request.addParam("flag", "change_phone_number");
            request.addParam("phone_number", phoneNumber);
            activity.addRequest(request);
        }
    }

    public interface ConfirmListener {
        void onConfirm(String phoneNumber, String verifyCode);
    }

    public interface CancelListener {
        void onCancel();
    }
}
