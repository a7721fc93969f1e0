package cn.melberix.android.course;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test harness (robolectric.properties): shared-preference writes run at once on the writing
 * thread. Robolectric's reset between tests drops the queued ones, and the X5 SDK's handler thread,
 * which outlives a test, then waits for its commit forever while holding the lock that the next
 * test's KidsApplication needs.
 */
@Implements(className = "android.app.QueuedWork", isInAndroidSdk = false)
public class QueuedWorkRunsAtOnce {

    @Implementation
    protected static void queue(Runnable work, boolean shouldDelay) {
        work.run();
    }
}
