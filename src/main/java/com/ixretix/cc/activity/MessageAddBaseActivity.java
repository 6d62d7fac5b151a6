/*
 * Base for screens that compose a message with images and emoji. uploadImages sends one multipart
 * request per image under a shared tag and reports the outcome as an UploadEvent on the EventBus.
 * cancelImageUpload cancels that whole tagged group, both on an upload error and on destroy. Emoji
 * clicks and backspace are forwarded to the subclass's message fragment, and back is held while
 * its emoji panel is showing.
 */
package com.ixretix.cc.activity;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixretix.cc.bean.ImageBO;
import com.ixretix.cc.model.UploadEvent;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.MultipartRequest;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public abstract class MessageAddBaseActivity extends BaseActivity
        implements EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    public abstract BaseMessageAddFragment getMessageFragment();
    /**
     * Computed once when the class loads, from the value of UrlConfig.getApiUrl() at that time.
     */
    private static final String UPLOAD_URL = UrlConfig.getApiUrl() + "api/files/images/upload/";


    // 逐张上传压缩后的图片，全部成功后发送事件
    protected void uploadImages(List<ImageBO> images) {
        // Shared by all callbacks. Paths are added in the order responses arrive, which need not
        // match the order of the images.
        final List<String> paths = new ArrayList<>();

        for (final ImageBO image : images) {
            MultipartRequest<JSONObject> request = new MultipartRequest<>(UPLOAD_URL, JSONObject.class,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // If reading the path throws, a failure event is posted and paths
                                // stays one short, so the success check below never passes.
                                paths.add(response.getString("image_path"));
                            } catch (Exception e) {
                                EventBus.getDefault().post(new UploadEvent(paths, false));
                            }
                            // Success is posted once, when the last path arrives. Example: with
                            // three images, the third response brings paths to size 3 and posts
                            // success with all three.
                            if (images.size() == paths.size()) {
                                EventBus.getDefault().post(new UploadEvent(paths, true));
                            }
                        }
                    }, new UrlConfig.VolleyErrorListener(this) {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // One failure cancels the remaining uploads under the shared tag.
                    cancelImageUpload();
                    EventBus.getDefault().post(new UploadEvent(paths, false));
                }
            });

            // 超时 5 秒，重试 1 次
            request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0F));
            request.addFilePart("file", image.getCompressImageFile());
            addRequestWithTag(request, "image_upload");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelImageUpload();
    }

    ///////////////////////////////////////////////////////////////////
    // Emoji 表情
    @Override
    public void onBackPressed() {
        // While the emoji panel is showing, back is not passed on, so the activity stays open.
        if (!getMessageFragment().isEmojiPanelShowing()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onEmojiconBackspaceClicked(View view) {
        getMessageFragment().backspace(view);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        getMessageFragment().insertEmojicon(emojicon);
    }

    public void cancelImageUpload() {
        cancelRequestsByTag("image_upload");
    }

    public void finishWithResult() {
        // LazyLoadDataFragment.onActivityResult checks for 6000, together with request code 5000,
        // to force a refresh.
        setResult(6000, null);
        finish();
    }
}
