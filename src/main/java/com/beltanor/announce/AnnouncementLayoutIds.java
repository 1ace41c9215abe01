package com.beltanor.announce;

/**
 * Layout id of the announcement screen.
 * 
 */
public final class AnnouncementLayoutIds {

    /**
     * Layout set by AnnouncementActivity; it must contain dismissButton, while the title and
     * message views are optional.
     */
    public static final int layoutId = R.layout.announcement;

}
