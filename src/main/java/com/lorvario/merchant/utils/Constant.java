/*
 * Status string values; each equals its field name without the STATUS_ prefix.
 */
package com.lorvario.merchant.utils;

public class Constant {

    public static String STATUS_CHECKED = "CHECKED";

    public static String STATUS_DENIED = "DENIED";

    public static String STATUS_WAIT = "WAIT";

    public static String STATUS_OPEN = "OPEN";
}
