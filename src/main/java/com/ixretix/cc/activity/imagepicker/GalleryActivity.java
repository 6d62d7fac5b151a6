/*
 * Lets the user pick an album of device images. The maximum count and optional crop parameters
 * come from the launching intent or, after recreation, from saved state. Albums come from the
 * LocalImageScanner singleton and fill a vertical list. Tapping an album opens ImageGridActivity
 * in crop mode (request 2001) or in multi-select mode (request 2000, passing the selection carried
 * so far). onActivityResult then either forwards the grid's result to this activity's caller or
 * keeps the returned selection for the next album.
 */
package com.ixretix.cc.activity.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;
import com.ixretix.cc.adapter.GalleryListAdapter;
import com.ixretix.cc.bean.LocalImage;

import java.util.ArrayList;

/**
 * 带有裁剪功能的图片选择器.
 */
public class GalleryActivity extends BaseActivity {

    private LocalImageScanner imageManager;

    private GalleryListAdapter adapter;

    /**
     * Upper bound on selections; it is 1 when neither the intent nor saved state holds a value.
     */
    private int maxCount;

    /**
     * Null until a multi-select grid returns RESULT_OK; after that it is passed to the next grid
     * opened, so choices carry across albums.
     */
    private ArrayList<LocalImage> selectedImages;

    /**
     * Null selects plain multi-select mode; a non-null value sends every album tap to crop mode.
     */
    private CropParams cropParams;

    @Bind(R.id.gallery_listview)
    RecyclerView galleryRecyclerView;

    /**
     * 从Fragment打开图片选择器,使用指定的请求码.
     */
    public static void startForResult(Fragment fragment, int maxCount, CropParams cropParams, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), GalleryActivity.class);
        intent.putExtra("max_count", maxCount);
        intent.putExtra("crop_params", cropParams);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 从Fragment打开图片选择器并裁剪.
     */
    public static void startWithCrop(Fragment fragment, int maxCount, CropParams cropParams) {
        // Same as startForResult with the request code fixed at 1003.
        Intent intent = new Intent(fragment.getActivity(), GalleryActivity.class);
        intent.putExtra("max_count", maxCount);
        intent.putExtra("crop_params", cropParams);
        fragment.startActivityForResult(intent, 1003);
    }

    /**
     * 从Fragment跳转到GalleryActivity.
     */
    public static void startFromFragment(Fragment fragment, int maxCount) {
        // No crop_params extra is put, so cropParams reads back as null and the picker opens in
        // plain selection mode.
        Intent intent = new Intent(fragment.getActivity(), GalleryActivity.class);
        intent.putExtra("max_count", maxCount);
        fragment.startActivityForResult(intent, 1003);
    }

    /**
     * 从Activity跳转到GalleryActivity.
     */
    public static void startFromActivity(Activity activity, int maxCount) {
        Intent intent = new Intent(activity, GalleryActivity.class);
        intent.putExtra("max_count", maxCount);
        activity.startActivityForResult(intent, 1003);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        ButterKnife.bind(this);
        initToolbar();
        initTitleView();
        initData(savedInstanceState);
    }

    private void initData(Bundle savedInstanceState) {
        // Both sources fall back to a max count of 1 and a null crop when the key is absent.
        if (savedInstanceState != null) {
            maxCount = savedInstanceState.getInt("max_count", 1);
            cropParams = savedInstanceState.getParcelable("crop_params");
        } else {
            maxCount = getIntent().getIntExtra("max_count", 1);
            cropParams = getIntent().getParcelableExtra("crop_params");
        }
        try {
            imageManager = LocalImageScanner.getInstance();
            imageManager.init(getApplicationContext());
        } catch (Exception e) {
            app.log.Logger.error(e.getMessage());
            showFormattedToast(R.string.get_phone_image_failed);
            finish();
        }

        adapter = new GalleryListAdapter(this, imageManager.getAlbums(true));
        adapter.setOnItemClickListener(new GalleryListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The crop branch passes neither maxCount nor the carried selection to the grid;
                // only the multi-select branch does.
                if (GalleryActivity.this.cropParams != null) {
                    ImageGridActivity.launchForCrop(GalleryActivity.this, adapter.getBucketName(position), (ArrayList) adapter.getImages(position), cropParams, 2001);
                } else {
                    ImageGridActivity.launch(GalleryActivity.this, adapter.getBucketName(position), maxCount, (ArrayList) adapter.getImages(position), 2000, selectedImages);
                }
            }
        });
        galleryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        galleryRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("max_count", maxCount);
        outState.putParcelable("crop_params", cropParams);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate and reads the same keys that initData already read from this bundle.
        super.onRestoreInstanceState(savedInstanceState);
        maxCount = savedInstanceState.getInt("max_count", 1);
        cropParams = savedInstanceState.getParcelable("crop_params");
    }

    /**
     * 接收图片列表传回来的数据.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A -2 from the multi-select grid ends picking, and its data is passed on as RESULT_OK. A
        // cropped RESULT_OK is passed on unchanged. A plain RESULT_OK from the multi-select grid
        // only stores the returned image_data list and leaves this picker open. Any other
        // combination, such as a cancel, is ignored.
        if (requestCode == 2000 && resultCode == -2) {
            setResult(Activity.RESULT_OK, data);
            finish();
        } else if (requestCode == 2001 && resultCode == Activity.RESULT_OK) {
            setResult(resultCode, data);
            finish();
        } else if (requestCode == 2000 && resultCode == Activity.RESULT_OK) {
            selectedImages = data.getParcelableArrayListExtra("image_data");
        }
    }

}
