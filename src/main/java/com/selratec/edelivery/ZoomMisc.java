/*
 * Formats the current local date as year-month-day and the time as hours:minutes:seconds on a
 * 24-hour clock, with each part after the year padded to two digits.
 */
package com.selratec.edelivery;

import java.util.Calendar;
import java.util.Date;

public class ZoomMisc {
    
    public static String getFecha()
    {
        Calendar cal = Calendar.getInstance();
        Date date = new Date();        
        cal.setTime(date);
	// Calendar.MONTH is zero-based
	return cal.get(Calendar.YEAR)+"-"+padZero(cal.get(Calendar.MONTH)+1)+"-"+padZero(cal.get(Calendar.DAY_OF_MONTH));
    }
    
    public static String getHora()
    {
        Calendar cal = Calendar.getInstance();
        Date date = new Date();        
        cal.setTime(date);
	return padZero(cal.get(Calendar.HOUR_OF_DAY))+":"+padZero(cal.get(Calendar.MINUTE))+":"+padZero(cal.get(Calendar.SECOND));
    }
    
    /**
     * Values below 10 get a leading "0": 7 gives "07" and 12 gives "12"; a negative such as -3
     * gives "0-3".
     */
    public static String padZero(int value)
    {
        String new_val="";
        if(value<10)
            new_val="0"+value;
        else
            new_val=""+value;
        
        return new_val;
    }
}
