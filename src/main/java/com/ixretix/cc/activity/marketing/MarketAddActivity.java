package com.ixretix.cc.activity.marketing;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.ixretix.cc.R;
import com.ixretix.cc.activity.found.FoundAddActivity;
import com.ixretix.cc.bean.GoodsBO;
import com.ixretix.cc.bean.ImageBO;

import java.util.List;

/**
 * Posts goods as FoundAddActivity posts a found item: images first, then the goods with their paths.
 */
public class MarketAddActivity extends FoundAddActivity {

    public static void start(Fragment fragment) {
        // Request code 5000 with result 6000 makes the list refresh (LazyLoadDataFragment).
        fragment.startActivityForResult(new Intent(fragment.getActivity(), MarketAddActivity.class), 5000);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_market_add;
    }

    @Override
    protected int getFragmentId() {
        return R.id.fragment_market_add;
    }

    @Override
    protected String getPostUrl() {
        return MarketFragment.GOODS_URL;
    }

    public void submit(GoodsBO goods, List<ImageBO> images) {
        submitItem(goods, images);
    }
}
