package com.beltanor.announce;

/**
 * View ids of the announcement screen.
 * 
 */
public final class AnnouncementViewIds {

    /**
     * View ids looked up by AnnouncementActivity after inflating its layout.
     */
    public static final int messageView = R.id.messageView;

    public static final int dismissButton = R.id.dismissButton;

    public static final int titleView = R.id.titleView;

}
