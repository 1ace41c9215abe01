package com.beltanor.database.ui;

import android.content.DialogInterface;

/**
 * Yes handler for delete-all. query holds the table name, and the form is cleared afterwards.
 */
final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
	final ViewerController controller;
	private final String query;
	
	ConfirmDeleteListener(ViewerController controller, String query) {
		this.controller = controller;
		this.query = query;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		controller.executeUpdate(query);
		controller.resetForm();
	}
}
