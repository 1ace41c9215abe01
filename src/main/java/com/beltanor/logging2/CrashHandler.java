package com.beltanor.logging2;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
  @Override
  public final void uncaughtException(final Thread thread, final Throwable ex) {
    // The tag is the Thread's class name, not the class that threw.
    Logger.logErrorWithCause(thread.getClass(), "Uncaught Exception found", ex);
  }
}
