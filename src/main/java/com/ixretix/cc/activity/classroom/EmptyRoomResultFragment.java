/*
 * Shows the rooms held by the host EmptyRoomResultActivity in a vertical list with sticky section
 * headers. The inflated root view is kept in a field and reused when the view is created again, so
 * inflation and binding happen only once. The list is filled in onActivityCreated, because the
 * rooms are read from the activity.
 */
package com.ixretix.cc.activity.classroom;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseFragment;
import com.ixretix.cc.adapter.EmptyRoomRecyclerListAdapter;
import com.ixretix.cc.bean.BuildingRoomBO;

import java.util.List;

public class EmptyRoomResultFragment extends BaseFragment {
    @Bind(R.id.empty_room_list)
    RecyclerView emptyRoomList;
    private List<BuildingRoomBO> rooms;
    private EmptyRoomRecyclerListAdapter adapter;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a repeat onCreateView the cached view is returned as is, without inflating or binding
        // it again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_empty_room_result, container, false);
            ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host activity to be an EmptyRoomResultActivity, or a
        // ClassCastException is thrown here.
        rooms = ((EmptyRoomResultActivity) getActivity()).getRooms();
        initRoomList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView != null) {
            // The cached view is detached from its old container so that the next onCreateView can
            // return it and have it added again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            parent.removeView(rootView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * 初始化教室列表
     */
    private void initRoomList() {
        adapter = new EmptyRoomRecyclerListAdapter(getActivity(), rooms);
        emptyRoomList.setLayoutManager(new LinearLayoutManager(getActivity()));
        emptyRoomList.setAdapter(adapter);
        // The header decoration takes its header views from the same adapter that supplies the
        // rows.
        emptyRoomList.addItemDecoration(new StickyRecyclerHeadersDecoration(adapter));
    }
}
