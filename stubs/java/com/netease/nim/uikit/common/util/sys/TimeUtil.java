package com.netease.nim.uikit.common.util.sys;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the NetEase IM UI kit's TimeUtil (UI kit not available): a message time as the
 * session list shows it, the time of day for today, else the date.
 */
public class TimeUtil {
    public static String getTimeShowString(long milliseconds, boolean abbreviate) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(milliseconds);
        Calendar now = Calendar.getInstance();
        boolean today = then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
        // Only today or not is told apart here, while the UI kit's version also has a yesterday
        // form.
        String pattern = today ? "HH:mm" : (abbreviate ? "M月d日" : "yyyy年M月d日 HH:mm");
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(milliseconds));
    }
}
