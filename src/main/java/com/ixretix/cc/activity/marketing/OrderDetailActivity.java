/*
 * Shows one order that is passed in as a Parcelable under BO_KEY. Both start helpers put the order
 * in the intent, and onSaveInstanceState stores it again under the same key. onCreate must bind
 * the views and read the order before initViews fills in the price, time, title, creator, portrait
 * and status. The help button opens a chat with the goods creator.
 */
package com.ixretix.cc.activity.marketing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;
import com.ixretix.cc.activity.ChatMessageActivity;
import com.ixretix.cc.bean.OrderBO;
import com.ixretix.cc.util.Global;

public class OrderDetailActivity extends BaseActivity {

    /**
     * One key serves both the intent extra and the saved-state bundle.
     */
    public static String BO_KEY = "bo_tag";

    @Bind(R.id.order_status_tv)
    TextView orderStatusTv;
    @Bind(R.id.order_price_tv)
    TextView orderPriceTv;
    @Bind(R.id.goods_create_head_image_view)
    ImageView goodsCreateHeadImageView;
    @Bind(R.id.goods_create_name_tv)
    TextView goodsCreateNameTv;
    @Bind(R.id.order_title_tv)
    TextView orderTitleTv;
    @Bind(R.id.order_goods_price_tv)
    TextView orderGoodsPriceTv;
    @Bind(R.id.order_create_time_tv)
    TextView orderCreateTimeTv;

    private OrderBO order;

    public static void startFromFragment(Fragment fragment, OrderBO bo) {
        Intent intent = new Intent(fragment.getActivity(), OrderDetailActivity.class);
        intent.putExtra(BO_KEY, bo);
        fragment.startActivity(intent);
    }

    public static void startFromActivity(Activity activity, OrderBO bo) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra(BO_KEY, bo);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Fields must be bound before initViews uses them.
        ButterKnife.bind(this);

        initToolbar();
        initTitleView();
        // Must run before initViews, which reads order.
        readOrder(savedInstanceState);
        initViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(BO_KEY, order);
    }

    private void readOrder(Bundle savedInstanceState) {
        // A first launch reads the intent; after recreation the saved bundle is used instead.
        if(savedInstanceState == null) {
            order = getIntent().getParcelableExtra(BO_KEY);
        } else {
            order = savedInstanceState.getParcelable(BO_KEY);
        }
    }

    private void initViews() {
        orderPriceTv.setText(String.valueOf(order.getPrice()));
        // Both views show the same price: one as a plain number, the other through the c_bi_format
        // string.
        orderGoodsPriceTv.setText(getString(R.string.c_bi_format, order.getPrice()));

        // The created time is treated as seconds and scaled to milliseconds, for example
        // 1500000000 becomes 1500000000000; the long literal keeps the product in long arithmetic.
        orderCreateTimeTv.setText(Global.dateTimeFormat.format(order.getCreated_time() * 1000L));
        orderTitleTv.setText(order.getGoods().getTitle());
        goodsCreateNameTv.setText(order.getGoods().getCreater().getNick_name());
        Glide.with(this).load(order.getGoods().getCreater().getPortrait())
                .placeholder(R.drawable.replace_head).dontAnimate().into(goodsCreateHeadImageView);

        // Any status other than these three leaves the layout's default text; a null status would
        // throw, because a switch on a null String does.
        switch (order.getStatus()) {
            case "create":
                orderStatusTv.setText(R.string.order_create_hint);
                break;
            case "underway":
                orderStatusTv.setText(R.string.order_underwa_hint);
                break;
            case "completed":
                orderStatusTv.setText(R.string.order_completed_hint);
                break;
        }
    }

    @OnClick(R.id.order_helpTv)
    public void helpTvOnClick(View v) {
        ChatMessageActivity.startWithUser(this, order.getGoods().getCreater());
    }
}
