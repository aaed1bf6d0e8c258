/*
 * Strips every hyphen and lowercases, so "Ab-Cd-1" becomes "abcd1"; null input throws.
 */
package com.netease.nim.uikit.yilule_util;

public class AccountFormat {

    public static String format(String account){

            return account.replaceAll("-","").toLowerCase();


    }
}
