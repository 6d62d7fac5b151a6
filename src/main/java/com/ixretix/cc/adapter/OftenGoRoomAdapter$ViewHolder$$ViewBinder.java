/*
 * Fills the building and campus text fields of a frequently visited room row holder from its
 * layout, and sets them to null again in unbind. findRequiredView fails with an error naming the
 * quoted field when either id is absent.
 */
package com.ixretix.cc.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class OftenGoRoomAdapter$ViewHolder$$ViewBinder<T extends OftenGoRoomAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override // butterknife.ButterKnife.ViewBinder
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.buildingTxv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.building_txv, "field 'buildingTxv'"), R.id.building_txv, "field 'buildingTxv'");
        target.campusTxv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.campus_txv, "field 'campusTxv'"), R.id.campus_txv, "field 'campusTxv'");
    }

    @Override // butterknife.ButterKnife.ViewBinder
    public void unbind(T target) {
        target.buildingTxv = null;
        target.campusTxv = null;
    }
}
