/*
 * Hosts today's rise rank detail for the RiseRankBO it is started with, using the same
 * save-and-restore pattern as RiseRankActivity. start puts the object into the intent, and
 * onCreate restores it from the intent on a fresh start or from saved state after recreation.
 * onSaveInstanceState stores it again under the same key, and getRiseRankBo returns it to callers.
 */
package com.ixretix.cc.activity.riseRank;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;
import com.ixretix.cc.bean.RiseRankBO;

public class TodayRiseRankActivity extends BaseActivity {
    private static final String PARAM_KEY_RISE_RANK = "rise_rank_bo_tag";
    private RiseRankBO rankBo;

    public static void start(Activity activity, RiseRankBO riseRankBO) {
        Intent intent = new Intent(activity, TodayRiseRankActivity.class);
        intent.putExtra(PARAM_KEY_RISE_RANK, riseRankBO);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_rise_rank);
        initToolbar();
        initTitleView();

        restoreRankBo(savedInstanceState);
    }

    /**
     * A null bundle marks a first launch; after recreation the saved copy replaces the intent
     * extra.
     */
    private void restoreRankBo(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            rankBo = getIntent().getParcelableExtra(PARAM_KEY_RISE_RANK);
        } else {
            rankBo = savedInstanceState.getParcelable(PARAM_KEY_RISE_RANK);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(PARAM_KEY_RISE_RANK, rankBo);
    }

    public RiseRankBO getRiseRankBo() {
        return rankBo;
    }
}
