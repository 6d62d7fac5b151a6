/*
 * Fragment that shows a college's lessons information as HTML inside a web view, as one page of a
 * DetailFragment screen. It is created from either a whole CollegeBO or a bare id, and
 * restoreState turns the arguments or saved state into collegeBO and collegeId, which every later
 * request and accessor reads. clearData fetches the college from the colleges endpoint,
 * updateCountView renders its lessons_info through an asset template, and setCollege swaps in a
 * new college and calls refreshData. EventBus registration follows both the start/stop lifecycle
 * and the page's visibility hint.
 */
package com.ixretix.cc.activity.freshman;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import butterknife.Bind;

import com.android.volley.Response;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.CurrencyActivity;
import com.ixretix.cc.activity.DetailFragment;
import com.ixretix.cc.bean.CollegeBO;
import com.ixretix.cc.bean.VoteBO;
import com.ixretix.cc.util.FileUtil;
import com.ixretix.cc.util.Global;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.BeanRequest;

import de.greenrobot.event.EventBus;

import java.util.Map;

import app.log.Logger;

public class CourseCompositionFragment extends DetailFragment implements CollegeListener {
    @Bind(R.id.web_view)
    WebView webView;
    private CollegeBO collegeBO;
    private long collegeId;
    private String htmlTemplate;
    /**
     * Built once at class initialisation from the configured API base; the college id is added
     * with addParam rather than appended to this path.
     */
    private static final String COLLEGES_URL=UrlConfig.getApiUrl()+"api/colleges/";

