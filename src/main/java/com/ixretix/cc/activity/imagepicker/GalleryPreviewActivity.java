/*
 * Previews a list of local images in a swipeable pager and lets the user add or remove the shown
 * image from a selection capped at maxCount. The selection is held twice: in the selectedImages
 * list and in each LocalImage's selected flag, and the checkbox handler keeps the two in step.
 * Tapping an image slides the toolbar and footer out of view or back. Leaving by back or by the
 * left icon returns RESULT_OK with both lists; the complete button returns result code -2 with
 * only the selection.
 */
package com.ixretix.cc.activity.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;
import com.ixretix.cc.adapter.PreviewViewPaperAdapter;
import com.ixretix.cc.bean.LocalImage;
import com.ixretix.cc.views.HackyViewPager;

import java.util.ArrayList;

/**
 * 可选择图片的图片预览Activity.
 */
public class GalleryPreviewActivity extends BaseActivity implements CheckBox.OnCheckedChangeListener, PreviewViewPaperAdapter.PreviewTapListener {

    /**
     * Every image shown by the pager; the selected flag on each item sets the checkbox when its
     * page is shown.
     */
    private ArrayList<LocalImage> images;

    private ArrayList<LocalImage> selectedImages;

    private PreviewViewPaperAdapter previewAdapter;

    /**
     * Index of the page now shown; the checkbox handler reads it, and it is saved across
     * recreation.
     */
    private int currentIndex = 0;

    private int maxCount;

    /**
     * True while the toolbar and footer are on screen; each tap flips it.
     */
    private boolean chromeVisible = true;

    @Bind(R.id.view_act_footer_bar)
    LinearLayout viewActFooterBar;

    @Bind(R.id.toolbar_right_button)
    Button toolbarRightBtn;

    @Bind(R.id.action_bar)
    RelativeLayout actionBar;

    @Bind(R.id.toolbar_title)
    TextView titleTvx;

    @Bind(R.id.gallery_view_viewpaper)
    HackyViewPager galleryViewViewPaper;

    @Bind(R.id.gallery_view_selected)
    CheckBox galleryViewSelected;

