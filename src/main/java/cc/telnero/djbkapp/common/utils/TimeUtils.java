/*
 * Parses server time strings in the yyyy-MM-dd HH:mm:ss pattern and reformats them down to the
 * date part alone.
 */
package cc.telnero.djbkapp.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具，服务器时间格式为 yyyy-MM-dd HH:mm:ss
 */
public class TimeUtils {

    public static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * 只保留日期部分，如 2018-05-01 12:00:00 得到 2018-05-01；无法解析时原样返回
     */
    public static String onlyDate(String time) {
        if (time == null) {
            return null;
        }
        try {
            // Text without the time part fails to parse and goes to the catch, so it comes back
            // unchanged; each call builds its own formatters rather than sharing one.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(StringToDate(time));
        } catch (ParseException e) {
            return time;
        }
    }

    public static Date StringToDate(String time) throws ParseException {
        return new SimpleDateFormat(SERVER_FORMAT, Locale.CHINA).parse(time);
    }
}
