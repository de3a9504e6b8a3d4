// Part of the stand-in for the event-tracker SDK (com.tellelix.tracker), which no registry serves.
package com.tellelix.tracker.processor;

/**
 * One impressed widget inside a show event.
 */
public class EventStruct {

    public StringBuilder xpath;
    public long time;
    /** Row position inside a list, or -1. */
    public int index;
    public String content;
    public String obj;
    public String imgHashcode;
    public String bannerText;
    public String widget_id;
}
