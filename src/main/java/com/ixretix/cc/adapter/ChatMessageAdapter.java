/*
 * Shows chat messages in two row layouts, one for the user's own messages and one for other
 * people's, chosen through getItemViewType. Messages are stored in BaseListAdapter, and setItems
 * prepends each new batch in front of the ones already shown. Binding shows a time header only at
 * the start or after a large gap, the text, and a Glide-loaded portrait. Long-pressing the text
 * and tapping the portrait call back into the fragment, which must be a ChatMessageFragment.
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
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseFragment;
import com.ixretix.cc.activity.ChatMessageFragment;
import com.ixretix.cc.bean.ChatMessageBO;
import com.rockerhieu.emojicon.EmojiconTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ChatMessageAdapter extends BaseListAdapter<ChatMessageAdapter.ChatMessageHolder, ChatMessageBO> {

    private LayoutInflater inflater;
    private BaseFragment fragment;

    public ChatMessageAdapter(BaseFragment fragment) {
        super(fragment);
        this.fragment = fragment;
        inflater = fragment.getActivity().getLayoutInflater();
    }

    /**
     * Inserts the batch at index 0 without clearing, so a batch of 20 added to 50 shown messages
     * puts the new 20 at positions 0-19 and moves the old ones to 20-69.
     */
    @Override
    public void setItems(List items) {
        getItems().addAll(0, items);
        notifyDataSetChanged();
    }

    @Override
    public ChatMessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ChatMessageHolder holder = null;

        // View type 0 is the user's own message and 1 is someone else's; any other value, such as
        // the -1 from getItemViewType, leaves holder null.
        switch (viewType) {
            case 0:
                holder = new ChatMessageHolder(inflater.inflate(R.layout.item_my_chat_message, parent, false));
                break;
            case 1:
                holder = new ChatMessageHolder(inflater.inflate(R.layout.item_others_chat_message, parent, false));
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final ChatMessageHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        if (holder == null) return;

        // Position 0 is tested first, so getItem(position - 1) is never called with -1.
        final ChatMessageBO message = getItem(position);
        // Show the time only for the first message or after a gap of more than 7200
        if (position == 0 || ((message.getCreated_time() - getItem(position - 1).getCreated_time()) > 7200)) {
            holder.prettyTime.setVisibility(View.VISIBLE);
            holder.prettyTime.setText(message.getPretty_time());
        } else {
            // Hidden explicitly because a recycled holder may still show the time from an earlier
            // row. Exactly 7200 also hides it: previous 1000 and current 8200 give a gap of 7200,
            // which is not greater than 7200.
            holder.prettyTime.setVisibility(View.GONE);
        }
        holder.content.setText(message.getContent());

        // Shows the placeholder drawable until the creator's portrait has loaded, then the
        // overridden setResource sets the Bitmap.
        Glide.with(fragment)
                .load(message.getCreater().getPortrait())
                .asBitmap()
                .placeholder(R.drawable.replace_head)
                .into(new BitmapImageViewTarget(holder.headImage) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        holder.headImage.setImageBitmap(resource);
                    }
                });

        // Stores the bound position on the view so the long-click listener reads the row's current
        // value instead of the position from the bind that created the listener.
        holder.content.setTag(R.id.id_tag, position);
        holder.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ((ChatMessageFragment) fragment).showItemMenu((Integer) v.getTag(R.id.id_tag));
                return true;
            }
        });

        // Captures this bind's message, and a new listener replaces it on every bind, so a
        // recycled row opens the right creator.
        holder.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ChatMessageFragment) fragment).openUserInfo(message.getCreater().getId());
            }
        });
    }

    /**
     * Returns 0 for the user's own message, 1 for someone else's, and -1 when neither check holds.
     */
    @Override
    public int getItemViewType(int position) {
        //此处解决判断消息
        return (getItem(position).isMy(fragment.getContext()) ? 0 : (getItem(position).isOthers(fragment.getContext()) ? 1 : -1));
    }


    /**
     * Defers to BaseListAdapter's count.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    class ChatMessageHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.pretty_time)
        TextView prettyTime;
        @Bind(R.id.head_image)
        CircleImageView headImage;
        @Bind(R.id.content)
        EmojiconTextView content;

        public ChatMessageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
