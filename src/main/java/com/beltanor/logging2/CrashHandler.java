package com.beltanor.logging2;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
  /* The default handler set before this one, which still ends the process. */
  private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

  @Override
  public final void uncaughtException(final Thread thread, final Throwable ex) {
    // The tag is the Thread's class name, not the class that threw.
    Logger.logErrorWithCause(thread.getClass(), "Uncaught Exception found", ex);
    if (previous != null) {
      previous.uncaughtException(thread, ex);
    }
  }
}
