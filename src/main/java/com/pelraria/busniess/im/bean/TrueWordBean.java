/*
 * Holds one truth-question entry: an id, topic text, a sequence value and a list of option
 * strings. The question and answer type tags live only as constants, since the bean has no type
 * field of its own.
 */
package com.pelraria.busniess.im.bean;

import java.io.Serializable;
import java.util.List;

public class TrueWordBean implements Serializable {
    public static final String TYPE_QUESTION = "question";
    public static final String TYPE_ANSWER = "answer";

    private String id;
    private String topic;
    private String seq;
    /**
     * Null until setOptions is called. The setter keeps the caller's list reference, so later
     * changes to that list show up here.
     */
    private List<String> options;


    public String getId() {
        return id;
    }

    public List<String> getOptions() {
        return options;
    }

    public String getSeq() {
        return seq;
    }

    public String getTopic() {
        return topic;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
