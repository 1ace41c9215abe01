/*
 * Holds the form's layout resource id, set once at class load.
 */
package com.beltanor.contactdeveloper;

public final class LayoutIds {

	public static final int layoutMainId;

	static {
		layoutMainId = R.layout.contactdeveloper;
	}

}
