package com.ixretix.cc.ui;

/**
 * Puts the campus chosen in the dialog into its CampusChoiceView: the name for display, the key
 * at the same index as the value.
 */
class CampusChoiceCallback implements ListDialog.OnItemSelectListener {

    private CampusChoiceView view;

    CampusChoiceCallback(CampusChoiceView view) {
        this.view = view;
    }

    @Override
    public void onItemSelected(String item, int position) {
        view.campusContent.setText(item);
        view.campus = CampusChoiceView.campusKeys[position];
    }
}
