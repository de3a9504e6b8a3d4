package com.tellelix.tracker.processor;

/**
 * Placeholder of the processor set: every event is handled by AutoShowEventProcessor (shows)
 * and DBProcessor (storage and upload).
 */
public class AllEventProcessor {
}
