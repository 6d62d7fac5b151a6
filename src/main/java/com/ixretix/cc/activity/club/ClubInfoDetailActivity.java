/*
 * Shows one club's profile: a zooming header with its portrait and name, and a two-tab pager
 * holding a detail page and a list of its latest actions. The club id comes from the launching
 * intent or from saved state. The pager pages are inflated once and held in pagerViews;
 * ClubPagerAdapter only attaches and detaches those same views. loadClubDetail fetches the profile
 * by id, and bindClub fills the header and both pages, linking each action item to its own detail
 * screen.
 */
package com.ixretix.cc.activity.club;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;
import com.ixretix.cc.bean.ClubActionBO;
import com.ixretix.cc.bean.ClubBO;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.util.Global;
import com.ixretix.cc.util.ScreenUtil;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.BeanRequest;
import com.ixretix.cc.views.WrapContentHeightViewPager;

public class ClubInfoDetailActivity extends BaseActivity {

    /**
     * Profile endpoint, queried with an id parameter.
     */
    public static final String profileUrl = UrlConfig.getApiUrl() + "api/club/profile/";
    /**
     * 0 means no id was supplied; loadClubDetail refuses any value <= 0.
     */
    private long clubId;

    @Bind(R.id.scroll_view_club)
    PullToZoomScrollViewEx scrollViewClub;
    @Bind(R.id.club_info_tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.club_info_vpPager)
    WrapContentHeightViewPager clubInfoPager;
    @Bind(R.id.club_image_portrait)
    ImageView clubImagePortrait;
    @Bind(R.id.club_name)
    TextView clubName;
    /**
     * Made visible only once a profile has been bound.
     */
    @Bind(R.id.club_info_content)
    View clubInfoContent;

    private String[] pagerTitles;
    /**
     * Two fixed pages: index 0 is the detail page, tagged with its holder, and index 1 is the
     * container for action items.
     */
    private View[] pagerViews = new View[2];
    private ClubPagerAdapter pagerAdapter;

    /**
     * The id travels under "id_tag", the same key used for saved state.
     */
    public static void start(Activity context, long id) {
        Intent intent = new Intent(context, ClubInfoDetailActivity.class);
        intent.putExtra("id_tag", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_info_detail);
        ButterKnife.bind(this);
        initTitleView();
        setDefaultBackIcon();
        // Must run before initViews, because loadClubDetail reads clubId; binding must come
        // earlier still, since initViews uses the bound views.
        restoreClubId(savedInstanceState);
        initViews();
    }

    private void restoreClubId(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            // A missing extra yields 0, which leads to the failure toast instead of a request.
            clubId = getIntent().getLongExtra("id_tag", 0);
        } else {
            clubId = savedInstanceState.getLong("id_tag", 0);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("id_tag", clubId);
    }

    private void initViews() {
        pagerTitles = getResources().getStringArray(R.array.club_info_detail_pager_title);

        // 设置拉伸的图片大小
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth(this),
                (int) (ScreenUtil.getScreenWidth(this) / 16f * 8));
        scrollViewClub.setHeaderLayoutParams(params);

        initPagerViews();
        // The request is asynchronous, and bindClub writes into pagerViews directly, so starting
        // it before the adapter is set is fine.
        loadClubDetail();

