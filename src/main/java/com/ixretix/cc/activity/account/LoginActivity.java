package com.ixretix.cc.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Response;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;
import com.ixretix.cc.activity.MainActivity;
import com.ixretix.cc.activity.RegisterActivity;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.bean.UserBO;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.UserPrefs;
import com.ixretix.cc.util.volley.BeanRequest;

/**
 * Login by phone number and password. The reply is the user with its token.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private static final String LOGIN_URL = UrlConfig.getApiUrl() + "api/account/login/";
    private static final int REQUEST_REGISTER = 1;

    private EditText phoneEt;
    private EditText passwordEt;

    /** Starts the given intent (this screen, or another one in a cleared task). */
    public static void launch(Context context, Intent intent) {
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        phoneEt = (EditText) findViewById(R.id.user_phone);
        passwordEt = (EditText) findViewById(R.id.user_password);
        findViewById(R.id.login_button).setOnClickListener(this);
        findViewById(R.id.register_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.register_button) {
            RegisterActivity.start(this, REQUEST_REGISTER);
            return;
        }
        String phone = phoneEt.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showFormattedToast(R.string.empty_phone_hint);
            return;
        }
        BeanRequest<UserBO> request = new BeanRequest<>(Request.Method.POST, LOGIN_URL, UserBO.class, null,
                new Response.Listener<UserBO>() {
                    @Override
                    public void onResponse(UserBO user) {
                        UserPrefs.saveUser(user, LoginActivity.this);
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        finish();
                    }
                }, new UrlConfig.VolleyErrorListener(this) {
                    @Override
                    public void onHttpError(HttpErrorBO error) {
                        dismissLoading();
                        if (error != null) {
                            showToast(error.getContent());
                        }
                    }
                });
        request.addParam("phone_number", phone);
        request.addParam("password", passwordEt.getText().toString());
        showLoadingForRequest(R.string.login_progress_hint, request);
        addRequest(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_REGISTER && resultCode == RESULT_OK) {
            showFormattedToast(R.string.login_register_success_hint);
        }
    }
}
