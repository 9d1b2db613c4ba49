/*
 * Date helpers that work in the default time zone and locale. One sets a date's time of day and
 * keeps its calendar day, and the other reads the locale's week start.
 */
package app.calendar.core.util;

import java.util.Calendar;
import java.util.Date;

public final class DateUtils {

    private DateUtils() {
    }

    // The same day at the given time, with seconds and milliseconds zero
    public static Date withHourAndMinute(Date date, int hourOfDay, int minute) {
        // The day kept is the date's day in the default time zone. For example, 14:37:12.500 with
        // 0, 0 gives 00:00:00.000 on that same day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    // The default locale's first day of the week, as a Calendar constant
    public static int getDefaultFirstDayOfWeek() {
        // This is read fresh on each call, so it follows any later Locale.setDefault, such as the
        // one in LocaleContextWrapper.
        return Calendar.getInstance().getFirstDayOfWeek();
    }
}
