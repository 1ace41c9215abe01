/*
 * No-button handler for the delete-all confirmation: it only clears the form, so the table keeps
 * its rows.
 */
package com.beltanor.database.ui;

import android.content.DialogInterface;

final class ResetListener implements DialogInterface.OnClickListener {
	final ViewerController controller;
	
	ResetListener(ViewerController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		controller.resetForm();
	}
}
