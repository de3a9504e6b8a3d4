// Part of the stand-in for the V5 customer-service SDK (com.solrarix), which no registry serves.
package com.solrarix.client.lib;

/**
 * SDK switches: the log level (0 silent ... 5 verbose) and whether init results are withheld
 * from the agent and the callback.
 */
public class Config {

    public static boolean ignoreCallbacks = false;

    private static int logLevel = 2;

    public static int getLogLevel() {
        return logLevel;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }
}
