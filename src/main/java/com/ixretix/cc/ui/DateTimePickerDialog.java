/*
 * Shows a picker whose first wheel holds recent dates and whose second wheel holds day-part
 * labels, and the constructor builds and shows it at once. Confirming dismisses it and passes the
 * two selected items, joined by a space, to the listener. That listener is therefore set on an
 * already visible dialog.
 */
package com.ixretix.cc.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixretix.cc.R;
import com.ixretix.cc.util.DateUtils;

import java.util.Arrays;

public class DateTimePickerDialog implements View.OnClickListener {

    /**
     * Day-part labels for the second wheel: not sure, morning, noon, afternoon and evening.
     */
    public static final String[] TIME_ITEMS = {"不确定", "上午", "中午", "下午", "晚上"};
    private Context context;
    private Dialog dialog;
    private WheelView dateWheel;
    private WheelView timeWheel;
    private DateTimeListener listener;

    public static interface DateTimeListener {

        public void onDateTimeSelected(String dt);
    }

    public DateTimePickerDialog(Context context) {
        this.context = context;
        initViews();
        show();
    }

    private void show() {
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void initViews() {
        dialog = new Dialog(context, R.style.DialogList);
        dialog.setContentView(R.layout.dlg_wheel_view);
        Button sure = (Button) dialog.findViewById(R.id.dlg_btn_sure);
        Button cancel = (Button) dialog.findViewById(R.id.dlg_btn_cancel);
        sure.setOnClickListener(this);
        cancel.setOnClickListener(this);
        TextView textView = (TextView) dialog.findViewById(R.id.dlg_txv_title);
        textView.setText(R.string.dialog_date_selected_date_hint);
        dateWheel = (WheelView) dialog.findViewById(R.id.date);
        timeWheel = (WheelView) dialog.findViewById(R.id.time);
        timeWheel.setItems(Arrays.asList(TIME_ITEMS));
        dateWheel.setItems(DateUtils.getRecentDates(31));
        // The date wheel holds 31 entries at indexes 0 to 30, so selecting 30 starts it on the
        // last entry.
        dateWheel.setSeletion(30);
    }

    public void setOnDateTimeSelectedListener(DateTimeListener listener) {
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
                    // The listener is called only after dismissal and only if one was set; cancel
                    // calls nothing.
                    listener.onDateTimeSelected(getSelectedDateTime());
                }

                break;

            default:

                break;
        }
    }

    private String getSelectedDateTime() {
        // The result is the date item, one space, then the time label, for example a date string
        // followed by " 下午".
        return dateWheel.getSeletedItem() + " " + timeWheel.getSeletedItem();
    }
}
