/*
 * Date helpers built on java.util.Calendar. One finds how many days a month has. The other lists
 * the most recent days as year-month-day strings and calls the first whenever its countdown
 * crosses into an earlier month.
 */
package com.ixretix.cc.util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 计算日期的类
 */
public class DateUtils {
    /**
     * 求某个月的总天数
     */
    public static int getMaxDayOfMonth(int year, int month, Calendar calendar) {
        // The day is set to 1 first, so moving to a shorter month cannot roll over into the next
        // month, as day 31 with month set to February would.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        // month is 1-based here, while Calendar's month field is 0-based.
        calendar.set(Calendar.MONTH, month - 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Returns days entries ending today, oldest first, without zero padding; 0 gives an empty
     * list. With today on day 2 of month 3 and days = 3, the strings are y-3-2, then y-3-1; then
     * day reaches 0, steps back to month 2's last day and adds it. Inserting at 0 gives y-2-last,
     * y-3-1, y-3-2.
     */
    public static List<String> getRecentDates(int days) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        List<String> dateStringList = new ArrayList<>();
        for (int i = 0; i < days; i++) {
            if (day <= 0) {
                month--;
                // Stepping back from January moves to December of the previous year.
                if (month <= 0) {
                    year--;
                    month = 12;
                }
                // Reuses the same calendar; today's fields were read before it is changed.
                day = getMaxDayOfMonth(year, month, calendar);
            }
            dateStringList.add(0, year + "-" + month + "-" + day);
            day--;
        }
        return dateStringList;
    }
}