    /**
     * Passes the full bean and writes no id key, so restoreState takes collegeId from bo.getId();
     * a bo with id 7 yields collegeId 7.
     */
    public static CourseCompositionFragment newInstanceFromCollege(CollegeBO bo) {
        CourseCompositionFragment fragment = new CourseCompositionFragment();
        Bundle args = new Bundle();
        args.putParcelable("college_bo", bo);
        args.putBoolean("init_data_tag", true);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passes only the id, so collegeBO stays null until the response in clearData or a call to
     * setCollege fills it.
     */
    public static CourseCompositionFragment newInstanceFromId(long id) {
        CourseCompositionFragment fragment = new CourseCompositionFragment();
        Bundle args = new Bundle();
        args.putLong("course_composition_id", id);
        args.putBoolean("init_data_tag", true);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs here so that collegeBO and collegeId are set before onViewCreated and any later
        // request read them.
        restoreState(savedInstanceState);
    }

    /**
     * Events are taken only while this page is shown and started: the other pages of the college
     * screen and the detail screens opened over it post the same vote, share and comment events.
     */
    @Override
    public void onStart() {
        super.onStart();
        // getUserVisibleHint defaults to true, so a fragment that is not inside a pager registers
        // on every start.
        if (getUserVisibleHint()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The check is needed because the page may have stopped without ever registering, or may
        // already have unregistered when it became invisible.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Requiring isResumed leaves registration before the fragment is running to onStart, which
        // reads the hint itself; the isRegistered test avoids registering the same subscriber
        // twice.
        if (isVisibleToUser && isResumed() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        } else if (!isVisibleToUser && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onSwipeRefresh only configures the web view here; content arrives later through
        // updateCountView.
        onSwipeRefresh();
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            // From newInstanceFromId collegeBO is null; from newInstanceFromCollege the id key is
            // absent and getLong gives 0.
            collegeBO = getArguments().getParcelable("college_bo");
            collegeId= getArguments().getLong("course_composition_id");
        } else {
            collegeBO = savedInstanceState.getParcelable("college_bo");
            collegeId=savedInstanceState.getLong("course_composition_id");
        }

        // A bean that is present wins over the stored id, so after this collegeId matches the
        // bean's id.
        if (collegeBO != null)
            collegeId = collegeBO.getId();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same keys that restoreState reads; a null collegeBO is saved as null.
        outState.putParcelable("college_bo",collegeBO);
        outState.putLong("course_composition_id",collegeId);
    }

    public void onSwipeRefresh() {
        Global.configureWebView(webView);
    }

    private void loadWebContent(String webContent) {
        try {
            // The template is re-read from assets on each call and its ${webview_content} marker
            // is replaced with the HTML; a null webContent makes String.replace throw, which ends
            // in the catch below.
            htmlTemplate = FileUtil.readStream(getActivity().getAssets().open("web_static"));
            String newFile = htmlTemplate.replace("${webview_content}", webContent);
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // The view is made visible once progress reaches 100; its visibility before
                    // that depends on the layout.
                    if (newProgress >= 100)
                        view.setVisibility(View.VISIBLE);
                }
            });
            webView.loadDataWithBaseURL("", newFile, "text/html", "UTF-8", null);
        } catch (Exception e) {
            // Any failure, including a missing asset or an absent activity, shows the formatted
            // unknown-error text with code 4100 and logs the message.
            showFormattedMessage(R.string.unknown_error, new Object[]{4100});
            Logger.error(e.getMessage());
        }
    }

    @Override
    public void updateCountView() {
        // Needs collegeBO loaded; its lessons_info is the HTML placed into the template.
        loadWebContent(collegeBO.getLessons_info());
    }

    @Override
    public Map<String, String> getParams() {
        // The host must be a CurrencyActivity or the cast throws ClassCastException; the params
        // pair the lessons_info type with collegeId.
        return ((CurrencyActivity) getActivity()).buildRequestParams("lessons_info", collegeId);
    }

    @Override
    public View createTopView(ViewGroup parent) {
        return getActivity().getLayoutInflater().inflate(R.layout.view_course_composition,
                parent, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCommentSelected(long id) {

    }

    @Override
    public long getCommentNum() {
        return collegeId;
    }

    @Override
    public void onVoted(VoteBO voteBO) {

    }

    @Override
    public Intent createResultIntent(String beanName) {
        Intent intent = new Intent();
        // collegeBO goes under the key the caller chooses and may be null if nothing has loaded
        // yet.
        intent.putExtra(beanName, collegeBO);
        return intent;
    }

    @Override
    public void clearData() {
        // Requests the college with the stored id; the listener's parameter shadows the field,
        // hence the qualified CourseCompositionFragment.this assignment before updateCommentCount.
        BeanRequest request = new BeanRequest<>(COLLEGES_URL, CollegeBO.class, null,
                new Response.Listener<CollegeBO>() {
                    @Override
                    public void onResponse(CollegeBO collegeBO) {
                        CourseCompositionFragment.this.collegeBO = collegeBO;
                        updateCommentCount();
                    }
                }, new UrlConfig.VolleyErrorListener(getActivity()));
        request.addParam("id", String.valueOf(collegeId));
        addRequest(request);
    }

    @Override
    public boolean isLogin() {
        // True once any college bean is held, whether it came from the arguments, a response or
        // setCollege.
        return collegeBO != null;
    }

    @Override
    public String getCountText() {
        // getCountText and setCommentCount both dereference collegeBO, so they need isLogin to be
        // true first.
        return collegeBO.getComments_count();
    }

    @Override
    public void setCommentCount(String count) {
        collegeBO.setComments_count(count);
    }

    @Override
    public String getShareTitle() {
        // All four share getters return null.
        return null;
    }

    @Override
    public String getShareId() {
        return null;
    }

    @Override
    public String getShareText() {
        return null;
    }

    @Override
    public String getSharePath() {
        return null;
    }

    @Override
    public void setCollege(CollegeBO collegeBO) {
        // Replaces the bean and the id together, then calls refreshData; a null argument fails
        // with NullPointerException on getId.
        this.collegeBO=collegeBO;
        this.collegeId=this.collegeBO.getId();
        refreshData();
    }
}
