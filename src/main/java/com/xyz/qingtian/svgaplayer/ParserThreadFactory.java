package com.xyz.qingtian.svgaplayer;

import java.util.concurrent.ThreadFactory;

final class ParserThreadFactory implements ThreadFactory {
  public static final ParserThreadFactory instance = new ParserThreadFactory();
  ParserThreadFactory() {}

  /**
   * Constructs a new `Thread`.  Implementations may also initialize
   * priority, name, daemon status, `ThreadGroup`, etc.
   */
  @Override
  public final Thread newThread(Runnable runnable) {
    // The shared counter gives unique names, e.g. SVGAParser-Thread-0, then SVGAParser-Thread-1.
    Thread thread = new Thread(runnable, "SVGAParser-Thread-" + SVGAParser.getThreadCounter().getAndIncrement());
    // Non-daemon, so a running parser thread keeps the JVM alive.
    thread.setDaemon(false);
    return thread;
  }
}
