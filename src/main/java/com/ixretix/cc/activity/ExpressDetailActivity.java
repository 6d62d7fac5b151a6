/*
 * Detail screen that carries an ExpressBO and an ExpressHistoryBO. start puts both into the
 * intent; restoreState reads them back from the saved bundle when there is one and from the intent
 * otherwise. onSaveInstanceState writes both again, so a recreated screen keeps the same pair. The
 * getters hand them to other classes once onCreate has run.
 */
package com.ixretix.cc.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixretix.cc.R;
import com.ixretix.cc.bean.ExpressBO;
import com.ixretix.cc.bean.ExpressHistoryBO;

public class ExpressDetailActivity extends BaseActivity {
    private ExpressBO expressInfo;
    private ExpressHistoryBO expressHistory;

    public static void start(Activity startingAct, ExpressBO expressInfo,
                             ExpressHistoryBO expressHistory) {
        Intent intent = new Intent(startingAct, ExpressDetailActivity.class);
        intent.putExtra("express_info_bo", expressInfo);
        intent.putExtra("express_history_bo", expressHistory);
        startingAct.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express_detail);
        initToolbar();
        initViews();
        restoreState(savedInstanceState);
    }

    /**
     * Both values come from the same source; a missing key gives null for that value.
     */
    private void restoreState(Bundle savedInstanceState) {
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

    /**
     * Returns null until onCreate has restored state.
     */
    public ExpressBO getExpressInfo() {
        return expressInfo;
    }

    public ExpressHistoryBO getExpressHistory() {
        return expressHistory;
    }
}
