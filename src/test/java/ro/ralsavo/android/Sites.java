package ro.ralsavo.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubsite.StubSite;

/**
 * Test helpers: the stub site on the port the app's URL strings name, and waiting for the calls'
 * threads while the main looper runs what they post.
 */
public final class Sites {

    private static boolean started;

    /** Starts the stub site once per class loader; a second loader finds the port already served. */
    public static synchronized void serve() {
        if (!started) {
            try {
                StubSite.start(StubSite.PORT);
            } catch (IOException alreadyServed) {
                // another Robolectric sandbox of this JVM started it
            }
            started = true;
        }
    }

    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
