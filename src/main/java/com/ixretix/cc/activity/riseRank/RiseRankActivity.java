/*
 * Hosts the rise rank screen and holds the RankRiseInfo it was started with across recreation.
 * start puts the object into the intent. onCreate takes it from the intent on a fresh start or
 * from saved state after recreation, and onSaveInstanceState writes it back under the same key.
 * RiseRankFragment reads it through getRankInfo once the activity exists.
 */
package com.ixretix.cc.activity.riseRank;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;
import com.ixretix.cc.bean.RankRiseInfo;
import com.ixretix.cc.util.UrlConfig;

public class RiseRankActivity extends BaseActivity {
    public static final String API_URL = UrlConfig.getApiUrl() + "api/rise_rank/";
    private static final String PARAM_KEY_RANK = "rank_info_tag";

    private RankRiseInfo rankInfo;

    public static void start(Activity activity, RankRiseInfo rankRiseInfo) {
        Intent intent = new Intent(activity, RiseRankActivity.class);
        intent.putExtra(PARAM_KEY_RANK, rankRiseInfo);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rise_rank);
        initToolbar();
        initTitleView();

        restoreRankInfo(savedInstanceState);
    }

    /**
     * A null bundle means a fresh start, so the intent is the source; otherwise the saved copy is
     * used.
     */
    private void restoreRankInfo(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            rankInfo = getIntent().getParcelableExtra(PARAM_KEY_RANK);
        } else {
            rankInfo = savedInstanceState.getParcelable(PARAM_KEY_RANK);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(PARAM_KEY_RANK, rankInfo);
    }

    public RankRiseInfo getRankInfo() {
        return rankInfo;
    }
}
