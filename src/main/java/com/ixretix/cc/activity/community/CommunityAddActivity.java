/*
 * Composes and posts a community topic, which can be tied to a subject. upload takes the topic and
 * its images and shows a cancellable loading dialog. It then either posts at once or hands the
 * images to the base class's uploader. That result arrives as an UploadEvent on EventBus, which
 * stores the image list on the topic and then posts it. The POST runs under the tag upload_data so
 * that cancelUpload and onDestroy can drop it, and isUploading blocks a second upload until
 * finishUpload resets it. On success the screen returns to its caller through finishWithResult.
 */
package com.ixretix.cc.activity.community;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.ixretix.cc.R;
import com.ixretix.cc.model.UploadEvent;
import com.ixretix.cc.activity.BaseMessageAddFragment;
import com.ixretix.cc.activity.MessageAddBaseActivity;
import com.ixretix.cc.bean.CommunityBO;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.bean.ImageBO;
import com.ixretix.cc.ui.LoadingDialog;
import com.ixretix.cc.util.BeanUtil;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.BeanRequest;

import de.greenrobot.event.EventBus;

import java.util.List;

public class CommunityAddActivity extends MessageAddBaseActivity {

    /**
     * Holds the topic between upload and the EventBus callback, so onEvent and postCommunity
     * depend on upload having set it.
     */
    private CommunityBO communityBO;
    private boolean allowAnonymous;
    private boolean isUploading = false;
    private boolean isSubjectAdd;
    /**
     * It is sent to the server only when isSubjectAdd is true, and it is 0 when the extra is
     * absent.
     */
    private long subjectId;

    public static void start(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), CommunityAddActivity.class);
        // Both starters use request code 5000, so the caller's onActivityResult sees the same code
        // for either one.
        fragment.startActivityForResult(intent, 5000);
    }

    public static void startForSubject(Fragment fragment, boolean allowAnonymous, boolean isSubjectAdd, long subjectId) {
        Intent intent = new Intent(fragment.getActivity(), CommunityAddActivity.class);
        intent.putExtra("allow_anonymous_tag", allowAnonymous);
        intent.putExtra("is_subject_add_tag", isSubjectAdd);
        intent.putExtra("subject_id_tag", subjectId);
        fragment.startActivityForResult(intent, 5000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_add);
        ButterKnife.bind(this);
        initTitleView();
        // Registering lets onEvent receive UploadEvent. onDestroy unregisters, so a finished
        // activity gets no more events.
        EventBus.getDefault().register(this);
        setBackIcon(R.drawable.abc_ic_clear_mtrl_alpha);
        readArguments(savedInstanceState);
    }

    private void readArguments(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            allowAnonymous = getIntent().getBooleanExtra("allow_anonymous_tag", false);
            isSubjectAdd=getIntent().getBooleanExtra("is_subject_add_tag",false);
            subjectId=getIntent().getLongExtra("subject_id_tag",0);
        } else {
            allowAnonymous = savedInstanceState.getBoolean("allow_anonymous_tag", false);
            isSubjectAdd = savedInstanceState.getBoolean("is_subject_add_tag");
            subjectId = savedInstanceState.getLong("subject_id_tag", 0);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("allow_anonymous_tag", allowAnonymous);
        outState.putBoolean("is_subject_add_tag", isSubjectAdd);
        outState.putLong("subject_id_tag", subjectId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        cancelRequestsByTag("upload_data");
    }

    /**
     * 上传社区消息
     *
     * @param topic  社区消息BO
     * @param images 图片列表
     */
    public void upload(CommunityBO topic, List<ImageBO> images) {
        if (!isUploading) {
            // Dismissing the dialog, for example by the user, cancels the whole upload.
            showLoadingWithListener(new LoadingDialog.OnDismissCallback() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    cancelUpload();
                }
            });

            isUploading = true;
            this.communityBO = topic;

            // images must not be null. An empty list skips image upload and posts right away.
            if (images.size() != 0) {
                uploadImages(images);
            } else {
                postCommunity();
            }
        } else {
            showFormattedToast(R.string.uploading_hint);
        }
    }

    public void onEvent(UploadEvent event) {
        if (event.success) {
            // The uploaded images are stored on the topic as one JSON string, so they travel as a
            // single form field.
            communityBO.setImage_list_str(JSON.toJSONString(event.images));
            //上传社区消息
            postCommunity();
        } else {
            // This clears the busy flag and the dialog so the user can try again.
            finishUpload();
            showFormattedToast(R.string.upload_image_failed);
        }
    }

    private void postCommunity() {
        // The topic's fields become the POST form parameters.
        BeanRequest<CommunityBO> request = new BeanRequest<>(Request.Method.POST, UrlConfig.getApiUrl() + "api/cc_community/topics/", CommunityBO.class, BeanUtil.toStringMap(communityBO), new Response.Listener<CommunityBO>() {
            @Override
            public void onResponse(CommunityBO response) {
                finishUpload();
                showFormattedToast(R.string.upload_message_successfully);
                finishWithResult();
            }
        }, new UrlConfig.VolleyErrorListener(this, R.string.upload_message_failed) {
            @Override
            public void onHttpError(HttpErrorBO httpErrorBO) {
                finishUpload();
            }
        });
        // The topic is tied to a subject only in subject mode. For example, subjectId 12 adds
        // subject=12.
        if(isSubjectAdd){
            request.addParam("subject",String.valueOf(subjectId));
        }
        addRequestWithTag(request, "upload_data");
    }

    /**
     * 取消上传
     */
    public void cancelUpload() {
        // Stops the image upload first, then any pending POST, and then resets the flag and the
        // dialog.
        super.cancelImageUpload();
        cancelRequestsByTag("upload_data");
        finishUpload();
    }

    /**
     * 完成上传，关闭LOADING
     */
    public void finishUpload() {
        dismissLoading();
        isUploading = false;
    }

    public boolean getAllowAnonymous() {
        return allowAnonymous;
    }

    @Override
    public BaseMessageAddFragment getMessageFragment() {
        return (BaseMessageAddFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_community_add);
    }

    @Override
    public void onBackPressed() {
        // While an upload runs, back cancels it and keeps the screen open. A second back then
        // leaves.
        if (isUploading)
            cancelUpload();
        else
            super.onBackPressed();
    }

}
