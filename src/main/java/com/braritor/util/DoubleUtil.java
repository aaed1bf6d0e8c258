/*
 * Number helpers: a relative-time formatter with Chinese labels, min and max over Double lists,
 * and arithmetic that passes each operand through Double.toString into BigDecimal. That way the
 * short decimal printed for a double is used, not its exact binary expansion.
 */
package com.braritor.util;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

public class DoubleUtil implements Serializable {
    private static final long serialVersionUID = -3345205828566485102L;
    //默认除法运算精度
    private static final Integer DEFAULT_SCALE = 2;

    /**
     * Buckets the elapsed milliseconds since createTime. Under a minute gives 1分钟前; after that
     * come whole minutes, hours, days below 30, and otherwise whole 30-day months. Example: 90
     * minutes is 5,400,000 ms, which lands in the hour bucket and gives 1小时前 because integer
     * division truncates. A future createTime makes time negative, which fails every range check
     * and falls through to the month line.
     */
    public static String changeTime(long createTime) {

        String resultTime = null;

        long currentTime = System.currentTimeMillis();
        long time = currentTime - createTime;
        if (time >= 0 && time < 60 * 1000) {
            resultTime = "1分钟前";
            return resultTime;
        }
        if (time >= 60 * 1000 && time < 60 * 60 * 1000) {
            resultTime = time / 1000 / 60 + "分钟前";
            return resultTime;
        }
        if (time >= 60 * 60 * 1000 && time < 24 * 60 * 60 * 1000) {
            resultTime = time / 1000 / 60 / 60 + "小时前";
            return resultTime;
        }
        // The 30L keeps the bound in long arithmetic, because 30*24*60*60*1000 is 2,592,000,000
        // and would overflow int.
        if (time >= 24 * 60 * 60 * 1000 && time < 30L * 24 * 60 * 60 * 1000) {
            resultTime = time / 1000 / 60 / 60 / 24 + "天前";
            return resultTime;
        }
        resultTime = time / 1000 / 60 / 60 / 24 / 30 + "个月前";
        return resultTime;
    }

    /**
     * Collections.max throws NoSuchElementException on an empty list; the Double result is unboxed
     * to double.
     */
    public static double getMaxDouble(List<Double> list) {
        Object obj = Collections.max(list);
        return (double) obj;
    }

    public static double getMinDouble(List<Double> list) {
        Object obj = Collections.min(list);
        return (double) obj;
    }

    /**
     * 提供精确的加法运算。
     *
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */
    public Double add(Number v1, Number v2) {
        // Going through Double.toString makes 0.1 + 0.2 give 0.3 rather than 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(v1.doubleValue()));
        BigDecimal b2 = new BigDecimal(Double.toString(v2.doubleValue()));
        return b1.add(b2).doubleValue();
    }

    /**
     * 提供精确的减法运算。
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */

    public double sub(Number v1, Number v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1.doubleValue()));
        BigDecimal b2 = new BigDecimal(Double.toString(v2.doubleValue()));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 提供精确的乘法运算。
     *
     * @param v1 被乘数
     * @param v2 乘数
     * @return 两个参数的积
     */

    public Double mul(Number v1, Number v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1.doubleValue()));
        BigDecimal b2 = new BigDecimal(Double.toString(v2.doubleValue()));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 提供（相对）精确的除法运算，当发生除不尽的情况时，精确到小数点以后2位，
     * 以后的数字四舍五入。
     *
     * @param v1    被除数
     * @param v2    除数
     * @return 两个参数的商
     */
    public Double div(Double v1, Double v2) {
        return div(v1, v2, DEFAULT_SCALE);
    }

    /**
     * 提供（相对）精确的除法运算，当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字四舍五入。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public Double div(Double v1, Double v2, Integer scale) {
        // Scale 0 is accepted and rounds the quotient to a whole number.
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // Rounds the quotient half up to scale decimal places, so 10/3 at scale 2 gives 3.33 and
        // 2/3 gives 0.67. A zero divisor makes divide throw ArithmeticException.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 取小数
     */
    public Double round(Double v, Integer scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b = new BigDecimal(Double.toString(v));
        BigDecimal one = new BigDecimal("1");
        // Dividing by one at the given scale only rounds. Example: 2.345 at scale 2 gives 2.35,
        // since Double.toString keeps 2.345 as written before HALF_UP applies.
        return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
