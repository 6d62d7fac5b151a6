/*
 * Lets a signed-in user bind their student account by entering a student number, a password and a
 * code read from an image, or skip that by declaring themselves a freshman. Each time the screen
 * becomes visible it fetches a new code image together with a session value, which is kept in
 * jsession and sent back with the credentials. Submitting, or confirming the freshman dialog,
 * posts to the server. On success a flag is saved in UserPrefs, MainActivity is opened and this
 * activity finishes; on error a toast may appear, and a failed submission also fetches a fresh
 * code.
 */
package com.ixretix.cc.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;
import com.ixretix.cc.activity.MainActivity;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.bean.StatusBO;
import com.ixretix.cc.ui.DialogFreshmanRemind;
import com.ixretix.cc.util.Global;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.UserPrefs;
import com.ixretix.cc.util.volley.BeanRequest;
import com.ixretix.cc.util.volley.ParamStringRequest;
import com.tencent.android.tpush.XGPushManager;

public class AuthJWActivity extends BaseActivity {
    @Bind(R.id.student_num_edt)
    EditText studentNumEdt;
    @Bind(R.id.student_password_edt)
    EditText studentPasswordEdt;
    @Bind(R.id.verify_code_edt)
    EditText verifyCodeEdt;
    @Bind(R.id.verify_code_image)
    ImageView verifyCodeImage;
    @Bind(R.id.delete_num)
    ImageView deleteNum;
    @Bind(R.id.delete_password)
    ImageView deletePassword;

    /**
     * Set from each code-image response and sent with the credentials in submitAuth; it stays null
     * until the first response arrives.
     */
    private String jsession;

    private static final String verifyCodeUrl = UrlConfig.getApiUrl() +
            "api/account/jw_verify_code/";
    private static final String qduVerifyUrl = UrlConfig.getApiUrl() +
            "api/account/qdu_verify/";
    private static final String freshmanUrl = UrlConfig.getApiUrl() +
            "api/account/freshman/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_jw);
        // Binding here, before onStart runs, makes the fields used by initViews available.
        ButterKnife.bind(this);
        initTitleView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_auth_jw, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.exit:
                // The menu's exit item calls the push manager's registerPush with "*" and then
                // Global.logout, and it still falls through to the superclass handler.
                XGPushManager.registerPush(this,"*");
                Global.logout(this);
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    // 每次显示时重新获取验证码
    @Override
    protected void onStart() {
        super.onStart();
        // Because this runs on every start, returning to the screen clears the typed code and
        // shows a new image.
        initViews();
    }

