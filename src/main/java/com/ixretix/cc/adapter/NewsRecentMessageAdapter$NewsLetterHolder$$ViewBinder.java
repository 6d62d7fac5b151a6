/*
 * Fills the five view fields of a recent-message row holder from its inflated layout, and unbind
 * clears them again. Each view is looked up by id in the source and cast to its field's type;
 * headImage here is a plain ImageView.
 */
package com.ixretix.cc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class NewsRecentMessageAdapter$NewsLetterHolder$$ViewBinder<T extends NewsRecentMessageAdapter.NewsLetterHolder> implements ButterKnife.ViewBinder<T> {
    @Override // butterknife.ButterKnife.ViewBinder
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // A missing id makes findRequiredView fail with an error naming the quoted field, so the
        // row layout must provide every id bound below.
        target.isUnreadTip = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.is_unread_tip, "field 'isUnreadTip'"), R.id.is_unread_tip, "field 'isUnreadTip'");
        target.headImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.head_image, "field 'headImage'"), R.id.head_image, "field 'headImage'");
        target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.desc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.desc, "field 'desc'"), R.id.desc, "field 'desc'");
        target.prettyTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pretty_time, "field 'prettyTime'"), R.id.pretty_time, "field 'prettyTime'");
    }

    @Override // butterknife.ButterKnife.ViewBinder
    public void unbind(T target) {
        target.isUnreadTip = null;
        target.headImage = null;
        target.title = null;
        target.desc = null;
        target.prettyTime = null;
    }
}
