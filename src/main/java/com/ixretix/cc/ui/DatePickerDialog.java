/*
 * Wraps the platform date picker: the constructor opens it on today's date with this object as its
 * callback, and onDateSet formats the picked day with Global.dateFormat for the listener. Because
 * the dialog shows during construction, the listener is attached afterwards by chaining
 * setOnDateSelectListener.
 */
package com.ixretix.cc.ui;

import android.content.Context;
import android.widget.DatePicker;

import com.ixretix.cc.util.Global;

import java.util.Calendar;

/**
 * Date picker that shows itself when built, starting on today. The chosen date is reported as
 * yyyy-MM-dd.
 */
public class DatePickerDialog implements android.app.DatePickerDialog.OnDateSetListener {

    private OnDateSelectListener listener;

    public DatePickerDialog(Context context) {
        Calendar today = Calendar.getInstance();
        new android.app.DatePickerDialog(context, this, today.get(Calendar.YEAR), today.get(Calendar.MONTH),
                today.get(Calendar.DAY_OF_MONTH)).show();
    }

    public DatePickerDialog setOnDateSelectListener(OnDateSelectListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // With no listener set, the picked date is dropped.
        if (listener != null) {
            Calendar date = Calendar.getInstance();
            // The picker's month is 0-based like Calendar's, so it passes straight through; March
            // arrives as 2.
            date.set(year, month, dayOfMonth);
            listener.onDateSelected(Global.dateFormat.format(date.getTime()));
        }
    }

    public interface OnDateSelectListener {
        void onDateSelected(String result);
    }
}
