package io.agora.lrcview.bean;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Agora lyrics view (LrcData): the timed lines of a song's lyrics. */
public class LrcData {
    /** Start times in milliseconds, in order. */
    public final List<Long> times = new ArrayList<>();
    /** The line shown from the start time at the same index. */
    public final List<String> lines = new ArrayList<>();
}
