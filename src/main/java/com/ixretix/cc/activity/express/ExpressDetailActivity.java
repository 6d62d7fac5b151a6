/*
 * Carries one tracking result and its history entry to the detail screen. start puts both
 * Parcelables into the intent. onCreate restores them, and onSaveInstanceState writes them back
 * under the same two keys. ExpressDetailFragment reads them through the getters.
 */
package com.ixretix.cc.activity.express;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;
import com.ixretix.cc.bean.ExpressBO;
import com.ixretix.cc.bean.ExpressHistoryBO;

/**
 * 快递详情Activity
 */
public class ExpressDetailActivity extends BaseActivity {
    private ExpressHistoryBO expressHistory; // 历史记录BO
    private ExpressBO expressInfo;

    public static void start(Activity context, ExpressBO expressInfo, ExpressHistoryBO expressHistory) {
        Intent intent = new Intent(context, ExpressDetailActivity.class);
        intent.putExtra("express_info_bo", expressInfo);
        intent.putExtra("express_history_bo", expressHistory);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express_detail);

        setDefaultBackIcon();
        initTitleView();

        // Fills the fields that the getters hand to the detail fragment.
        restoreData(savedInstanceState);
    }

    /**
     * 恢复数据
     *
     * @param savedInstanceState
     */
    private void restoreData(Bundle savedInstanceState) {
        // Saved state wins over the intent, so a recreated activity keeps the same objects. The
        // keys must match those used in start and onSaveInstanceState.
        if (savedInstanceState != null) {
            expressHistory = savedInstanceState.getParcelable("express_history_bo");
            expressInfo = savedInstanceState.getParcelable("express_info_bo");
        } else {
            expressHistory = getIntent().getParcelableExtra("express_history_bo");
            expressInfo = getIntent().getParcelableExtra("express_info_bo");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("express_info_bo", expressInfo);
        outState.putParcelable("express_history_bo", expressHistory);
    }

    public ExpressBO getExpressInfo() {
        return expressInfo;
    }

    public ExpressHistoryBO getExpressHistory() {
        return expressHistory;
    }

}
