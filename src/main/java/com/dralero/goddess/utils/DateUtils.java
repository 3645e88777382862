package com.dralero.goddess.utils;

import java.util.Calendar;
import java.util.Date;

/** Date arithmetic for the profile forms. */
public class DateUtils {

    /**
     * Age in whole years on today's date for someone born on birthday; the year only counts once
     * the birthday has come this year. A birthday after today throws IllegalArgumentException.
     */
    public static int getAge(Date birthday) {
        Calendar now = Calendar.getInstance();
        if (now.getTime().before(birthday)) {
            throw new IllegalArgumentException("The birthday is after today");
        }
        Calendar born = Calendar.getInstance();
        born.setTime(birthday);
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        int monthNow = now.get(Calendar.MONTH);
        int monthBorn = born.get(Calendar.MONTH);
        if (monthNow < monthBorn
                || (monthNow == monthBorn && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }
}
