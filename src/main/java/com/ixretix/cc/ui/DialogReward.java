/*
 * Shows a dialog of reward choices and confirms the pick in a second dialog. create inflates the
 * layout, binds the body container, then gives every direct child of that container a click
 * listener. A click closes this dialog, reads the child's tag as a number and opens a
 * confirmation. Only confirming there passes the number to the listener.
 */
package com.ixretix.cc.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class DialogReward extends Dialog {
    public DialogReward(Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface OnRewardSelectedListener {
        void onRewardSelected(int reward);
    }

    public static class Builder implements View.OnClickListener {
        private Context context;
        private DialogReward dialog;
        @Bind(R.id.dlg_body) LinearLayout dlgBody;

        private OnRewardSelectedListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(OnRewardSelectedListener listener) {
            this.listener = listener;
            return this;
        }


        public DialogReward create() {
            dialog = new DialogReward(context, R.style.CustomProgressDialog);
            dialog.setContentView(R.layout.dlg_reward);
            ButterKnife.bind(this, dialog);

            // Must follow ButterKnife.bind, since it walks dlgBody's children.
            bindItemClicks();
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }

        private void bindItemClicks() {
            for (int i = 0; i < dlgBody.getChildCount(); i++) {
                dlgBody.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        // A child without a tag, or a click with no listener set, only closes the
                        // dialog. The tag must be a string holding an integer: a tag of "50" gives
                        // reward 50, and a non-numeric tag makes Integer.valueOf throw.
                        if (listener != null && v.getTag() != null) {
                            final int reward = Integer.valueOf((String) v.getTag());

                            showRewardConfirm(reward);
                        }
                    }
                });
            }
        }

        /**
         * 对选择的悬赏积分数量进行确认
         */
        private void showRewardConfirm(final int reward) {
            // A new ConfirmDialog held in a local variable, separate from the builder's dialog
            // field, with the reward passed alongside the message resource.
            ConfirmDialog dialog = new ConfirmDialog.Builder(context)
                    .setMessage(R.string.sure_goods_reward, reward)
                    .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            listener.onRewardSelected(reward);
                        }
                    })
                    .create();

            dialog.show();
        }
        @Override public void onClick(View v) {

        }
    }
}
