/*
 * An ArrayList subtype with no members of its own; Selection keeps its rows as these.
 */
package com.beltanor.database.model;

import java.util.ArrayList;

public final class StringList extends ArrayList { }
