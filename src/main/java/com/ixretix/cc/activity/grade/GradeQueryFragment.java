/*
 * Lists the user's final marks, with three ways to fetch them. Lazy loading and pull-to-refresh
 * send a GET to the mark endpoint. The refresh menu item calls the refresh endpoint. A failed
 * refresh, or the import button, opens a credential dialog whose submit posts to the mark
 * endpoint. Every success handler fills the one shared adapter, but each one toggles the
 * not-imported and empty placeholders by its own rule.
 */
package com.ixretix.cc.activity.grade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;
import com.ixretix.cc.activity.LazyLoadDataFragment;
import com.ixretix.cc.adapter.GradeQueryAdapter;
import com.ixretix.cc.bean.GradeBO;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.ui.DialogJwAuth;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.ListRequest;

import java.util.List;

public class GradeQueryFragment extends LazyLoadDataFragment {

    private static final String gradeUrl = UrlConfig.getApiUrl() + "api/final_mark/";

    private static final String refreshUrl = UrlConfig.getApiUrl() + "api/final_mark_refresh/";

    private View rootView;

    private GradeQueryAdapter gradeAdapter;

    @Bind(R.id.grade_empty)
    View gradeEmptyView;

    @Bind(R.id.grade_not_import)
    View gradeNotImportView;

    /**
     * Puts the init_data flag into the arguments bundle; nothing in this class reads it back.
     */
    public static GradeQueryFragment newInstance() {
        GradeQueryFragment fragment = new GradeQueryFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("init_data", true);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment gets no onCreateOptionsMenu or onOptionsItemSelected calls, so
        // the refresh item would never appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept when the view is destroyed, so a returning fragment reuses the
        // same view, bindings and adapter instead of inflating and binding again.
        if (rootView == null) {
            rootView = inflater
                    .inflate(R.layout.fragment_grade_query, container, false);
            ButterKnife.bind(this, rootView);
            initAdapter();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached view is handed out again by onCreateView, so it has to leave its old parent
        // first; Android refuses to add a view that still has a parent.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            parent.removeView(rootView);
        }
    }

    private void initAdapter() {
        gradeAdapter = new GradeQueryAdapter(this);
        setupList(gradeAdapter);
    }

    /**
     * Marks arrive as one list, so there is no next page to fetch.
     */
    @Override
    public void loadMore() {

    }

    /**
     * Pull-to-refresh and the base class's refreshData both reload through the same GET in
     * loadGrades.
     */
    @Override
    public void refresh() {
        loadGrades();
    }

