/*
 * Lets the user pick images from one album in a grid, either selecting up to a maximum count or
 * picking a single image to crop. A launch helper packs the album name, limit, image list, crop
 * parameters and prior selection into the intent. onCreate binds the views, reads that state or
 * the saved instance state, and builds a grid adapter plus a horizontal preview adapter holding
 * the current selection. Grid toggles arrive through onSelectionChanged and update the preview
 * list, while replies from the preview screen and the crop library come back through
 * onActivityResult. The activity ends with result code -2 and the selection, with RESULT_OK and
 * crop data, or, through canFinish, with RESULT_OK and selectedImages.
 */
package com.ixretix.cc.activity.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;
import com.ixretix.cc.adapter.ImageGridViewAdapter;
import com.ixretix.cc.adapter.PreviewListAdapter;
import com.ixretix.cc.bean.LocalImage;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.ArrayList;

public class ImageGridActivity extends BaseActivity implements ImageGridViewAdapter.SelectionListener {

    /**
     * Request code for the preview screen; onActivityResult uses it to tell preview replies from
     * crop replies.
     */
    private static final int REQUEST_CODE_FOR_PREVIEW = 1005;
    @Bind(R.id.toolbar_right_button)
    Button toolbarRightBtn;
    @Bind(R.id.gridview)
    GridView gridview;
    @Bind(R.id.recyclerView)
    RecyclerView previewRecyclerView;
    @Bind(R.id.preview_txv)
    TextView previewTxv;
    @Bind(R.id.preview_bar)
    View previewBar;


    /**
     * Highest number of images that may be selected; it defaults to 1 when absent from the intent
     * or saved state, and launchForCrop fixes it at 1.
     */
    private int maxCount;
    private ArrayList<LocalImage> imageItems;
    /**
     * Non-null only in crop mode; isCropMode is derived from this field alone.
     */
    private CropParams cropParams;
    /**
     * Selection passed in at launch; readState replaces null with an empty list, so the preview
     * adapter always receives a list.
     */
    private ArrayList<LocalImage> selectedImages;

    private ImageGridViewAdapter gridAdapter;
    private PreviewListAdapter previewAdapter;

    public static void launch(Activity activity, String
            bucketDisplayName, int maxCount, ArrayList<LocalImage> imageInfoItemList,
                              int requestCode, ArrayList<LocalImage> selected) {

        // Passing null crop parameters puts the screen in selection mode.
        launchWithOptions(activity, bucketDisplayName, maxCount, imageInfoItemList, null, requestCode, selected);
    }

    public static void launchForCrop(Activity activity, String bucketDisplayName, ArrayList<LocalImage> imageInfoItemList,
                                     CropParams cropParams, int requestCode) {
        // Crop mode uses a limit of 1 and no preselected images, so selectedImages starts empty
        // after readState.
        launchWithOptions(activity, bucketDisplayName, 1, imageInfoItemList, cropParams, requestCode, null);
    }

    public static void launchWithOptions(Activity activity, String bucketDisplayName, int maxCount,
                                         ArrayList<LocalImage> imageInfoItemList, CropParams cropParams, int requestCode,
                                         ArrayList<LocalImage> selectedImages) {
        Intent intent = new Intent(activity, ImageGridActivity.class);

        intent.putExtra("bucket_name", bucketDisplayName);
        intent.putExtra("max_count", maxCount);
        intent.putParcelableArrayListExtra("image_items", imageInfoItemList);
        intent.putExtra("crop_params", cropParams);
        intent.putParcelableArrayListExtra("select_image_list", selectedImages);
        // The result arrives in the caller's onActivityResult under requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_grid);
        ButterKnife.bind(this);

        setDefaultBackIcon();
        initTitleView();

        // readState needs the bound gridview. It must run before initViews, which builds both
        // adapters from maxCount, selectedImages and cropParams.
        readState(savedInstanceState);

        initViews();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound view fields when the activity is torn down.
        ButterKnife.unbind(this);
    }

    private void initViews() {
        // The preview adapter must exist before updateButtons runs, because updateButtons reads
        // its image count.
        previewAdapter = new PreviewListAdapter(this, maxCount, selectedImages);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        previewRecyclerView.setLayoutManager(layoutManager);

        previewRecyclerView.setAdapter(previewAdapter);

        updateButtons();
        // The third argument is true only outside crop mode.
        gridAdapter = new ImageGridViewAdapter(this, imageItems, !isCropMode());
        gridview.setAdapter(gridAdapter);
        gridAdapter.setSelectionListener(this);
        // Crop mode has no multi-selection, so the complete button and the preview bar are hidden.
        if (isCropMode()) {
            toolbarRightBtn.setVisibility(View.GONE);
            previewBar.setVisibility(View.GONE);
        }
    }

