/*
 * Provides a progress dialog that is not closed by touching outside it; its message can be set by
 * the builder or later from a resource id. One dismiss listener, installed in the constructor,
 * forwards to a replaceable callback, so callers swap or clear the callback rather than install
 * their own listener. On dismiss the message is reset to a fixed upload hint, so a reused dialog
 * shows that text unless setMessage is called again.
 */
package com.ixretix.cc.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixretix.cc.R;

public class LoadingDialog extends Dialog {
    private OnDismissCallback dismissCallback;

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Installed once here; a later setOnDismissListener call would replace this forwarding,
        // and dismissCallback would stop firing.
        initDismissListener();
    }

    public void setDismissCallback(OnDismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    public void clearDismissCallback() {
        this.dismissCallback = null;
    }

    private void initDismissListener() {
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (dismissCallback != null) {
                    dismissCallback.onDismiss(dialogInterface);
                }
            }
        });
    }

    /**
     * 设置显示文字
     */
    public void setMessage(int message) {
        // Works only once the content view is set, as create does.
        TextView msg = (TextView) findViewById(R.id.id_tv_loading_msg);
        msg.setText(message);
    }

    public static class Builder {

        private String message;
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the Dialog message from a string resource
         */
        public Builder setMessage(int message) {
            this.message = context.getString(message);
            return this;
        }


        /**
         * Create the custom dialog
         */
        public LoadingDialog create() {
            // instantiate the dialog with the custom Theme
            final LoadingDialog dialog = new LoadingDialog(context,
                    R.style.CustomProgressDialog);
            dialog.setContentView(R.layout.dlg_progress);
            // Without a message, the text from the layout is kept.
            if (!TextUtils.isEmpty(message)) {
                TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loading_msg);
                msg.setText(message);
            }
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

    }

    public interface OnDismissCallback {
        void onDismiss(DialogInterface dialogInterface);
    }

    @Override
    public void dismiss() {
        // Resetting after super.dismiss means the next show starts from the upload hint rather
        // than from the last message.
        super.dismiss();
        ((TextView) findViewById(R.id.id_tv_loading_msg)).setText(R.string.upload_hint);
    }

}