    @Override
    protected void refreshData() {
        loadGrades();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items already in the menu, so the grade menu's items are not shown
        // twice when the menu is built again.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_grade_query, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_refresh:
                refreshGrades();
                break;
        }
        // The base class result is returned even when the refresh item was handled here.
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.import_grade_button)
    public void onImportGradeButtonClick(View view) {
        showImportDialog();
    }

    public void loadGrades() {
        ListRequest<GradeBO> request = new ListRequest<>(gradeUrl,
                GradeBO.class, null, new Response.Listener<List<GradeBO>>() {
            @Override
            public void onResponse(List<GradeBO> response) {
                resetPaging();
                // Pull-to-refresh is switched off after any successful load, whether the list is
                // empty or not.
                setRefreshEnabled(false);
                // An empty list means nothing is imported yet, so the not-imported view shows; the
                // empty view is only ever hidden here, never shown.
                int visibility = response.size() == 0 ? View.VISIBLE : View.GONE;
                gradeNotImportView.setVisibility(visibility);
                if (response.size() > 0) {
                    gradeEmptyView.setVisibility(View.GONE);
                }
                gradeAdapter.setItems(response);
            }
        }, new UrlConfig.VolleyErrorListener(getActivity(), R.string.refresh_list_failed) {
            @Override
            public void onHttpError(HttpErrorBO httpError) {
                // On failure only the refresh spinner stops; the list and both placeholders keep
                // their current state.
                stopRefreshing();
            }
        });
        addRequest(request);
    }

    /**
     * Asks the server to refresh the marks behind a loading indicator started by startRequest,
     * which both handlers hide again.
     */
    public void refreshGrades() {
        ListRequest<GradeBO> request = new ListRequest<>(refreshUrl,
                GradeBO.class, null, new Response.Listener<List<GradeBO>>() {
            @Override
            public void onResponse(List<GradeBO> response) {
                hideLoading();
                gradeAdapter.setItems(response);
                // A successful refresh hides the not-imported view even when the list is empty,
                // unlike loadGrades.
                gradeNotImportView.setVisibility(View.GONE);
                if (response.size() > 0) {
                    gradeEmptyView.setVisibility(View.GONE);
                }
                showFormattedMessage(R.string.refresh_grade_successful);
                if (getRecyclerView() != null) {
                    getRecyclerView().smoothScrollToPosition(0);
                }
            }
        }, new UrlConfig.VolleyErrorListener(getActivity()) {
            @Override
            public void onHttpError(HttpErrorBO httpError) {
                hideLoading();
                // Server error content is preferred, and the fixed message covers a null error;
                // the import dialog then opens so the user can submit credentials again.
                if (httpError != null) {
                    showMessage(httpError.getContent());
                } else {
                    showFormattedMessage(R.string.refresh_grade_failed);
                }
                showImportDialog();
            }
        });
        startRequest(R.string.refresh_grade_ing, request);
        //设置请求超时时间.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0F));
        // With Volley's DefaultRetryPolicy(5000, 1, 1.0F) set above, the first attempt times out
        // after 5000 ms and the single retry gets 5000 + 5000 × 1.0 = 10000 ms before onHttpError
        // runs.
        addRequest(request);
    }

    /**
     * Posts the credentials entered in the dialog to the same mark endpoint that loadGrades reads
     * with a GET, using the same retry policy as refreshGrades.
     */
    private void importGrades(String studentId, String studentPassword, String jSession, String verifyCode, boolean isSave) {
        ListRequest<GradeBO> request = new ListRequest<>(Request.Method.POST, gradeUrl, GradeBO.class, null, new Response.Listener<List<GradeBO>>() {
            @Override
            public void onResponse(List<GradeBO> response) {
                setRefreshEnabled(false);
                gradeNotImportView.setVisibility(View.GONE);
                gradeAdapter.setItems(response);
                // Here an empty list shows the empty view, because the import itself succeeded; in
                // loadGrades an empty list shows the not-imported view instead.
                gradeEmptyView.setVisibility(response.size() == 0 ? View.VISIBLE : View.GONE);
                hideLoading();
                showFormattedMessage(R.string.refresh_grade_successful);
            }
        }, new UrlConfig.VolleyErrorListener(getActivity()) {
            @Override
            public void onHttpError(HttpErrorBO httpError) {
                // Unlike refreshGrades, there is no fallback text for a null error and the dialog
                // is not reopened.
                hideLoading();
                if (httpError != null) {
                    showMessage(httpError.getContent());
                }
            }
        });
        request.addParam("password", studentPassword);
        request.addParam("student_id", studentId);
        request.addParam("verify_code", verifyCode);
        request.addParam("jsession", jSession);
        // is_save is sent as "1" only when isSave is true and is left out of the request
        // otherwise.
        if (isSave)
            request.addParam("is_save", "1");
        //设置请求超时时间.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0F));
        startRequest(R.string.import_grade_ing, request);
        addRequest(request);
    }

    private void showImportDialog() {
        // The cast requires the host activity to be a BaseActivity, which GradeQueryActivity is.
        new DialogJwAuth.Builder((BaseActivity) getActivity()).setTitle(R.string.grade_import_title)
                .setOnSubmitListener(new DialogJwAuth.OnSubmitListener() {
                    @Override
                    public void onSubmit(String studentId, String studentPassword, String jSession, String verifyCode, boolean isSave) {
                        importGrades(studentId, studentPassword, jSession, verifyCode, isSave);
                    }
                }).create().show();
    }

}
