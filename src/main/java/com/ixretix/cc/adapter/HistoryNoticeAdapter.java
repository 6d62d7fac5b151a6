/*
 * RecyclerView adapter that shows notices, each row with an avatar, a name, a relative time and a
 * description. The fragment supplies the context for inflating rows and is the lifecycle owner for
 * the Glide loads. The adapter owns its list: replaceNotices loads a fresh page, appendNotices
 * adds the next one, and getLastCreatedTime reports the created time of the last row. The
 * RecyclerView overrides only route to createHolder and bindItem, which do the work.
 */
package com.ixretix.cc.adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseFragment;
import com.ixretix.cc.bean.NoticeBO;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class HistoryNoticeAdapter extends BaseClickAdapter {

    /**
     * Owned list; the replace and append methods copy into it rather than keeping the caller's
     * list.
     */
    private List<NoticeBO> notices;

    private BaseFragment fragment;

    /**
     * The cast holds because onCreateViewHolder only ever builds HistoryNoticeHolder instances.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((HistoryNoticeHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public HistoryNoticeAdapter(BaseFragment fragment) {
        this.fragment = fragment;
        notices = new ArrayList<>();
    }

    /**
     * Clears and then copies, so later edits to the caller's list do not show here. Adding at
     * index 0 into a list just emptied is the same as a plain addAll. A null argument throws only
     * after the old rows are already gone.
     */
    public void replaceNotices(List<NoticeBO> noticeBOs) {
        this.notices.clear();
        this.notices.addAll(0, noticeBOs);
        this.notifyDataSetChanged();
    }

    /**
     * The full notifyDataSetChanged rebinds every row, not only the appended ones.
     */
    public void appendNotices(List<NoticeBO> noticeBOs) {
        this.notices.addAll(noticeBOs);
        this.notifyDataSetChanged();
    }

    public HistoryNoticeHolder createHolder(ViewGroup parent, int viewType) {

        return new HistoryNoticeHolder(
                LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_history_notice_list, parent, false));
    }

    public NoticeBO getNotice(int position) {
        return this.notices.get(position);
    }

    public void bindItem(final HistoryNoticeHolder holder, int position) {
        // Runs BaseClickAdapter's own bind step before the row is filled.
        super.onBindViewHolder(holder, position);

        NoticeBO notice = getNotice(position);

        holder.title.setText(notice.getName());
        holder.desc.setText(notice.getDesc());
        holder.prettyTime.setText(notice.getPretty_time());
        // The placeholder shows while the icon loads. asBitmap makes Glide deliver a Bitmap, which
        // the custom target puts straight into the circle image view.
        Glide
                .with(fragment)
                .load(notice.getIcon_url())
                .asBitmap()
                .placeholder(R.drawable.replace_head)
                .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(holder.headImage) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        holder.headImage.setImageBitmap(resource);
                    }
                });

    }

    @Override
    public int getItemCount() {
        return notices.size();
    }

    /**
     * Gives the created time of the last row as text, so a last notice with created time 1500
     * yields "1500". An empty list yields null.
     */
    public String getLastCreatedTime() {
        return this.notices.size() > 0 ? String.valueOf(this.notices.get(this.notices.size() - 1).getCreated_time())
                : null;
    }


    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    class HistoryNoticeHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.title)
        TextView title;

        @Bind(R.id.head_image)
        CircleImageView headImage;

        @Bind(R.id.pretty_time)
        TextView prettyTime;

        @Bind(R.id.desc)
        TextView desc;


        HistoryNoticeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
