/*
 * A header row for a list item that shows an avatar, nickname, gender icon, time and description.
 * It is filled either from a ClubBO or from a UserBO. Each fill method binds the child views
 * through ButterKnife on its first call. Then, unless the activity is finishing, it loads the
 * portrait with Glide into the round avatar and sets the texts. Tapping the avatar posts a
 * ClubInfoOpenEvent with the id from the last data filled in, unless the UserBO fill disabled
 * clicks.
 */
package com.ixretix.cc.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixretix.cc.R;
import com.ixretix.cc.bean.ClubBO;
import com.ixretix.cc.bean.UserBO;
import com.ixretix.cc.model.ClubInfoOpenEvent;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemStudentHeader extends RelativeLayout {

    @Bind(R.id.cc_message_imgv_avatar)
    CircleImageView circleImageView;
    @Bind(R.id.cc_message_txv_by)
    NickNameTextView nickNameTextView;
    @Bind(R.id.cc_message_imgv_gender)
    ImageView genderImgv;
    @Bind(R.id.cc_message_txv_time)
    TextView issueTimeTvx;
    @Bind(R.id.user_desc)
    TextView userDesc;

    /**
     * Only the UserBO fill sets this flag. A ClubBO fill keeps whatever value the previous fill
     * left.
     */
    private boolean clickDisabled;
    private boolean bound = false;
    /**
     * Starts at 0 and keeps the last id that was set. A fill skipped because the activity was
     * finishing leaves the previous item's id in place.
     */
    private long userId;

    @OnClick(R.id.cc_message_imgv_avatar)
    public void onClick(View view) {
        // When clicks are disabled the tap is swallowed and no event is posted.
        if(!clickDisabled)
            de.greenrobot.event.EventBus.getDefault().post(new ClubInfoOpenEvent(userId));
    }

    private void setGender(String gender) {
        // gender must not be null, because a switch on a null String throws. Any value other than
        // "male" or "female", including "", clears the icon.
        switch (gender) {
            case "male":
                genderImgv.setImageResource(R.drawable.ic_th_sex_boy);
                break;
            case "female":
                genderImgv.setImageResource(R.drawable.ic_th_sex_girl);
                break;
            default:
                genderImgv.setImageDrawable(null);
                break;
        }
    }

    private void setDesc(String desc, Activity activity) {
        // A null or empty description blanks the label. Otherwise R.string.user_desc is formatted
        // with desc as its argument.
        if (!TextUtils.isEmpty(desc)) {
            userDesc.setText(activity.getString(R.string.user_desc, desc));
        } else {
            userDesc.setText("");
        }
    }

    public void setItemStudentClubBO(Activity activity, ClubBO data, String time) {
        if (!bound) {
            ButterKnife.bind(this);
            bound = true;
        }
        // When the activity is finishing, nothing below runs, so the views keep the previous
        // item's content.
        if (!activity.isFinishing()) {
            Glide.with(activity)
                    .load(data.getPortrait())
                    .asBitmap()
                    .placeholder(R.drawable.replace_head)
                    .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(circleImageView) {
                        @Override
                        protected void setResource(Bitmap res) {
                            // setResource is overridden so the decoded bitmap is set directly on
                            // the avatar view.
                            circleImageView.setImageBitmap(res);
                        }
                    });
            nickNameTextView.setNickName(data.getName());
            // Club data has no gender, so an empty value is passed, which clears the icon.
            setGender("");
            setDesc(data.getDesc(), activity);
            userId = data.getId();
            issueTimeTvx.setText(time);
        }
    }

    public void setItemStudentUserBO(Activity activity, UserBO data, String time,boolean clickDisabled) {
        if (!bound) {
            ButterKnife.bind(this);
            bound = true;
        }
        if (!activity.isFinishing()) {
            Glide.with(activity)
                    .load(data.getPortrait())
                    .asBitmap()
                    .placeholder(R.drawable.replace_head)
                    .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(circleImageView) {
                        @Override
                        protected void setResource(Bitmap res) {
                            circleImageView.setImageBitmap(res);
                        }
                    });
            setGender(data.getGender());
            nickNameTextView.setNickName(data.getNick_name());
            setDesc(data.getDesc(), activity);
            userId = data.getId();
            issueTimeTvx.setText(time);
        }
        // The flag is stored even when the activity is finishing and the views were not refreshed.
        this.clickDisabled = clickDisabled;
    }

    public void setItemStudentUserBO(Activity activity, UserBO data, String time) {
        // This overload leaves avatar clicks enabled.
        setItemStudentUserBO(activity,data,time,false);
    }

    public ItemStudentHeader(Context context) {
        super(context);
    }

    public ItemStudentHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemStudentHeader(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ItemStudentHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
