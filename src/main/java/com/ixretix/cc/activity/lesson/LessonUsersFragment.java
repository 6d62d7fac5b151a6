/*
 * Lists every participant of a lesson in a single request. newInstance stores the lesson id and an
 * init_data flag in the arguments, and onCreate reads the id back. refreshData, an override of the
 * base class, fetches all users for that id and hands them to the adapter. Tapping a row opens
 * that user's profile. The root view is inflated once, reused on later calls, and detached from
 * its parent when the view is destroyed.
 */
package com.ixretix.cc.activity.lesson;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.LazyLoadDataFragment;
import com.ixretix.cc.activity.user.OthersInfoActivity;
import com.ixretix.cc.adapter.BaseClickAdapter;
import com.ixretix.cc.adapter.LessonUsersAdapter;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.bean.UserBO;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.ListRequest;

import java.util.List;

public class LessonUsersFragment extends LazyLoadDataFragment {
    private static final String participantsUrl = UrlConfig.getApiUrl() + "api/lesson_participants/";
    private static String lessonIdKey = "lesson_id_tag";
    private View rootView;
    private LessonUsersAdapter adapter;
    private long lessonId;

    public static LessonUsersFragment newInstance(long lessonId) {
        LessonUsersFragment fragment = new LessonUsersFragment();
        Bundle args = new Bundle();
        args.putBoolean("init_data", true);
        args.putLong(lessonIdKey, lessonId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, lessonId stays 0.
        if (getArguments() != null) {
            lessonId = getArguments().getLong(lessonIdKey);
        }
    }

    /**
     * Paging does nothing here, because loadUsers asks for every participant at once.
     */
    @Override
    public void loadMore() {
    }

    @Override
    public void refresh() {
    }

    @Override
    protected void refreshData() {
        loadUsers();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is created only on the first call, and later calls return the same rootView, so
        // setupAdapter also runs only once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_lesson_users, container, false);
            ButterKnife.bind(this, rootView);
            setupAdapter();
        }
        return rootView;
    }

    private void setupAdapter() {
        adapter = new LessonUsersAdapter(activity);
        // The adapter is handed to the base class's list setup before the row click listener is
        // attached.
        super.setupList(adapter);
        adapter.setItemClickListener(new BaseClickAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // position indexes the adapter's current items, so a click maps to the user shown
                // in that row.
                OthersInfoActivity.start(activity, adapter.getItem(position).getId());
            }
        });
    }

    private void loadUsers() {
        ListRequest request = new ListRequest<>(participantsUrl, UserBO.class,
                null, new Response.Listener<List<UserBO>>() {
            @Override
            public void onResponse(List<UserBO> users) {
                // Once the full list arrives, pull-to-refresh is switched off and paging state is
                // reset, since loadMore has nothing further to fetch.
                adapter.setUsers(users);
                setRefreshEnabled(false);
                resetPaging();
            }
        }, new UrlConfig.VolleyErrorListener(activity, R.string.get_data_failed) {
            @Override
            public void onHttpError(HttpErrorBO error) {
                // On an HTTP error only the refresh indicator stops. get_data_failed is the
                // message passed to the base error listener.
                stopRefreshing();
            }
        });
        request.addParam("id", String.valueOf(lessonId));
        // more is set to all, and with loadMore empty, this request is the fragment's only load.
        request.addParam("more", "all");
        addRequest(request);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // rootView outlives onDestroyView so it can be reused. It is removed from its old parent
        // so the next onCreateView can attach it again.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
