package com.example.crs40.utils;

import java.util.Calendar;

public class cCalendar {

    /**
     * Turns the server's "yyyy-MM-dd" date, with or without a time after it, into "dd.MM.yyyy".
     * Any other text is returned unchanged.
     */
    public static String FormatDateString(String cDate) {
        if (cDate == null || !cDate.matches("\\d{4}-\\d{2}-\\d{2}([ T].*)?"))
            return cDate;
        return cDate.substring(8, 10) + "." + cDate.substring(5, 7) + "." + cDate.substring(0, 4);
    }

    public static int GetYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }
}
