/*
 * Shows a dialog in which the user enters a points amount and a message as a reward. The Builder
 * collects the host activity, an image source and a listener; create then inflates the layout,
 * binds views through ButterKnife and fills them. The confirm button checks the amount against the
 * stored points balance before dismissing and handing the raw text to the listener.
 */
package com.ixretix.cc.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.CurrencyActivity;
import com.ixretix.cc.util.UserPrefs;

public class DialogArticleReward extends Dialog {

    public DialogArticleReward(Context context, int theme) {
        super(context, theme);
    }

    public interface RewardListener{
        /**
         * integral is the entered text as typed, not a parsed number.
         */
        void onRewardSubmitted(String integral, String message);
    }

    public static class Builder{

        private DialogArticleReward dialog;
        private Activity activity;
        private String title;
        private RewardListener listener;

        @Bind(R.id.iv_dlg_header) ImageView ivDlgHeader;
        @Bind(R.id.et_reward_money) EditText etRewardMoney;
        @Bind(R.id.et_reward_content) EditText etRewardContent;
        @Bind(R.id.btn_confirm) Button btnConfirm;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setListener(RewardListener listener) {
            this.listener = listener;
            return this;
        }

        public DialogArticleReward create(){

            dialog = new DialogArticleReward(activity, R.style.CustomContentDialog);
            dialog.setContentView(R.layout.dlg_article_reward);
            // Binding has to follow setContentView so the ids resolve in the inflated layout.
            ButterKnife.bind(this, dialog);

            initViews();

            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }

        private void initViews() {
            // The title string is handed to Glide as the source of the header image.
            Glide.with(activity).load(title).centerCrop().into(ivDlgHeader);
            etRewardMoney.setHint(String.format(activity.getString(R.string.reward_article_cb_hint), String.valueOf(UserPrefs.getIntegral(activity))));
        }

        @OnClick(R.id.btn_confirm)
        public void onClick(View v){
            switch (v.getId()){
                case R.id.btn_confirm:
                    submitReward();
                    break;
                default:
                    break;
            }
        }

        private void submitReward() {

            String integral = etRewardMoney.getText().toString();
            String message = etRewardContent.getText().toString();

            // The activity is cast to CurrencyActivity to show messages, so the Builder must be
            // given such an activity.
            if (TextUtils.isEmpty(integral)){
                ((CurrencyActivity) activity).showFormattedToast(R.string.reward_integral_null_hint);
                return;
            }

            int value;
            // Text that is not a valid int, such as "12a" or a number beyond int range, becomes 0
            // and is rejected below.
            try {
                value = Integer.valueOf(integral);
            } catch (NumberFormatException e) {
                value = 0;
            }
            // Accepted amounts run from 1 up to the current balance: with 50 points, "50" passes
            // while "51" and "0" are refused.
            if (value > UserPrefs.getIntegral(activity) || value<=0){
                ((CurrencyActivity) activity).showFormattedToast(R.string.reward_integral_more_than_hint);
                return;
            }

            dialog.dismiss();

            if (listener!=null){
                listener.onRewardSubmitted(integral, message);
            }
        }

    }

}
