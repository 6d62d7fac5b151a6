/*
 * Screen for setting a new password with an SMS code: the user enters phone, new password and
 * code, and the activity posts them to the change-password endpoint. Asking for a code posts the
 * phone to the SMS endpoint, clears the code field, sets codeSent and starts a countdown timer.
 * While codeSent is true, neither repeat clicks nor phone edits re-enable the get-code button.
 * Results arrive through listener objects that receive this activity, and the timer created in
 * onCreate is cancelled in onDestroy.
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
import com.ixretix.cc.R;
import com.ixretix.cc.bean.UserBO;
import com.ixretix.cc.util.ApiConfig;
import com.ixretix.cc.util.volley.ApiRequest;

public class ChangePasswordActivity extends BaseActivity {

    /**
     * Both URLs are fixed once, at class load, from ApiConfig.getBaseUrl().
     */
    private static String changePasswordUrl = ApiConfig.getBaseUrl() + "api/account/change_password/";
    private static String authSmsUrl = ApiConfig.getBaseUrl() + "api/sms/auth_sms/";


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

    private CountDownTimer countDownTimer;

    /**
     * Gates the get-code button: once true, onClick ignores get_verify_code and onPhoneTextChanged
     * stops toggling its enabled state.
     */
    boolean codeSent = false;

    public static void start(Activity startingActivity) {
        Intent intent = new Intent(startingActivity, ChangePasswordActivity.class);
        startingActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Binding has to follow setContentView, because every lookup searches the layout just set.
        ButterKnife.bind(this);
        initViews();
        initToolbar();
        createCountDownTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // countDownTimer is created in onCreate, so it is non-null here.
        countDownTimer.cancel();
    }

    @OnClick({R.id.get_verify_code, R.id.change_password_button, R.id.delete_phone, R.id.delete_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.change_password_button:
                submitChangePassword();
                break;
            case R.id.get_verify_code:
                if (!codeSent) {
                    requestVerifyCode();
                }
                break;
            case R.id.delete_phone:
                // Setting empty text fires onPhoneTextChanged, which hides this icon and, if no
                // code was sent, disables get-code.
                userPhoneEt.setText("");
                break;
            case R.id.delete_password:
                userNewPasswordEt.setText("");
                break;
        }
    }

    @OnTextChanged(R.id.user_phone)
    public void onPhoneTextChanged(CharSequence text, int start, int before, int count) {
        // Example: typing a first digit gives length 1, which shows the clear icon and enables
        // get-code; deleting it back to length 0 hides the icon and disables the button again.
        deletePhone.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
        if (!codeSent) {
            getVerifyCode.setEnabled(text.length() > 0);
        }
    }

    @OnTextChanged(R.id.user_new_password)
    public void onPasswordTextChanged(CharSequence text, int start, int before, int count) {
        deletePassword.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
    }

    private void createCountDownTimer() {
        // 60000 ms in total with a 1000 ms interval gives 60 ticks before the timer finishes.
        countDownTimer = new VerifyCodeTimer(this, 60000L, 1000L);
    }

    private void requestVerifyCode() {
        // The request reads the phone field now, so the number sent is the one shown at the moment
        // of the click.
        sendVerifyCodeRequest();
        verifyCodeEt.setText("");
        codeSent = true;
        // Disabled at once so the button cannot be tapped again while the request and the
        // countdown run.
        getVerifyCode.setEnabled(false);
        countDownTimer.start();
    }

    private void submitChangePassword() {
        String phone = userPhoneEt.getText().toString();
        // Checks run in order and stop at the first failure, each with its own toast. For example,
        // the 7-character password abc1234 passes the empty check but fails the length check, so
        // no request is made.
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.empty_phone_hint);
            return;
        }
        String password = userNewPasswordEt.getText().toString();
        if (TextUtils.isEmpty(password)) {
            showToast(R.string.empty_user_password_hint);
            return;
        }
        if (password.length() < 8) {
            showToast(R.string.user_password_too_short_hint);
            return;
        }
        String authCode = verifyCodeEt.getText().toString();
        if (TextUtils.isEmpty(authCode)) {
            showToast(R.string.empty_user_verify_code_hint);
            return;
        }
        // The progress dialog opens only after every check has passed, so invalid input never
        // shows it.
        showProgressDialog(R.string.dialog_progress_change_password_hint,
                new ProgressCancelListener(this));
        ApiRequest<UserBO> request = new ApiRequest<>(
                1, // POST
                changePasswordUrl,
                UserBO.class,
                null,
                new ChangePasswordSuccessListener(this),
                new ChangePasswordErrorListener(this, this)
        );
        // The three values go out as password, phone_number and auth_code; the code is checked
        // only for being non-empty.
        request.addParam("password", password);
        request.addParam("phone_number", phone);
        request.addParam("auth_code", authCode);
        addRequest(request);
    }

    /**
     * Package-visible and final, so classes in this package can close the screen and subclasses
     * cannot change how.
     */
    final void finishActivity() {
        finish();
    }

    private void sendVerifyCodeRequest() {
        String phone = userPhoneEt.getText().toString();
        ApiRequest<JSONObject> request = new ApiRequest<>(
                1, // POST
                authSmsUrl,
                JSONObject.class,
                null,
                new SendCodeSuccessListener(this),
                new SendCodeErrorListener(this, this)
        );
        request.addParam("flag", "change_password");
        request.addParam("phone_number", phone);
        addRequest(request);
    }
}
