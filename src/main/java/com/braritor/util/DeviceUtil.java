package com.braritor.util;

import android.content.Context;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.net.ConnectivityManager;
import android.graphics.drawable.Drawable;
import android.net.NetworkInfo;
import android.os.Vibrator;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.braritor.ARoadTourismAppLike;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Device figures and small conversions.
 */
public class DeviceUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isNetConnected() {
        ConnectivityManager manager = (ConnectivityManager) ARoadTourismAppLike.getInstance().getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** 手机型号 */
    public static String getModelPhone() {
        return Build.MODEL;
    }

    /** 打开系统的定位设置 */
    public static void gotoSettingGps(Context context) {
        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 包含所有点的范围 */
    public static LatLngBounds getLatLngBounds(List<Double> latitudes, List<Double> longitudes) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < latitudes.size() && i < longitudes.size(); i++) {
            builder.include(new LatLng(latitudes.get(i), longitudes.get(i)));
        }
        return builder.build();
    }

    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public static void turnOnBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) adapter.enable();
    }

    public static void Vibrate(Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(milliseconds);
        }
    }

    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    /**
     * The title with each match of the search word shown in the given colour.
     */
    public static SpannableString matcherSearchTitle(int color, String title, String keyword) {
        SpannableString s = new SpannableString(title == null ? "" : title);
        if (!isEmpty(keyword)) {
            Matcher m = Pattern.compile(Pattern.quote(keyword)).matcher(s);
            while (m.find()) {
                s.setSpan(new ForegroundColorSpan(color), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return s;
    }

    /**
     * Whether the text is a name in Chinese characters (a middle dot "·" allowed between parts).
     */
    public static boolean isChinese(String text) {
        return text != null && text.matches("[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*");
    }

    /**
     * Whether the text is a valid mainland ID card number: 18 characters whose last one is the
     * check character of the first 17 digits (GB 11643), or the old 15-digit form.
     */
    public static boolean isIDCardValidate(String code) {
        if (code == null) {
            return false;
        }
        if (code.matches("\\d{15}")) {
            return true;
        }
        if (!code.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        String checks = "10X98765432";
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (code.charAt(i) - '0') * weights[i];
        }
        return Character.toUpperCase(code.charAt(17)) == checks.charAt(sum % 11);
    }

    /**
     * Puts the drawable on the side of the text that gravity names (Gravity.LEFT, TOP, RIGHT or
     * BOTTOM), clearing the other sides.
     */
    public static void setCompoundDrawables(TextView textView, int drawableRes, int gravity) {
        Drawable d = textView.getResources().getDrawable(drawableRes);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        textView.setCompoundDrawables(gravity == Gravity.LEFT ? d : null, gravity == Gravity.TOP ? d : null,
                gravity == Gravity.RIGHT ? d : null, gravity == Gravity.BOTTOM ? d : null);
    }

    /**
     * Whether a scanned guide link carries the number of its guide map after its last '='.
     */
    public static boolean isKeyValid(String uri) {
        if (uri == null || uri.lastIndexOf('=') < 0) {
            return false;
        }
        String id = uri.substring(uri.lastIndexOf('=') + 1);
        return id.length() > 0 && TextUtils.isDigitsOnly(id);
    }

    /**
     * Epoch milliseconds as a local date and time, e.g. "2017-05-02 14:30".
     */
    public static String convertD(long millis) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.CHINA).format(new java.util.Date(millis));
    }

    /**
     * Epoch milliseconds as a local date, e.g. "2017-05-02".
     */
    public static String convertY(long millis) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date(millis));
    }

    /**
     * Opens a map app at the point (geo: uri with the name as label); does nothing when no app
     * answers it.
     */
    public static void startMapForLoc(android.content.Context context, double lat, double lng, String name) {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse("geo:" + lat + "," + lng + "?q=" + lat + "," + lng + "(" + name + ")"));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * The day of the week of a time in milliseconds, e.g. "星期一".
     */
    public static String getWeekOfDate(long timeMillis) {
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return weekDays[calendar.get(java.util.Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * The current year of the device.
     */
    public static int getYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    /**
     * The current month of the device, 1 to 12.
     */
    public static int getMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    /**
     * Milliseconds as minutes and seconds, e.g. 83000 gives "01:23".
     */
    public static String convertMS(int millis) {
        int seconds = Math.max(0, millis) / 1000;
        return String.format(java.util.Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * A price as text without a needless ".0", e.g. 168.0 as "168" and 99.5 as "99.5".
     */
    public static String getFloat(float value) {
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }

    /**
     * Checks a mainland ID card number (18 digits, the last a checksum digit or X); "" when it is
     * valid, else what is wrong.
     */
    public static String IDCardValidate(String idCard) {
        if (idCard == null || !idCard.matches("\\d{17}[\\dXx]")) {
            return "身份证号码应为18位";
        }
        try {
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.CHINA);
            format.setLenient(false);
            format.parse(idCard.substring(6, 14));
        } catch (java.text.ParseException e) {
            return "身份证生日无效";
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        String checks = "10X98765432";
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * weights[i];
        }
        if (checks.charAt(sum % 11) != Character.toUpperCase(idCard.charAt(17))) {
            return "身份证无效，不是合法的身份证号码";
        }
        return "";
    }

    /**
     * Deletes a file, or a folder with all it holds.
     */
    public static void deleteFile(java.io.File file) {
        FileUtils.deleteFile(file);
    }

    /**
     * Milliseconds as hours:minutes:seconds, e.g. 3723000 gives "01:02:03".
     */
    public static String convertHMS(long millis) {
        long seconds = Math.max(millis, 0) / 1000;
        return String.format(java.util.Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** 控件按内容量出的宽度（像素） */
    public static int getViewWidth(android.view.View view) {
        int spec = android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredWidth();
    }

    /**
     * The current hour of the day of the device, 0 to 23.
     */
    public static int getHour() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY);
    }

    /**
     * The current minute of the device, 0 to 59.
     */
    public static int getMinute() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MINUTE);
    }

    /**
     * The month of epoch milliseconds, 1 to 12.
     */
    public static int getMonth(long millis) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(java.util.Calendar.MONTH) + 1;
    }

    /**
     * The day of the month of epoch milliseconds, 1 to 31.
     */
    public static int getDay(long millis) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(java.util.Calendar.DAY_OF_MONTH);
    }

    /**
     * A local date and time such as "2017-05-02 14:30" as epoch milliseconds; 0 if it is not one.
     */
    public static long convertYMDHM(String text) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.CHINA).parse(text).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /**
     * A local date such as "2017-05-02" as epoch milliseconds of its start; 0 if it is not one.
     */
    public static long convertYMD(String text) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).parse(text).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /**
     * The number of calendar days from the day of begin to the day of end, both counted, e.g. the
     * 3rd to the 5th is 3 days.
     */
    public static int daysOfTwo(long begin, long end) {
        long first = convertYMD(convertY(begin));
        long last = convertYMD(convertY(end));
        return (int) Math.round((last - first) / (24 * 3600 * 1000.0)) + 1;
    }
}
