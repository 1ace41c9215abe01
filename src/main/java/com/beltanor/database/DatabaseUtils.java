/*
 * Declares a final class that has no members.
 */
package com.beltanor.database;

public final class DatabaseUtils {
}
