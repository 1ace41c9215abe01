/*
 * Abstract redraw scheduler. While running, scheduleRedraw posts at most one RedrawTask for
 * lastFrameTime plus the interval of 500 ms. The task stamps the frame time, clears the pending
 * flag and calls onRedraw, which a subclass can use to schedule the next frame. A frame counter
 * cycles from 0 to maxFrames (4), advancing at most once per interval. new Handler() binds to the
 * calling thread's Looper, so scheduleRedraw must run on a thread that has one.
 */
package com.beltanor.timing;

import android.os.Handler;
import android.os.SystemClock;

import com.beltanor.logging2.Logger;

/**
 * Redrawable component
 * 
 */
public abstract class FrameTimer
{
    /**
     * Package-private so RedrawTask can stamp it; zero means the first schedule seeds it with the
     * current uptime.
     */
    long lastFrameTime;

    private boolean running = false;
    protected int frameCount = 0;
    private long lastFrameStamp = 0;
    private int maxFrames = 0;

    /**
     * Set when a task is posted and cleared by RedrawTask, which keeps a single redraw queued.
     */
    boolean redrawPending = false;
    private long frameIntervalMs = 500;
    private final Object frameLock = new Object();

    public final int getFrameCount()
    {
        return frameCount;
    }

    public final void setRunning(boolean value)
    {
        running = value;
    }

    public final int getMaxFrames()
    {
        return maxFrames;
    }

    public final boolean isRunning()
    {
        return running;
    }

    /**
     * Called to redraw a frame
     */
    public abstract void onRedraw();

    /**
     * Sets a redraw event
     */
    public final void scheduleRedraw()
    {
        if (running) {
            if (lastFrameTime == 0) {
                lastFrameTime = SystemClock.uptimeMillis();
            }

            // Have only once refresh event in request queue
            synchronized (frameLock) {
                if (!redrawPending) {
                    Logger.logInfo(getClass(), "Scheduling next redraw event");

                    redrawPending = true;
                    // E.g. a last frame at 10000 ms uptime posts for 10500; a time already past
                    // runs as soon as possible.
                    long nextFrameTime = lastFrameTime + frameIntervalMs;

                    // Update Frame Count
                    synchronized (frameLock) {
                        if (SystemClock.uptimeMillis() - lastFrameStamp > frameIntervalMs) {
                            lastFrameStamp = SystemClock.uptimeMillis();

                            // Increment Frame count
                            frameCount++;

                            // With maxFrames 4, a count of 4 steps to 5, which resets to 0, so the
                            // values are 0 to 4.
                            if (frameCount > maxFrames) {
                                frameCount = 0;
                            }
                        }
                    }

                    new Handler().postAtTime(new RedrawTask(this), nextFrameTime);
                }
            }
        }
    }

    public FrameTimer()
    {
        maxFrames = 4;
        frameIntervalMs = 500;
    }
}
