// Part of the stand-in for the event-tracker SDK (com.tellelix.tracker), which no registry serves.
package com.tellelix.tracker.processor;

/**
 * Placeholder of the processor set: every event is handled by AutoShowEventProcessor (shows)
 * and DBProcessor (storage and upload).
 */
public class AllEventProcessor {
}
