/*
 * Empty final class that declares no members and holds no ids.
 */
package com.beltanor.contactdeveloper;

public final class AttrIds {
}
