/*
 * Produces a downscaled, upright copy of an image URI and writes it compressed to a file.
 * decodeSampledBitmap first resolves the URI to a path and reads only the bounds. It then fits a
 * target size inside the limits while keeping the aspect ratio, decodes with a sample size from
 * calculateInSampleSize, scales the result onto an exact-size canvas, and rotates it by the EXIF
 * orientation. saveCompressed names the output after the URI's display name and compresses that
 * bitmap into it.
 */
package com.ixretix.cc.util.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class BitmapCompressor {
    static Bitmap decodeSampledBitmap(Context context, Uri imageUri, float maxWidth, float maxHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        String filePath = UriFileNames.getRealPath(context, imageUri);
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, the decoder only fills outWidth/outHeight and returns null,
        // so no pixels are allocated here.
        Bitmap bmp = BitmapFactory.decodeFile(filePath, options);

        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;
        float imgRatio = actualWidth / (float) actualHeight;
        float maxRatio = maxWidth / maxHeight;

        // Example: a 4000×3000 image with limits 1000×1000 has imgRatio 1.33 > maxRatio 1, so
        // imgRatio becomes 1000/4000 = 0.25, giving a 1000×750 target. Images within both limits
        // keep their size.
        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            if (imgRatio < maxRatio) {
                imgRatio = maxHeight / actualHeight;
                actualWidth = (int) (imgRatio * actualWidth);
                actualHeight = (int) maxHeight;
            } else if (imgRatio > maxRatio) {
                imgRatio = maxWidth / actualWidth;
                actualHeight = (int) (imgRatio * actualHeight);
                actualWidth = (int) maxWidth;
            } else {
                actualHeight = (int) maxHeight;
                actualWidth = (int) maxWidth;

            }
        }

        // Calculate inSampleSize
        options.inSampleSize = BitmapCompressor.calculateInSampleSize(options, actualWidth, actualHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16 * 1024];


        // Running out of memory here leaves bmp null, so the method returns null below instead of
        // propagating the error.
        try {
            //load the bitmap from its path
            bmp = BitmapFactory.decodeFile(filePath, options);

        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }
        Bitmap scaledBitmap;
        try {
            // The target-size bitmap is needed because the decoder rounds inSampleSize down to a
            // power of two, so the decoded image is often larger than the target and must be
            // scaled onto this one.
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
            scaledBitmap = null;
        }
        if (bmp == null || scaledBitmap == null) {
            return null;
        }

        // After the full decode, outWidth/outHeight hold the decoded size. For example, 2000×1500
        // decoded for a 1000×750 target gives 0.5 on both axes.
        float ratioX = actualWidth / (float) options.outWidth;
        float ratioY = actualHeight / (float) options.outHeight;
        float middleX = actualWidth / 2.0f;
        float middleY = actualHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        // draw the decoded bitmap scaled into the target-sized bitmap
        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        // The bitmap is centred on the middle point, and the matrix scales about that same point,
        // so the bitmap fills the canvas. In the example it is drawn at (−500, −375), and the 0.5
        // scale maps it onto (0, 0)–(1000, 750).
        canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));


        //check the rotation of the image and display it properly
        ExifInterface exif;
        try {
            exif = new ExifInterface(filePath);

            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            Matrix matrix = new Matrix();
            // 6, 3 and 8 are the EXIF codes for 90°, 180° and 270° rotation. Any other value, or a
            // missing tag (read as 0), keeps the identity matrix.
            if (orientation == 6) {
                matrix.postRotate(90);
            } else if (orientation == 3) {
                matrix.postRotate(180);
            } else if (orientation == 8) {
                matrix.postRotate(270);
            }
            // If the EXIF data cannot be read, the IOException is logged and the unrotated scaled
            // bitmap is returned.
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return scaledBitmap;
    }

    static File saveCompressed(Context context, Uri imageUri, float maxWidth, float maxHeight, Bitmap.CompressFormat format, int quality, String destinationPath) {
        FileOutputStream out = null;
        // The output name is the display name before its last dot plus the lower-cased format
        // name. For example, photo.png with JPEG becomes <destination>/photo.jpeg.
        String filename = buildOutputPath(context, destinationPath, imageUri, format.name().toLowerCase());
        try {
            // Opening the stream creates or truncates the file before decoding starts. When
            // decoding yields null, nothing is written, but the File is still returned.
            out = new FileOutputStream(filename);

            Bitmap bitmap = BitmapCompressor.decodeSampledBitmap(context, imageUri, maxWidth, maxHeight);
            if (bitmap != null) {
                bitmap.compress(format, quality, out);
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // ignore this exception
                }
            }
        }

        return new File(filename);
    }

    private static String buildOutputPath(Context context, String destinationPath, Uri uri, String ext) {
        File file = new File(destinationPath);

        // Create the storage directory if it does not exist
        if (!file.exists()) {
            file.mkdirs();
        }

        return file.getAbsolutePath() + File.separator
                + UriFileNames.splitFileName(UriFileNames.getDisplayName(context, uri))[0]
                + "." + ext;

    }


    /**
     * Starts from the smaller rounded axis ratio, then increases until the decoded pixel count is
     * at most twice the target's. Example: 4000×3000 for 1000×750 gives ratios 4 and 4, and
     * 12,000,000/16 = 750,000 ≤ 1,500,000, so 4 stays.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // Choose the smallest ratio as inSampleSize value, this will guarantee
            // a final image with both dimensions larger than or equal to the
            // requested height and width.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        final float totalPixels = width * height;
        final float totalReqPixelsCap = reqWidth * reqHeight * 2;

        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }

        return inSampleSize;
    }
}