        pagerAdapter = new ClubPagerAdapter(pagerTitles, pagerViews);
        clubInfoPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(clubInfoPager);
    }

    private void initPagerViews() {
        // The page is inflated without a parent; the pager adapter attaches it later.
        pagerViews[0] = getLayoutInflater().inflate(R.layout.view_club_info_pager_detail, null);
        // The holder is kept as the view's tag so that bindClub can reach the detail fields
        // without binding again.
        pagerViews[0].setTag(new PaperDetailViewHolder(pagerViews[0]));
        pagerViews[1] = getLayoutInflater().inflate(R.layout.view_club_info_pager_actions, null);
    }

    private void loadClubDetail() {
        if (clubId <= 0) {
            showFormattedToast(R.string.init_message_detail_failed);
            return;
        }

        // On success the view is bound before the loading indicator is dismissed; on an HTTP error
        // only the indicator is dismissed.
        BeanRequest request = new BeanRequest<>(Request.Method.GET, profileUrl, ClubBO.class, null,
                new Response.Listener<ClubBO>() {
                    @Override
                    public void onResponse(ClubBO response) {
                        bindClub(response);
                        dismissLoading();
                    }
                }, new UrlConfig.VolleyErrorListener(this, R.string.get_data_failed) {
            @Override
            public void onHttpError(HttpErrorBO httpError) {
                dismissLoading();
            }
        });
        request.addParam("id", String.valueOf(clubId));
        showLoadingForRequest(R.string.loading, request);
        addRequest(request);
    }


    /**
     * Fills the header, the detail page through its tagged holder, and rebuilds the action list
     * from getLatest_action.
     */
    private void bindClub(ClubBO bo) {
        clubInfoContent.setVisibility(View.VISIBLE);
        Glide.with(this)
                .load(bo.getPortrait())
                .asBitmap()
                .placeholder(R.drawable.replace_head)
                .dontAnimate()
                .into(new BitmapImageViewTarget(clubImagePortrait) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        clubImagePortrait.setImageBitmap(resource);
                    }
                });

        clubName.setText(bo.getName());

        PaperDetailViewHolder holder = (PaperDetailViewHolder) pagerViews[0].getTag();
        holder.clubDescTextView.setText(bo.getDesc());
        holder.clubTimeTextView.setText(bo.getEstablished_at());
        holder.clubContactNumberTextView.setText(bo.getContact_number());
        holder.clubSectionTextView.setText(bo.getDepartment());
        // A long press copies the contact number to the clipboard and shows a toast; returning
        // true consumes the press.
        holder.clubContactNumberTextView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Global.copyToClipboard(getApplicationContext(), ((TextView) view).getText().toString());
                showFormattedToast(R.string.copy_successfully);
                return true;
            }
        });
        holder.clubContactTextView.setText(bo.getContact());

        ((ViewGroup) pagerViews[1]).removeAllViews();
        for (ClubActionBO actionBO : bo.getLatest_action()) {
            View itemView = getLayoutInflater().inflate(R.layout.view_club_detail_action_item,
                    (ViewGroup) pagerViews[1], false);
            PaperActionItemViewHolder viewHolder = new PaperActionItemViewHolder(itemView);
            viewHolder.clubActionItemInfoLocation.setText(actionBO.getLocation());
            viewHolder.clubActionItemInfoName.setText(actionBO.getTitle());
            viewHolder.clubActionItemInfoTime.setText(actionBO.getTime());

            //显示咨询配图
            Global.showImagesFromActivity(this,
                    actionBO.getImage_list(), viewHolder.ccMessageImgvMulti);

            ((ViewGroup) pagerViews[1]).addView(itemView);
            // The action id is stored under R.id.id_tag; the click handler reads it back and
            // unboxes it to long to open that action's detail.
            itemView.setTag(R.id.id_tag, actionBO.getId());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClubActionDetailActivity.start(ClubInfoDetailActivity.this,
                            (long) v.getTag(R.id.id_tag));
                }
            });
        }
    }

    /**
     * Serves prebuilt views: the page count is views.length (two here), so titles needs at least
     * as many entries. Because instantiateItem returns the view itself, isViewFromObject can
     * compare by identity.
     */
    static class ClubPagerAdapter extends PagerAdapter {
        private String[] titles;
        private View[] views;

        public ClubPagerAdapter(String[] titles, View[] views) {
            this.titles = titles;
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views[position]);
            return views[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views[position]);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    /**
     * Holds one action item's views; a new holder is built for each item in bindClub.
     */
    static class PaperActionItemViewHolder {
        @Bind(R.id.cc_message_imgv_multi)
        TableLayout ccMessageImgvMulti;
        @Bind(R.id.club_action_item_info_name)
        TextView clubActionItemInfoName;
        @Bind(R.id.club_action_item_info_time)
        TextView clubActionItemInfoTime;
        @Bind(R.id.club_action_item_info_location)
        TextView clubActionItemInfoLocation;

        PaperActionItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the detail page's text fields; it is created once and kept as the page's tag.
     */
    static class PaperDetailViewHolder {
        @Bind(R.id.club_section_text_view)
        TextView clubSectionTextView;
        @Bind(R.id.club_time_text_view)
        TextView clubTimeTextView;
        @Bind(R.id.club_contact_text_view)
        TextView clubContactTextView;
        @Bind(R.id.club_contact_number_text_view)
        TextView clubContactNumberTextView;
        @Bind(R.id.club_desc_text_view)
        TextView clubDescTextView;

        PaperDetailViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
