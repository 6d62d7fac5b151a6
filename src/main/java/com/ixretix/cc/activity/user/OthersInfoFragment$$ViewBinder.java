/*
 * Binds the fourteen profile views of OthersInfoFragment by resource id and attaches click
 * handlers to the head image and the recent-message button. bind writes each view into the
 * fragment's package-private fields, and unbind sets all fourteen back to null. Every lookup is
 * required, so the inflated fragment_others_info layout must contain every id.
 */
package com.ixretix.cc.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.cc.R;
import com.ixretix.cc.ui.MyGridView;

public class OthersInfoFragment$$ViewBinder<T extends OthersInfoFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView throws with this description if the id is absent; castView then casts the
    // view to the field's declared type, here ImageView.
    view = finder.findRequiredView(source, R.id.head_image, "field 'headImage' and method 'headImageOnClick'");
    target.headImage = finder.castView(view, R.id.head_image, "field 'headImage'");
    // ButterKnife's DebouncingOnClickListener ignores rapid repeat taps before passing the click
    // to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.headImageOnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
    target.nickname = finder.castView(view, R.id.nickname, "field 'nickname'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.college, "field 'college'");
    target.college = finder.castView(view, R.id.college, "field 'college'");
    view = finder.findRequiredView(source, R.id.major, "field 'major'");
    target.major = finder.castView(view, R.id.major, "field 'major'");
    view = finder.findRequiredView(source, R.id.class_in, "field 'classIn'");
    target.classIn = finder.castView(view, R.id.class_in, "field 'classIn'");
    view = finder.findRequiredView(source, R.id.join_at, "field 'joinAt'");
    target.joinAt = finder.castView(view, R.id.join_at, "field 'joinAt'");
    // fonds and activities are grid views; their empty-state text views are bound further below,
    // and the fragment toggles them.
    view = finder.findRequiredView(source, R.id.fonds, "field 'fonds'");
    target.fonds = finder.castView(view, R.id.fonds, "field 'fonds'");
    view = finder.findRequiredView(source, R.id.activities, "field 'activities'");
    target.activities = finder.castView(view, R.id.activities, "field 'activities'");
    view = finder.findRequiredView(source, R.id.signature, "field 'signature'");
    target.signature = finder.castView(view, R.id.signature, "field 'signature'");
    // The fragment scrolls this view back to the top after the grids are filled.
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.fonds_empty, "field 'fondsEmpty'");
    target.fondsEmpty = finder.castView(view, R.id.fonds_empty, "field 'fondsEmpty'");
    view = finder.findRequiredView(source, R.id.activities_empty, "field 'activitiesEmpty'");
    target.activitiesEmpty = finder.castView(view, R.id.activities_empty, "field 'activitiesEmpty'");
    // The same view supplies both the field and the click handler, which is why the description
    // names both.
    view = finder.findRequiredView(source, R.id.recent_message, "field 'recentMessageBtn' and method 'recentMessageOnClick'");
    target.recentMessageBtn = finder.castView(view, R.id.recent_message, "field 'recentMessageBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.recentMessageOnClick(v);
      }
    });
  }

  /**
   * Only the fields are cleared here; the fragment calls unbind from its onDestroy.
   */
  @Override public void unbind(T target) {

    target.headImage = null;
    target.nickname = null;
    target.name = null;
    target.college = null;
    target.major = null;
    target.classIn = null;
    target.joinAt = null;
    target.fonds = null;
    target.activities = null;
    target.signature = null;
    target.scrollView = null;
    target.fondsEmpty = null;
    target.activitiesEmpty = null;
    target.recentMessageBtn = null;
  }
}
