/*
 * Derives names and paths from image URIs for the compressor. It provides a display name for the
 * output file, a file system path for decoding, and a split of a name at its last dot.
 */
package com.ixretix.cc.util.compress;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;

public class UriFileNames {
    static String[] splitFileName(String fileName) {
        String name = fileName;
        String extension = "";
        // Splits at the last dot and keeps the dot in the extension: "a.b.jpg" gives ["a.b",
        // ".jpg"], and a name without a dot gives [name, ""].
        int i = fileName.lastIndexOf(".");
        if (i != -1) {
            name = fileName.substring(0, i);
            extension = fileName.substring(i);
        }
        return new String[]{name, extension};
    }


    static String getDisplayName(Context context, Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } catch(Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf( File.separator );
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }

    static String getRealPath(Context context, Uri uri) {
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        String realPath;
        // Without a cursor, the URI's own path is used, which for a file URI is the file path.
        // Otherwise the DATA column of the first row is read.
        if (cursor == null) {
            realPath = uri.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            realPath = cursor.getString(idx);
            cursor.close();
        }
        return realPath;
    }


}
