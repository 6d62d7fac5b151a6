/*
 * Registers a new account with a phone number, a password and an SMS code. Tapping get-code starts
 * a 60-second countdown and posts an SMS request. The codeSent flag, the timer and the text
 * watchers together decide when that button is enabled. Tapping register checks the inputs in
 * order, posts them to the user endpoint and, on success, finishes with RESULT_OK for the activity
 * that called start. An SMS failure stops the countdown early through the same reset the timer
 * runs when it ends.
 */
package com.ixretix.cc.activity;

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
import com.ixretix.cc.bean.UserBO;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.BeanRequest;

public class RegisterActivity extends BaseActivity {
    @Bind(R.id.user_phone)
    EditText userPhoneEt;
    @Bind(R.id.delete_phone)
    ImageView deletePhone;
    @Bind(R.id.user_password)
    EditText userPasswordEt;
    @Bind(R.id.delete_password)
    ImageView deletePassword;
    @Bind(R.id.verify_code)
    EditText verifyCodeEt;
    @Bind(R.id.get_verify_code)
    TextView getVerifyCode;

    private CountDownTimer countDownTimer;
    /**
     * True while a code request's countdown runs. While it is set, phone edits do not re-enable
     * the get-code button and taps on that button are ignored.
     */
    boolean codeSent = false;
    private static String USER_URL = UrlConfig.getApiUrl() + "api/account/user/";
    private static String SMS_URL = UrlConfig.getApiUrl() + "api/sms/auth_sms/";

    // 对外入口
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initToolbar();
        setDefaultBackIcon();
        // The timer is built once here; startCountdown restarts it for each request.
        initCountDownTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Stopping the timer keeps later ticks from writing to getVerifyCode, which unbind has
        // just set to null.
        countDownTimer.cancel();
    }

    // 60秒后不可重复发送请求
    private void initCountDownTimer() {
        countDownTimer = new CountDownTimer(60000L, 1000L) {
            public void onTick(long millisUntilFinished) {
                // Shows the whole seconds left using integer division, e.g. 45500 ms left gives
                // 45.
                getVerifyCode.setText(String.format(getString(R.string.reacquire), millisUntilFinished / 1000));
            }

            // Restores the button text, enables the button and clears codeSent; the error path in
            // requestVerifyCode also calls this directly.
            public void onFinish() {
                getVerifyCode.setText(R.string.get_verify_code);
                getVerifyCode.setEnabled(true);
                codeSent = false;
            }
        };
    }

    @OnClick({R.id.delete_phone, R.id.delete_password, R.id.get_verify_code, R.id.register_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete_phone:
                userPhoneEt.setText("");
                break;
            case R.id.delete_password:
                userPasswordEt.setText("");
                break;
            case R.id.get_verify_code:
                // Ignored while codeSent is set.
                if (!codeSent) startCountdown();
                break;
            case R.id.register_button:
                register();
                break;
        }
    }

    @OnTextChanged(R.id.user_phone)
    public void onPhoneTextChanged(CharSequence s, int start, int before, int count) {
        // The clear icon follows whether the phone field has text; the get-code button does the
        // same, but only when no countdown is running.
        deletePhone.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        if (!codeSent) getVerifyCode.setEnabled(s.length() > 0);
    }

    @OnTextChanged(R.id.user_password)
    public void onPasswordTextChanged(CharSequence s, int start, int before, int count) {
        deletePassword.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    private void startCountdown() {
        // Clears any old code and disables the button before the timer and the request start, so a
        // second tap cannot send another SMS.
        verifyCodeEt.setText("");
        codeSent = true;
        getVerifyCode.setEnabled(false);
        countDownTimer.start();
        requestVerifyCode();
    }

    private void register() {
        String userPhone = userPhoneEt.getText().toString();
        // Checks run in order and stop at the first failure: phone, then password presence and
        // length (at least 8), then code. For example, a 7-character password shows the too-short
        // hint even if the code is also empty.
        if (TextUtils.isEmpty(userPhone)) {
            showFormattedToast(R.string.empty_phone_hint);
        } else {
            String password = userPasswordEt.getText().toString();
            if (TextUtils.isEmpty(password)) {
                showFormattedToast(R.string.empty_user_password_hint);
            } else if (password.length() < 8) {
                showFormattedToast(R.string.user_password_too_short_hint);
            } else {
                String verifyCode = verifyCodeEt.getText().toString();
                if (TextUtils.isEmpty(verifyCode)) {
                    showFormattedToast(R.string.empty_user_verify_code_hint);
                } else {
                    showLoadingMessage(R.string.dialog_progress_register_hint);
                    // Lifts the countdown gate before sending, so phone edits and get-code taps
                    // are no longer blocked by codeSent.
                    codeSent = false;
                    BeanRequest<UserBO> request = new BeanRequest<UserBO>(Request.Method.POST,
                            USER_URL, UserBO.class,
                            null, new Response.Listener<UserBO>() {
                        @Override
                        public void onResponse(UserBO response) {
                            finishWithResult();
                        }
                    }, new UrlConfig.VolleyErrorListener(this) {
                        @Override
                        public void onHttpError(HttpErrorBO error) {
                            dismissLoading();
                            // The error body may be null; in that case only the loading dialog is
                            // dismissed.
                            if (error != null) showToast(error.getContent());
                            codeSent = false;
                        }
                    });
                    request.addParam("password", password);
                    request.addParam("phone_number", userPhone);
                    request.addParam("auth_code", verifyCode);
                    // Tagging with the class name gives Volley's RequestQueue.cancelAll a key that
                    // matches this screen's requests.
                    request.setTag(this.getClass().toString());
                    addRequest(request);
                }
            }
        }
    }

    final void finishWithResult() {
        // No data intent is attached; the caller only sees RESULT_OK.
        setResult(RESULT_OK, null);
        finish();
    }

    private void requestVerifyCode() {
        String userPhone = userPhoneEt.getText().toString();
        // The success response is ignored; the countdown simply keeps running.
        BeanRequest<JSONObject> request = new BeanRequest<JSONObject>(Request.Method.POST, SMS_URL, JSONObject.class, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                    }
                },
                new UrlConfig.VolleyErrorListener(this) {
                    @Override
                    public void onHttpError(HttpErrorBO error) {
                        if (error != null) showToast(error.getContent());
                        // Calling cancel and then onFinish resets the button and codeSent at once,
                        // so the user can ask again without waiting out the 60 seconds.
                        countDownTimer.cancel();
                        countDownTimer.onFinish();
                    }
                }
        );
        // Sends flag=register together with the phone number as it was when get-code was tapped.
        request.addParam("flag", "register");
        request.addParam("phone_number", userPhone);
        addRequest(request);
    }
}
