package b.h.b.a.c;

/** Stand-in for the WeBank camera library (obfuscated names as the face-verify code sees them): the library's log. */
public class b_2 {

    /** Receives the library's log lines; a..e are debug, error, info, verbose and warning. */
    public abstract static class c_2 {
        public abstract void a(String tag, Throwable throwable, String format, Object... args);

        public abstract void b(String tag, Throwable throwable, String format, Object... args);

        public abstract void c(String tag, Throwable throwable, String format, Object... args);

        public abstract void d(String tag, Throwable throwable, String format, Object... args);

        public abstract void e(String tag, Throwable throwable, String format, Object... args);
    }
}
