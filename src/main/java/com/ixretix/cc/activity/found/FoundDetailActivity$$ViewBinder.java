/*
 * Attaches the views of the lost-and-found detail layout to the fields of FoundDetailActivity with
 * ButterKnife's Finder, and detaches them again. bind first lets the DetailActivity binder attach
 * the views the two share. It then looks up each required view by resource id and casts it to the
 * field's declared type. unbind calls the parent unbind and sets the same fields to null. A field
 * added to or removed from the activity needs a matching change in both methods.
 */
package com.ixretix.cc.activity.found;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.cc.R;
import com.ixretix.cc.activity.DetailActivity$$ViewBinder;
import com.ixretix.cc.ui.ContactButton;
import com.ixretix.cc.ui.ItemBottomControl;
import com.ixretix.cc.ui.ItemStudentHeader;
import com.ixretix.cc.ui.LinkTextView;

/**
 * The type bound is limited to FoundDetailActivity or a subclass, because the assignments below
 * reach its package-private fields directly.
 */
public class FoundDetailActivity$$ViewBinder<T extends FoundDetailActivity>
        extends DetailActivity$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The parent binder runs first, so the shared DetailActivity fields are set before the
        // ones specific to this screen.
        super.bind(finder, target, source);
        // findRequiredView throws if the id is absent from the source, and castView throws if the
        // view is not of the field's type. The quoted field description appears in either error,
        // so it must name the field it describes.
        target.goodsName = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.goods_name,
                        "field 'goodsName'"), R.id.goods_name,
                "field 'goodsName'");
        target.goodsTime = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.goods_time,
                        "field 'goodsTime'"), R.id.goods_time,
                "field 'goodsTime'");
        target.goodsLocation = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.goods_location,
                        "field 'goodsLocation'"), R.id.goods_location,
                "field 'goodsLocation'");
        // The view with this id must be a LinkTextView, or castView rejects it. The activity calls
        // the LinkTextView text setter that takes a second argument and relies on its link
        // callbacks.
        target.ccMessageTxvContent = (LinkTextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.cc_message_txv_content,
                        "field 'ccMessageTxvContent'"),
                R.id.cc_message_txv_content, "field 'ccMessageTxvContent'");
        // The header must be the custom ItemStudentHeader class, because the activity passes the
        // author and time to it.
        target.studentHeader = (ItemStudentHeader) finder
                .castView(
                        (View) finder.findRequiredView(source,
                                R.id.cc_message_rlyt_student_header,
                                "field 'studentHeader'"),
                        R.id.cc_message_rlyt_student_header,
                        "field 'studentHeader'");
        target.itemControlBar = (ItemBottomControl) finder
                .castView(
                        (View) finder.findRequiredView(source,
                                R.id.cc_item_controlbar,
                                "field 'itemControlBar'"),
                        R.id.cc_item_controlbar, "field 'itemControlBar'");
        // The TableLayout bound here is what FoundDetailActivity hands to
        // Global.showImagesFromActivity to lay out the post's images.
        target.imageMulti = (TableLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.cc_message_imgv_multi,
                        "field 'imageMulti'"), R.id.cc_message_imgv_multi,
                "field 'imageMulti'");
        target.contactButton = (ContactButton) finder.castView(
                (View) finder.findRequiredView(source, R.id.contact,
                        "field 'contactButton'"), R.id.contact,
                "field 'contactButton'");
        // All three tip labels are bound so that updateDetailInfo can switch their wording between
        // lost and found.
        target.lostandfoundNameTip = (TextView) finder
                .castView(
                        (View) finder.findRequiredView(source,
                                R.id.lostandfound_name_tip,
                                "field 'lostandfoundNameTip'"),
                        R.id.lostandfound_name_tip,
                        "field 'lostandfoundNameTip'");
        target.lostandfoundTimeTip = (TextView) finder
                .castView(
                        (View) finder.findRequiredView(source,
                                R.id.lostandfound_time_tip,
                                "field 'lostandfoundTimeTip'"),
                        R.id.lostandfound_time_tip,
                        "field 'lostandfoundTimeTip'");
        target.lostandfoundLocationTip = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.lostandfound_location_tip,
                        "field 'lostandfoundLocationTip'"),
                R.id.lostandfound_location_tip,
                "field 'lostandfoundLocationTip'");
    }

    @Override
    public void unbind(T target) {
        // The parent unbind runs first, and then every field set in bind is cleared. This releases
        // the activity's references to the views after unbinding.
        super.unbind(target);
        target.goodsName = null;
        target.goodsTime = null;
        target.goodsLocation = null;
        target.ccMessageTxvContent = null;
        target.studentHeader = null;
        target.itemControlBar = null;
        target.imageMulti = null;
        target.contactButton = null;
        target.lostandfoundNameTip = null;
        target.lostandfoundTimeTip = null;
        target.lostandfoundLocationTip = null;
    }

}
