package com.beltanor.announce;

import java.io.Serializable;

/**
 * Class used for passing the data for the message in to the activity.
 * 
 */
public final class AnnouncementData implements Serializable {

    /**
     * Public mutable fields; the class must stay Serializable to travel as an intent extra.
     */
    public String title;
    public String message;

    public AnnouncementData(String title, String message) {
        this.title = title;
        this.message = message;
    }

}
