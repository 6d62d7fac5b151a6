/*
 * Feedback form with a type chooser and a text field. Tapping submit calls onClick, which hands
 * off to initViews. initViews rejects empty text with a toast; otherwise it shows a loading
 * message and POSTs the type and text to the feedback endpoint. On success it dismisses the
 * loading, toasts and finishes the activity; on an HTTP error it runs the default error handling
 * and then dismisses the loading message.
 */
package com.ixretix.cc.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.ixretix.cc.R;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.bean.StatusBO;
import com.ixretix.cc.ui.TypeChoiceView;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.BeanRequest;

public class FeedbackActivity extends BaseActivity {
    private static final String feedbackUrl =
            UrlConfig.getApiUrl() + "api/feedback/";

    @Bind(R.id.type)
    TypeChoiceView type;

    @Bind(R.id.problem)
    EditText problem;

    @OnClick(R.id.submit)
    public void onClick() {
        initViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        setDefaultBackIcon();
        initTitleView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    public void initViews(){

        // TextUtils.isEmpty checks only for null or zero length, so whitespace-only text is still
        // submitted.
        if(TextUtils.isEmpty(problem.getText().toString())){
            showFormattedToast(R.string.feedback_problem_empty_hint);

        }else{
            showLoadingMessage(R.string.submit_feedback);

            // No params map is passed; the request body is just the two addParam values set below.
            BeanRequest request = new BeanRequest<>(Request.Method.POST,feedbackUrl,
                    StatusBO.class, null, new Response.Listener<StatusBO>() {
                @Override
                public void onResponse(StatusBO bo) {
                    dismissLoading();
                    showFormattedToast(R.string.submit_feedback_successful);
                    finish();
                }
            }, new UrlConfig.VolleyErrorListener(FeedbackActivity.this){
                @Override
                public void onHttpError(HttpErrorBO bo) {
                    // The default handling runs first, and then the loading message is dismissed
                    // so the user can retry.
                    super.onHttpError(bo);
                    dismissLoading();
                }
            });

            request.addParam("type", type.getType());
            request.addParam("content", problem.getText().toString());

            addRequest(request);
        }
    }
}
