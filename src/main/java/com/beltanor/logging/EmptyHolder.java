/*
 * A final class with no fields, constructors or methods of its own.
 */
package com.beltanor.logging;

public final class EmptyHolder {}
