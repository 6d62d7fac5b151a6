/*
 * Lists college questions, filtered to one college when the fragment has one. The college comes
 * from the arguments and can later be replaced through setCollege, which forces a reload. Loading
 * goes refreshData, then refresh, then loadQuestions. Tapping a question opens
 * QuestionDetailActivity with that question and the current college.
 */
package com.ixretix.cc.activity.freshman;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.LazyLoadDataFragment;
import com.ixretix.cc.adapter.BaseClickAdapter;
import com.ixretix.cc.adapter.CollegeQuestionListAdapter;
import com.ixretix.cc.bean.CollegeBO;
import com.ixretix.cc.bean.CollegeQuestionBO;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.ListRequest;

import java.util.List;

public class CollegeQuestionFragment extends LazyLoadDataFragment implements CollegeListener {

    private static final String questionsUrl = UrlConfig.getApiUrl() + "api/questions/";

    private View rootView;

    private CollegeBO college;
    private CollegeQuestionListAdapter adapter;

    /**
     * college may be null, as CollegeQuestionListActivity passes, and then the question request is
     * sent without a college filter.
     */
    public static CollegeQuestionFragment newInstance(CollegeBO college) {
        CollegeQuestionFragment fragment = new CollegeQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("init_data", true);
        bundle.putParcelable("college_bo_tag", college);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Arguments are read in onCreate so college is set before any load.
        if (getArguments() != null) {
            college = getArguments().getParcelable("college_bo_tag");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated and the adapter built only once; later calls reuse them.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_college_question_list,
                    container, false);
            ButterKnife.bind(this, rootView);
            setupAdapter();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the kept view from its old parent so it can be attached to a new container.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    private void setupAdapter() {
        adapter = new CollegeQuestionListAdapter(this);
        super.setupList(adapter);
        adapter.setItemClickListener(new BaseClickAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                QuestionDetailActivity.startWithQuestion(CollegeQuestionFragment.this,
                        adapter.getItem(position), college, 2312);
            }
        });
    }

    /**
     * Left empty: all questions come in one request.
     */
    @Override
    public void loadMore() {

    }

    @Override
    public void refresh() {
        loadQuestions();
    }

    @Override
    protected void refreshData() {
        refresh();
    }

    public void loadQuestions() {
        ListRequest<CollegeQuestionBO> request =
                new ListRequest<CollegeQuestionBO>(questionsUrl, CollegeQuestionBO.class, null,
                        new Response.Listener<List<CollegeQuestionBO>>() {
                            @Override
                            public void onResponse(List<CollegeQuestionBO> response) {
                                adapter.setItems(response);
                                resetPaging();
                            }
                        },
                        new UrlConfig.VolleyErrorListener(getActivity(),
                                R.string.refresh_list_failed) {
                            @Override
                            public void onHttpError(HttpErrorBO httpError) {
                                stopRefreshing();
                            }
                        });
        // The filter is added only when a college is set; otherwise the request carries no college
        // parameter.
        if (college != null) {
            request.addParam("college", String.valueOf(college.getId()));
        }
        addRequest(request);
    }

    /**
     * Called by CollegeDetailActivity when the user switches college; forceRefreshData reloads the
     * list with the new filter.
     */
    @Override
    public void setCollege(CollegeBO college) {
        this.college = college;
        forceRefreshData();
    }
}
