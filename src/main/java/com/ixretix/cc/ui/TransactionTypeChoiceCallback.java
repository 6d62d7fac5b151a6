package com.ixretix.cc.ui;

/**
 * Puts the transaction type chosen in the dialog into its TransactionTypeChoiceView: the name for
 * display, the key at the same index as the value.
 */
class TransactionTypeChoiceCallback implements ListDialog.OnItemSelectListener {

    private TransactionTypeChoiceView view;

    TransactionTypeChoiceCallback(TransactionTypeChoiceView view) {
        this.view = view;
    }

    @Override
    public void onItemSelected(String item, int position) {
        view.typeContent.setText(item);
        view.transactionType = TransactionTypeChoiceView.typeKeys[position];
    }
}
