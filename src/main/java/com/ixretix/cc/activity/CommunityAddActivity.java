/*
 * Screen for posting a new community topic with optional images. submit blocks a second submission
 * through the uploading flag, shows a cancellable progress dialog, then either uploads the images
 * first or posts the topic directly. Image results come back as an UploadEvent on the default
 * EventBus; the image list is then stored on the topic as JSON and the topic is posted under the
 * tag upload_data. Pressing back while uploading cancels the upload instead of leaving, and
 * resetUploadState clears the input and the flag so another submit is possible.
 */
package com.ixretix.cc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.ixretix.cc.R;
import com.ixretix.cc.bean.CommunityBO;
import com.ixretix.cc.bean.ImageBO;
import com.ixretix.cc.event.UploadEvent;
import com.ixretix.cc.util.ApiConfig;
import com.ixretix.cc.util.RequestBodyBuilder;
import com.ixretix.cc.util.volley.ApiRequest;
import com.ixretix.cc.util.volley.RequestManager;

import de.greenrobot.event.EventBus;

import java.util.List;

public class CommunityAddActivity extends MessageAddBaseActivity {

    /**
     * Held between submit and the UploadEvent callback, which fills in its image list before
     * posting.
     */
    private CommunityBO community;

    //tell whether is submitting
    private boolean uploading = false;

    public static void start(Fragment fromFragment) {
        Intent intent = new Intent(fromFragment.getActivity(), CommunityAddActivity.class);
        // Request code 5000 lets the calling fragment recognise results that come from this
        // screen.
        fromFragment.startActivityForResult(intent, 5000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_add);
        ButterKnife.bind(this);
        initViews();
        // Registering lets onEvent(UploadEvent) receive the image results; onDestroy undoes it.
        EventBus.getDefault().register(this);
        setNavigationIcon(R.drawable.abc_ic_clear_mtrl_alpha);
    }

    @Override
    protected void lockInput() {
        super.lockInput();
        // The message fragment may be absent, so it is checked before its input is disabled.
        if (getMessageFragment() != null) {
            getMessageFragment().setInputEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        RequestManager.getInstance().getRequestQueue().a("upload_data");
    }

    public void submit(CommunityBO community, List<ImageBO> images) {
        if (uploading) {
            showToast(R.string.uploading_hint);
            return;
        }
        showProgressDialog(new UploadCancelListener(this));
        uploading = true;
        this.community = community;
        // An empty list skips the image step. With two images, for example, uploadImages runs and
        // the topic is posted only after the matching UploadEvent.
        if (images.size() != 0) {
            uploadImages(images);
        } else {
            uploadCommunity();
        }
    }

    public void onEvent(UploadEvent event) {
        // On success the topic is posted; on failure the flag is cleared so the user can try
        // again.
        if (event.success) {
            community.setImage_list_str(JSON.toJSONString(event.images));
            uploadCommunity();
        } else {
            //upload failed, reset and return
            resetUploadState();
            showToast(R.string.upload_image_failed);
        }
    }

    private void uploadCommunity() {
        ApiRequest<CommunityBO> request =
                new ApiRequest<>(1, ApiConfig.getBaseUrl() + "api/cc_community/topics/",
                        CommunityBO.class, RequestBodyBuilder.build(community),
                        new UploadSuccessListener(this),
                        new UploadErrorListener(this, this, R.string.upload_message_failed));
        // The tag groups this request under the same string that onDestroy and cancelUpload pass
        // to the request queue.
        request.setTag("upload_data");
        RequestManager.getInstance().getRequestQueue().a(request);
    }

    @Override
    public BaseMessageAddFragment getAddFragment() {
        return (BaseMessageAddFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_community_add);
    }

    @Override
    public void onBackPressed() {
        if (uploading) {
            cancelUpload();
        } else {
            super.onBackPressed();
        }
    }

    public void cancelUpload() {
        super.abortMessageAdd();
        RequestManager.getInstance().getRequestQueue().a("upload_data");
        resetUploadState();
    }

    public void resetUploadState() {
        resetInput();
        uploading = false;
    }
}
