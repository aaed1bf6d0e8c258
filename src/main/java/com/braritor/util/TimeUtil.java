package com.braritor.util;

import java.text.SimpleDateFormat;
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
}
