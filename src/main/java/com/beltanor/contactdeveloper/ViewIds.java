/*
 * Exposes the contact form's view ids as static final fields, assigned once in the static
 * initializer from the generated R.id values when the class first loads.
 */
package com.beltanor.contactdeveloper;

public final class ViewIds {

	public static final int titleTextId;
	public static final int commentRadioId;
	public static final int problemRadioId;
	public static final int messageFieldId;
	public static final int sendButtonId;

	static {
		// Views of the contact form looked up by ContactDeveloperActivity.onCreate.
		titleTextId = R.id.contactTitle;
		commentRadioId = R.id.commentRadio;
		problemRadioId = R.id.problemRadio;
		messageFieldId = R.id.messageField;
		sendButtonId = R.id.sendButton;
	}

}
