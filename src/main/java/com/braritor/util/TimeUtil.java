package com.braritor.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间工具
 */
public class TimeUtil {

    /**
     * 毫秒时间转成“月-日 时:分”
     */
    public static String convertM(long millis) {
        return new SimpleDateFormat("MM-dd HH:mm").format(new Date(millis));
    }

    /**
     * Sets a field (year or month) and keeps the day of the month, cut to the new month's last
     * day, so 31 March with the month set to April gives 30 April.
     */
    public static void setKeepingDay(Calendar calendar, int field, int value) {
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(field, value);
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }
}
