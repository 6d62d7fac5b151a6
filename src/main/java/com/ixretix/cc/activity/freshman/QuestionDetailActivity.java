/*
 * Activity that shows one college question: its title in a text view and its HTML answer in a web
 * view, inside a DetailActivity screen whose comment count it supplies. It starts either from a
 * full question bean plus its college, or from an id alone, and restoreState resolves questionBO
 * and questionId from the intent or the saved state. prepareRefresh fetches the question by id,
 * stores it and calls updateCommentHeader, while updateDetailInfo renders the title and answer
 * from the stored bean. Many DetailActivity hooks for sharing, attention, deletion and menus
 * return fixed values or do nothing.
 */
package com.ixretix.cc.activity.freshman;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.DetailActivity;
import com.ixretix.cc.bean.CollegeBO;
import com.ixretix.cc.bean.CollegeQuestionBO;
import com.ixretix.cc.bean.VoteBO;
import com.ixretix.cc.util.FileUtil;
import com.ixretix.cc.util.Global;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.BeanRequest;

import de.greenrobot.event.EventBus;

import java.util.Map;

import app.log.Logger;

public class QuestionDetailActivity extends DetailActivity {

    @Bind(R.id.web_view)
    WebView webView;
    private CollegeQuestionBO questionBO;
    private long questionId;
    private String htmlTemplate;
    private static final String QUESTIONS_URL = UrlConfig.getApiUrl() + "api/questions/";
    @Bind(R.id.question_title_tv)
    TextView questionTitleTv;
    private CollegeBO collegeBO;

    /**
     * Carries both beans so the college title can be set at once; the result returns to the given
     * fragment's onActivityResult with requestCode.
     */
    public static void startWithQuestion(Fragment fragment, CollegeQuestionBO bean, CollegeBO collegeBO, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), QuestionDetailActivity.class);
        intent.putExtra("college_question_bo", bean);
        intent.putExtra("init_data_tag", true);
        intent.putExtra("college_bo", collegeBO);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Only the id travels, so questionBO and collegeBO stay null until the response in
     * prepareRefresh, and no college title is set.
     */
    public static void startWithId(Fragment fragment, long beanId, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), QuestionDetailActivity.class);
        intent.putExtra("init_data_tag", true);
        intent.putExtra("college_question_id", beanId);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initToolbar and initViews touch them, and restoreState must
        // run before doRefresh reads collegeBO.
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        // Registered for the whole lifetime of the activity, matched by the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        initToolbar();
        initViews();
        restoreState(savedInstanceState);
        doRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            questionBO = getIntent().getParcelableExtra("college_question_bo");
            collegeBO = getIntent().getParcelableExtra("college_bo");
            // getLongExtra returns 0 when only the beans were passed; the bean's id then replaces
            // it below.
            questionId = getIntent().getLongExtra("college_question_id", 0);
        } else {
            questionBO = savedInstanceState.getParcelable("college_question_bo");
            collegeBO = savedInstanceState.getParcelable("college_bo");
            questionId = savedInstanceState.getLong("college_question_id", 0);
        }

        // Example: startWithQuestion with a question whose id is 9 gives questionId 9, while
        // startWithId(f, 15, rc) gives 15 with no bean.
        if (questionBO != null) {
            questionId = questionBO.getId();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys match restoreState; null beans are saved as null.
        outState.putParcelable("college_question_bo", questionBO);
        outState.putLong("college_question_id", questionId);
        outState.putParcelable("college_bo", collegeBO);
    }

    private void doRefresh() {
        Global.configureWebView(webView);

        // The title comes only from a college passed in; on the id-only path it stays as it was
        // already set.
        if (collegeBO != null) {
            setTitle(collegeBO.getName());
        }
    }

    private void loadWebContent(String webContent) {
        try {
            // The template is read from assets each time and its ${webview_content} marker is
            // replaced; a null answer makes replace throw into the catch below.
            htmlTemplate = FileUtil.readStream(getAssets().open("web_static"));
            String newFile = htmlTemplate.replace("${webview_content}", webContent);
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    if (newProgress >= 100)
                        view.setVisibility(View.VISIBLE);
                }
            });
            // Using the asset folder as the base lets relative references in the template resolve
            // to files under assets.
            webView.loadDataWithBaseURL("file:///android_asset/", newFile, "text/html", "UTF-8", null);
        } catch (Exception e) {
            // Any failure shows the unknown-error toast with code 4100 and logs the exception
            // message.
            showFormattedToast(R.string.unknown_error, new Object[]{4100});
            Logger.error(e.getMessage());
        }
    }

    @Override
    public long getObjectId() {
        return questionId;
    }

    @Override
    public Intent createIntent(String beanName) {
        Intent intent = new Intent();
        // questionBO goes under the caller's key and may be null before the first response.
        intent.putExtra(beanName, questionBO);
        return intent;
    }

    @Override
    public boolean isAttended() {
        // Fixed answers: never attended, not the user's own content, and no delete URL.
        return false;
    }

    @Override
    public void copyContent() {

    }

    @Override
    public String getDeleteUrl() {
        return null;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Both menu callbacks return true without calling super or inflating anything, so no items
        // are added here.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void setObjectId(long id) {

    }

    @Override
    public void updateAttentionState(boolean isAttended) {

    }

    @Override
    public boolean isOwnContent() {
        return false;
    }

    @Override
    public void updateVoteState(VoteBO voteBO) {
    }

    @Override
    public void updateDetailInfo() {
        // Requires questionBO to be loaded, as isDetailLoaded reports; the HTML answer and the
        // question text both come from it.
        loadWebContent(questionBO.getHtml_answer());
        questionTitleTv.setText(questionBO.getQuestion());
    }

    @Override
    public void prepareRefresh() {
        // Requests the question by questionId; the response replaces questionBO before
        // updateCommentHeader runs.
        BeanRequest request = new BeanRequest<>(QUESTIONS_URL, CollegeQuestionBO.class, null,
                new Response.Listener<CollegeQuestionBO>() {
                    @Override
                    public void onResponse(CollegeQuestionBO response) {
                        questionBO = response;
                        updateCommentHeader();
                    }
                }, new UrlConfig.VolleyErrorListener(this));
        request.addParam("id", String.valueOf(questionId));
        addRequest(request);
    }

    @Override
    public boolean isDetailLoaded() {
        return questionBO != null;
    }

    @Override
    public String getCommentCount() {
        // Both comment count accessors dereference questionBO and need it loaded.
        return questionBO.getComments_count();
    }

    @Override
    public void setCommentCount(String count) {
        questionBO.setComments_count(count);
    }

    @Override
    public Map<String, String> getRequestParams() {
        // Pairs the question type name with questionId through the inherited buildRequestParams.
        return buildRequestParams("question", questionId);
    }

    @Override
    public View createDetailHeader(ViewGroup parent) {

        // The header is inflated unattached, so parent only supplies its layout parameters.
        return getLayoutInflater().inflate(R.layout.view_college_question_detail, parent, false);
    }

    @Override
    public String getShareTitle() {
        // Each of the four share getters returns null.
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
}
