/*
 * Exposes the DatabaseHelper; ViewerController casts the Application to this type.
 */
package com.beltanor.database;

import com.beltanor.database.sqlite.DatabaseHelper;

public interface RepositoryProvider {
	DatabaseHelper getRepository();
}
