/*
 * Imports lessons for a student account. Each onStart clears the code field and requests a verify
 * code image along with a jsession value. Submitting checks that all three fields are filled, then
 * posts them together with the current jsession. A successful response is cached in preferences
 * and returned as the activity result. On failure the error is shown and a fresh code image and
 * session are loaded; tapping the image also reloads them.
 */
package com.ixretix.cc.activity.lesson;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.util.Global;
import com.ixretix.cc.util.PrefsUtil;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.BeanRequest;
import com.ixretix.cc.util.volley.ParamStringRequest;

public class FetchLessonActivity extends BaseActivity {
    private static final String verifyCodeUrl = UrlConfig.getApiUrl() + "api/account/jw_verify_code/";
    private static final String importLessonsUrl = UrlConfig.getApiUrl() + "api/import_lessons/";

    @Bind(R.id.student_num_edt) EditText studentNumEdt;
    @Bind(R.id.student_password_edt) EditText studentPasswordEdt;
    @Bind(R.id.verify_code_edt) EditText verifyCodeEdt;
    @Bind(R.id.verify_code_image) ImageView verifyCodeImage;

    /**
     * Null until the first verify code response; each reload replaces it, and the import sends
     * whatever value is current.
     */
    private String jsession;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_lesson);
        ButterKnife.bind(this);
        initTitleView();
        setDefaultBackIcon();
    }

    /**
     * Calling initViews here rather than in onCreate gives a new image and an empty code field
     * each time the screen becomes visible again.
     */
    @Override protected void onStart() {
        super.onStart();
        initViews();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    // Clears the code field and loads a new verify code image with its session
    private void initViews() {
        verifyCodeEdt.setText("");
        BeanRequest cacheUserRequest = new BeanRequest(verifyCodeUrl, JSONObject.class, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject data) {
                jsession = data.getString("jsession");
                byte[] verifyCodeImageByte = data.getBytes("verify_code");
                // jsession is stored before this check, but no image load is started once the
                // activity is finishing.
                if (isFinishing()) {
                    return;
                }
                Glide.with(FetchLessonActivity.this).load(verifyCodeImageByte)
                    .into(verifyCodeImage);
            }
        }, new UrlConfig.VolleyErrorListener(this){
            // Overrides onErrorResponse itself, so every failure of this request only shows the
            // toast.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                showFormattedToast(R.string.get_verify_code_failed);
            }
        });
        addRequest(cacheUserRequest);

    }

    @OnClick({R.id.verify_code_image, R.id.startBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.verify_code_image:
                initViews();
                break;
            case R.id.startBtn:
                submitImport();
                break;
        }
    }

    private void submitImport() {
        String studentId = studentNumEdt.getText().toString();
        String password = studentPasswordEdt.getText().toString();
        String verifyCode = verifyCodeEdt.getText().toString();

        // The fields are checked in order, and the first empty one shows its hint and stops before
        // any request.
        if (TextUtils.isEmpty(studentId)) {
            showFormattedToast(R.string.empty_user_student_id_hint);
            return;
        }

        if (TextUtils.isEmpty(password)) {
            showFormattedToast(R.string.empty_user_password_hint);
            return;
        }

        if (TextUtils.isEmpty(verifyCode)) {
            showFormattedToast(R.string.empty_user_verify_code_hint);
            return;
        }

        // This dialog is not tied to the request, so both callbacks dismiss it explicitly.
        showLoadingMessage(R.string.import_lesson_hint);
        ParamStringRequest importRequest = new ParamStringRequest(Request.Method.POST, importLessonsUrl, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String lessonData) {
                dismissLoading();
                saveAndFinish(lessonData);

            }
        }, new UrlConfig.VolleyErrorListener(this){
            @Override public void onHttpError(HttpErrorBO errorBO) {
                dismissLoading();
                if (errorBO != null) {
                    showToast(errorBO.getContent());
                }
                // Clears the typed code and fetches a new image and jsession before the user
                // retries.
                initViews();
            }
        });

        importRequest.addParam("password", password);
        importRequest.addParam("student_id", studentId);
        importRequest.addParam("verify_code", verifyCode);
        importRequest.addParam("jsession", jsession);
        // The first attempt times out after 8000 ms and allows one retry. With backoff multiplier
        // 1.0 the retry's timeout grows to 8000 + 8000 × 1.0 = 16000 ms, so the whole import can
        // wait about 24 s.
        importRequest.setRetryPolicy(new DefaultRetryPolicy(8000, 1, 1.0f));
        addRequest(importRequest);
    }

    private void saveAndFinish(String lessonData) {
        // The raw response is cached under the key from Global.getLessonDayCountTag and handed
        // back to the caller in the lesson_data_tag extra.
        PrefsUtil.put(this, Global.getLessonDayCountTag(getApplicationContext()), lessonData);

        Intent intent = new Intent();
        intent.putExtra("lesson_data_tag", lessonData);
        setResult(Activity.RESULT_OK, intent);

        finish();
    }
}
