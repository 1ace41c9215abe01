/*
 * Mirrors seven generated string ids: the publisher name, the title and message shown when no
 * market app can be opened, and the rating dialog's title, message and two button labels.
 */
package com.beltanor.market;

/**
 * String resource ids of the market dialogs and the publisher search.
 */
public final class MarketStrings {

    public static final int publisherName = R.string.publisherName;

    public static final int marketUnavailableTitle = R.string.marketUnavailableTitle;

    public static final int marketUnavailableMessage = R.string.marketUnavailableMessage;

    public static final int rateDialogTitle = R.string.rateDialogTitle;

    public static final int rateDialogMessage = R.string.rateDialogMessage;

    public static final int rateButtonText = R.string.rateButtonText;

    public static final int declineButtonText = R.string.declineButtonText;
}
