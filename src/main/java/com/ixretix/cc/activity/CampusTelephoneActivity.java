/*
 * Screen listing phone numbers in a RecyclerView with sticky section headers; tapping an entry
 * asks for confirmation and then opens the dialer with that number. onCreate binds views before
 * initViews, so phoneRecyclerView is set by the time the adapter is attached.
 */
package com.ixretix.cc.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.ixretix.cc.R;
import com.ixretix.cc.adapter.BaseClickAdapter;
import com.ixretix.cc.adapter.PhoneRecyclerListAdapter;
import com.ixretix.cc.ui.ConfirmDialog;

public class CampusTelephoneActivity extends BaseActivity {

    @Bind(R.id.phone_recycler_view)
    RecyclerView phoneRecyclerView;

    private PhoneRecyclerListAdapter adapter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CampusTelephoneActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campus_telephone);
        ButterKnife.bind(this);
        setDefaultBackIcon();
        initTitleView();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super clears the view field bound in onCreate.
        ButterKnife.unbind(this);
    }

    private void initViews() {
        phoneRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PhoneRecyclerListAdapter(this);
        // position is captured final, so the confirm callback reads the same entry that was
        // tapped.
        adapter.setItemClickListener(new BaseClickAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                new ConfirmDialog.Builder(CampusTelephoneActivity.this)
                        .setMessage(getString(R.string.dialog_confirm_call_phone_hint, adapter.getPhone(position)))
                        .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // ACTION_DIAL only fills the dialer with the number; the user
                                // still has to place the call.
                                startActivity(new Intent(Intent.ACTION_DIAL,
                                        Uri.parse("tel:" + adapter.getPhone(position))));
                            }
                        }).create().show();
            }
        });
        phoneRecyclerView.setAdapter(adapter);
        // The decoration takes its header views from the same adapter, which must therefore also
        // serve as its header adapter.
        phoneRecyclerView.addItemDecoration(new StickyRecyclerHeadersDecoration(adapter));
    }
}
