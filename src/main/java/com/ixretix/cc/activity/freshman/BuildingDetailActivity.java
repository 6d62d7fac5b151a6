/*
 * Shows one campus building inside the shared DetailActivity frame: a header image, the name, a
 * star rating, a description and a horizontal strip of photos, plus a control that hands the
 * building's coordinates to LocationHelper. onCreate restores the building object or id and then
 * sizes the header. prepareRefresh fetches the full record by id, stores it in building and calls
 * updateCommentHeader, while updateDetailInfo fills the header views from that same field. The
 * voting, sharing, deleting and attention hooks are stubs that return false, null or nothing.
 */
package com.ixretix.cc.activity.freshman;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.DetailActivity;
import com.ixretix.cc.activity.imagepicker.PreviewImageActivity;
import com.ixretix.cc.activity.local.LocationHelper;
import com.ixretix.cc.adapter.BaseClickAdapter;
import com.ixretix.cc.adapter.HorizontalImageAdapter;
import com.ixretix.cc.bean.CollegeBuildingBO;
import com.ixretix.cc.bean.VoteBO;
import com.ixretix.cc.util.ResourceUtil;
import com.ixretix.cc.util.ScreenUtil;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.BeanRequest;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class BuildingDetailActivity extends DetailActivity {
    /**
     * prepareRefresh sends the building id as an "id" parameter instead of appending it to this
     * path.
     */
    private static final String apiUrl = UrlConfig.getApiUrl() + "api/buildings/";

    @Bind(R.id.portrait_iv)
    ImageView portraitIv;
    @Bind(R.id.building_name_tv)
    TextView buildingNameTv;
    @Bind(R.id.building_star_iv)
    ImageView buildingStarIv;
    @Bind(R.id.building_star_tv)
    TextView buildingStarTv;
    @Bind(R.id.building_info_tv)
    TextView buildingInfoTv;
    @Bind(R.id.building_image_rv)
    RecyclerView buildingImageRv;
    private HorizontalImageAdapter imageAdapter;

    /**
     * Either field may be set on entry; when an object is present its id overrides any separately
     * passed id, and buildingId is what the fetch and the comment parameters use.
     */
    private CollegeBuildingBO building;
    private long buildingId;

    /**
     * Only the object goes into the intent, so restoreState takes the id from it.
     */
    public static void start(Fragment fragment, CollegeBuildingBO building) {
        Intent intent = new Intent(fragment.getActivity(), BuildingDetailActivity.class);
        intent.putExtra("building_bo", building);
        fragment.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        // The registration made here is undone in onDestroy, so the two calls must stay paired.
        EventBus.getDefault().register(this);
        setDefaultBackIcon();
        initTitleView();
        // restoreState must run before doRefresh, which reads building for the title.
        restoreState(savedInstanceState);
        doRefresh();
    }

    /**
     * With no saved state, the values come from the launching intent, and "building_id" defaults
     * to 0 when absent. A non-null building object then overrides buildingId with its own id, so
     * an intent carrying a building whose id is 7 makes getObjectId return 7.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            building = getIntent().getParcelableExtra("building_bo");
            buildingId = getIntent().getLongExtra("building_id", 0L);
        } else {
            building = savedInstanceState.getParcelable("building_bo");
            buildingId = savedInstanceState.getLong("building_bo", 0L);
        }
        if (building != null) {
            buildingId = building.getId();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the building object is saved, and restoreState derives the id from it when it is
        // non-null.
        outState.putParcelable("building_bo", building);
    }

    /**
     * The title is set only when a building object exists, so an id-only launch keeps the default
     * title until the data arrives.
     */
    private void doRefresh() {
        if (building != null) {
            setTitle(building.getName());
        }
        // header image keeps a 16:9 ratio of the screen width
        int width = ScreenUtil.getScreenWidth(getApplicationContext());
        // For a 1080-pixel-wide screen this gives 9 × 1080 / 16 = 607.5, which the int cast
        // truncates to 607.
        float height = 9f * width / 16f;
        portraitIv.getLayoutParams().height = (int) height;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tv_navigation, R.id.iv_navigation})
    public void navigationClick() {
        // Latitude and longitude are held as strings. If either one is null or empty, a toast is
        // shown instead of navigating; otherwise both are parsed to doubles and passed latitude
        // first.
        if (TextUtils.isEmpty(building.getLongitude()) ||
                TextUtils.isEmpty(building.getLatitude())) {
            showToast("暂时还没有该建筑位置信息哦");
        } else {
            LocationHelper helper = new LocationHelper(this);
            helper.requestLocation(Double.valueOf(building.getLatitude()),
                    Double.valueOf(building.getLongitude()));
        }

    }

    @Override
    public long getObjectId() {
        return buildingId;
    }

    @Override
    public Intent createIntent(String uri) {
        return null;
    }

    @Override
    public void updateDetailInfo() {
        Glide.with(this).load(building.portrait)
                .centerCrop()
                .crossFade()
                .into(this.portraitIv);
        buildingInfoTv.setText(building.info);
        buildingNameTv.setText(building.name);
        try {
            // The star drawable is looked up by name from the floored rank, so a rank of 8.6 gives
            // "rank_star_8". Any lookup failure falls back to rank_star_10, while the text beside
            // it shows the unrounded "8.6".
            int resId = ResourceUtil.getDrawableId(getApplicationContext(), "rank_star_" + (int) Math.floor(building.rank));
            buildingStarIv.setImageResource(resId);
        } catch (Exception e) {
            buildingStarIv.setImageResource(R.drawable.rank_star_10);
        }
        buildingStarTv.setText(String.valueOf(building.rank));
        // Each call builds a fresh adapter from the current image list and sets it on the
        // RecyclerView in place of the previous one.
        imageAdapter = new HorizontalImageAdapter(BuildingDetailActivity.this, building.getImage_list());
        buildingImageRv.setAdapter(imageAdapter);
        buildingImageRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Pull-to-refresh is switched off while the photo strip is dragging or settling
                // and back on once it is idle.
                setRefreshEnabled(newState == RecyclerView.SCROLL_STATE_IDLE);
            }
        });
        imageAdapter.setItemClickListener(new BaseClickAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The preview opens at the tapped position over the whole image list.
                PreviewImageActivity.launchWithPaths(BuildingDetailActivity.this, building.getImage_list(),
                        position, true);
            }
        });
    }

    @Override
    public void prepareRefresh() {
        // On success the server's copy replaces building before the comment header is rebuilt;
        // failures go to the shared Volley error listener.
        BeanRequest request = new BeanRequest<>(apiUrl,
                CollegeBuildingBO.class, null, new Response.Listener<CollegeBuildingBO>() {
            @Override
            public void onResponse(CollegeBuildingBO collegeBuildingBO) {
                building = collegeBuildingBO;
                updateCommentHeader();
            }
        },
                new UrlConfig.VolleyErrorListener(this));
        // buildingId is 0 when neither an object nor an id was supplied.
        request.addParam("id", String.valueOf(buildingId));
        addRequest(request);
    }

    @Override
    public boolean isDetailLoaded() {
        // getCommentCount and setCommentCount dereference building, so they depend on this
        // returning true.
        return building != null;
    }

    @Override
    public void updateAttentionState(boolean isAttention) {

    }

    @Override
    public boolean isAttended() {
        return false;
    }

    @Override
    public void setObjectId(long id) {

    }

    @Override
    public String getCommentCount() {
        // Reads the count straight from the building object, which setCommentCount updates in
        // place.
        return building.getComments_count();
    }

    @Override
    public void setCommentCount(String count) {
        building.setComments_count(count);
    }

    @Override
    public boolean isOwnContent() {
        return false;
    }

    @Override
    public void updateVoteState(VoteBO vote) {

    }

    @Override
    public Map<String, String> getRequestParams() {
        // Comment requests are keyed by the type "building" and the current buildingId.
        return buildRequestParams("building", buildingId);
    }

    @Override
    public View createDetailHeader(ViewGroup root) {
        // The header is inflated with attachToRoot false, so the caller decides where it goes.
        return getLayoutInflater().inflate(R.layout.view_college_building_detail, root, false);
    }

    @Override
    public void copyContent() {

    }

    @Override
    public String getShareTitle() {
        return null;
    }

    @Override
    public String getShareSubtitle() {
        return null;
    }

    @Override
    public String getShareText() {
        return null;
    }

    @Override
    public String getShareTarget() {
        return null;
    }

    @Override
    public String getDeleteUrl() {
        return null;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returning true without calling super skips the base class implementation, and this
        // screen adds no items to the menu.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

}
