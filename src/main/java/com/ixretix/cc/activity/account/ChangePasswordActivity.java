/*
 * Resets a user's password through a phone code: the user types a phone number and a new password,
 * requests an SMS code, and submits all three. Requesting a code posts the number to the SMS
 * endpoint and starts a 60-second countdown on the get-code text. The countingDown flag is shared
 * by the click handler, the phone watcher and the timer, and it keeps the button disabled until
 * the countdown ends or the SMS request fails. Submission checks the fields locally, posts them,
 * saves the returned user and finishes with RESULT_OK.
 */
package com.ixretix.cc.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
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
import com.ixretix.cc.bean.UserBO;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.UserPrefs;
import com.ixretix.cc.util.volley.BeanRequest;

public class ChangePasswordActivity extends BaseActivity {
    private static String changePasswordUrl = UrlConfig.getApiUrl() + "api/account/change_password/";
    private static String smsCodeUrl = UrlConfig.getApiUrl() + "api/sms/auth_sms/";
    @Bind(R.id.user_phone)
    EditText userPhoneEt;
    @Bind(R.id.user_new_password)
    EditText userNewPasswordEt;
    @Bind(R.id.delete_phone)
    ImageView deletePhone;
    @Bind(R.id.delete_password)
    ImageView deletePassword;
    @Bind(R.id.verify_code)
    EditText verifyCodeEt;
    @Bind(R.id.get_verify_code)
    TextView getVerifyCode;
    /**
     * Created once in initViews and reused for every countdown, so onCreate must run initViews
     * before any click can start it.
     */
    private CountDownTimer countDownTimer;
    /**
     * True from a code request until onFinish; while it is set, phone edits do not re-enable the
     * get-code button.
     */
    private boolean countingDown = false;

    /**
     * start opens the screen without expecting a result, while startForResult lets the caller
     * receive RESULT_OK after a successful change.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ChangePasswordActivity.class));
    }

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ChangePasswordActivity.class),
                requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        initTitleView();
        setDefaultBackIcon();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Cancelling stops further ticks and onFinish from touching the text view after the screen
        // is gone.
        countDownTimer.cancel();
    }

    @OnClick({R.id.delete_password, R.id.delete_phone, R.id.get_verify_code,
            R.id.change_password_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete_phone:
                userPhoneEt.setText("");
                break;
            case R.id.delete_password:
                userNewPasswordEt.setText("");
                break;
            case R.id.get_verify_code:
                // Clicks are ignored during a countdown, so at most one code request runs per
                // 60-second window.
                if (!countingDown) {
                    startCountDown();
                }
                break;
            case R.id.change_password_button:
                submitChangePassword();
                break;
        }
    }

    @OnTextChanged(R.id.user_phone)
    public void onPhoneTextChanged(CharSequence s, int start, int before, int count) {
        // GONE removes the icon from the layout when the field is empty.
        deletePhone.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        if (!countingDown) {
            // This applies only outside a countdown. For example, clearing the number disables the
            // button, but while counting the button stays disabled whatever is typed.
            getVerifyCode.setEnabled(s.length() > 0);
        }
    }

    @OnTextChanged(R.id.user_new_password)
    public void onPasswordTextChanged(CharSequence s, int start, int before, int count) {
        deletePassword.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }

    private void initViews() {
        // The timer runs for 60 000 ms with a tick every 1000 ms; millisUntilFinished / 1000 turns
        // a tick at 42 000 ms into 42 in the hint.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getVerifyCode.setText(getString(R.string.get_verify_code_count_down_hint,
                        millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Re-enables the button only if a phone number is present, then restores the
                // normal label and clears the flag.
                getVerifyCode.setEnabled(userPhoneEt.getText().length() > 0);
                getVerifyCode.setText(R.string.get_verify_code_hint);
                countingDown = false;
            }
        };
    }

    private void startCountDown() {
        // The request is queued before the flag is set and uses the number currently in the field.
        requestSmsCode();
        verifyCodeEt.setText("");
        countingDown = true;
        getVerifyCode.setEnabled(false);
        countDownTimer.start();
    }

    private void submitChangePassword() {
        String phone = userPhoneEt.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showFormattedToast(R.string.empty_phone_hint);
        } else {
            String password = userNewPasswordEt.getText().toString();
            if (TextUtils.isEmpty(password)) {
                showFormattedToast(R.string.empty_user_password_hint);
            } else if (password.length() < 8) {
                showFormattedToast(R.string.user_password_too_short_hint);
            } else {
                String verifyCode = verifyCodeEt.getText().toString();
                if (TextUtils.isEmpty(verifyCode)) {
                    showFormattedToast(R.string.empty_user_verify_code_hint);
                } else {
                    BeanRequest<UserBO> request = new BeanRequest<>(Request.Method.POST,
                            changePasswordUrl, UserBO.class, null,
                            new Response.Listener<UserBO>() {
                                @Override
                                public void onResponse(UserBO response) {
                                    dismissLoading();
                                    // The returned user replaces the stored one before the screen
                                    // finishes with RESULT_OK.
                                    UserPrefs.saveUser(response,
                                            ChangePasswordActivity.this);
                                    finishWithResult();
                                    showFormattedToast(R
                                            .string.change_password_successful);
                                }
                            },
                            new UrlConfig.VolleyErrorListener(this) {
                                @Override
                                public void onHttpError(HttpErrorBO errorBO) {
                                    dismissLoading();
                                    if (errorBO != null) {
                                        showToast(errorBO.getContent());
                                    }
                                }
                            }
                    );
                    request.addParam("password", password);
                    request.addParam("phone_number", phone);
                    request.addParam("auth_code", verifyCode);
                    showLoadingForRequest(R.string.dialog_progress_change_password_hint, request);
                    addRequest(request);
                }
            }
        }
    }

    private void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    private void requestSmsCode() {
        String phone = userPhoneEt.getText().toString();
        BeanRequest<JSONObject> request = new BeanRequest<>(Request.Method.POST,
                smsCodeUrl, JSONObject.class, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        showFormattedToast(R.string.get_sms_code_successful);
                    }
                }, new UrlConfig.VolleyErrorListener(this) {
            @Override
            public void onHttpError(HttpErrorBO errorBO) {
                if (errorBO != null) {
                    showToast(errorBO.getContent());
                } else {
                    showFormattedToast(R.string.get_sms_code_failed);
                }
                // In the error path the timer is cancelled and onFinish is called directly, so the
                // button resets at once instead of after 60 s and the user can ask again.
                countDownTimer.cancel();
                countDownTimer.onFinish();
            }
        }
        );
        request.addParam("flag", "change_password");
        request.addParam("phone_number", phone);
        addRequest(request);
    }
}
