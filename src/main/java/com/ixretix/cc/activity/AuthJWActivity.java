/*
 * Student-account verification screen. Each onStart requests a verify code, and tapping the code
 * image requests it again. The start button checks the three inputs and, if none is empty, posts
 * them with jsessionId as a form. The request listeners receive this activity, and onAuthSuccess
 * records the authenticated flag, opens MainActivity and closes this screen.
 */
package com.ixretix.cc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.ixretix.cc.R;
import com.ixretix.cc.util.ApiConfig;
import com.ixretix.cc.util.PrefsUtil;
import com.ixretix.cc.util.volley.ApiRequest;
import com.ixretix.cc.util.volley.FormPostRequest;

public class AuthJWActivity extends BaseActivity {

    /**
     * Both URLs are built once at class load from ApiConfig.getBaseUrl(), so a later base-URL
     * change is not picked up.
     */
    private static final String jwVerifyCodeUrl = ApiConfig.getBaseUrl() + "api/account/jw_verify_code/";
    private static final String quduVerifyUrl = ApiConfig.getBaseUrl() + "api/account/qdu_verify/";

    @Bind(R.id.student_num_edt)
    EditText studentNumEdt;  //学号
    @Bind(R.id.student_password_edt)
    EditText studentPasswordEdt; //密码
    @Bind(R.id.verify_code_edt)
    EditText verifyCodeEdt; //验证码
    @Bind(R.id.verify_code_image)
    ImageView verifyCodeImage; //验证码图片
    @Bind(R.id.delete_num)
    ImageView deleteNum; //用于删除学号
    @Bind(R.id.delete_password)
    ImageView deletePassword; //用于删除密码
    /**
     * Package-private and posted as the "jsession" form field in submitAuth; whatever value it
     * holds at submit time, including null, is what gets sent.
     */
    String jsessionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_jw);
        // bind must follow setContentView because it looks the views up in the layout just
        // inflated.
        ButterKnife.bind(this);
        initTitle();
        initActionBar();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading here rather than in onCreate fetches a fresh code every time the screen becomes
        // visible again, for example after returning from another app.
        loadVerifyCode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind clears the view fields that bind set in onCreate.
        ButterKnife.unbind(this);
    }

    /**
     * Runs on every edit of the student-number field: typing "1" makes deleteNum VISIBLE, clearing
     * back to "" makes it INVISIBLE, which keeps its layout space.
     */
    @SuppressWarnings("unused")
    @OnTextChanged(R.id.student_num_edt)
    public void onPhoneTextChanged(CharSequence s, int start, int before, int count) {
        //输入为空时，隐藏删除按钮
        int vis = (s.length() > 0) ? View.VISIBLE : View.INVISIBLE;
        deleteNum.setVisibility(vis);
    }

    @SuppressWarnings("unused")
    @OnTextChanged(R.id.student_password_edt)
    public void onPasswordTextChanged(CharSequence s, int start, int before, int count) {
        //输入为空时，隐藏删除按钮
        int vis = (s.length() > 0) ? View.VISIBLE : View.INVISIBLE;
        deletePassword.setVisibility(vis);
    }

    /**
     * The typed code is cleared first so an answer to the previous image is not submitted with the
     * new one; the request goes through BaseActivity's addRequest, and both listeners receive this
     * activity.
     */
    final void loadVerifyCode() {
        verifyCodeEdt.setText("");
        ApiRequest<JSONObject> request = new ApiRequest<>(jwVerifyCodeUrl,
                JSONObject.class,
                new VerifyCodeLoadedListener(this),
                new VerifyCodeErrorListener(this, this));
        // add to queue
        addRequest(request);
    }

    @OnClick({R.id.verify_code_image, R.id.startBtn, R.id.delete_num, R.id.delete_password})
    public void onClick(View view) {
        // The four ids here match the ones the ViewBinder attaches listeners to, so default is
        // only a fallthrough guard.
        switch (view.getId()) {
            case R.id.delete_num:
                studentNumEdt.setText("");
                break;
            case R.id.delete_password:
                studentPasswordEdt.setText("");
                break;
            case R.id.verify_code_image:
                loadVerifyCode();
                break;
            case R.id.startBtn:
                submitAuth();
                break;
            default:
                break;
        }
    }

    /**
     * Inputs are checked in order number, password, verify code, and only the first empty one
     * shows its hint; e.g. number "123", password "", code "ab" shows just the password hint and
     * sends nothing.
     */
    private void submitAuth() {
        String studentNum = studentNumEdt.getText().toString();
        String password = studentPasswordEdt.getText().toString();
        String verifyCode = verifyCodeEdt.getText().toString();
        if (TextUtils.isEmpty(studentNum)) {
            showToast(R.string.empty_user_student_id_hint);
        } else if (TextUtils.isEmpty(password)) {
            showToast(R.string.empty_user_password_hint);
        } else if (TextUtils.isEmpty(verifyCode)) {
            showToast(R.string.empty_user_verify_code_hint);
        } else {
            // The dialog is shown before the request is queued; nothing in this method closes it.
            showProgressDialog(R.string.dialog_progress_auth_jw_hint);
            FormPostRequest request = new FormPostRequest(Request.Method.POST,
                    quduVerifyUrl, null,
                    new AuthSuccessListener(this),
                    new AuthErrorListener(this, this));

            request.addParam("password", password);
            request.addParam("student_id", studentNum);
            request.addParam("verify_code", verifyCode);
            request.addParam("jsession", jsessionId);
            // 5000 ms first timeout with one retry; with Volley's default backoff multiplier of 1
            // the retry's timeout grows to 5000 + 5000 × 1 = 10000 ms.
            DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(5000,
                    1,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            request.setRetryPolicy(retryPolicy);

            addRequest(request);
        }
    }

    /**
     * Stores the flag through the application context, then starts MainActivity with a slide-in
     * transition; finish removes this screen so Back does not return to it.
     */
    final void onAuthSuccess() {
        PrefsUtil.setAuthenticated(getApplicationContext(), true);
        showToast(R.string.qdu_auth_successful);
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        finish();
    }
}
