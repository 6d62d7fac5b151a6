/*
 * Publishes a new club action. Any attached images are uploaded first, and then the action itself
 * is posted. submit uses the submitting flag to block a second submission and shows a loading
 * dialog that cancels the work when dismissed. It then either starts the image upload or posts at
 * once. The image result arrives as an UploadEvent through EventBus, which adds the images to the
 * action and triggers the post. The success, failure and cancel paths each end in finishUpload,
 * which hides the dialog and clears the flag.
 */
package com.ixretix.cc.activity.club;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseMessageAddFragment;
import com.ixretix.cc.activity.MessageAddBaseActivity;
import com.ixretix.cc.bean.ClubActionBO;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.bean.ImageBO;
import com.ixretix.cc.model.UploadEvent;
import com.ixretix.cc.ui.LoadingDialog;
import com.ixretix.cc.util.BeanUtil;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.BeanRequest;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ClubActionAddActivity extends MessageAddBaseActivity {
    private ClubActionBO clubAction;
    /**
     * True from the start of a submit until finishUpload. It blocks a second submit and changes
     * what the back key does.
     */
    private boolean submitting = false;

    public static void start(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), ClubActionAddActivity.class);
        // The caller receives the result under request code 5000.
        fragment.startActivityForResult(intent, 5000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_action_add);
        ButterKnife.bind(this);
        initTitleView();
        // Registering lets onEvent receive UploadEvent. onDestroy unregisters so the finished
        // activity gets no more events.
        EventBus.getDefault().register(this);
        setBackIcon(R.drawable.abc_ic_clear_mtrl_alpha);
    }

    @Override
    protected void setupView() {
        super.setupView();
        if (getToolbar() != null) getToolbar().setCollapsible(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // Any post still running under the upload tag is cancelled when the activity is destroyed.
        cancelRequestsByTag("upload_data");
    }

    /**
     * 提交活动信息
     */
    public void submit(ClubActionBO action, List<ImageBO> images) {
        // A second submit while one is running only shows a hint and leaves the first one to
        // continue.
        if (submitting) {
            showFormattedToast(R.string.uploading_hint);
        } else {
            // Dismissing the loading dialog cancels the whole upload.
            showLoadingWithListener(new LoadingDialog.OnDismissCallback() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    cancelUpload();
                }
            });
            submitting = true;
            this.clubAction = action;
            // With images, posting waits for the UploadEvent. With no images, the action is posted
            // right away.
            if (images.size() != 0) {
                uploadImages(images);
            } else {
                uploadAction();
            }
        }
    }

    /**
     * 完成上传图片
     */
    public void onEvent(UploadEvent event) {
        // On success the uploaded images are stored on the action as a JSON string before the
        // post. On failure the flow ends and the action is not posted.
        if (event.success) {
            clubAction.setImage_list_str(JSON.toJSONString(event.images));
            uploadAction();
        } else {
            finishUpload();
            showFormattedToast(R.string.upload_image_failed);
        }
    }

    private void uploadAction() {
        // request method 1 is POST
        BeanRequest request = new BeanRequest(Request.Method.POST,
                UrlConfig.getApiUrl() + "api/club/action/", ClubActionBO.class,
                BeanUtil.toStringMap(clubAction), new Response.Listener<ClubActionBO>() {
            @Override
            public void onResponse(ClubActionBO response) {
                finishUpload();
                showFormattedToast(R.string.upload_message_successfully);
                finishWithResult();
            }
        }, new UrlConfig.VolleyErrorListener(this, R.string.upload_message_failed) {
            @Override
            public void onHttpError(HttpErrorBO httpError) {
                finishUpload();
            }
        });
        // The tag lets cancelUpload and onDestroy cancel this post.
        addRequestWithTag(request, "upload_data");
    }

    @Override
    public BaseMessageAddFragment getMessageFragment() {
        return (BaseMessageAddFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_club_action_add);
    }

    @Override
    public void onBackPressed() {
        // Back during a submit cancels the upload and keeps the screen open. Otherwise it behaves
        // as usual.
        if (submitting) {
            cancelUpload();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 取消上传图片
     */
    public void cancelUpload() {
        // Stops the image upload through the parent class, cancels the tagged post, and then
        // resets the state.
        super.cancelImageUpload();
        cancelRequestsByTag("upload_data");
        finishUpload();
    }

    /**
     * Clears the flag so that a later submit can start again.
     */
    public void finishUpload() {
        dismissLoading();
        submitting = false;
    }
}
