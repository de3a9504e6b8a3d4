/*
 * Groups several ActionEvent objects under one PEvent time; callers fill the public list al
 * directly, and it starts empty.
 */
package com.tellelix.tracker.models;

import com.tellelix.tracker.processor.PEvent;

import java.util.ArrayList;
import java.util.List;

public class ActionEventList  extends PEvent{
    public List<ActionEvent> al = new ArrayList<>();
    public ActionEventList(long time) {
        super(time);
    }
}
