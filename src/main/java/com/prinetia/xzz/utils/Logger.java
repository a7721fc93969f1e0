/*
 * A debug logger that prefixes each message with the caller's method, file and line number, taken
 * from a fresh stack trace on every call.
 */
package com.prinetia.xzz.utils;

import android.util.Log;

public class Logger {

    /**
     * These static fields are shared; d is synchronized, so concurrent calls do not mix up each
     * other's caller details.
     */
    private static String sClassName;
    private static String sMethodName;
    private static int sLineNumber;
    private static String sFileName;

    private static boolean show = true;

    public static synchronized void d(String tag, String message) {
        if (show) {
            // Index 1 of this trace is the direct caller of d, because index 0 is d itself;
            // calling d through a wrapper would report the wrapper instead.
            parseMessage(new Throwable().getStackTrace());
            if (null == tag) {
                // A null tag falls back to the caller's fully qualified class name.
                tag = sClassName;
            }
            Log.d(tag, packMessage(message));
        }
    }

    private static void parseMessage(StackTraceElement[] stackElement) {
        sClassName = stackElement[1].getClassName();
        sFileName = stackElement[1].getFileName();
        sMethodName = stackElement[1].getMethodName();
        sLineNumber = stackElement[1].getLineNumber();
    }

    private static String packMessage(String message) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(sMethodName).append("(").append(sFileName).append(":").append(sLineNumber).append(")").append(message);
        return stringBuffer.toString();
    }
}
