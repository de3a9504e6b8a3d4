/*
 * Holds the tracker's processors as static singletons. register builds them and subscribes two of
 * them to TelleLix's preface event bus, and the static accessors hand them out. Every field is
 * null until register runs.
 */
package com.tellelix.tracker.processor;

import com.tellelix.tracker.TelleLix;
import com.tellelix.tracker.status.AppStateManager;

public class ProcessorCenter {
    /**
     * Volatile, so references set by register on one thread are seen by readers on other threads.
     */
    private static volatile AppStateManager appStateManager;
    private static volatile AutoShowEventProcessor autoShowEventProcessor;
    private static volatile AllEventProcessor allEventProcessor;
    private static volatile DBProcessor dbProcessor;
    public static volatile EventUploader eventUploader;

    public static AllEventProcessor allEventProcessor() {
        return allEventProcessor;
    }

    public static AutoShowEventProcessor autoShowEventProcessor() {
        return autoShowEventProcessor;
    }

    public static AppStateManager coreAppState() {
        return appStateManager;
    }

    /**
     * eventUploader must be built before DBProcessor, which takes it. TelleLix must already hold
     * its config, because EventUploader reads it. Each call starts a new uploader thread.
     */
    public static void register(){
        allEventProcessor = new AllEventProcessor();
        appStateManager = new AppStateManager();
        autoShowEventProcessor = new AutoShowEventProcessor();
        // Subscribed to the bus so it receives preface events; dbProcessor is subscribed the same
        // way below.
        TelleLix.getInstance().getPrefaceEventBus().register(autoShowEventProcessor);
        eventUploader = new EventUploader();
        dbProcessor = new DBProcessor(eventUploader);
        TelleLix.getInstance().getPrefaceEventBus().register(dbProcessor);
    }
}
