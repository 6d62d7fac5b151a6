package com.ixretix.cc.activity.club;

import com.ixretix.cc.R;
import com.ixretix.cc.activity.MessageAddFragment;
import com.ixretix.cc.bean.ClubActionBO;

public class ClubActionAddFragment extends MessageAddFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_club_action_add;
    }

    @Override
    protected void send() {
        ClubActionBO action = new ClubActionBO();
        action.setTitle(getFieldText(R.id.title_edt));
        action.setContent(getDescription());
        action.setTime(getFieldText(R.id.time_edt));
        action.setLocation(getFieldText(R.id.location_edt));
        ((ClubActionAddActivity) getActivity()).submit(action, getSelectedImages());
    }
}
