/*
 * Runnable posted by FrameTimer. It stamps the frame time and clears the pending flag before
 * calling onRedraw, so a scheduleRedraw made inside onRedraw can post again.
 */
package com.beltanor.timing;

import android.os.SystemClock;

import com.beltanor.logging2.Logger;

final class RedrawTask
    implements Runnable
{
    final FrameTimer timer;

    @Override
    public final void run()
    {
        timer.lastFrameTime = SystemClock.uptimeMillis();
        Logger.logInfo(getClass(), "redrawing frame " + timer.frameCount);
        timer.redrawPending = false;
        timer.onRedraw();
    }

    RedrawTask(FrameTimer timer)
    {
        this.timer = timer;
    }

}