    /**
     * The caller passes the full list and the current selection; selectIndex is the first page
     * shown.
     */
    public static void startPreview(Activity activity, int maxCount, int selectIndex, ArrayList<LocalImage> imageList, ArrayList<LocalImage> selectedImages, int requestCode) {
        Intent intent = new Intent(activity, GalleryPreviewActivity.class);
        intent.putExtra("max_count", maxCount);
        intent.putExtra("image_index", selectIndex);
        intent.putParcelableArrayListExtra("image_items", imageList);
        intent.putParcelableArrayListExtra("select_image_list", selectedImages);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_preview);
        ButterKnife.bind(this);
        readArguments(savedInstanceState);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saving both lists keeps the selection and the selected flags through recreation;
        // readArguments reads the same keys back.
        super.onSaveInstanceState(outState);
        outState.putInt("max_count", maxCount);
        outState.putParcelableArrayList("image_items", images);
        outState.putParcelableArrayList("select_image_list", selectedImages);
        outState.putInt("image_index", currentIndex);
    }

    // 初始化视图.
    private void initViews() {
        // The counter is one-based: currentIndex 2 of 10 images reads as 3 and 10; with a single
        // image a fixed hint is shown instead.
        if (images.size() > 1) {
            titleTvx.setText(getString(R.string.image_index_count, currentIndex + 1, images.size()));
        } else {
            titleTvx.setText(R.string.view_image_hint);
        }
        previewAdapter = new PreviewViewPaperAdapter(images, this);
        previewAdapter.setTapListener(this);
        galleryViewViewPaper.setAdapter(previewAdapter);
        galleryViewViewPaper.setCurrentItem(currentIndex);
        // The listener is attached before setChecked, so setting the box to the image's own flag
        // reaches onCheckedChanged with equal values and changes nothing. images must be non-empty
        // and currentIndex must be in range.
        galleryViewSelected.setOnCheckedChangeListener(this);
        updateCompleteButton();
        galleryViewSelected.setChecked(images.get(currentIndex).selected);
    }

    // 读取传递过来的参数.
    private void readArguments(Bundle savedInstanceState) {
        // Defaults are a max count of 1 and a first page of 0 when a key is absent.
        if (savedInstanceState != null) {
            maxCount = savedInstanceState.getInt("max_count", 1);
            images = savedInstanceState.getParcelableArrayList("image_items");
            selectedImages = savedInstanceState.getParcelableArrayList("select_image_list");
            currentIndex = savedInstanceState.getInt("image_index", 0);
        } else {
            maxCount = getIntent().getIntExtra("max_count", 1);
            images = getIntent().getParcelableArrayListExtra("image_items");
            selectedImages = getIntent().getParcelableArrayListExtra("select_image_list");
            currentIndex = getIntent().getIntExtra("image_index", 0);
        }
    }

    @OnPageChange(value = R.id.gallery_view_viewpaper, callback = OnPageChange.Callback.PAGE_SELECTED)
    public void onPageSelected(int position) {
        // currentIndex changes before setChecked so that the checkbox handler looks at the newly
        // shown image; its flag equals the new check state, so no selection change follows.
        currentIndex = position;
        galleryViewSelected.setChecked(images.get(position).selected);
        titleTvx.setText(getString(R.string.image_index_count, currentIndex + 1, images.size()));
    }

    @Override
    public void onTap(View view, float x, float y) {
        if (chromeVisible) {
            // Each bar moves by its own height; for example, a 56 px action bar gets translationY
            // -56, which takes it fully off the top, and translation 0 brings both bars back.
            viewActFooterBar.animate().translationY(viewActFooterBar.getHeight()).setInterpolator(new AccelerateInterpolator(2)).start();
            actionBar.animate().translationY(-actionBar.getHeight()).setInterpolator(new AccelerateInterpolator(2)).start();
            chromeVisible = false;
        } else {
            viewActFooterBar.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
            actionBar.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
            chromeVisible = true;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Acting only when the flag and the new state differ turns programmatic setChecked calls
        // with the image's own flag into no-ops.
        if (images.get(currentIndex).selected != isChecked) {
            if (isChecked) {
                // indexOf uses LocalImage's equals, so an image already in the list is not added
                // twice.
                if (selectedImages.indexOf(images.get(currentIndex)) >= 0)
                    return;
                // For example, with maxCount 3 and three images selected, a fourth is refused;
                // unchecking the box calls this method again with false, which matches the
                // still-false flag and does nothing.
                if (selectedImages.size() < maxCount) {
                    selectedImages.add(images.get(currentIndex));
                    updateCompleteButton();
                    images.get(currentIndex).selected = true;
                } else {
                    showFormattedToast(R.string.select_image_upper_limit);
                    galleryViewSelected.setChecked(false);
                }
            } else {
                // Nothing is removed when the image is not in the list.
                if (selectedImages.indexOf(images.get(currentIndex)) < 0)
                    return;
                selectedImages.remove(images.get(currentIndex));
                updateCompleteButton();
                images.get(currentIndex).selected = false;
            }
        }
    }

    // 更新选择的图片数量.
    private void updateCompleteButton() {
        // The label shows the count only when at least one image is selected.
        if (selectedImages.size() > 0) {
            toolbarRightBtn.setText(getString(R.string.complete_btn_count, selectedImages.size()));
        } else {
            toolbarRightBtn.setText(R.string.complete_btn);
        }
    }

    @OnClick({R.id.title_imgv_left_icon, R.id.toolbar_right_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_imgv_left_icon:
                finishWithResult();
                break;
            case R.id.toolbar_right_button:
                // With nothing selected, the shown image becomes the selection, so completing
                // always returns at least one image.
                if (selectedImages.size() == 0)
                    selectedImages.add(images.get(currentIndex));
                Intent data = new Intent();
                data.putParcelableArrayListExtra("image_data", selectedImages);
                // -2 lets the caller tell completion apart from the RESULT_OK that the back path
                // sends.
                setResult(-2, data);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back acts like the left icon: it returns the current state rather than cancelling.
        finishWithResult();
    }

    // 回退并且带回选择的数据.
    private void finishWithResult() {
        // Returns the full list along with the selection, carrying the selected flags as they were
        // changed here.
        Intent data = new Intent();
        data.putParcelableArrayListExtra("image_data", selectedImages);
        data.putParcelableArrayListExtra("image_items_data", images);
        setResult(RESULT_OK, data);
        finish();
    }

}
