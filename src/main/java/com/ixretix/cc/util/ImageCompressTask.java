/*
 * Compresses images off the main thread and announces the result on EventBus. doInBackground gives
 * each image that lacks one a compressed file. onPostExecute then posts an ImageListEvent on the
 * main thread, holding the same objects in the order given.
 */
package com.ixretix.cc.util;

import android.content.Context;
import android.os.AsyncTask;

import com.ixretix.cc.bean.ImageBO;
import com.ixretix.cc.model.ImageListEvent;
import com.ixretix.cc.util.compress.ImageCompressor;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class ImageCompressTask extends AsyncTask<ImageBO, Void, List<ImageBO>> {
    private Context context;

    public ImageCompressTask(Context context) {
        this.context = context;
    }

    @Override
    protected List<ImageBO> doInBackground(ImageBO... params) {
        return compressImages(params);
    }

    @Override
    protected void onPostExecute(List<ImageBO> images) {
        postCompressedImages(images);
    }

    protected List<ImageBO> compressImages(ImageBO... params) {
        for (ImageBO image : params) {
            // Images that already hold a compressed file are skipped, so running the task again
            // over the same objects compresses only the new ones.
            if (image.getCompressImageFile() == null) {
                image.setCompressImageFile(ImageCompressor.getInstance(context)
                        .compressToFile(new File(image.getLocalUrl())));
            }
        }
        // The list is a fixed-size view over the varargs array and holds the same updated objects.
        return Arrays.asList(params);
    }

    protected void postCompressedImages(List<ImageBO> images) {
        super.onPostExecute(images);
        EventBus.getDefault().post(new ImageListEvent(images));
    }
}
