/*
 * Shows one applicant's registration for a club action and lets the reviewer set its audit status.
 * The registration arrives as a Parcelable extra through start, or from saved state after the
 * activity is recreated, and initViews fills the profile fields from it. The pass button opens a
 * list dialog. The key chosen there is sent as the status in a PUT request, and on success the
 * status is stored locally and the button is disabled. canFinish puts the current registration
 * into an OK result for the screen that started this one for result.
 */
package com.ixretix.cc.activity.club;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;
import com.ixretix.cc.activity.ChatMessageActivity;
import com.ixretix.cc.bean.ActionRegistrationBO;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.bean.UserBO;
import com.ixretix.cc.ui.ListDialog;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.BeanRequest;

public class ActionRegistrationAuditActivity extends BaseActivity {
    @Bind(R.id.head_image)
    ImageView headImage;
    @Bind(R.id.nickname)
    TextView nickname;
    @Bind(R.id.signature)
    TextView signature;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.college)
    TextView college;
    @Bind(R.id.major)
    TextView major;
    @Bind(R.id.class_in)
    TextView classIn;
    @Bind(R.id.join_at)
    TextView joinAt;
    @Bind(R.id.registration_desc)
    TextView registrationDesc;
    @Bind(R.id.registration_pass)
    Button registrationPass;
    /**
     * Holds the registration being audited. submitAudit changes its status, and it is saved across
     * recreation and returned as the result.
     */
    private ActionRegistrationBO registration;
    private final static String actionApplicationUrl = UrlConfig.getApiUrl()
            + "api/club/action/application/";

    /**
     * The request code passed here comes back to the calling fragment's onActivityResult along
     * with the registration.
     */
    public static void start(Fragment fragment, ActionRegistrationBO item, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), ActionRegistrationAuditActivity.class);
        intent.putExtra("action_registration_bo_tag", item);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_registration_audit);
        ButterKnife.bind(this);
        setDefaultBackIcon();
        initTitleView();
        // The registration must be loaded before initViews, which reads it right away.
        loadRegistration(savedInstanceState);
        initViews();
    }

    private void loadRegistration(Bundle savedInstanceState) {
        // A fresh launch reads the intent. After recreation the saved copy is used instead, so a
        // status set before recreation is kept.
        if (savedInstanceState == null) {
            registration = getIntent().getParcelableExtra("action_registration_bo_tag");
        } else {
            registration = savedInstanceState.getParcelable("action_registration_bo_tag");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("action_registration_bo_tag", registration);
    }

    private void initViews() {
        UserBO applicant = registration.getApplicant();
        // The title format string is filled with the applicant's nickname.
        setTitle(getString(R.string.registration_audit_title_format, applicant.getNick_name()));
        Glide.with(this).load(applicant.getPortrait())
                .placeholder(R.drawable.replace_head).dontAnimate()
                .into(headImage);
        signature.setText(applicant.getDesc());
        nickname.setText(applicant.getNick_name());
        name.setText(applicant.getReal_name());
        college.setText(applicant.getCollege());
        major.setText(applicant.getMajor());
        classIn.setText(applicant.getClass_in());
        joinAt.setText(applicant.getJoin_at());
        signature.setText(applicant.getDesc());
        registrationDesc.setText(registration.getContent());
        // A registration that is no longer unchecked opens with the pass button already disabled,
        // so it cannot be audited twice from here.
        if (!registration.isUnChecked()) {
            markAudited();
        }
    }

    @OnClick({R.id.recent_message, R.id.registration_pass})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.registration_pass:
                showAuditDialog();
                break;
            case R.id.recent_message:
                ChatMessageActivity.startWithUser(this, registration.getApplicant());
                break;
        }
    }

    private void markAudited() {
        registrationPass.setEnabled(false);
        registrationPass.setText(R.string.registration_already_audit);
    }

    private void showAuditDialog() {
        // The key array runs parallel to the displayed string array. The selected position picks
        // the key that is sent, so choosing the second item sends keys[1].
        final String[] keys = getResources().getStringArray(R.array.registration_audit_dialog_list_key);
        new ListDialog.Builder(this)
                .setTitle(R.string.registration_audit_dialog_list_title)
                .setItems(getResources().getStringArray(R.array.registration_audit_dialog_list_string))
                .setOnItemSelectListener(new ListDialog.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(String item, int position) {
                        submitAudit(keys[position]);
                    }
                }).create().show();
    }

    /**
     * Sends the registration id and the chosen status to the application endpoint. Loading is
     * shown while the request runs.
     */
    private void submitAudit(final String status) {
        // request method 2 is PUT
        BeanRequest request = new BeanRequest<>(Request.Method.PUT,
                actionApplicationUrl, JSONObject.class, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissLoading();
                // The status is stored and the button disabled only after the request succeeds,
                // so a failed submit can be retried and canFinish returns the new status only
                // after a successful one.
                registration.setStatus(status);
                markAudited();
                showFormattedToast(R.string.submit_successful);
            }
        }, new UrlConfig.VolleyErrorListener(this) {
            // On failure the loading dialog is closed and the server's error content is shown when
            // present. The status and button stay unchanged.
            @Override
            public void onHttpError(HttpErrorBO httpError) {
                dismissLoading();
                if (httpError != null) showToast(httpError.getContent());
            }
        });
        // The id is sent as its decimal string, for example 42 becomes "42".
        request.addParam("id", String.valueOf(registration.getId()));
        request.addParam("status", status);
        // The loading dialog is tied to this request before the request is queued.
        showLoadingForRequest(R.string.upload_hint, request);
        addRequest(request);
    }

    @Override
    public boolean canFinish() {
        Intent intent = new Intent();
        intent.putExtra("default_result_data_tag", registration);
        setResult(RESULT_OK, intent);
        return true;
    }
}
