/*
 * Collects a student number, password and image verification code in a dialog. create inflates the
 * layout, binds the views, picks an editable or fixed student-number field from UserPrefs, and at
 * once fetches a verification image whose response also supplies a jsession value. All clicks go
 * to one onClick: the clear icon empties the password, the image fetches a fresh code, and cancel
 * dismisses. Submit validates the three inputs, then hands them, the latest jsession and the
 * save-password choice to the submit listener.
 */
package com.ixretix.cc.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.UserPrefs;
import com.ixretix.cc.util.volley.BeanRequest;

public class DialogJwAuth extends Dialog {

    public DialogJwAuth(Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface OnSubmitListener {
        void onSubmit(String studentId, String studentPwd, String jsession, String verifyCode, boolean savePwd);
    }

    public interface OnCancelListener {
        void onCancel();
    }

    /**
     * The builder keeps the dialog and bound views for their whole life. jsession is overwritten
     * by each successful verification-code response, the same response whose bytes are loaded into
     * the image.
     */
    public static class Builder implements View.OnClickListener {
        private BaseActivity activity;
        private DialogJwAuth dialog;

        private String title;
        private String cancelText;
        private String sureText;
        private String jsession;

        private OnSubmitListener submitListener;
        private OnCancelListener cancelListener;

        @Bind(R.id.dlg_txv_title) TextView dlgTxvTitle;        // 弹框标题

        @Bind(R.id.student_num_tv) TextView studentNumTv;
        @Bind(R.id.student_num_et) TextView studentNumEt;
        @Bind(R.id.student_password_edt)EditText studentPasswordEdt;         // 学号密码
        @Bind(R.id.delete_password) ImageView deletePassword;    // 清除密码按钮

        @Bind(R.id.verify_code_edt) EditText verifyCodeEdt;          // 验证码
        @Bind(R.id.verify_code_image) ImageView verifyCodeImage;   // 验证码图片按钮

        @Bind(R.id.dlg_btn_cancel) Button dlgBtnCancel;   // 取消按钮
        @Bind(R.id.dlg_btn_sure) Button dlgBtnSure;       // 提交按钮

        @Bind(R.id.save_password_checkbox) CheckBox savePasswordCheckbox;   // 保存密码选项

        public Builder(BaseActivity activity) {
            this.activity = activity;
        }

        public Builder setTitle(int resId) {
            this.title = activity.getString(resId);
            return this;
        }

        public Builder setOnSubmitListener(OnSubmitListener listener) {
            this.submitListener = listener;
            return this;
        }

        public DialogJwAuth create() {
            dialog = new DialogJwAuth(activity, R.style.CustomContentDialog);
            dialog.setContentView(R.layout.dlg_jw_auth);
            ButterKnife.bind(this, dialog);

            // 判断是否在输入学号
            if (UserPrefs.isFreshman(activity) || TextUtils.isEmpty(UserPrefs.getStudentId(activity))) {
                studentNumEt.setVisibility(View.VISIBLE);
                studentNumTv.setVisibility(View.GONE);
            } else {
                studentNumEt.setVisibility(View.GONE);
                studentNumTv.setVisibility(View.VISIBLE);
                studentNumTv.setText(UserPrefs.getStudentId(activity));
            }
            applyViewValues();
            // Touching outside closes the dialog without calling the cancel listener, which only
            // the cancel button triggers.
            dialog.setCanceledOnTouchOutside(true);
            // Runs after binding because it clears verifyCodeEdt and later loads into
            // verifyCodeImage.
            requestVerifyCode();
            return dialog;
        }

        private void applyViewValues() {
            if (!TextUtils.isEmpty(title)) {
                dlgTxvTitle.setText(title);
            }

            if (!TextUtils.isEmpty(cancelText)) {
                dlgBtnCancel.setText(cancelText);
            }

            if (!TextUtils.isEmpty(sureText)) {
                dlgBtnSure.setText(sureText);
            }
        }

        @Override
        @OnClick({R.id.delete_password, R.id.dlg_btn_sure, R.id.dlg_btn_cancel, R.id.verify_code_image})
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.delete_password:
                    studentPasswordEdt.setText("");
                    break;
                case R.id.verify_code_image:
                    requestVerifyCode();
                    break;
                case R.id.dlg_btn_cancel:
                    dialog.dismiss();
                    if(cancelListener != null) {
                        cancelListener.onCancel();
                    }
                    break;
                case R.id.dlg_btn_sure:
                    submit();
                    break;
            }
        }

        /**
         * 进行外部提交处理
         */
        private void submit() {
            String studentNum;
            // Uses the same condition as create, so the number comes from whichever field create
            // made visible, provided the stored preferences have not changed in between.
            if (UserPrefs.isFreshman(activity) || TextUtils.isEmpty(UserPrefs.getStudentId(activity))) {
                studentNum = studentNumEt.getText().toString();
            } else {
                studentNum = studentNumTv.getText().toString();
            }

            String pwd = studentPasswordEdt.getText().toString();
            String verifyCode = verifyCodeEdt.getText().toString();

            // Checks student number, then password, then verification code. The first empty field
            // shows its toast and leaves the dialog open for correction. Only when all three are
            // non-empty is the dialog dismissed and the listener called.
            if (TextUtils.isEmpty(studentNum)) {
                activity.showFormattedToast(R.string.empty_user_student_id_hint);
            } else if (TextUtils.isEmpty(pwd)) {
                activity.showFormattedToast(R.string.empty_user_password_hint);
            } else if (TextUtils.isEmpty(verifyCode)) {
                activity.showFormattedToast(R.string.empty_user_verify_code_hint);
            } else {
                dialog.dismiss();
                if(submitListener != null) {
                    // jsession is still null if no verification-code response has succeeded yet.
                    // The checkbox state is read at this moment.
                    submitListener.onSubmit(studentNum, pwd, jsession, verifyCode, savePasswordCheckbox.isChecked());
                }
            }
        }

        @OnTextChanged(R.id.student_password_edt)
        public void onPasswordTextChanged(CharSequence s, int start, int before, int count) {
            // INVISIBLE keeps the icon's layout space. Clearing via the icon sets the text to
            // empty, which fires this handler with length 0 and hides the icon again.
            deletePassword.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        }

        /**
         * 刷新验证码
         */
        private void requestVerifyCode() {
            // Clears any typed code first, since it belonged to the previous image.
            verifyCodeEdt.setText("");
            BeanRequest<JSONObject> request = new BeanRequest<>(VERIFY_CODE_URL, JSONObject.class,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // The response carries the session value and the image as bytes. Glide
                            // decodes the bytes into the image view, and jsession is kept for
                            // submit.
                            jsession = response.getString("jsession");
                            byte[] verifyCode = response.getBytes("verify_code");
                            Glide.with(activity).load(verifyCode).into(verifyCodeImage);
                        }
                    }, new UrlConfig.VolleyErrorListener(activity) {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            // On failure the previous image and jsession stay as they were, and
                            // tapping the image retries.
                            activity.showFormattedToast(R.string.get_verify_code_failed);
                        }
                    });
            activity.addRequest(request);
        }
    }

    /**
     * Built once when the class loads, from the API base URL that UrlConfig returns at that
     * moment.
     */
    private static final String VERIFY_CODE_URL = UrlConfig.getApiUrl() + "api/account/jw_verify_code/";

}
