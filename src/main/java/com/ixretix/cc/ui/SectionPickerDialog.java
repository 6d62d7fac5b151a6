/*
 * Shows a dialog with two wheels for choosing a start and end class section from a fixed list that
 * includes two break entries, T1 and T2. The second wheel is narrowed to the entries at or after
 * the first wheel's choice, so the end cannot come before the start. Confirming passes both
 * choices to the listener as indexes from toSectionIndex, plus a label such as "3 - 5". The
 * constructor only builds the dialog; showPicker displays it.
 */
package com.ixretix.cc.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixretix.cc.R;

import java.util.Arrays;
import java.util.List;

/**
 * 节次选择弹出框
 */
public class SectionPickerDialog implements View.OnClickListener {
    /**
     * Display order of the wheels; toSectionIndex relies on T1 following 4 and T2 following 8.
     */
    public static final String[] SECTION_ITEMS = {"1", "2","3", "4", "T1", "5","6","7","8","T2","9","10","11"};

    private Context context;
    private Dialog dialog;
    private WheelView section1Wheel, section2Wheel;
    private OnSectionSelectedListener listener;

    /**
     * Fixed-size list view of SECTION_ITEMS; its subList views feed the second wheel.
     */
    private List<String> items = Arrays.asList(SECTION_ITEMS);

    public SectionPickerDialog(Context context) {
        this.context = context;
        initViews();
    }

    public void showPicker() {
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void initViews() {
        dialog = new Dialog(context, R.style.DialogList);
        dialog.setContentView(R.layout.dlg_default_wheel_view);
        Button btnSure = (Button) dialog.findViewById(R.id.dlg_btn_sure);
        Button btnCancel = (Button) dialog.findViewById(R.id.dlg_btn_cancel);
        btnSure.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        TextView title = (TextView) dialog.findViewById(R.id.dlg_txv_title);
        title.setText(R.string.dialog_section_selected_title);
        section1Wheel = (WheelView) dialog.findViewById(R.id.section_1);
        section2Wheel = (WheelView) dialog.findViewById(R.id.section_2);

        section1Wheel.setItems(items);
        section2Wheel.setItems(items);
        section1Wheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int position, String item) {
                super.onSelected(position, item);
                // Picking T1 at position 4 leaves the nine entries T1 through 11 on the second
                // wheel.
                section2Wheel.updateItems(items.subList(position, items.size()));
            }
        });

    }

    public void setOnSectionSelectedListener(OnSectionSelectedListener listener) {
        this.listener = listener;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dlg_btn_cancel:
                dialog.dismiss();
                break;
            case R.id.dlg_btn_sure:
                dialog.dismiss();
                if (listener != null) {
                    // Indexes are derived from the wheels' selected text, which remains readable
                    // after dismiss.
                    listener.onSectionSelected(toSectionIndex(section1Wheel.getSeletedItem()),
                            toSectionIndex(section2Wheel.getSeletedItem()),
                            section1Wheel.getSeletedItem() + " - " +section2Wheel.getSeletedItem());
                }
                break;
        }
    }

    // Maps a section label to its index, counting the breaks T1 and T2 as sections
    private int toSectionIndex(String section)
    {
        // Each known label maps to its 1-based position in SECTION_ITEMS; any other label falls
        // back to 1.
        int sectionIndex = 1;
        switch (section)
        {
            case "1":
            case "2":
            case "3":
            case "4":
                sectionIndex = Integer.valueOf(section);
                break;
            case"T1":
                sectionIndex = 5;
                break;
            case "5":
            case "6":
            case "7":
            case "8":
                // Sections 5 to 8 move up one to make room for T1, so 7 becomes 8.
                sectionIndex = Integer.valueOf(section) + 1;
                break;
            case "T2":
                sectionIndex = 10;
                break;
            case "9":
            case "10":
            case "11":
                // Sections 9 to 11 move up two, past T1 and T2, so 11 becomes 13.
                sectionIndex = Integer.valueOf(section)+2;
                break;
        }

        return sectionIndex;
    }

    public interface OnSectionSelectedListener {
        void onSectionSelected(int section1,int section2,String info);
    }

}