    /**
     * 解绑ButterKnife
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnTextChanged(R.id.student_num_edt)
    public void onPhoneTextChanged(CharSequence s, int start, int before, int count) {
        // INVISIBLE rather than GONE keeps the clear icon's space, so the field does not shift
        // when the first character is typed or the last one is deleted.
        deleteNum.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @OnTextChanged(R.id.student_password_edt)
    public void onPasswordTextChanged(CharSequence s, int start, int before, int count) {
        deletePassword.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    private void initViews() {
        // The old code is cleared first because it belongs to the image being replaced.
        verifyCodeEdt.setText("");
        BeanRequest<JSONObject> request = new BeanRequest<JSONObject>(verifyCodeUrl,
                JSONObject.class, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The response carries both the session value and the image bytes, and storing
                // jsession here keeps it paired with the image loaded next.
                jsession = response.getString("jsession");

                byte[] array = response.getBytes("verify_code");
                // Glide is skipped once the activity is finishing, since the response can arrive
                // after the user has left the screen.
                if (!isFinishing()) {
                    Glide.with(AuthJWActivity.this)
                            .load(array)
                            .into(verifyCodeImage);
                }
            }
        }, new UrlConfig.VolleyErrorListener(this) {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed fetch only shows a toast; the image and jsession keep their previous
                // values, and tapping the image tries again.
                showFormattedToast(R.string.get_verify_code_failed);
            }
        });
        addRequest(request);
    }

    @OnClick({R.id.delete_num, R.id.delete_password, R.id.verify_code_image, R.id
            .startBtn, R.id.freshman_btn
    })
    public void onClick(View view) {
        // freshman_btn is listed in the annotation but has no case here; its click is handled by
        // onFreshmanBtnClick.
        switch (view.getId()) {
            case R.id.delete_password:
                studentPasswordEdt.setText("");
                break;
            case R.id.delete_num:
                studentNumEdt.setText("");
                break;
            case R.id.verify_code_image:
                initViews();
                break;
            case R.id.startBtn:
                submitAuth();
                break;
        }
    }

    @OnClick(R.id.freshman_btn)
    public void onFreshmanBtnClick() {
        new DialogFreshmanRemind.Builder(this)
                .setHeaderImageRes(R.drawable.img_freshman_auth_dialog_top)
                .setTitle("青大CC欢迎你")
                .setContent("我们不是闹着玩的\n我们不是为了学习技术\n做软件\n我们是认真的\n\nQDU Campus Cyclopaedia\n您手中的校园百科")
                .setFooterText("认证教务享受更多CC便利功能")
                .setConfirmText("点击此处，开始CC生活")
                .setListener(new DialogFreshmanRemind.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The freshman request is sent only after the user confirms the dialog,
                        // not when the button is first tapped.
                        requestFreshmanStatus();
                    }
                })
                .create()
                .show();
    }

    private void requestFreshmanStatus() {
        BeanRequest<StatusBO> request = new BeanRequest<>(Request.Method.POST,
                freshmanUrl, StatusBO.class, null, new Response.Listener<StatusBO>() {
                    @Override
                    public void onResponse(StatusBO response) {
                        dismissLoading();
                        // A response that does not report success just dismisses the loading
                        // dialog with no message and leaves the user on this screen.
                        if (response.isSuccess()) {
                            onFreshmanSuccess();
                        }
                    }
                }, new UrlConfig.VolleyErrorListener(this) {
                    @Override
                    public void onHttpError(HttpErrorBO errorBO) {
                        dismissLoading();
                        if (errorBO != null) {
                            showToast(errorBO.getContent());
                        }
                    }
                }
        );
        // The request carries only the flag freshman=1; no credentials are sent on this path.
        request.addParam("freshman", "1");
        showLoadingForRequest(R.string.freshman_request_hint, request);
        addRequest(request);
    }

    private void submitAuth() {
        String studentNum = studentNumEdt.getText().toString();
        String studentPassword = studentPasswordEdt.getText().toString();
        String verifyCode = verifyCodeEdt.getText().toString();
        // Checks run in field order and stop at the first empty field, so with all three empty
        // only the student-number hint appears.
        if (TextUtils.isEmpty(studentNum)) {
            showFormattedToast(R.string.empty_user_student_id_hint);
        } else if (TextUtils.isEmpty(studentPassword)) {
            showFormattedToast(R.string.empty_user_password_hint);
        } else if (TextUtils.isEmpty(verifyCode)) {
            showFormattedToast(R.string.empty_user_verify_code_hint);
        } else {
            showLoadingMessage(R.string.upload_auth_jw_hint);
            ParamStringRequest request = new ParamStringRequest(Request.Method.POST,
                    qduVerifyUrl,
                    null,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            dismissLoading();
                            onAuthSuccess();

                        }
                    },
                    new UrlConfig.VolleyErrorListener(this) {
                        @Override
                        public void onHttpError(HttpErrorBO errorBO) {
                            dismissLoading();
                            if (errorBO != null) {
                                showToast(errorBO.getContent());
                            }
                            // After an HTTP error the screen loads a new image and session and
                            // clears the typed code, so the user must read the new code before
                            // retrying.
                            initViews();    //获取新验证码
                        }
                    }
            );
            request.addParam("password", studentPassword);
            request.addParam("student_id", studentNum);
            request.addParam("verify_code", verifyCode);
            request.addParam("jsession", jsession);
            // Volley waits 5000 ms and then retries once; with a multiplier of 1.0 the retry's
            // timeout grows to 10000 ms, so a slow server gets about 15 s in total before the
            // error path runs.
            request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
            addRequest(request);
        }
    }

    private void onFreshmanSuccess() {
        // The flag is saved with the application context. MainActivity then opens with a slide-in
        // from the right, and this screen finishes so that Back does not return to it.
        UserPrefs.setFreshman(getApplicationContext(), true);
        showFormattedToast(R.string.freshman_successful);
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        finish();
    }

    private void onAuthSuccess() {
        // Mirrors onFreshmanSuccess but records the account as bound via setQduAuthed instead of
        // setting the freshman flag.
        UserPrefs.setQduAuthed(getApplicationContext(), true);
        showFormattedToast(R.string.qdu_auth_successful);
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        finish();
    }
}
