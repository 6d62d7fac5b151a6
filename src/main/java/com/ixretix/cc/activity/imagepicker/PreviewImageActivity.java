/*
 * Shows images given as path or URL strings in a view pager, starting at a chosen index, with an
 * optional button that saves the current image into the pictures directory. The static launchers
 * put the path list, start index and save flag into the intent. onCreate reads these, or the saved
 * state, and builds the pager, and onSaveInstanceState writes the same three values back. Page
 * changes update currentIndex and the position title, and taps on an image slide the action bar
 * out or back. The save button runs SaveImageTask, which fetches the file through Glide off the
 * main thread and then copies it to the pictures directory.
 */
package com.ixretix.cc.activity.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.bumptech.glide.Glide;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;
import com.ixretix.cc.adapter.PreviewImagePaperAdapter;
import com.ixretix.cc.bean.ImageBO;
import com.ixretix.cc.util.PhotoUtils;
import com.ixretix.cc.util.FileUtil;
import com.ixretix.cc.util.StorageUtil;
import com.ixretix.cc.util.ToastHelper;
import com.ixretix.cc.views.HackyViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PreviewImageActivity extends BaseActivity implements PreviewImagePaperAdapter.PreviewTapListener {

    @Bind(R.id.gallery_view_viewpaper)
    HackyViewPager galleryViewViewPaper;
    @Bind(R.id.toolbar_title)
    TextView titleTvx;
    @Bind(R.id.action_bar)
    RelativeLayout actionBar;
    @Bind(R.id.show_picture_imgbtn_save)
    ImageButton saveBtn;
    @Bind(R.id.process)
    ProgressBar process;

    /**
     * Paths or URLs passed at launch; every page and every save looks into this list by
     * currentIndex.
     */
    private ArrayList<String> imagePaths;
    /**
     * Zero-based index of the page shown; the title displays it plus one.
     */
    private int currentIndex;
    private boolean actionBarVisible = true;
    /**
     * initViews makes the save button visible only when this is true.
     */
    private boolean hasSave = false;
    /**
     * The most recent save task, kept so that onDestroy can cancel it if it is still running.
     */
    private SaveImageTask saveTask;

    /**
     * Builds the path list from each bean's local URL.
     */
    public static void launchFromBeans(Activity activity, int index, List<ImageBO> items, Boolean hasSave){
        List<String> urls = new ArrayList<>();
        for(ImageBO item : items){
            urls.add(item.getLocalUrl());
        }
        launchWithPaths(activity,urls, index,hasSave);
    }

    public static void launchWithPaths(Activity activity, List<String> imagePathList, int index,Boolean hasSave){
        Intent intent = new Intent(activity, PreviewImageActivity.class);
        intent.putExtra("image_index",index);
        // The list is cast to ArrayList, so callers must pass an ArrayList; launchFromBeans and
        // launchSingle do.
        intent.putStringArrayListExtra("image_items", (ArrayList<String>)imagePathList);
        intent.putExtra("has_save",hasSave);
        activity.startActivity(intent);
    }

    public static void launchFromContext(Context context, List<String> imagePathList, int index,Boolean hasSave){
        Intent intent = new Intent(context, PreviewImageActivity.class);
        intent.putExtra("image_index",index);
        intent.putStringArrayListExtra("image_items", (ArrayList<String>)imagePathList);
        intent.putExtra("has_save",hasSave);
        context.startActivity(intent);
    }

    /**
     * Wraps one path in a list and opens it at index 0.
     */
    public static void launchSingle(Context context, String imagePath,Boolean hasSave){
        List<String> paths = new ArrayList<>();
        paths.add(imagePath);
        launchFromContext(context,paths,0,hasSave);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_image);
        ButterKnife.bind(this);
        readState(savedInstanceState);
        initViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("image_items", imagePaths);
        outState.putInt("image_index", currentIndex);
        outState.putBoolean("has_save", hasSave);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if(saveTask != null && saveTask.getStatus() != AsyncTask.Status.FINISHED) {
            // Cancelling with interruption can stop a blocking Glide download, and AsyncTask then
            // skips onPostExecute, so nothing is copied after the screen is gone.
            saveTask.cancel(true);
        }
    }

    private void readState(Bundle savedInstanceState) {
        if( savedInstanceState != null ) {
            imagePaths = savedInstanceState.getStringArrayList("image_items");
            currentIndex = savedInstanceState.getInt("image_index",0);
            hasSave = savedInstanceState.getBoolean("has_save", false);

        }else{
            imagePaths = getIntent().getStringArrayListExtra("image_items");
            currentIndex = getIntent().getIntExtra("image_index", 0);
            hasSave = getIntent().getBooleanExtra("has_save", false);
        }
    }

    private void initViews(){
        // The position title is set only when there is more than one image; a single image leaves
        // the layout's title in place.
        if( imagePaths != null && imagePaths.size() > 1 ){
            titleTvx.setText(getString(R.string.image_index_count,currentIndex + 1,imagePaths.size()));
        }
        PreviewImagePaperAdapter adapter = new PreviewImagePaperAdapter(imagePaths,this);
        galleryViewViewPaper.setAdapter(adapter);
        adapter.setTapListener(this);
        // Jumps to the starting page, so currentIndex must lie within the list.
        galleryViewViewPaper.setCurrentItem(currentIndex);
        if (hasSave) {
            saveBtn.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.title_imgv_left_icon)
    public void onClick(View view){
        finish();
    }

    @OnPageChange(value = R.id.gallery_view_viewpaper, callback = OnPageChange.Callback.PAGE_SELECTED)
    public void onPageSelected(int position){
        currentIndex = position;
        titleTvx.setText(getString(R.string.image_index_count,currentIndex + 1,imagePaths.size()));
        showProgress(true);
    }

    @Override
    public void onTap(View view, float x, float y) {
        // Example: with a 56-pixel action bar, hiding moves it to translationY -56 so it slides
        // fully above the top edge, and showing returns it to 0; the flag flips so each tap
        // alternates.
        if( actionBarVisible ) {
            actionBar.animate()
                    .translationY(-actionBar.getHeight())
                    .setInterpolator(new AccelerateInterpolator(2))
                    .start();
            actionBarVisible = false;
        } else {
            actionBar.animate()
                    .translationY(0)
                    .setInterpolator(new DecelerateInterpolator(2))
                    .start();
            actionBarVisible = true;
        }
    }

    @OnClick(R.id.show_picture_imgbtn_save)
    public void saveImageToStorage() {
        // The task gets the application context, and as a static nested class it holds no
        // reference to this activity.
        saveTask = new SaveImageTask(getApplicationContext());
        saveTask.execute(imagePaths.get(currentIndex));
    }

    public void showProgress(boolean show) {
        process.setVisibility( show ? View.VISIBLE : View.GONE);
    }

    /**
     * doInBackground fetches the file off the main thread; onPostExecute then copies it on the
     * main thread.
     */
    static class SaveImageTask extends AsyncTask<String, Void, File> {
        private final Context context;
        /**
         * Set in downloadImage and read in saveToGallery to build the target file name.
         */
        private String sourceUrl;

        public SaveImageTask(Context context) {
            this.context = context;
        }

        @Override
        protected File doInBackground(String... params) {return downloadImage(params); }

        @Override
        protected void onPostExecute(File file) {saveToGallery(file); }

        protected File downloadImage(String... params) {
            File image = null;
            sourceUrl = params[0];
            try {
                // request the image at its original size
                image = (File) Glide.with(context)
                        .load(sourceUrl)
                        .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .get();
            } catch (Exception ignored) {
            }
            // Any failure leaves image null, which saveToGallery treats as nothing to save.
            return image;
        }

        protected void saveToGallery(File image) {
            if( image != null ) {
                String targetFilePath = image.getPath();
                // The part after the last '/' is appended directly to the pictures directory
                // string with no separator added. For "dir/photo.jpg" that part is "photo.jpg"; a
                // string with no '/' is used whole, because lastIndexOf gives -1.
                String targetDir =  StorageUtil.getPicturesDir(context) + sourceUrl.substring(sourceUrl.lastIndexOf("/")+1, sourceUrl.length());
                FileUtil.copyFile(targetFilePath, targetDir);
                // The media scan makes the copy visible to gallery apps, and the toast then shows
                // the saved path.
                PhotoUtils.scanMediaFile(context, targetDir);
                ToastHelper.showBottom(context,context.getString(R.string.save_image_to_local_hint,targetDir));
            }
        }
    }
}
