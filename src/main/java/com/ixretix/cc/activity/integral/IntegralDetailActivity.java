/*
 * Shows the user's point balance with an animated counter, above a paged list of point entries.
 * Each onStart reloads the first page and requests the balance. Scrolling near the end loads
 * further pages, keyed by the adapter's last created time. Exchanging a code posts it, adds the
 * returned entry, animates the balance from the cached value to the new one and then caches the
 * new value. UserPrefs holds the last known balance, which is also shown when the balance request
 * fails.
 */
package com.ixretix.cc.activity.integral;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.android.volley.Response;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;
import com.ixretix.cc.activity.WebActivity;
import com.ixretix.cc.adapter.IntegralDetailAdapter;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.bean.IntegralBO;
import com.ixretix.cc.ui.InputDialog;
import com.ixretix.cc.util.Global;
import com.ixretix.cc.util.UpdateTypeEnum;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.UserPrefs;
import com.ixretix.cc.util.volley.BeanRequest;
import com.ixretix.cc.util.volley.ListRequest;
import com.ixretix.cc.views.CountingTextView;
import com.ixretix.cc.widget.EndlessScrollListener;

import java.util.List;

public class IntegralDetailActivity extends BaseActivity {
    public static final String integralUrl = UrlConfig.getApiUrl() + "api/integral/integral/";
    public static final String inviteUrl = UrlConfig.getApiUrl() + "api/integral/integral/invite/";
    public static final String integralUserUrl = UrlConfig.getApiUrl() + "api/integral/integral_user/";

    @Bind(R.id.integral_num) CountingTextView integralNum;
    @Bind(R.id.recyclerView) RecyclerView recyclerView;

    EndlessScrollListener scrollListener;
    private IntegralDetailAdapter adapter;


    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, IntegralDetailActivity.class));
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_detail);
        ButterKnife.bind(this);
        setDefaultBackIcon();
        initTitleView();
        initViews();
    }

    private void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new IntegralDetailAdapter(this);
        recyclerView.setAdapter(adapter);
        // The page number passed to onLoadMore is unused; paging depends only on the created time
        // of the last loaded entry.
        scrollListener = new EndlessScrollListener() {
            @Override public void onLoadMore(int page) {
                loadData(UpdateTypeEnum.LOAD_MORE, adapter.getLastCreatedTime());
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override protected void onStart() {
        super.onStart();
        // Runs on every onStart, so coming back from the store or help page refreshes both the
        // list and the balance. lastTime is passed here but only LOAD_MORE sends it.
        loadData(UpdateTypeEnum.REFRESH, adapter.getLastCreatedTime());
        fetchIntegral();
    }

    /**
     * REFRESH replaces the adapter content behind a loading dialog tied to the request. LOAD_MORE
     * appends quietly and sends lastTime as current_time.
     */
    private void loadData(final UpdateTypeEnum type, String lastTime) {
        final ListRequest listRequest = new ListRequest<>(integralUrl, IntegralBO.class, null, new Response.Listener<List<IntegralBO>>() {
            @Override public void onResponse(List<IntegralBO> response) {
                if (type == UpdateTypeEnum.LOAD_MORE) {
                    adapter.appendIntegrals(response);
                } else {
                    adapter.setIntegrals(response);
                }
                dismissLoading();
            }
        }, new UrlConfig.VolleyErrorListener(this) {
            @Override public void onHttpError(HttpErrorBO errorBO) {
                dismissLoading();
            }
        });
        if (type == UpdateTypeEnum.LOAD_MORE) {
            listRequest.addParam("current_time", lastTime);
        } else {
            showLoadingForRequest(R.string.loading, listRequest);
        }
        addRequest(listRequest);
    }

    @OnClick(R.id.c_store)
    public void storeClick() {
        Global.handleShortcutKey("cc_life", this);
    }

    @OnClick(R.id.c_exchange)
    public void exchangeClick() {

        // Confirming the dialog hands the entered text to submitExchangeCode, which checks it for
        // emptiness.
        InputDialog dialog = new InputDialog.Builder(this)
            .setTitle(R.string.integral_confirm)
            .setHint(R.string.integral_invite_code)
            .setConfirmText(R.string.integral_exchange)
            .setDefaultText(" ")
            .setInputType(InputType.TYPE_CLASS_TEXT)
            .setInputListener(new InputDialog.InputListener() {
                @Override public void onInput(String inputValue) {
                    submitExchangeCode(inputValue);
                }
            })
            .create();
        dialog.show();
    }

    private void submitExchangeCode(String exchangeCode) {
        // Empty input only shows a hint; no request is sent.
        if (TextUtils.isEmpty(exchangeCode)) {
            showFormattedToast(R.string.exchange_code_empty_hint);
            return;
        }
        final BeanRequest request = new BeanRequest<>(Request.Method.POST, inviteUrl, IntegralBO.class, null, new Response.Listener<IntegralBO>() {
            @Override public void onResponse(IntegralBO response) {
                // showIntegral reads the cached balance before setIntegral overwrites it, so the
                // counter runs from old to new. For example, cached 120 and response balance 150
                // animate 120 to 150; swapping the two calls would animate 150 to 150.
                adapter.addIntegral(response);
                dismissLoading();
                showIntegral(UserPrefs.getIntegral(getApplication()), response.getBalance());
                UserPrefs.setIntegral(getApplication(), response.getBalance());
            }
        }, new UrlConfig.VolleyErrorListener(this){
            @Override public void onHttpError(HttpErrorBO errorBO) {
                // errorBO can be null, in which case no message is shown and only the dialog
                // closes.
                if (errorBO != null) {
                    showToast(errorBO.getContent());
                }
                dismissLoading();
            }
        });
        // The entered code is sent under the phone parameter.
        request.addParam("phone", exchangeCode);
        showLoadingForRequest(R.string.upload_exchange_code_ing_hint, request);
        addRequest(request);
    }

    /**
     * The final value is set as text before the animation starts. Both ends are narrowed to int,
     * so the animated range matches the balances only while they fit in an int.
     */
    private void showIntegral(long start, long end) {
        integralNum.setText(String.valueOf(end));
        integralNum.animateRange(((int) start), ((int) end));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_integral, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_integral_help:
                // The help item opens a web page, then the switch falls through to the superclass
                // result.
                WebActivity.start(this, UrlConfig.getApiUrl() + "api/c_bi_question/");
                break;

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Success shows the integral value counting up from 0 and caches it. A response without an
     * integral key leaves the display untouched, because fastjson's getLong returns null for it.
     * An HTTP error shows the cached balance from 0.
     */
    private void fetchIntegral() {
        BeanRequest cacheUserRequest = new BeanRequest(Request.Method.GET, integralUserUrl, JSONObject.class, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject data) {
                Long integral = data.getLong("integral");
                if (integral != null) {
                    showIntegral(0, integral);
                    UserPrefs.setIntegral(getApplicationContext(), integral);
                }
            }
        }, new UrlConfig.VolleyErrorListener(this){
            @Override public void onHttpError(HttpErrorBO errorBO) {
                showIntegral(0, UserPrefs.getIntegral(getApplicationContext()));
            }
        });
        addRequest(cacheUserRequest);
    }
}
