package com.ixretix.cc.activity.found;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseMessageAddFragment;
import com.ixretix.cc.activity.MessageAddBaseActivity;
import com.ixretix.cc.bean.BaseMessageBO;
import com.ixretix.cc.bean.FoundBO;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.bean.ImageBO;
import com.ixretix.cc.model.UploadEvent;
import com.ixretix.cc.ui.LoadingDialog;
import com.ixretix.cc.util.BeanUtil;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.BeanRequest;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Posts a lost or found item: images are uploaded first, then the item is posted with their paths, as in
 * ClubActionAddActivity. The compose fragment sits in R.id.fragment_found_add. MarketAddActivity posts goods
 * the same way through the hooks below.
 */
public class FoundAddActivity extends MessageAddBaseActivity {
    private BaseMessageBO item;
    private boolean submitting = false;

    public static void start(Fragment fragment) {
        // Request code 5000 with result 6000 makes the list refresh (LazyLoadDataFragment).
        fragment.startActivityForResult(new Intent(fragment.getActivity(), FoundAddActivity.class), 5000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initTitleView();
        EventBus.getDefault().register(this);
        setBackIcon(R.drawable.abc_ic_clear_mtrl_alpha);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        cancelRequestsByTag("upload_data");
    }

    protected int getLayoutId() {
        return R.layout.activity_found_add;
    }

    protected int getFragmentId() {
        return R.id.fragment_found_add;
    }

    protected String getPostUrl() {
        return FoundFragment.API_URL;
    }

    public void submit(FoundBO found, List<ImageBO> images) {
        submitItem(found, images);
    }

    protected void submitItem(BaseMessageBO item, List<ImageBO> images) {
        if (submitting) {
            showFormattedToast(R.string.uploading_hint);
            return;
        }
        showLoadingWithListener(new LoadingDialog.OnDismissCallback() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                cancelUpload();
            }
        });
        submitting = true;
        this.item = item;
        if (images.size() != 0) {
            uploadImages(images);
        } else {
            post();
        }
    }

    public void onEvent(UploadEvent event) {
        if (event.success) {
            item.setImage_list_str(JSON.toJSONString(event.images));
            post();
        } else {
            finishUpload();
            showFormattedToast(R.string.upload_image_failed);
        }
    }

    private void post() {
        BeanRequest<BaseMessageBO> request = new BeanRequest<>(Request.Method.POST, getPostUrl(),
                (Class<BaseMessageBO>) item.getClass(), BeanUtil.toStringMap(item), new Response.Listener<BaseMessageBO>() {
            @Override
            public void onResponse(BaseMessageBO response) {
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
        addRequestWithTag(request, "upload_data");
    }

    @Override
    public BaseMessageAddFragment getMessageFragment() {
        return (BaseMessageAddFragment) getSupportFragmentManager().findFragmentById(getFragmentId());
    }

    @Override
    public void onBackPressed() {
        if (submitting) {
            cancelUpload();
        } else {
            super.onBackPressed();
        }
    }

    public void cancelUpload() {
        cancelImageUpload();
        cancelRequestsByTag("upload_data");
        finishUpload();
    }

    public void finishUpload() {
        dismissLoading();
        submitting = false;
    }
}
