/*
 * Edits one profile text field (the nickname when type is 0, the signature when type is 1) and
 * sends it to the account info endpoint with a PUT. start packs the type, the starting text and a
 * length-limit flag into the intent. onCreate binds the views, then restoreArguments fills type,
 * text and limitLength before initViews reads them, so that order must hold. With the limit on, a
 * length filter caps input and a counter shows the characters left, refreshed by onTextChanged.
 * Saving sends the text under the type's field key, stores the returned user and finishes with
 * RESULT_OK.
 */
package com.ixretix.cc.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.android.volley.Request;
import com.android.volley.Response;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.bean.UserBO;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.UserPrefs;
import com.ixretix.cc.util.volley.BeanRequest;

public class PublicTextActivity extends BaseActivity {

    private final static String myInfoUrl = UrlConfig.getApiUrl() + "api/account/my_info/";
                // 昵称 // 签名
    private final static int maxLengths[] = { 20, 30 };
    private final static int titleResIds[] = { R.string.modify_nickname, R.string.person_signature };
    private final static int hintResIds[] = { R.string.nickname_hint_text, R.string.signature_hint_text };
    /**
     * Form parameter names sent in the PUT body, one per type.
     */
    private final static String fieldKeys[] = { "nick_name", "desc" };

    @Bind(R.id.hint_text) TextView hintText;
    @Bind(R.id.publicEditText)  EditText publicEditText;
    @Bind(R.id.limitLength)
    TextView limitLengthTvx;
    /**
     * type, limitLength and text are the three values passed in through the intent. They survive
     * recreation through onSaveInstanceState.
     */
    private int type;
    private boolean limitLength;
    private String text;

    /**
     * The caller gets the outcome in its onActivityResult under requestCode. The three extra keys
     * must match the ones read in restoreArguments.
     */
    public static void start(Fragment fragment, int type, String originString, boolean limitLength, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), PublicTextActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("text", originString);
        intent.putExtra("isLimitLength", limitLength);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_text);
        ButterKnife.bind(this);
        setDefaultBackIcon();
        initTitleView();
        // Must run before initViews, which uses type, text and limitLength.
        restoreArguments(savedInstanceState);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void restoreArguments(Bundle state) {
        // A non-null state means the activity is being recreated, so saved values win over the
        // intent. Missing keys fall back to type 0 with the limit on.
        if (state != null) {
            type = state.getInt("type", 0);
            text = state.getString("text");
            limitLength = state.getBoolean("isLimitLength", true);
        } else {
            type = getIntent().getIntExtra("type", 0);
            text = getIntent().getStringExtra("text");
            limitLength = getIntent().getBooleanExtra("isLimitLength", true);
        }
        // The title follows the type; for example, type 1 shows the signature title.
        setTitle(titleResIds[type]);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isLimitLength", limitLength);
        outState.putInt("type", type);
        // text is the starting text passed in, not what the edit box currently holds.
        outState.putString("text", text);
    }

    private void initViews() {
        if (limitLength) {
            // The filter is set before setText below, so the prefilled text is capped too. For
            // example, a 5-character nickname first shows 20 - 5 = 15.
            publicEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLengths[type]) });
            limitLengthTvx.setText(String.valueOf(maxLengths[type] - text.length()));
        }
        hintText.setText(hintResIds[type]);
        // setText also fires onTextChanged through the binder's watcher, which recomputes the
        // counter from the filtered text.
        publicEditText.setText(text);
        // Puts the cursor after the prefilled text.
        publicEditText.setSelection(publicEditText.getText().length());
    }

    @OnTextChanged(value = R.id.publicEditText, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (limitLength) {
            limitLengthTvx.setText(String.valueOf(maxLengths[type] - s.length()));
        }
    }

    private String getInputText() {
        return publicEditText.getText().toString();
    }

    private void save() {
        // 修改昵称，昵称不能为空
        if (type == 0 && TextUtils.isEmpty(getInputText())) {
            // Only the nickname must be non-empty; an empty signature is still sent.
            showFormattedToast(R.string.empty_user_nick_name_hint);
            return;
        }
        // Both the success and error callbacks dismiss this indicator.
        showLoading();
        BeanRequest<UserBO> request = new BeanRequest<>(Request.Method.PUT, myInfoUrl, UserBO.class, null,
                new Response.Listener<UserBO>() {
                    @Override
                    public void onResponse(UserBO response) {
                        dismissLoading();
                        showToast(getResources().getString(R.string.save_success_hint));
                        // The returned user is stored before finishing. UserFragment re-reads the
                        // nickname and desc from UserPrefs when it gets request code 2000.
                        UserPrefs.saveUser(response, PublicTextActivity.this);
                        finishWithResult();
                    }
                },new UrlConfig.VolleyErrorListener(PublicTextActivity.this, R.string.upload_user_info_failed){
            @Override
            public void onHttpError(HttpErrorBO errorBO) {
                showFormattedToast(R.string.upload_user_info_failed);
                dismissLoading();
            }
        });
        // Sends a single field; for type 0 this is "nick_name" with the typed text. It is added
        // after construction but before the request is queued.
        request.addParam(fieldKeys[type], getInputText());
        addRequest(request);
    }

    private void finishWithResult() {
        // No data intent is returned; the caller reads the new values from UserPrefs.
        setResult(RESULT_OK, null);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // Save consumes the item. Every other item, such as the back icon, goes to the base class.
        switch (item.getItemId()) {
            case R.id.action_save:
                // 保存
                save();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
