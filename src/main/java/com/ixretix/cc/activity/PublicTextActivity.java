/*
 * Edits one short profile text, either the nickname or the signature, and posts it to the my_info
 * endpoint. The caller picks which one with type, and type indexes four parallel arrays. Type 0
 * selects the nickname title, its hint, a 20-character cap and the nick_name key; type 1 selects
 * the signature ones, a 30-character cap and the desc key. The starting text comes from the intent
 * or from saved state, and when limiting is on a counter shows the characters left. A successful
 * save finishes with RESULT_OK for the fragment that called start.
 */
package com.ixretix.cc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.android.volley.Response;
import com.ixretix.cc.R;
import com.ixretix.cc.bean.UserBO;
import com.ixretix.cc.util.ApiConfig;
import com.ixretix.cc.util.volley.ApiRequest;

public class PublicTextActivity extends BaseActivity {

    @Bind(R.id.hint_text)
    TextView hintText;
    @Bind(R.id.publicEditText)
    EditText publicEditText;
    @Bind(R.id.limitLength)
    TextView limitLengthTvx;

    private int type;
    private String text;
    private boolean isLimitLength;

    /**
     * All four arrays are read with the same index, so a new kind needs an entry in each. A type
     * other than 0 or 1 throws at the first lookup, in readState.
     */
    private static final int[] MAX_LENGTHS = {20, 30};
    private static final int[] TITLES = {R.string.modify_nickname, R.string.person_signature};
    private static final int[] HINTS = {R.string.nickname_hint_text, R.string.signature_hint_text};
    private static final String[] PARAM_KEYS = {"nick_name", "desc"};

    private static final String USER_INFO_URL = ApiConfig.getBaseUrl() + "api/account/my_info/";

    /**
     * The result goes back to the fragment rather than its activity, so the fragment's
     * onActivityResult receives requestCode.
     */
    public static void start(Fragment fragment, int type, String text, boolean isLimitLength, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), PublicTextActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("text", text);
        intent.putExtra("isLimitLength", isLimitLength);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_text);
        ButterKnife.bind(this);
        initToolbar();
        initListeners();
        // readState must run before setupEditText, which relies on type, text and isLimitLength.
        readState(savedInstanceState);
        setupEditText();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void readState(Bundle bundle) {
        // A saved bundle wins over the intent, so the values survive recreation; a missing
        // isLimitLength counts as true.
        if (bundle != null) {
            type = bundle.getInt("type", 0);
            text = bundle.getString("text");
            isLimitLength = bundle.getBoolean("isLimitLength", true);
        } else {
            type = getIntent().getIntExtra("type", 0);
            text = getIntent().getStringExtra("text");
            isLimitLength = getIntent().getBooleanExtra("isLimitLength", true);
        }
        setTitle(TITLES[type]);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isLimitLength", isLimitLength);
        outState.putInt("type", type);
        outState.putString("text", text);
    }

    private void setupEditText() {
        if (isLimitLength) {
            publicEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTHS[type])});
            // The counter starts at the cap minus the initial length, e.g. type 0 with a
            // 5-character nickname shows 15.
            limitLengthTvx.setText(String.valueOf(MAX_LENGTHS[type] - text.length()));
        }
        hintText.setText(HINTS[type]);
        publicEditText.setText(text);
        // Puts the cursor after the last character of the prefilled text.
        publicEditText.setSelection(publicEditText.length());
    }

    @OnTextChanged(value = R.id.publicEditText, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence s, int start, int beforeLength, int count) {
        // Shows the characters left after each change, e.g. 12 characters of signature against the
        // cap of 30 shows 18.
        if (isLimitLength) limitLengthTvx.setText(String.valueOf(MAX_LENGTHS[type] - s.length()));
    }

    @OnClick(R.id.toolbar_right_save)
    public void onClick(View v) {
        submit();
    }

    private String getInputText() {
        return publicEditText.getText().toString();
    }

    private void submit() {
        // Only the nickname must be non-empty; an empty signature is sent as it is.
        if (type == 0 && TextUtils.isEmpty(getInputText())) {
            showToast(R.string.empty_user_nick_name_hint);
        } else {
            showProgressDialog();
            // Success ignores the response body and just finishes; failures go to ApiErrorListener
            // with the upload-failed message.
            ApiRequest<UserBO> request = new ApiRequest<UserBO>(2,
                    USER_INFO_URL, UserBO.class, null, new Response.Listener<UserBO>() {
                @Override
                public void onResponse(UserBO response) {
                    finishWithResult();
                }
            }, new ApiErrorListener(this, R.string.upload_user_info_failed));
            // Sends one field, keyed by type, holding the current edit text.
            request.addParam(PARAM_KEYS[type], getInputText());
            addRequest(request);
        }
    }

    final void finishWithResult() {
        // No data intent is attached, so the caller learns only that the save succeeded.
        setResult(RESULT_OK, null);
        finish();
    }
}
