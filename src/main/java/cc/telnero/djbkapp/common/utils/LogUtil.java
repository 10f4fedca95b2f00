/*
 * Writes info-level log lines under one fixed tag, and prints a null message as the text null.
 */
package cc.telnero.djbkapp.common.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {

    private static final String TAG = "djbk";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
