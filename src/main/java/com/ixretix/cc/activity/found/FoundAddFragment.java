package com.ixretix.cc.activity.found;

import com.ixretix.cc.R;
import com.ixretix.cc.activity.MessageAddFragment;
import com.ixretix.cc.bean.FoundBO;
import com.ixretix.cc.ui.ContactTypeChoiceView;
import com.ixretix.cc.ui.TypeChoiceView;

public class FoundAddFragment extends MessageAddFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_found_add;
    }

    @Override
    protected void send() {
        ContactTypeChoiceView contact = (ContactTypeChoiceView) getView().findViewById(R.id.contact_choice);
        FoundBO found = new FoundBO();
        found.setFound_type(((TypeChoiceView) getView().findViewById(R.id.found_type_choice)).getType());
        found.setGoods_name(getFieldText(R.id.title_edt));
        found.setGoods_location(getFieldText(R.id.location_edt));
        found.setGoods_time(getFieldText(R.id.time_edt));
        found.setDescription(getDescription());
        found.setContact_type(contact.getContactType());
        found.setContact_number(contact.getContactContent());
        ((FoundAddActivity) getActivity()).submit(found, getSelectedImages());
    }
}
