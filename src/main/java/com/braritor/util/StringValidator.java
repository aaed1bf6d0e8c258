/*
 * Static format checks for form input. Most reject null or empty text first, then require a
 * whole-string regex and a length range. Two of them measure length with getStringLength, where a
 * CJK character weighs two.
 */
package com.braritor.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringValidator {

    public static boolean isNumeric(String s) {
        // matches() must cover the whole string, so an empty string passes.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(s);
        return isNum.matches();
    }

    /**
     * 验证手机号码
     *
     * @param phone
     * @return
     */
    public static boolean isPhone(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            // A 1 followed by ten digits, eleven in all.
            if (phone.matches("^1{1}\\d{10}$")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 验证密码是否符合规则
     *
     * @param pwd
     * @return
     */
    public static boolean isPwd(String pwd) {
        if (!TextUtils.isEmpty(pwd)) {
            // Fails on all-CJK text (mixed text passes), on any space, or outside 6 to 16 chars;
            // "abc 1234" fails on the space.
            if (!pwd.matches("^[\\u4e00-\\u9fa5]+$") && !pwd.contains(" ") && pwd.length() >= 6 && pwd.length() <= 16) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断验证码是否符合规则
     *
     * @param smsCode
     * @return
     */
    public static boolean isSmsCode(String smsCode) {
        if (!TextUtils.isEmpty(smsCode)) {
            if (smsCode.length() >= 1) {
                return true;
            }
        }
        return false;
    }


    /**
     * 判断邮箱地址是否符合规则
     *
     * @param email
     * @return
     */
    public static boolean isEmail(String email) {
        if (!TextUtils.isEmpty(email)) {
            // The 50-char limit is checked only after the pattern, whose last part after the final
            // - or . must be 2 to 5 letters or digits.
            if (email.matches("^[A-Za-z\\d]+([-_.][A-Za-z\\d]+)*@([A-Za-z\\d]+[-.])+[A-Za-z\\d]{2,5}$")) {
                if (email.length() <= 50) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断用户昵称是否符合规则
     *
     * @param nickname
     * @return
     */
    public static boolean isNickname(String nickname) {
        if (!TextUtils.isEmpty(nickname)) {

            if (nickname.matches("^[_a-zA-Z\\u4e00-\\u9fa5\\d]+$")) {
                // "张三ab" weighs 2+2+1+1 = 6 and passes; "abc" weighs 3 and fails.
                int length = getStringLength(nickname);
                if (length >= 4 && length <= 16) {
                    return true;
                }
            }
        }
        return false;
    }


    public static boolean isNewNickname(String nickname) {
        if (!TextUtils.isEmpty(nickname)) {
            if (nickname.matches("^[_a-zA-Z\\u4e00-\\u9fa5\\d]+$")) {
                // Plain char count, so "张三" is 2 and fails here though it passes isNickname at
                // weight 4.
                int length = nickname.length();
                if (length >= 4 && length <= 16) {
                    return true;
                }
            }

        }

        return false;
    }

    /**
     * 判断是否为备注
     *
     * @param remark
     * @return
     */
    public static boolean isRemark(String remark) {
        // Null or empty text skips all checks and counts as a valid remark.
        if (!TextUtils.isEmpty(remark)) {
            if (remark.matches("^[_a-zA-Z\\u4e00-\\u9fa5\\d]+$")) {
                int length = getStringLength(remark);
                if (length > 16) {
                    return false;
                }
            } else {
                return false;
            }

        }

        return true;
    }

    public static int getStringLength(String s) {
	    int valueLength = 0;
	    String chinese = "[\\u4e00-\\u9fa5]";
	    for (int i = 0; i < s.length(); i++) {
		     String temp = s.substring(i, i + 1);
		     // Each UTF-16 char is tested alone, so each half of a surrogate pair adds 1.
		     if (temp.matches(chinese)) {
			      valueLength += 2;
		    } else {
			     valueLength += 1;
		    }
	    }

	    return valueLength;
	}

}
