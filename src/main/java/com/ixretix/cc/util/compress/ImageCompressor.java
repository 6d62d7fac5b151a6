/*
 * Holds fixed compression settings in one process-wide instance: at most 1000×1000 pixels, JPEG,
 * quality 95, with output under the cache directory's Compressor folder. It passes these settings,
 * together with a file turned into a file URI, to BitmapCompressor.saveCompressed.
 */
package com.ixretix.cc.util.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

/**
 * compressToFile保存一个新文件，并返回该文件
 * 继续对上面返回的文件调用本类方法可以继续压缩
 */
public class ImageCompressor {
    //用于存放压缩后的临时文件
    private String destinationDirectory;

    //压缩后的图片最大宽度（像素）
    private float maxWidth = 1000.0f;
    //压缩后的图片最大高度（像素）
    private float maxHeight = 1000.0f;

    //压缩后的图片格式（文件后缀名）
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    //图片质量
    private int quality = 95;
    private Context context;
    private static ImageCompressor instance;

    private ImageCompressor(Context context) {
        this.context = context;
        destinationDirectory = context.getCacheDir().getPath() + File.separator + "Compressor";

    }

    /**
     * Only the first call's context is stored and used. Later calls return that same instance
     * whatever context they pass.
     */
    public static ImageCompressor getInstance(Context context){
        if (instance == null){
            instance = new ImageCompressor(context);
        }
        return instance;
    }

    public File compressToFile(File imageFile){
        return BitmapCompressor.saveCompressed(
                context,
                Uri.fromFile(imageFile),
                maxWidth,
                maxHeight,
                compressFormat,
                quality,
                destinationDirectory);
    }

}
