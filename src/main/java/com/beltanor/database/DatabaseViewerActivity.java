package com.beltanor.database;

import android.app.Activity;
import android.os.Bundle;

import com.beltanor.database.ui.ViewerController;

/**
 * Lets the user browse the content of the local database by issuing raw queries
 */
public class DatabaseViewerActivity extends Activity {

	private ViewerController controller;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.viewerLayout);
        
        // setup looks up views, so it must follow setContentView.
        controller = new ViewerController(this);
        controller.setup();
	}
	
	@Override
	protected void onDestroy() {
		// Closes the controller's database before the base teardown.
		controller.release();
		
		super.onDestroy();
	}
}
