/*
 * Holds the form's icon drawable id, set once at class load.
 */
package com.beltanor.contactdeveloper;

public final class DrawableIds {

	public static final int drawableIconId;

	static {
		drawableIconId = R.drawable.icon;
	}

}
