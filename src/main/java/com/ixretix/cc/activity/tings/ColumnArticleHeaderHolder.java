/*
 * Wraps the inflated column header view. The constructor binds its picture, title and description
 * views, and bindColumn fills them from a ColumnBO. The fragment is kept only to pass to Glide,
 * which ties the image load to that fragment's lifecycle.
 */
package com.ixretix.cc.activity.tings;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixretix.cc.R;
import com.ixretix.cc.bean.ColumnBO;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * This holder holds and fills the views of the column header.
 */
public class ColumnArticleHeaderHolder {

    private View rootView;
    private ColumnArticleFragment fragment;

    /**
     * Left package-private because the view binder in this package assigns these fields directly.
     */
    @Bind(R.id.civ_column_image)
    CircleImageView civColumnImage;

    @Bind(R.id.tv_column_title)
    TextView tvColumnTitle;

    @Bind(R.id.tv_column_desc)
    TextView tvColumnDesc;

    public ColumnArticleHeaderHolder(ColumnArticleFragment fragment, View root) {
        this.fragment = fragment;
        rootView = root;
        ButterKnife.bind(this, rootView);
    }

    public View getRootView() {
        return rootView;
    }

    public void bindColumn(ColumnBO column) {
        // The image is cropped to fill the circle, and a half-size thumbnail loads first.
        Glide
                .with(fragment)
                .load(column.getPortrait())
                .centerCrop()
                .thumbnail(0.5F)
                .into(civColumnImage);
        tvColumnTitle.setText(column.getTitle());
        tvColumnDesc.setText(column.getDesc());
    }
}
