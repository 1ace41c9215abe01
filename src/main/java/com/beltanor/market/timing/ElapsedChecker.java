package com.beltanor.market.timing;

import com.beltanor.logging2.Logger;

import java.util.Calendar;
import java.util.Date;

public class ElapsedChecker {
	
    /**
     * Returns whether more than three days have passed since the given date.
     *
     * @param lastShownDate the last date the market dialog was shown
     * @return whether the number of days have passed
     */
    public static boolean hasElapsedThreeDays(final Date lastShownDate) {
    	Date currentDate = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(currentDate);
        cal.setLenient(false);
    	cal.add(Calendar.DATE, -3);
    	Date dateToCompareTo = cal.getTime();
    	boolean timePassed = dateToCompareTo.after(lastShownDate);
        Logger.logInfo(ElapsedChecker.class, "timePassed " + timePassed);
        return timePassed;
    }
}
