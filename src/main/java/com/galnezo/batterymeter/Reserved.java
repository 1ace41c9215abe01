/*
 * Declares an empty final class with no members or behavior.
 */
package com.galnezo.batterymeter;

public final class Reserved {
}
