/*
 * Declares an empty final class with no members or behavior.
 */
package com.beltanor.market;

public final class EmptyMarket {

}
