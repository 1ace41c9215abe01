/*
 * Declares an empty final class with no members or behavior.
 */
package com.beltanor.announce;

public final class AnnouncementPlaceholder {
}