    @OnItemClick(R.id.gridview)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (isCropMode()) {     //图片裁剪
            // The tapped image is cropped into a file named cropParams.outputName in the app cache
            // directory, with a size limit of outputX by outputY; the crop library replies to
            // onActivityResult with Crop.REQUEST_CROP.
            Uri imagePath = Uri.fromFile(new File(gridAdapter.getImagePath(position)));
            Uri outputPath = Uri.fromFile(new File(getCacheDir(), cropParams.outputName));
            com.soundcloud.android.crop.Crop.of(imagePath, outputPath).withAspect(cropParams.aspectX, cropParams.aspectY)
                    .withMaxSize(cropParams.outputX, cropParams.outputY)
                    .start(this);
        } else {    //预览图片
            // The preview screen receives every grid image and the current selection; its reply
            // comes back under REQUEST_CODE_FOR_PREVIEW.
            GalleryPreviewActivity.startPreview(this, maxCount, position, (ArrayList<LocalImage>) gridAdapter.getImages(), previewAdapter.getImages(), REQUEST_CODE_FOR_PREVIEW);
        }
    }

    private void updateButtons() {
        // Example: with three images selected, both labels show the count 3 and the button is
        // enabled. With none selected they show the plain labels and the button is disabled.
        if (previewAdapter.getImageCount() > 0) {
            previewTxv.setText(getString(R.string.preview_btn_count, previewAdapter.getImageCount()));
            previewTxv.setTextColor(getResources().getColor(R.color.colorDominant));
            toolbarRightBtn.setEnabled(true);
            toolbarRightBtn.setText(getString(R.string.complete_btn_count, previewAdapter.getImageCount()));
        } else {
            previewTxv.setText(R.string.preview_btn);
            previewTxv.setTextColor(getResources().getColor(R.color.preview_color));
            toolbarRightBtn.setEnabled(false);
            toolbarRightBtn.setText(R.string.complete_btn);
        }
    }

    /**
     * Saved state is preferred over the intent, so a recreated activity keeps the limit, items,
     * crop settings and selection it saved.
     */
    private void readState(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= 21) {
            // Nested scrolling on the grid is only available from API 21.
            gridview.setNestedScrollingEnabled(true);
        }


        if (savedInstanceState != null) {
            maxCount = savedInstanceState.getInt("max_count", 1);
            imageItems = savedInstanceState.getParcelableArrayList("image_items");
            cropParams = savedInstanceState.getParcelable("crop_params");
            selectedImages = savedInstanceState.getParcelableArrayList("select_image_list");
        } else {

            maxCount = getIntent().getIntExtra("max_count", 1);
            imageItems = getIntent().getParcelableArrayListExtra("image_items");

            cropParams = getIntent().getParcelableExtra("crop_params");
            selectedImages = getIntent().getParcelableArrayListExtra("select_image_list");
        }
        // A recreated activity keeps its intent, so the album name comes from it either way.
        setTitle(getIntent().getStringExtra("bucket_name"));

        if (selectedImages == null) {
            selectedImages = new ArrayList<>();
        }
    }


    @OnClick({ R.id.toolbar_right_button})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.toolbar_right_button:
                // This repeats the button's enabled check; with nothing selected the click does
                // nothing.
                if (previewAdapter.getImageCount() > 0) {
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("image_data", previewAdapter.getImages());
                    // Result code -2 marks a completed selection, the same code checked for in
                    // preview replies; the selection travels under "image_data".
                    setResult(-2, intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("crop_params", cropParams);
        outState.putInt("max_count", maxCount);
        outState.putParcelableArrayList("image_items", imageItems);
        // The selection is read from the preview adapter, which onSelectionChanged and preview
        // replies keep updated.
        outState.putParcelableArrayList("select_image_list", previewAdapter.getImages());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A -2 reply means the user completed the selection on the preview screen, so the reply is
        // forwarded unchanged to the caller and this screen closes too.
        if (requestCode == REQUEST_CODE_FOR_PREVIEW && resultCode == -2) {
            setResult(-2, data);
            finish();
        } else if(requestCode == REQUEST_CODE_FOR_PREVIEW && resultCode == RESULT_OK){
            imageItems = data.getParcelableArrayListExtra("image_items_data");
            gridAdapter.setImages(imageItems);

            ArrayList<LocalImage> images = data.getParcelableArrayListExtra("image_data");
            previewAdapter.setImages(images);
            updateButtons();
        }else if(requestCode == Crop.REQUEST_CROP){
            handleCropResult(resultCode, data);
        }
    }

    /**
     * RESULT_CANCELED keeps the grid open. Crop.RESULT_ERROR shows a failure toast. RESULT_OK forwards
     * the crop data and closes.
     */
    private void handleCropResult(int resultCode, Intent data) {
        switch (resultCode) {
            case RESULT_CANCELED:
                break;

            case Crop.RESULT_ERROR:
                showFormattedToast(R.string.crop_image_failed);
                break;

            case RESULT_OK:
                setResult(RESULT_OK, data);
                finish();
                break;

            // Any other crop result code is ignored.
            default:
        }
    }

    @Override
    public void onSelectionChanged(int position, boolean selected) {
        if (selected) {
            // Example: with maxCount 9 and 9 images already selected, a tenth tick shows the limit
            // toast and unticks that grid item instead of adding it.
            if (previewAdapter.getImageCount() < maxCount) {//还可以选择
                previewAdapter.addImage(gridAdapter.getImage(position));

            } else {//超过上限
                showFormattedToast(R.string.select_image_upper_limit);
                gridAdapter.setImageSelected(position, false);
            }
        } else {
            previewAdapter.removeImage(gridAdapter.getImage(position));
        }
        updateButtons();
        // Redraws the grid so a reverted tick, or any other selection change, becomes visible.
        gridAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean canFinish() {
        // Sets the selection result before reporting that the activity may finish.
        returnSelection();
        return true;
    }

    /**
     * 返回选中的图片，裁剪避免返回结果
     */
    private void returnSelection() {
        if (!isCropMode()) {     //图片选择

            Intent intent = new Intent();
            // The selection goes under "image_data", the same key the complete button uses.
            intent.putParcelableArrayListExtra("image_data", selectedImages);
            setResult(Activity.RESULT_OK, intent);
        }
    }

    /**
     * True exactly when cropParams is set, i.e. crop mode.
     */
    public boolean isCropMode() {
        return cropParams != null;
    }
}
