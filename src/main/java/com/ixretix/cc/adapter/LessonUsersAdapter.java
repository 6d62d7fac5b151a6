/*
 * Shows the users of a lesson, one row each with avatar, nickname, gender icon, college and
 * description. The adapter keeps its own list: setUsers replaces its contents and redraws all
 * rows, and binding reads the user at each position. Glide loads the avatar asynchronously into
 * the row's CircleImageView, while the other fields are set directly. The holder chooses the
 * gender icon from the gender string.
 */
package com.ixretix.cc.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixretix.cc.R;
import com.ixretix.cc.bean.UserBO;
import com.ixretix.cc.ui.NickNameTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class LessonUsersAdapter extends BaseClickAdapter {

    private Activity activity;
    /**
     * The adapter owns this list and never replaces it; setUsers only clears and refills it.
     */
    private List<UserBO> users;

    private LayoutInflater inflater;

    public LessonUsersAdapter(Activity activity) {
        super();
        this.activity = activity;
        users = new ArrayList<>();

        // The inflater comes from the activity and is reused for every row.
        inflater = this.activity.getLayoutInflater();
    }

    public void setUsers(List<UserBO> users) {
        // Clearing then adding copies the given elements, so later changes to the caller's list do
        // not reach the adapter.
        this.users.clear();
        this.users.addAll(users);
        notifyDataSetChanged();
    }

    public UserBO getItem(int position) {
        return users.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public LessonUsersAdapter.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(
                R.layout.item_lesson_user_list,
                parent,
                false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ViewHolder) holder, position);
    }

    public void bindItemViewHolder(final ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final UserBO userBO = users.get(position);

        // Loads the portrait as a bitmap, with a placeholder head image.
        Glide.with(activity)
                .load(userBO.getPortrait())
                .asBitmap().placeholder(R.drawable.replace_head)
                .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(holder.ivUserAvatar) {
                    // Puts the decoded bitmap straight onto the avatar view.
                    @Override
                    protected void setResource(Bitmap resource) {
                        holder.ivUserAvatar.setImageBitmap(resource);
                    }
                });

        holder.tvUserNickname.setText(userBO.getNick_name());
        holder.setGender(userBO.getGender());
        holder.tvUserCollege.setText(userBO.getCollege());
        holder.tvUserDesc.setText(userBO.getDesc());
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_user_avatar)
        CircleImageView ivUserAvatar;
        @Bind(R.id.tv_user_nickname)
        NickNameTextView tvUserNickname;
        @Bind(R.id.iv_user_gender)
        ImageView ivUserGender;
        @Bind(R.id.tv_user_college)
        TextView tvUserCollege;
        @Bind(R.id.tv_user_desc)
        TextView tvUserDesc;

        public ViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }

        private void setGender(String gender) {
            // Switching on a null String throws NullPointerException, so each user needs a gender.
            // "male" and "female" pick their icons; any other value clears the image so a recycled
            // row keeps no old icon.
            switch (gender) {
                case "male":
                    ivUserGender.setImageResource(R.drawable.ic_th_sex_boy);
                    break;
                case "female":
                    ivUserGender.setImageResource(R.drawable.ic_th_sex_girl);
                    break;
                default:
                    ivUserGender.setImageDrawable(null);
            }
        }

    }
}
