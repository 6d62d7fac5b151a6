/*
 * Binds the time, round head image and emoji-capable content views of a chat message row to its
 * holder through ButterKnife. bind looks each up by id in the inflated source and casts it to the
 * field's type. ChatMessageHolder is used for both message layouts, so each of them must contain
 * all three ids. unbind nulls the fields.
 */
package com.ixretix.cc.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.cc.R;
import com.rockerhieu.emojicon.EmojiconTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatMessageAdapter$ChatMessageHolder$$ViewBinder<T extends com.ixretix.cc.adapter.ChatMessageAdapter.ChatMessageHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pretty_time, "field 'prettyTime'");
    target.prettyTime = finder.castView(view, R.id.pretty_time, "field 'prettyTime'");
    view = finder.findRequiredView(source, R.id.head_image, "field 'headImage'");
    target.headImage = finder.castView(view, R.id.head_image, "field 'headImage'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
  }

  @Override public void unbind(T target) {
    target.prettyTime = null;
    target.headImage = null;
    target.content = null;
  }
}
