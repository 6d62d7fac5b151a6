/*
 * Fills the five view fields of a vote row holder from its inflated layout, and clears them in
 * unbind. Each view is found by id in the source and cast to its field type, with headImage being
 * a CircleImageView.
 */
package com.ixretix.cc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewsVoteAdapter$NewsVoteHolder$$ViewBinder<T extends NewsVoteAdapter.NewsVoteHolder> implements ButterKnife.ViewBinder<T> {
    @Override // butterknife.ButterKnife.ViewBinder
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView stops with an error that names the quoted field when the layout lacks
        // the id, so the vote row layout must hold all five ids.
        target.headImage = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.head_image, "field 'headImage'"), R.id.head_image, "field 'headImage'");
        target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.prettyTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pretty_time, "field 'prettyTime'"), R.id.pretty_time, "field 'prettyTime'");
        target.desc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.desc, "field 'desc'"), R.id.desc, "field 'desc'");
        target.isUnreadTip = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.is_unread_tip, "field 'isUnreadTip'"), R.id.is_unread_tip, "field 'isUnreadTip'");
    }

    @Override // butterknife.ButterKnife.ViewBinder
    public void unbind(T target) {
        target.headImage = null;
        target.title = null;
        target.prettyTime = null;
        target.desc = null;
        target.isUnreadTip = null;
    }
}
