/*
 * Turns epoch-millisecond timestamps into fixed date and date-time text. Each pattern has one
 * shared static SimpleDateFormat, and each public method passes its long to one of them and
 * returns the resulting string in the default time zone.
 */
package cn.melberix.android.course.common.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateFormats {

    private static DateFormat ymddf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
    private static DateFormat ymdHm = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private static DateFormat ymdHmCHN = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
    private static DateFormat mdCHN = new SimpleDateFormat("MM月dd日");
    private static DateFormat ymdHms = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static DateFormat ymdHmsS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
    private static DateFormat yymmdd = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
    private static DateFormat HHmm = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public static String formatYmd(long time) {
        // DateFormat.format(Object) takes the long as milliseconds since the epoch. For example, 0
        // with a UTC default zone gives 1970-01-01, and formatYmdHm(0) gives 1970-01-01 00:00.
        return ymddf.format(time);
    }

    public static String formatYmdHm(long time) {
        return ymdHm.format(time);
    }

    public static String formatYmdHmCHN(long time) {
        return ymdHmCHN.format(time);
    }

    public static String formatMdCHN(long time) {
        return mdCHN.format(time);
    }
}
