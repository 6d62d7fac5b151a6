package com.ixretix.cc.activity.community;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.ixretix.cc.R;
import com.ixretix.cc.activity.MessageAddFragment;
import com.ixretix.cc.bean.CommunityBO;

public class CommunityAddFragment extends MessageAddFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community_add;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Anonymous posting is offered only where the starter allowed it. The activity reads that from its
        // intent after setContentView has created this fragment, so it is asked once the activity is created.
        getView().findViewById(R.id.anonymous_check)
                .setVisibility(((CommunityAddActivity) getActivity()).getAllowAnonymous() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void send() {
        CommunityBO community = new CommunityBO();
        community.setContent(getDescription());
        community.setIs_anonymous(((CheckBox) getView().findViewById(R.id.anonymous_check)).isChecked());
        ((CommunityAddActivity) getActivity()).upload(community, getSelectedImages());
    }
}
