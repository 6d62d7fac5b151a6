/*
 * Feeds a RecyclerView with one fixed first row followed by one row per college. Row 0 shows a
 * string resource and a drawable icon, and each later row shows a college's name and its logo
 * loaded by Glide. The adapter keeps its own list built at construction, so adapter position p
 * reads list index p - 1. Rows use one layout, and the nested ViewHolder binds its two views
 * through ButterKnife.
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
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.ixretix.cc.R;
import com.ixretix.cc.bean.CollegeBO;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetCollegeListAdapter extends BaseClickAdapter<BottomSheetCollegeListAdapter.ViewHolder> {

    private Activity activity;
    private List<CollegeBO> collegeList;

    /**
     * Copies the elements into a new list, so later adds or removes on the caller's list do not
     * change the rows; a null list makes addAll throw.
     */
    public BottomSheetCollegeListAdapter(Activity activity, List<CollegeBO> list) {
        this.collegeList = new ArrayList<>();
        this.activity = activity;
        this.collegeList.addAll(list);
    }

    public CollegeBO getItem(int position) {
        return collegeList.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_bottom_sheet_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // The first row is the user's own college; the list items follow it
        if (position == 0) {
            holder.itemName.setText(R.string.my_college);
            holder.itemIcon.setImageResource(R.drawable.icon_tag_o);
        } else {
            // Shifts by one for the fixed first row: with three colleges, getItemCount is 4 and
            // position 3 reads index 2, the last college.
            CollegeBO collegeBO = getItem(position - 1);
            holder.itemName.setText(collegeBO.getName());

            // Loads the logo as a Bitmap, and the overridden setResource puts the decoded image
            // into the row's icon view.
            Glide.with(activity)
                    .load(collegeBO.logo)
                    .asBitmap()
                    .into(new BitmapImageViewTarget(holder.itemIcon) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            holder.itemIcon.setImageBitmap(resource);
                        }
                    });
        }

    }

    @Override
    public int getItemCount() {
        // One more than the college count because of the fixed first row, so an empty list still
        // shows that one row.
        return collegeList.size() + 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_name)
        TextView itemName;
        @Bind(R.id.item_icon)
        ImageView itemIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
