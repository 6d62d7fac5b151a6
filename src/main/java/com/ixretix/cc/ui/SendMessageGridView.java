/*
 * A photo grid for composing a message. It lays out every row at full height and shows images
 * supplied by a SendImgGridViewAdapter. Tapping the cell whose position equals the adapter's image
 * count opens a camera-or-gallery dialog. Tapping any other cell opens a preview-or-delete dialog
 * for that image. One of the two setSendImgSendImgGridViewAdapter overloads must run before any
 * tap, because they supply the adapter and the activity or fragment that the camera, gallery and
 * preview screens start from.
 */
package com.ixretix.cc.ui;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.ixretix.cc.R;
import com.ixretix.cc.activity.imagepicker.GalleryActivity;
import com.ixretix.cc.activity.imagepicker.PreviewImageActivity;
import com.ixretix.cc.adapter.SendImgGridViewAdapter;
import com.ixretix.cc.util.PhotoUtils;
import com.ixretix.cc.util.ToastHelper;

/**    
 * 类名称：SendMessageGridView    
 * 类描述：发消息添加照片GridView
 */
public class SendMessageGridView extends GridView implements AdapterView.OnItemClickListener {

    /**
     * Kept beside GridView's own adapter so that its image-count, remaining-count, image-list and
     * removal methods can be called without a cast.
     */
    private SendImgGridViewAdapter adapter;
    /**
     * When this is null the pickers start from activity. When it is set they start from the
     * fragment.
     */
    private Fragment fragment;
    private Activity activity;
    /**
     * Remembers which image was tapped, between the tap and the choice made in the photo dialog.
     */
    private int clickedPosition;

    public SendMessageGridView(Context context) {
        super(context);
    }

    public SendMessageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SendMessageGridView(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // As in MyGridView, an AT_MOST bound held clear of the mode bits makes the grid measure
        // the full height of all rows.
        int measureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, measureSpec);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // Registering here routes item taps to onItemClick whether the adapter arrives through an
        // overload below or through a direct setAdapter call.
        setOnItemClickListener(this);

    }

    public void setSendImgSendImgGridViewAdapter(
            SendImgGridViewAdapter adapter, Fragment fragment) {
        this.adapter = adapter;
        setAdapter(adapter);
        this.fragment = fragment;
        // The activity is read from the fragment when this is called. The preview screen always
        // launches from this activity, even on the fragment path.
        this.activity = fragment.getActivity();
    }

    public void setSendImgSendImgGridViewAdapter(
            SendImgGridViewAdapter adapter, Activity activity) {
        this.adapter = adapter;
        setAdapter(adapter);
        // This overload leaves fragment null, which sends the camera and gallery choices down the
        // activity path.
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // With 3 images, positions 0 to 2 open the photo dialog for that image, and position 3
        // opens the add dialog.
        int count = adapter.getImageCount();
        if (count == position) {
            showImageActionDialog();
        } else {
            clickedPosition = position;
            showPhotoActionDialog();
        }
    }

    private void showImageActionDialog() {
        new ListDialog.Builder(getContext())
                .setTitle(R.string.choose_image_title)
                .setItems(
                        new String[]{
                                getResources().getString(
                                        R.string.choose_image_camera),
                                getResources().getString(
                                        R.string.choose_image_photo)})
                .setOnItemSelectListener(
                        new ListDialog.OnItemSelectListener() {

                            @Override
                            public void onItemSelected(String text, int index) {
                                // Indexes follow the order of setItems above: 0 is the camera and
                                // 1 is the gallery.
                                switch (index) {
                                    case 0:
                                        // The camera opens only while adapter.getRemainingCount()
                                        // is above zero. Otherwise a toast is shown instead. Like
                                        // the gallery, it starts from the activity when no
                                        // fragment was given.
                                        if (adapter.getRemainingCount() > 0) {
                                            if (fragment == null) {
                                                PhotoUtils.openCamera(activity);
                                            } else {
                                                PhotoUtils
                                                        .openCamera(SendMessageGridView.this.fragment);
                                            }

                                            break;
                                        } else {
                                            // When no slots remain, only a toast is shown at the
                                            // bottom and no picker starts.
                                            ToastHelper.showBottom(getContext(), "图片的数量已达到上");
                                        }
                                        break;

                                    case 1:
                                        // The gallery receives the adapter's remaining count and
                                        // starts from the fragment when one was given, otherwise
                                        // from the activity.
                                        if (fragment == null) {
                                            GalleryActivity
                                                    .startFromActivity(activity, adapter.getRemainingCount());
                                        } else {

                                            GalleryActivity
                                                    .startFromFragment(fragment, adapter.getRemainingCount());
                                        }
                                        break;
                                }
                            }
                        }).create().show();

    }

    private void showPhotoActionDialog() {
        new ListDialog.Builder(getContext())
                .setTitle(R.string.choose_select)
                .setItems(
                        new String[]{
                                getResources().getString(
                                        R.string.choose_image_showPhoto),
                                getResources().getString(
                                        R.string.choose_image_delete)})
                .setOnItemSelectListener(
                        new ListDialog.OnItemSelectListener() {
                            @Override
                            public void onItemSelected(String string, int index) {
                                switch (index) {
                                    case 0:
                                        // The preview opens at the tapped position over the
                                        // adapter's full image list.
                                        PreviewImageActivity.launchFromBeans(
                                                activity, clickedPosition,
                                                adapter.getImages(),
                                                false);
                                        break;

                                    case 1:

                                        // The adapter removes the image at the position stored
                                        // when the image cell was tapped.
                                        adapter.removeImage(clickedPosition);
                                        break;
                                }

                            }
                        }

                ).create().show();
    }

}
