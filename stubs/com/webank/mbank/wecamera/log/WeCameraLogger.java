package com.webank.mbank.wecamera.log;

/** Stand-in for the WeBank camera library (WeCameraLogger): the library's log. */
public class WeCameraLogger {

    /** Receives the library's log lines at each level. */
    public abstract static class Logger {
        public abstract void debug(String tag, Throwable throwable, String format, Object... args);

        public abstract void error(String tag, Throwable throwable, String format, Object... args);

        public abstract void info(String tag, Throwable throwable, String format, Object... args);

        public abstract void verbose(String tag, Throwable throwable, String format, Object... args);

        public abstract void warning(String tag, Throwable throwable, String format, Object... args);
    }
}
