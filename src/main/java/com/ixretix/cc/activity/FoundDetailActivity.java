/*
 * Shows one found-goods post in detail. It takes the post object, its id, or both from the
 * launching intent or from saved state. It fills the goods name, time, location, description and
 * contact button through the parent's refresh and bind hooks. When the parent retries a load or
 * refreshes comments, it asks the server for the post again by id, as long as an id is known.
 * Between onCreate and onDestroy it is registered on EventBus and answers share events with a
 * share dialog built from the post.
 */
package com.ixretix.cc.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixretix.cc.R;
import com.ixretix.cc.bean.FoundBO;
import com.ixretix.cc.event.ShareEvent;
import com.ixretix.cc.ui.ContactButton;
import com.ixretix.cc.ui.LinkTextView;
import com.ixretix.cc.util.ApiConfig;
import com.ixretix.cc.util.Global;
import com.ixretix.cc.util.volley.ApiRequest;

import java.util.Map;

import de.greenrobot.event.EventBus;

public class FoundDetailActivity extends MessageDetailActivity {
    /**
     * Same endpoint as FoundFragment.FOUND_API_URL; it serves as the source type and as the URL
     * for reloading one post by id.
     */
    public static final String FOUND_API_URL = ApiConfig.getBaseUrl() + "api/tools/found/";
    @Bind(R.id.goods_name)
    TextView goodsName;
    @Bind(R.id.goods_time)
    TextView goodsTime;
    @Bind(R.id.goods_location)
    TextView goodsLocation;
    @Bind(R.id.cc_message_txv_content)
    LinkTextView ccMessageTxvContent;
    @Bind(R.id.contact)
    ContactButton contactButton;
    FoundBO foundBo;

    /**
     * Server id of the post; 0 means unknown, and then finishWithResult sends no request.
     */
    private int messageId;

    /**
     * Request code 1000 is the one FoundFragment.onActivityResult checks, so the list can update
     * or remove the opened row when this screen returns; the "comment" extra carries the keyboard
     * flag.
     */
    public static void startFromFragment(Fragment fragment, FoundBO bo, boolean showKeyboard) {
        Intent intent = new Intent(fragment.getActivity(), FoundDetailActivity.class);
        intent.putExtra("found_detail", bo);
        intent.putExtra("comment", showKeyboard);
        fragment.startActivityForResult(intent, 1000);
    }

    /**
     * Passes only an id and the init_data_tag flag, so foundBo stays null here and messageId comes
     * from the messagebo_id extra.
     */
    public static void startFromActivity(Activity activity, int id) {
        Intent intent = new Intent(activity, FoundDetailActivity.class);
        intent.putExtra("init_data_tag", true);
        intent.putExtra("messagebo_id", id);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the bound ids exist; the EventBus
        // registration below is matched by the unregister in onDestroy.
        setContentView(R.layout.activity_found_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initToolbar();
        initTitle();
        // initData has to run before setupRefresh, because setupRefresh hands foundBo to
        // setMessage.
        initData(savedInstanceState);
        setupRefresh();
    }

    private void initData(Bundle savedInstanceState) {
        // Saved state takes precedence over the intent, so a recreated screen keeps the values
        // written in onSaveInstanceState.
        if (savedInstanceState != null) {
            messageId = savedInstanceState.getInt("messagebo_id", 0);
            foundBo = savedInstanceState.getParcelable("found_detail");
        } else {
            foundBo = getIntent().getParcelableExtra("found_detail");
            messageId = getIntent().getIntExtra("messagebo_id", 0);
        }
        // Falls back to the object's own id. For example, when opened from the list, messagebo_id
        // is absent and defaults to 0, so messageId becomes foundBo.getId().
        if (messageId == 0 && foundBo != null)
            messageId = foundBo.getId();

    }

    @Override
    public void setupRefresh() {
        super.setupRefresh();
        setMessage(foundBo);
        ccMessageTxvContent.setOnClickListener(new ContentClickListener(this));
    }

    @Override
    public void bindMessage() {
        super.bindMessage();
        // Reads foundBo without a null check, so foundBo must be set before the parent calls
        // bindMessage.
        goodsName.setText(foundBo.getGoods_name());
        goodsLocation.setText(foundBo.getGoods_location());
        goodsTime.setText(foundBo.getGoods_time());
        showOptionsMenu();
        ccMessageTxvContent.setText(foundBo.getDescription(), true);
    }

    @Override
    public void retryLoad() {
        // After the parent's retry, the post is fetched again by id; the response goes to
        // DetailLoadListener.
        super.retryLoad();
        finishWithResult();
    }

    @Override
    public void refreshComments() {
        super.refreshComments();
        finishWithResult();
    }

    private void showOptionsMenu() {
        // The button is made visible only when a contact number exists; otherwise it keeps the
        // visibility it has in the layout.
        if (!TextUtils.isEmpty(foundBo.getContact_number())) {
            contactButton.setVisibility(View.VISIBLE);
            contactButton.setContact(foundBo.getContact_type(), foundBo.getContact_number());
        }
    }

    @Override
    public Map<String, String> getRequestParams() {
        // Identifies the post to the parent's requests as source "found" with messageId.
        return buildSourceParams("found", messageId);
    }

    @Override
    public View createHeaderView(ViewGroup parent) {
        // attachToRoot is false, so the caller decides where the header view is added.
        return getLayoutInflater().inflate(R.layout.view_lost_and_found_detail, parent, false);
    }

    @Override
    public void onInitView() {
        Global.copyToClipboard(getApplicationContext(), foundBo.getDescription());
    }

    @Override
    public String getSourceType() {
        return FOUND_API_URL;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("found_detail", foundBo);
        outState.putInt("messagebo_id", messageId);
    }

    private void finishWithResult() {
        // Skips the request while the id is 0, that is, when neither the intent, saved state nor
        // foundBo supplied one.
        if (messageId > 0) {
            ApiRequest request = new ApiRequest<FoundBO>(FOUND_API_URL, FoundBO.class, null,
                    new DetailLoadListener(this), new ApiConfig.ErrorListener(this));
            request.addParam("id", String.valueOf(messageId));
            addRequest(request);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers ShareEvent here only while the activity is registered.
     */
    public void onEvent(ShareEvent shareEvent) {
        share();
    }

    private void share() {
        // The share URL is formatted from the share_url string with the share base URL, the source
        // "found" and the post's uuid; the creator's nick name becomes the title.
        new ShareDialog.ShareDialogBuilder(this)
                .setTitle(foundBo.getCreater().getNick_name())
                .setContent(foundBo.getDescription())
                .setUrl(getString(R.string.share_url, ApiConfig.SHARE_BASE_URL, "found", foundBo.getUuid()))
                .setImageUrl(getString(R.string.app_icon_url))
                .setShareListener(new DetailShareListener(this))
                .build()
                .show();
    }

}
