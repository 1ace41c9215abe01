/*
 * Holds the string ids for the form title, positive button and no-mail-app message, set once at
 * class load.
 */
package com.beltanor.contactdeveloper;

public final class StringIds {

	public static final int titleStringId;
	public static final int positiveButtonStringId;
	public static final int messageStringId;

	static {
		titleStringId = R.string.title;
		positiveButtonStringId = R.string.ok;
		messageStringId = R.string.noMailAppMessage;
	}

}
