/*
 * Lists every college from the server and opens CollegeDetailActivity with the tapped college and
 * the whole list. Loading goes refreshData, then refresh, then loadColleges, with the lazy-loading
 * base class deciding when to start. The root view is inflated once and reused; onDestroyView
 * detaches it so it can be returned again.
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
import com.ixretix.cc.adapter.CollegeListAdapter;
import com.ixretix.cc.bean.CollegeBO;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.ListRequest;

import java.util.ArrayList;
import java.util.List;

public class CollegeListFragment extends LazyLoadDataFragment {

    private static final String collegesUrl = UrlConfig.getApiUrl() + "api/colleges";

    private View rootView;

    private CollegeListAdapter adapter;

    /**
     * The init_data flag set to true is the only argument.
     */
    public static CollegeListFragment newInstance() {
        CollegeListFragment fragment = new CollegeListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("init_data", true);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflation and adapter setup happen only the first time; later calls return the kept
        // view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_college_list,
                    container, false);
            ButterKnife.bind(this, rootView);
            setupAdapter();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // An Android view can have only one parent, so the kept view is removed here before it is
        // added to a new container.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    private void setupAdapter() {
        adapter = new CollegeListAdapter(this);
        super.setupList(adapter);
        adapter.setItemClickListener(new BaseClickAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The cast requires the adapter's items to be an ArrayList, which the intent extra
                // needs.
                CollegeDetailActivity.startWithColleges(getActivity(),
                        adapter.getItem(position),
                        (ArrayList<CollegeBO>) adapter.getItems());
            }
        });
    }

    /**
     * Left empty: the whole list arrives in one request, so there is nothing more to page in.
     */
    @Override
    public void loadMore() {

    }

    @Override
    public void refresh() {
        loadColleges();
    }

    @Override
    protected void refreshData() {
        refresh();
    }

    public void loadColleges() {
        ListRequest<CollegeBO> request =
                new ListRequest(collegesUrl, CollegeBO.class, null,
                        new Response.Listener<List<CollegeBO>>() {
                            @Override
                            public void onResponse(List<CollegeBO> response) {
                                // Replaces all items with the response and resets paging. The
                                // error path only stops the refresh indicator.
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
        addRequest(request);
    }
}
