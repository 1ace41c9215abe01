package com.beltanor.database.ui;

import android.content.DialogInterface;

/**
 * Yes handler for delete-all: it empties the named table, and the form is cleared afterwards.
 */
final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
	final ViewerController controller;
	private final String tableName;
	
	ConfirmDeleteListener(ViewerController controller, String tableName) {
		this.controller = controller;
		this.tableName = tableName;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		controller.executeUpdate(tableName);
		controller.resetForm();
	}
}
