/*
 * Sets a ProgressDialog's message; QueryRunner posts instances through runOnUiThread so the worker
 * thread's status text is applied on the UI thread.
 */
package com.beltanor.database.ui;

import android.app.ProgressDialog;

final class ProgressMessageUpdater implements Runnable {
	final ViewerController controller;
	private final ProgressDialog dialog;
	private final String message;
	
	ProgressMessageUpdater(ViewerController controller, ProgressDialog dialog, String message) {
		this.controller = controller;
		this.dialog = dialog;
		this.message = message;
	}

	@Override
	public final void run() {
		this.dialog.setMessage(message);
	}
	
}
