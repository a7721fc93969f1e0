/*
 * Works with epoch timestamps in seconds: it gives the current second and checks whether a
 * deadline is still ahead or has passed.
 */
package cn.melberix.android.account.util;

/**
 * @Description 以秒为单位的时间戳工具
 */

public class TimeUtil {
    public static long getCurrentTime() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * True only when timeStamp is ahead of now by at most time seconds; for example, 30 seconds
     * ahead with time 60 gives true.
     */
    public static boolean inTime(long timeStamp, long time) {
        long endTime = timeStamp - getCurrentTime();
        return endTime > 0 && endTime <= time;
    }

    public static boolean outTime(long timeStamp) {
        long endTime = timeStamp - getCurrentTime();
        return endTime <= 0;
    }
}
