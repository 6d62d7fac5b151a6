package com.ixretix.cc.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixretix.cc.R;
import com.ixretix.cc.adapter.ToolboxListViewAdapter;
import com.ixretix.cc.util.Global;

/**
 * Toolbox tab: the ToolboxListViewAdapter rows; a tap hands the row's key to Global's shortcut
 * dispatch. It loads nothing, so the init-data flag of newInstance has no use here.
 */
public class ToolboxFragment extends BaseFragment {

    public static ToolboxFragment newInstance(boolean initData) {
        return new ToolboxFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        listView.setDivider(null);
        final ToolboxListViewAdapter adapter = new ToolboxListViewAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Global.handleShortcutKey(adapter.getItemKey(position), (BaseActivity) getActivity());
            }
        });
        return listView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(R.string.toolbox_fragment_title);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getActivity().setTitle(R.string.toolbox_fragment_title);
        }
    }
}
