/*
 * Empty final class with no members, holding no constants or state.
 */
package com.beltanor.announce.version;

public final class AnnounceConstants
{
}
