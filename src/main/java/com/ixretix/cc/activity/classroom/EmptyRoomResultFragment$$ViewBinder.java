/*
 * Binds the empty-room list view into its fragment and clears that reference on unbind.
 */
package com.ixretix.cc.activity.classroom;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class EmptyRoomResultFragment$$ViewBinder<T extends EmptyRoomResultFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.empty_room_list, "field 'emptyRoomList'");
        // findRequiredView fails if the layout lacks empty_room_list; castView then checks that
        // the view is a RecyclerView before it is stored.
        target.emptyRoomList = (RecyclerView) finder.castView(view, R.id.empty_room_list, "field 'emptyRoomList'");
    }

    @Override
    public void unbind(T target) {
        target.emptyRoomList = null;
    }
}
