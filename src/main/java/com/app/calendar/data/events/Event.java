/*
 * A plain event with a title and start and end moments. The fields are final, but the Date objects
 * passed in are stored and returned as they are, not copied.
 */
package com.app.calendar.data.events;

import java.util.Date;

public class Event {

    private final String title;
    private final Date start;
    private final Date end;

    public Event(String title, Date start, Date end) {
        this.title = title;
        this.start = start;
        this.end = end;
    }

    public String getTitle() {
        return title;
    }

    public Date getStart() {
        return start;
    }

    public Date getEnd() {
        return end;
    }
}
