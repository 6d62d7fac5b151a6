/*
 * App-wide helpers: shared date formats, WebView setup, a reusable grid of up to six images,
 * clipboard and session helpers, and a dispatcher that maps shortcut keys to screens. Every
 * shortcut entry point (a bean, a key, a key with an id, or a tapped notice) ends in
 * dispatchShortcut, which returns false only for unknown keys. The image grid keeps a
 * MultiImageViewHolder on the container's tag, so each TableLayout is bound once and then reset
 * and refilled on every call. logout and startAuthJw clear state before they launch a screen in a
 * fresh task.
 */
package com.ixretix.cc.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;
import com.ixretix.cc.activity.CampusTelephoneActivity;
import com.ixretix.cc.activity.ChatMessageActivity;
import com.ixretix.cc.activity.MustKnowActivity;
import com.ixretix.cc.activity.ArticleActivity;
import com.ixretix.cc.activity.WebActivity;
import com.ixretix.cc.activity.WebViewActivity;
import com.ixretix.cc.activity.account.AuthJWActivity;
import com.ixretix.cc.activity.account.LoginActivity;
import com.ixretix.cc.activity.classroom.EmptyRoomActivity;
import com.ixretix.cc.activity.club.ClubActionDetailActivity;
import com.ixretix.cc.activity.community.CommunityActivity;
import com.ixretix.cc.activity.community.CommunityDetailActivity;
import com.ixretix.cc.activity.express.ExpressActivity;
import com.ixretix.cc.activity.found.FoundActivity;
import com.ixretix.cc.activity.freshman.BuildingListActivity;
import com.ixretix.cc.activity.freshman.BuildingSearchActivity;
import com.ixretix.cc.activity.freshman.CollegeDetailActivity;
import com.ixretix.cc.activity.freshman.CollegeListActivity;
import com.ixretix.cc.activity.freshman.CollegeQuestionListActivity;
import com.ixretix.cc.activity.grade.GradeQueryActivity;
import com.ixretix.cc.activity.imagepicker.PreviewImageActivity;
import com.ixretix.cc.activity.lesson.LessonWeekActivity;
import com.ixretix.cc.activity.library.BookSearchActivity;
import com.ixretix.cc.activity.logistics.RepairAddActivity;
import com.ixretix.cc.activity.logistics.RepairRecordListActivity;
import com.ixretix.cc.activity.marketing.MarketActivity;
import com.ixretix.cc.activity.marketing.MarketDetailActivity;
import com.ixretix.cc.activity.riseRank.RiseRankActivity;
import com.ixretix.cc.activity.tings.ColumnArticleActivity;
import com.ixretix.cc.activity.user.OthersInfoActivity;
import com.ixretix.cc.bean.CommunitySubjectBO;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.bean.NoticeBO;
import com.ixretix.cc.bean.RankRiseInfo;
import com.ixretix.cc.bean.ShortcutBO;
import com.ixretix.cc.green.DaoManager;
import com.ixretix.cc.ui.DialogNotice;
import com.ixretix.cc.ui.ListDialog;
import com.ixretix.cc.util.volley.BeanRequest;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class Global {
    /**
     * These formatters are shared and use the device default locale; this one and monthDayFormat
     * add Chinese unit characters after the numbers.
     */
    public static final SimpleDateFormat yearMonthFormat = new SimpleDateFormat("yyyy年 MM月", Locale.getDefault());
    public static final SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM月dd日", Locale.getDefault());
    /**
     * Zero-padded, unlike the unpadded strings built by DateUtils.getRecentDates.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * 课表标签格式
     *
     * @param context
     * @return 标签
     */
    public static String getLessonDayCountTag(Context context) {
        // Builds a per-user key, so each account keeps its own lesson day count; an id of 42 gives
        // lesson_day_count_tag_42.
        return String.format("lesson_day_count_tag_%s", UserPrefs.getId(context));
    }

    /**
     * 配置{@link android.webkit.WebView}
     * 1. 透明背景 {@link WebView#setBackgroundColor(int)}
     * 2. 字符串编码 UTF-8
     *
     * @param mWebView WebView对象
     */
    public static void configureWebView(WebView mWebView) {
        //  fix多余Js接口
        if (Build.VERSION.SDK_INT >= 11 && Build.VERSION.SDK_INT < 19) {
            // The range is 11 inclusive to 19 exclusive, so API 19 and later never remove the
            // interface here.
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        }

        // Below API 16 the background is fully transparent (0).
        if (Build.VERSION.SDK_INT < 16) {
            mWebView.setBackgroundColor(0);
        } else {
            // From API 16 on it is black with alpha 1 of 255, nearly but not fully transparent.
            mWebView.setBackgroundColor(Color.argb(1, 0, 0, 0));
        }

        // Below API 19 these settings leave automatic image loading off.
        if (Build.VERSION.SDK_INT >= 19) {
            mWebView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            mWebView.getSettings().setLoadsImagesAutomatically(false);
        }

        //字符编码
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
    }

    /**
     * Stores each view's position in its list under R.id.index_tag; the click listener in
     * bindImageRows reads it back to tell PreviewImageActivity which image was tapped.
     */
    public static final ButterKnife.Action<View> indexTagAction = new ButterKnife.Action<View>() {
        @Override
        public void apply(View view, int index) {
            view.setTag(R.id.index_tag, index);
        }
    };

    /**
     * Glide is tied to the fragment, so loads follow the fragment's lifecycle, while the
     * fragment's activity supplies strings and launches the preview.
     */
    public static void showImagesFromFragment(Fragment fragment, List<String> showImages, TableLayout imgContainer) {
        bindImageRows(fragment.getActivity(), Glide.with(fragment), showImages, imgContainer);
    }

    public static void showImagesFromActivity(Activity activity, List<String> showImages, TableLayout imgContainer) {
        bindImageRows(activity, Glide.with(activity), showImages, imgContainer);
    }

    /**
     * Shows thumbnails in a two-row, three-column grid. A null or empty list hides the container
     * and stops there. Otherwise one view per path is loaded and shown together with its row. The
     * list must hold at most six paths, because each index picks an ImageView directly.
     */
    private static void bindImageRows(final Activity activity, RequestManager requestManager,
                                      final List<String> imgPaths, TableLayout imgContainer) {
        imgContainer.setVisibility(imgPaths == null || imgPaths.size() < 1 ? View.GONE : View.VISIBLE);
        if (imgPaths != null && imgPaths.size() >= 1) {
            MultiImageViewHolder viewHolder;
            // The holder is created and bound only the first time a container is seen; later calls
            // reuse it from the tag.
            if (imgContainer.getTag() == null) {
                imgContainer.setTag(new MultiImageViewHolder(imgContainer));
            }
            viewHolder = (MultiImageViewHolder) imgContainer.getTag();
            // Everything is hidden first and Glide loads are cleared, so views left over from an
            // earlier, longer list do not stay visible.
            ButterKnife.apply(viewHolder.imageViews, hideImageAction);
            ButterKnife.apply(viewHolder.tableRows, hideViewAction);

            // Example: four paths show row 0 with images 0 to 2 and row 1 with image 3, while
            // images 4 and 5 stay hidden.
            for (int index = 0; index < imgPaths.size(); index++) {
                viewHolder.getRowByIndex(index).setVisibility(View.VISIBLE);
                // The URL comes from the thumbnail_url string resource, with the path as its
                // format argument.
                requestManager.load(activity.getString(R.string.thumbnail_url, imgPaths.get(index))).centerCrop()
                        .into(viewHolder.imageViews.get(index));
                viewHolder.imageViews.get(index).setVisibility(View.VISIBLE);
                // A new listener replaces any listener from a previous call. It captures the whole
                // path list and reads the tapped view's index tag rather than the loop variable.
                viewHolder.imageViews.get(index).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PreviewImageActivity.launchWithPaths(activity, imgPaths, (Integer) v.getTag(R.id.index_tag), true);
                    }
                });
            }
        }
    }

    /**
     * Collapses both table rows before the needed ones are shown again.
     */
    final static ButterKnife.Action<View> hideViewAction = new ButterKnife.Action<View>() {
        @Override
        public void apply(View view, int i) {
            view.setVisibility(View.GONE);
        }
    };

    /**
     * Clears any Glide request on the view before hiding it, so a reused ImageView does not later
     * receive an image meant for a previous list.
     */
    final static ButterKnife.Action<ImageView> hideImageAction = new ButterKnife.Action() {
        @Override
        public void apply(View view, int i) {
            hideImage((ImageView) view, i);
        }

        @SuppressWarnings("UnusedParameters")
        public void hideImage(ImageView view, int index) {
            Glide.clear(view);
            view.setVisibility(View.GONE);
        }
    };


    /**
     * 多图表格中的图片与行
     */
    static class MultiImageViewHolder {
        /**
         * The id order fixes the index: positions 0 to 2 are the first row and 3 to 5 the second,
         * matching getRowByIndex.
         */
        @Bind({R.id.row_1_1, R.id.row_1_2, R.id.row_1_3, R.id.row_2_1, R.id.row_2_2, R.id.row_2_3})
        List<ImageView> imageViews;
        @Bind({R.id.row_1, R.id.row_2})
        List<TableRow> tableRows;

        MultiImageViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Each image is tagged with its index once, at construction, and the tag stays valid
            // on every later call that reuses this holder.
            ButterKnife.apply(imageViews, indexTagAction);
        }


        /**
         * There are three images per row: indexes 0 to 2 give row 0, and index 4 gives 4 / 3 = 1,
         * the second row; an index of 6 or more has no row.
         */
        public TableRow getRowByIndex(int index) {
            return tableRows.get(index / 3);
        }
    }

    /**
     * Compiles the pattern on every call. matches() needs the whole string to be digits, and the
     * star allows zero digits, so an empty string returns true; signs, decimal points or spaces
     * return false.
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    public static void copyToClipboard(Context context, String string) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the primary clip with plain text, labelled with the app's English name
        // resource.
        cmb.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.app_name_en), string));
    }

    /**
     * Clears the local database session, the user preferences and the stored token before
     * LoginActivity starts. The NEW_TASK and CLEAR_TASK flags drop every existing activity, so
     * none can be returned to with the cleared data.
     */
    public static void logout(Context context) {
        DaoManager.getExistingInstance().getDaoSession().clearAll();
        UserPrefs.clear(context);
        TokenManager.clearToken(context);
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        LoginActivity.launch(context, intent);
    }

    public static void startAuthJw(Context context) {
        // Marks the user as not authenticated, then opens AuthJWActivity in a fresh task through
        // LoginActivity.launch, in the same way logout opens LoginActivity.
        UserPrefs.setQduAuthed(context, false);
        Intent intent = new Intent(context, AuthJWActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        LoginActivity.launch(context, intent);
    }

    public static void addIntegral(Context context, int delta) {
        // Adds delta to the user's points kept by UserPrefs get/setIntegral. The stored value is
        // cast to int before the addition.
        UserPrefs.setIntegral(context, (int) UserPrefs.getIntegral(context) + delta);
    }

    /**
     * 处理快捷方式数据
     *
     * @param shortcutBO 实例
     * @param activity   上下文对象
     * @return 快捷方式存在 则为true
     */
    public static boolean handleShortcutBean(ShortcutBO shortcutBO, BaseActivity activity) {
        // Unpacks the bean's key, display name, URL, uuid flag and object id, so a server-supplied
        // shortcut takes the same dispatch as a bare key.
        String key = shortcutBO.getKey();
        String name = shortcutBO.getName();
        String webUrl = shortcutBO.getWeb_url();
        Boolean hasUuid = shortcutBO.isHas_uuid();
        long objectId = shortcutBO.getObject_id();
        return dispatchShortcut(key, name, webUrl, hasUuid, objectId, activity);
    }

    public static boolean handleShortcutKey(final String key, BaseActivity activity) {
        // Keys that need no object pass id 0.
        return handleShortcutWithId(key, 0, activity);
    }

    public static boolean handleShortcutWithId(String key, long objectId, BaseActivity activity) {
        // On this path the name and URL are empty and the uuid flag is false, so the web, subject
        // and column cases receive those empty values.
        return dispatchShortcut(key, "", "", false, objectId, activity);
    }

    /**
     * @param key       key
     * @param name      key的别名
     * @param webUrl    web连接
     * @param hasUuid   是否携带uuid
     * @param objectId  对象id
     * @param activity  上下文实例
     * @return 是否有快捷方式
     */
    private static boolean dispatchShortcut(String key, String name, String webUrl, Boolean hasUuid,
                                            long objectId, BaseActivity activity) {
        // Switching on a String throws NullPointerException for a null key. Each known key opens a
        // screen, sends a request or shows a message and returns true; only unknown keys reach the
        // default and return false.
        switch (key) {
            case "found": //拾到宝贝
                FoundActivity.start(activity);
                return true;
            case "rise_rank": //排行榜
                fetchRiseRank(activity);
                return true;
            case "integral_market": //积分商城
                MarketActivity.start(activity, "integral", false, activity.getString(R.string.integral_shop));
                return true;
            case "classroom": //空教室
                EmptyRoomActivity.start(activity);
                return true;
            case "web": //用于跳转网址
                // Opens webUrl as given and forwards hasUuid unchanged.
                WebActivity.start(activity, webUrl, hasUuid);
                return true;
            case "article": //文章: 推文
                ArticleActivity.startById(activity, objectId);
                return true;
            case "marketing": //二手市场商品
                MarketDetailActivity.start(activity, objectId);
                return true;
            case "action": // 校园活动
                ClubActionDetailActivity.start(activity, objectId);
                return true;
            case "campus_phone": //校园电话
                CampusTelephoneActivity.start(activity);
                return true;
            case "express": //快递接收
                ExpressActivity.start(activity);
                return true;
            case "lesson": //查看课表
                LessonWeekActivity.launch(activity);
                return true;
            case "topic": //话题
                CommunityDetailActivity.start(activity, objectId);
                return true;
            case "library": //图书馆查询
                BookSearchActivity.start(activity);
                return true;
            case "grade": //成绩查询
                GradeQueryActivity.launch(activity);
                return true;
            case "subject": //话题
                CommunityActivity.start(activity, true, true, new CommunitySubjectBO(name, objectId));
                return true;
            case "college": //新生服务: 选择学院 || 学院简介
                // Opens the college detail when a non-zero college value is stored; with 0 it
                // opens the college list instead.
                if (UserPrefs.getNewCollege(activity) != 0) {
                    CollegeDetailActivity.start(activity);
                    return true;
                } else {
                    CollegeListActivity.start(activity);
                    return true;
                }
            case "dorm": //宿舍楼
                // Both building lists use one screen, told apart by the type string and the title
                // resource.
                BuildingListActivity.start(activity, "dorm", R.string.dorm_title);
                return true;
            case "question":
                CollegeQuestionListActivity.start(activity);
                return true;
            case "common_building": //公共建筑
                BuildingListActivity.start(activity, "common_building", R.string.common_building);
                return true;
            case "campus_nav": //校园导航
                BuildingSearchActivity.start(activity);
                return true;
            case "qdu_information":
                MustKnowActivity.start(activity);
                return true;
            case "love_wall":
                // These four keys read their URL from the web_caches preferences; cc_life is the
                // only one that passes true.
                openCachedWeb(activity, "love_wall", false);
                return true;
            case "c_bi_ranks":
                openCachedWeb(activity, "c_bi_ranks", false);
                return true;
            case "check_time":
                openCachedWeb(activity, "check_time", false);
                return true;
            case "cc_life":
                openCachedWeb(activity, "cc_life", true);
                return true;
            case "user_info":
                OthersInfoActivity.start(activity, objectId);
                return true;
            case "rear_service_notice"://后勤公告
                // The key is recognised but only shows a not-yet-open toast, and it still returns
                // true.
                activity.showToast("暂未开放，敬请期待");
                return true;
            case "repair_dorm_add": //添加报修
                RepairAddActivity.start(activity);
                return true;
            case "my_repair_record"://查看报修
                RepairRecordListActivity.start(activity);
                return true;
            //报警
            case "call_police":
                // Lets the user pick a campus and then opens the dialer for it.
                showCampusChoice((Activity) activity);
                return true;
            case "cc_help": //帮助与问题反馈
                // The help page URL is UrlConfig's API base followed by api/helps.
                WebViewActivity.start(activity, UrlConfig.getApiUrl() + "api/helps",
                        activity.getString(R.string.setting_item_helps));
                return true;
            case "message": //聊天消息
                ChatMessageActivity.startWithUserId(activity, objectId);
                return true;
            case "column": //链接到专栏
                // The column id is passed as a string, so the numeric object id is converted
                // first.
                ColumnArticleActivity.startWithIdAndName(activity, String.valueOf(objectId), name);
                return true;
            case "web_with_token": //web
                // Same as web but with a trailing true argument.
                WebActivity.start(activity, webUrl, hasUuid, true);
                return true;
            default:
                return false;
        }
    }

    /**
     * 选择校区后拨打对应电话
     */
    private static void showCampusChoice(final Activity activity) {
        // Items come from the campus_type_string array. Positions 0 and 1 each prefill the dialer
        // with a fixed number, and any other position does nothing. ACTION_DIAL only fills in the
        // dialer; it does not place the call.
        new ListDialog.Builder(activity).setTitle(R.string.campus_choice_title)
                .setItems(activity.getResources().getStringArray(R.array.campus_type_string))
                .setOnItemSelectListener(new ListDialog.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(String item, int position) {
                        switch (position) {
                            case 0:
                                activity.startActivity(new Intent(Intent.ACTION_DIAL,
                                        Uri.parse("tel:053285959110")));
                                break;
                            case 1:
                                activity.startActivity(new Intent(Intent.ACTION_DIAL,
                                        Uri.parse("tel:053285951110")));
                                break;
                        }

                    }
                }).create().show();
    }

    private static void fetchRiseRank(final BaseActivity activity) {
        // Posts to RiseRankActivity.API_URL with rise_rank=1. The success path and the error path
        // both dismiss the loading dialog.
        BeanRequest<RankRiseInfo> request = new BeanRequest<>(Request.Method.POST,
                RiseRankActivity.API_URL, RankRiseInfo.class,
                null, new Response.Listener<RankRiseInfo>() {
            @Override
            public void onResponse(RankRiseInfo riseRankBO) {
                // Opens the ranking screen with the response. A centred toast with the rank and
                // the increase follows only when the increase string is non-empty.
                RiseRankActivity.start(activity, riseRankBO);
                activity.dismissLoading();
                if (!TextUtils.isEmpty(riseRankBO.getIncrease())) {
                    ToastHelper.showCenter(activity,
                            activity.getString(R.string.rise_rank_integral_hint,
                                    riseRankBO.getMy_rise_rank().getRank(),
                                    riseRankBO.getIncrease()));
                }
            }
        }, new UrlConfig.VolleyErrorListener(activity) {
            @Override
            public void onHttpError(HttpErrorBO bo) {
                activity.dismissLoading();
                // Error content is shown only when the listener passes a non-null error object.
                if (bo != null) {
                    activity.showToast(bo.getContent());
                }
            }
        });
        request.addParam("rise_rank", "1");
        // The loading dialog is tied to the request before the request is added to the queue.
        activity.showLoadingForRequest(R.string.upload_rise_rank_signing, request);
        activity.addRequest(request);
    }

    /**
     * Takes seconds since the epoch; multiplying by the long 1000 gives the milliseconds that Date
     * expects, so 1 becomes 1000 ms.
     */
    public static Calendar toCalendar(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timestamp * 1000l));
        return calendar;
    }

    public static void showNotice(final BaseActivity activity, final NoticeBO notice) {
        // Shows the notice image. Tapping it dispatches the notice as a shortcut, so its key
        // decides what opens; NoticeBO is accepted where a ShortcutBO is expected.
        new DialogNotice.Builder(activity)
                .setImageUrl(notice.getIcon_url())
                .setListener(new DialogNotice.OnNoticeClickListener() {
                    @Override
                    public void onNoticeClick() {
                        handleShortcutBean(notice, activity);
                    }
                })
                .create().show();
    }

    /**
     * 打开web页面
     * 地址取自本地缓存 web_caches
     */
    private static void openCachedWeb(BaseActivity activity, String key, boolean hasUuid){
        // Reads a String stored under key in the web_caches preference file, defaulting to empty.
        // An empty URL shows the not-yet-open toast; otherwise the page opens with false as the
        // third argument and hasUuid as the fourth.
        String url = (String) PrefsUtil.get(activity, key, "", "web_caches");
        if (TextUtils.isEmpty(url)){
            activity.showToast("暂未开放，敬请期待");
        } else {
            WebActivity.start(activity, url, false, hasUuid);
        }
    }


}
