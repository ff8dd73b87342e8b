/*
 * Two static helpers around SimpleDateFormat with the default locale: one parses date text into
 * Unix seconds, the other formats a millisecond count in UTC.
 */
package com.bralerix.callrecording.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {

    /**
     * 日期字符串转为Unix时间（秒），解析失败返回0
     */
    public static long commonChangeUnixDate(String pattern, String date) {
        try {
            // For example, "1970-01-02 +0000" with "yyyy-MM-dd Z" parses to 86400000 ms and
            // returns 86400; when the pattern has no zone, the device zone applies.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 毫秒数按格式输出，按UTC读取，所以时长不受时区影响
     */
    public static String getDateStr(String pattern, long millis) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // For example, 65430 ms with "mm:ss.SS" prints "01:05.430".
        return format.format(new Date(millis));
    }
}
