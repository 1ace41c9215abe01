/*
 * Keeps one row in the RateApp table that decides when the rate dialog appears: when it was last
 * shown, how often, and whether it is turned off. shouldShowDialog reads the first row from
 * queryOrdered. On the first call it only creates that row; later it returns true once more than
 * three days have passed since lastShown, and stamps a new lastShown at the same time. Every write
 * goes through upsertRecord, and callers create an instance for one use and close it afterwards.
 */
package com.beltanor.market.rate;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.beltanor.database.sqlite.DatabaseHelper;
import com.beltanor.database.sqlite.DatabaseManager;
import com.beltanor.logging2.Logger;
import com.beltanor.market.timing.ElapsedChecker;

import java.util.Date;

/**
* Used for tracking when the rate this app dialog was displayed to the user.
* 
*/
public final class RateAppRecord extends DatabaseManager {
    
   /**
    * On an update, timesShown is the stored count plus one, overriding any value the caller put.
    * Unless the caller set dontShow, it becomes true once that count reaches 5; for example, a
    * stored 4 gives 5, so dontShow is written true. On an insert the caller's values are used as
    * given, and the new row id is returned.
    */
   private long upsertRecord(final ContentValues contentValues) {
	   long id;
       boolean update;
       int timesShown = 0;
       final Cursor cursor = queryOrdered("RateApp");
       if (cursor.moveToFirst()) {
           final int idColumnIndex = cursor.getColumnIndex("_id");
           id = cursor.getLong(idColumnIndex);
           update = true;
           final int timesShownIndex = cursor.getColumnIndex("timesShown");
           timesShown = cursor.getInt(timesShownIndex);
           timesShown++;
           if (!contentValues.containsKey("dontShow")) {
        	   // never show again
        	   contentValues.put("dontShow", (timesShown >= 5));
           }

           contentValues.put("timesShown", timesShown);
           
           contentValues.put("_id", id);
       } else {
           update = false;
           id = 0;
       }
       cursor.close();
       
       if (update) {
           updateRow("RateApp", id, contentValues);
           Logger.logInfo(this.getClass(), "updating RateApp timesShown: " + timesShown + " lastShown: " + contentValues.getAsLong("lastShown"));
       } else {
           id = insertRow("RateApp", "lastShown", contentValues);
       }
        
       return id;
   }
   
   
   /**
    * dontShow is left out, so upsertRecord derives it from timesShown on an update and the column
    * default 0 applies on an insert.
    */
   private long insertInitialRecord(final long now) {
	   	final ContentValues contentValues = new ContentValues();
	   	contentValues.put("lastShown", now);
	   	contentValues.put("timesShown", 0);
	   	contentValues.put("insertTime", System.currentTimeMillis());
		return upsertRecord(contentValues);
   }
   
   
   public RateAppRecord(final Context context, final Object opener, final DatabaseHelper helper) {
       super(context, opener, helper);
   }
   
   /*
    * Records that the user chose to rate the app, so the dialog is not shown again.
    */
   public final long recordDismissal(final long dateTimeMilliseconds) {
	   // Because dontShow is set here, upsertRecord keeps it true instead of deriving it from the
	   // count, though timesShown still increments on an update.
	   final ContentValues contentValues = new ContentValues();
	   contentValues.put("lastShown", dateTimeMilliseconds);
	   // never show again
	   contentValues.put("dontShow", true);
	   contentValues.put("insertTime", System.currentTimeMillis());
	   
	   return upsertRecord(contentValues);
   }

	/*
	 * Perform the check to see if the dialog should show.
	 */
   public final boolean shouldShowDialog() {
	   // Any exception is logged and yields false, and the cursor is closed in every case.
	   boolean result = false;
	   
	   Cursor cursor = null;
	   try {
		   cursor = queryOrdered("RateApp");
		   if (cursor.moveToFirst()) {
		   
			   final int lastShownIndex = cursor.getColumnIndex("lastShown");
			   
			   // dontShow is stored as an int, so only the value 1 counts as turned off.
			   int dontShowValue = cursor.getInt(cursor.getColumnIndex("dontShow"));
			   boolean dontShow = (dontShowValue == 1);
			   if (dontShow) {
				   // The dialog has been turned off.
				   result = false;
				   Logger.logInfo(this.getClass(), "dont show set to true");
			   } else {
				   final long lastShownValue = cursor.getLong(lastShownIndex);
				   if (lastShownValue == 0) {
					   result = false;
					   Logger.logInfo(this.getClass(), "date is 0 so don't show the dialog");
				   } else {
					   final Date lastShownDate = new Date(lastShownValue);
					   result = ElapsedChecker.hasElapsedThreeDays(lastShownDate);
				   }
				   
				   Logger.logInfo(this.getClass(), "determined that the dialog should show: " + result);
				   
				   // The show is recorded before the dialog appears: lastShown becomes now and
				   // timesShown increments, so the next show is at least three days away.
				   if (result) {
					   insertInitialRecord((new Date()).getTime());
				   }
			   }
		   } else {
			   Logger.logInfo(this.getClass(), "first time checking so don't show");
			   // The first call only creates the row with lastShown set to now, so the earliest
			   // display comes more than three days after the first check.
			   insertInitialRecord((new Date()).getTime());
			   result = false;
		   }
	   } catch (Exception e) {
		   Logger.logException(this.getClass(), e);
	   } finally {	
		   if (cursor != null) {
			   cursor.close();
		   }
	   }
	   
	   return result;
   }
   
   
   
}
