/*
 * Scans the device's external image store through MediaStore and groups the images into albums
 * keyed by bucket id, caching the result in one shared instance. init must be called first to
 * supply the ContentResolver. getAlbums runs scanAlbums on its first call or whenever refresh is
 * true, and clears all three caches beforehand. A scan first fills a map from image id to
 * thumbnail path (above KitKat only), then reads each image row into a LocalImage attached to its
 * album. getAlbums returns a new list of the cached albums with the camera album moved to the
 * front.
 */
package com.ixretix.cc.activity.imagepicker;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.ixretix.cc.bean.LocalAlbum;
import com.ixretix.cc.bean.LocalImage;
import com.ixretix.cc.util.CursorUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.log.Logger;

/**
 * 图片相册管理器
 */
public class LocalImageScanner {

    /**
     * Created lazily on the first getInstance call; every caller shares its caches.
     */
    private static LocalImageScanner instance;

    Context context;
    ContentResolver contentResolver;

    /**
     * Maps an image id, as a string, to its thumbnail file path; scanAlbums reads it to attach
     * thumbnails and to keep images whose DATA path is empty.
     */
    Map<String, String> thumbnailPaths = new HashMap<>();
    List<HashMap<String, String>> imageRecords = new ArrayList<>();
    /**
     * Maps a bucket id to its album; scanAlbums fills it and getAlbums reads it.
     */
    Map<String, LocalAlbum> albumMap = new HashMap<>();

    /**
     * Set only after a scan that opened its cursor, so a failed query leaves it false and the next
     * getAlbums call scans again.
     */
    boolean scanned = false;

    public static LocalImageScanner getInstance() {
        if (instance == null) {
            instance = new LocalImageScanner();
        }
        return instance;
    }


    private void readThumbnails(Cursor cursor) {
        if (cursor.moveToFirst()) {
            int idColIndex = cursor.getColumnIndex(MediaStore.Images.Thumbnails._ID);
            int imageIdColIndex = cursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID);
            int dataColIndex = cursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA);

            do {
                int id = cursor.getInt(idColIndex);
                int imageId = cursor.getInt(imageIdColIndex);
                String path = cursor.getString(dataColIndex);

                // Keyed by image id so scanAlbums can find a thumbnail by the image's own _ID; a
                // later thumbnail row for the same image replaces the earlier one.
                thumbnailPaths.put(String.valueOf(imageId), path);
            }
            while (cursor.moveToNext());
        }
    }

    private void clearCache() {
        thumbnailPaths.clear();
        imageRecords.clear();
        albumMap.clear();
    }

    private void loadThumbnails() {
        String[] projection = {
                MediaStore.Images.Thumbnails._ID,
                MediaStore.Images.Thumbnails.IMAGE_ID,
                MediaStore.Images.Thumbnails.DATA
        };

        Cursor cursor = contentResolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection, null, null, null);
        // A null cursor leaves the thumbnail map empty, and images are then kept only if they have
        // a DATA path.
        if (cursor == null) {
            return;
        }
        readThumbnails(cursor);
        CursorUtils.closeCursor(cursor);
    }

    public List<LocalAlbum> getAlbums(boolean refresh) {

        // Example: getAlbums(false) scans on the first call and reuses the cache afterwards, while
        // getAlbums(true) always clears and rescans.
        if (refresh || (!scanned)) {
            clearCache();
            scanAlbums();
        }
        List<LocalAlbum> list = new ArrayList<>();
        Iterator<Map.Entry<String, LocalAlbum>> it = albumMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, LocalAlbum> entry = it.next();
            list.add(entry.getValue());
        }
        // The camera key is the hashCode of the lowercased external storage path plus
        // "/DCIM/Camera", turned into a string to match the bucket id keys. At position 0 nothing
        // moves. If the album is missing, indexOf gives -1 and the list keeps the HashMap's
        // iteration order.
        int position = list.indexOf(albumMap.get(String.valueOf((Environment.getExternalStorageDirectory().toString() +
                "/DCIM/Camera").toLowerCase().hashCode())));
        if (position > 0) {
            list.add(0, list.remove(position));
        }
        return list;
    }

    public void init(Context ctx) {
        // Only the first context is kept; later calls are ignored.
        if (context != null) {
            return;
        }
        context = ctx;
        contentResolver = ctx.getContentResolver();
    }

    private void scanAlbums() {
        long start = System.currentTimeMillis();

        // Thumbnails are loaded only above KITKAT; on older versions every LocalImage gets a null
        // thumbnail and depends on its path.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            loadThumbnails();
        }

        //根据图片对应的数据库表查询
        Uri queryUrl = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        String[] projection = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.PICASA_ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.TITLE,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.MIME_TYPE,
        };

        Cursor cursor = contentResolver.query(queryUrl, projection, null, null, null);

        if (cursor == null) {
            Logger.error("cannot open local database: " + queryUrl);
        } else {

            try {
                if (cursor.moveToFirst()) {
                    //获得查询字段对应的游标
                    int columnIndex_Id = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                    int columnIndex_BucketDisPlayName = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                    int columnIndex_BucketId = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
                    int columnIndex_MiniType = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE);
                    int columnIndex_Data = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

                    do {
                        String path = cursor.getString(columnIndex_Data);
                        String bucketId = cursor.getString(columnIndex_BucketId);
                        String mineType = cursor.getString(columnIndex_MiniType);
                        String imageId = cursor.getString(columnIndex_Id);
                        String bucketDisplayName = cursor.getString(columnIndex_BucketDisPlayName);

                        // A continue inside a do-while still evaluates the moveToNext condition,
                        // so the row is skipped without ending the loop.
                        if (TextUtils.isEmpty(thumbnailPaths.get(imageId)) && TextUtils.isEmpty(path)) {
                            //没有缩略图也没有路径
                            continue;
                        }

                        LocalAlbum localAlbum = albumMap.get(bucketId);
                        if (localAlbum == null) {
                            localAlbum = new LocalAlbum();
                            localAlbum.localImageList = new ArrayList<>();
                        }

                        //相册
                        localAlbum.bucketDisplayName = bucketDisplayName;
                        localAlbum.bucketID = Long.valueOf(bucketId);
                        localAlbum.mimeType = mineType;
                        localAlbum.count++;


                        //图片信息
                        LocalImage localImage = new LocalImage(imageId,thumbnailPaths.get(imageId),path);

                        // Inserting at index 0 stores each album's images in the reverse of cursor
                        // order.
                        localAlbum.localImageList.add(0, localImage);
                        //添加到缓存中
                        albumMap.put(bucketId, localAlbum);
                    }
                    while (cursor.moveToNext());

                }

            }catch (Exception e){
                // Any exception, including a bucket id that Long.valueOf cannot parse, ends the
                // scan and keeps the albums read so far.
                Logger.error(e.getMessage());
            } finally {
                CursorUtils.closeCursor(cursor);
            }
            scanned = true;

            Logger.info("use time: " + (System.currentTimeMillis() - start) + " ms");
        }
    }

}
