package com.ixretix.cc.activity.marketing;

import com.ixretix.cc.R;
import com.ixretix.cc.activity.MessageAddFragment;
import com.ixretix.cc.bean.GoodsBO;
import com.ixretix.cc.ui.ContactTypeChoiceView;
import com.ixretix.cc.ui.TransactionTypeChoiceView;

public class MarketAddFragment extends MessageAddFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_market_add;
    }

    @Override
    protected void send() {
        ContactTypeChoiceView contact = (ContactTypeChoiceView) getView().findViewById(R.id.contact_choice);
        GoodsBO goods = new GoodsBO();
        goods.setGoods_type(((TransactionTypeChoiceView) getView().findViewById(R.id.transaction_choice)).getTransactionType());
        goods.setTitle(getFieldText(R.id.title_edt));
        goods.setPrice(getFieldText(R.id.price_edt));
        goods.setDesc(getDescription());
        goods.setContact_type(contact.getContactType());
        goods.setContact_number(contact.getContactContent());
        ((MarketAddActivity) getActivity()).submit(goods, getSelectedImages());
    }
}
