/*
 * Shows the user's rise rank: the rank number, its description, the creator's portrait and a line
 * chart of hours over recent dates, all taken from the RankRiseInfo held by RiseRankActivity. The
 * view is inflated and bound once and then reused; onActivityCreated pulls the info from the host
 * and fills the views. Clicks on the chart, the rank number and the share button open the history
 * list, today's rank detail or a share popup.
 */
package com.ixretix.cc.activity.riseRank;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.db.chart.Tools;
import com.db.chart.model.LineSet;
import com.db.chart.view.AxisController;
import com.db.chart.view.ChartView;
import com.db.chart.view.LineChartView;
import com.db.chart.view.animation.Animation;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseFragment;
import com.ixretix.cc.activity.CurrencyActivity;
import com.ixretix.cc.bean.RankRiseInfo;
import com.ixretix.cc.util.SharePopupWindow;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.UserPrefs;
import com.ixretix.cc.views.CountingTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class RiseRankFragment extends BaseFragment {
    /**
     * Cached across view recreation, together with the fields bound to it.
     */
    private View rootView;
    @Bind(R.id.image_portrait) CircleImageView imagePortrait;
    @Bind(R.id.rank_num) CountingTextView rankNum;
    @Bind(R.id.rank_desc) TextView rankDesc;
    @Bind(R.id.title_imgv_left_icon) ImageView titleLeftIcon;
    @Bind(R.id.line_chart) LineChartView mChart;
    private RankRiseInfo rankInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_rise_rank, container, false);
            ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a RiseRankActivity, and the info is read only after that activity has
        // been created.
        rankInfo = ((RiseRankActivity)getActivity()).getRankInfo();
        showRankInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching lets the cached view be attached to a new container later.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding waits until onDestroy because the bound fields belong to the cached view,
        // which outlives onDestroyView.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.title_imgv_left_icon)
    public void leftIconClick() {
        getActivity().finish();
    }

    @OnClick({R.id.share, R.id.line_chart, R.id.rank_num})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share:    // 分享功能
                share();
                break;
            case R.id.line_chart:   // 查看最近七天的历史排名
                RiseRankHistoryActivity.start(getActivity());
                break;
            case R.id.rank_num:     // 查看今天的排名详情
                // Today's detail receives only the my-rise-rank part of the info.
                TodayRiseRankActivity.start(getActivity(), rankInfo.getMy_rise_rank());
                break;
        }
    }

    private void showRankInfo() {
        if (rankInfo != null) {
            // The chart is drawn only when both lists exist and there is one hour value per date;
            // otherwise only the text and portrait are shown.
            if (rankInfo.getRecent_seven_date() != null && rankInfo.getUnoperate_seven_float_hour() != null
                    && rankInfo.getUnoperate_seven_float_hour().size() == rankInfo.getRecent_seven_date().size()) {
                drawChart();
            }
            // The text is set to the final rank before countTo runs on the same value.
            rankNum.setText(String.valueOf(rankInfo.getMy_rise_rank().getRank()));
            rankNum.countTo(rankInfo.getMy_rise_rank().getRank());

            rankDesc.setText(rankInfo.getMy_rise_rank().getDesc());
            // setResource puts the loaded bitmap straight onto the circular view, and the
            // placeholder shows until it loads.
            Glide.with(this).load(rankInfo.getMy_rise_rank().getCreater().getPortrait()).asBitmap().priority(Priority.HIGH)
                    .placeholder(R.drawable.replace_head).centerCrop().into(new BitmapImageViewTarget(imagePortrait) {
                @Override
                protected void setResource(Bitmap resource) {
                    imagePortrait.setImageBitmap(resource);
                }
            });
        }
    }

    private void drawChart() {
        final int dataSize = rankInfo.getUnoperate_seven_float_hour().size();
        int labelsColor = Color.parseColor("#ffffff");
        // Positions whose hour value is null; they split the line into separate segments.
        List<Integer> nullDataIndexes = new ArrayList<>();
        // Starting max at 8 keeps the y-axis at least 0 to 8 even when every hour is smaller.
        float max = 8;
        float[] hours = new float[dataSize];
        String[] dates = new String[dataSize];
        dates = rankInfo.getRecent_seven_date().toArray(dates);

        for (int i = 0; i < dataSize; i++) {
            // A null hour becomes -1, so a real value of -1 is also treated as missing.
            hours[i] = rankInfo.getUnoperate_seven_float_hour().get(i) == null ? -1
                    : rankInfo.getUnoperate_seven_float_hour().get(i);

            if (hours[i] == -1) {
                nullDataIndexes.add(i);
            } else {
                max = max < hours[i] ? hours[i] : max;
            }
        }

        // With no data at all, one dashed set of -1 points is drawn across every date.
        if (nullDataIndexes.size() == dataSize) {   // 全部没有数据
            LineSet dataset = new LineSet(dates, hours);
            dataset.setColor(labelsColor).setDotsColor(labelsColor).setThickness(4.0F).setDashed(
                    new float[]{10.0F, 10.0F});
            mChart.addData(dataset);
        } else {
            // Worked example: hours [2.5, null, 3, 4, null, null, 9.2] give null indexes [1, 4, 5]
            // and then 7; segments are drawn from 0 to 1, from 2 to 4 and from 6 to 7, and index 5
            // adds none because it is not greater than startPos 5.
            nullDataIndexes.add(dataSize);  // 末尾加入dataSize作为最后一段的结束位置
            int startPos = 0;
            for (int i = 0; i < nullDataIndexes.size(); i++) {
                if (nullDataIndexes.get(i) > startPos) {
                    LineSet dataset = new LineSet(dates, hours);
                    dataset.setColor(labelsColor).setDotsColor(labelsColor).setThickness(4.0F)
                            .beginAt(startPos).endAt(nullDataIndexes.get(i)).setDashed(new float[]{10.0F, 10.0F});
                    mChart.addData(dataset);
                }
                startPos = nullDataIndexes.get(i) + 1;
            }
        }

        Paint gridPaint = new Paint();
        gridPaint.setColor(Color.parseColor("#88ffffff"));
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setAntiAlias(true);
        gridPaint.setStrokeWidth(Tools.fromDpToPx(0.2f));

        // The top is rounded up to a multiple of 4 so that four equal steps fit: a max of 9.2
        // gives ceil 10, then 12 with step 3, while the default 8 stays 8 with step 2.
        int ceilMax = (int)Math.ceil(max);
        if (ceilMax % 4 != 0) { // 保证最大值为4的整数倍
            ceilMax = (ceilMax/4 + 1) * 4;
        }

        // The four horizontal grid rows match the four axis steps.
        mChart.setBorderSpacing(Tools.fromDpToPx(15.0F))
                .setAxisBorderValues(0, ceilMax, ceilMax / 4)
                .setLabelsColor(labelsColor)
                .setGrid(ChartView.GridType.HORIZONTAL, 4, 1, gridPaint)
                .setXLabels(AxisController.LabelPosition.OUTSIDE)
                .setYLabels(AxisController.LabelPosition.OUTSIDE)
                .setAxisColor(labelsColor)
                .setXAxis(false)
                .setYAxis(false);

        mChart.show(new Animation());
    }

    private void share() {
        String title = UserPrefs.getNickName(getContext());
        String desc = getString(R.string.share_rise_rank_desc);
        // The link is built from the mobile site, the "rise_rank" page name and the user's uuid;
        // the host activity must be a CurrencyActivity for the cast below.
        String url = getString(R.string.share_url, UrlConfig.mobileUrl, "rise_rank", UserPrefs.getUuid(getContext()));
        String icon = getString(R.string.app_icon_url);
        new SharePopupWindow((CurrencyActivity) getActivity()).setShareTitle(title).setShareText(desc)
                .setShareTargetUrl(url).setShareMedia(icon).buildPopup().show();
    }
}
