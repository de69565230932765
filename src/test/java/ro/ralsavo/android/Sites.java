/*
 * Keeps one stub site per JVM in a static field, started lazily and stopped on demand. Tests share
 * it, and a test that stops it can bring it back. The wait helpers move Robolectric's paused main
 * looper forward while real background threads finish their calls.
 */
package ro.ralsavo.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import stubsite.StubSite;

/**
 * Test helpers: the stub site on the port the app's URL strings name, and waiting for the calls'
 * threads while the main looper runs what they post.
 */
public final class Sites {

    /** The pages base url of the app's strings. */
    public static final String SITE = "http://localhost:" + StubSite.PORT;

    /**
     * Null while stopped; read and written only under the class lock, through serve and shutDown.
     */
    private static StubSite site;

    /** The site up and the app's API client built, as the splash builds it. */
    public static void serveApp() {
        serve();
        AgriApp.initApiClient(RuntimeEnvironment.getApplication());
    }

    /** Starts the stub site unless it runs already. */
    public static synchronized void serve() {
        if (site == null) {
            try {
                // A failed start, such as the port already in use, becomes an AssertionError so
                // the test fails.
                site = StubSite.start(StubSite.PORT);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Takes the site down, as a lost network would; the next serve() brings it back. */
    public static synchronized void shutDown() {
        // Starting the site first means stop never sees null, even if nothing had served yet.
        serve();
        site.stop();
        site = null;
    }

    public static void idle() {
        // Runs only what is due now; delayed posts keep waiting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls the condition on the test thread for up to 15 s of real time. Each round advances the
     * looper 10 ms so posted results land, and sleeps 10 ms so background threads get to run. The
     * final idle runs whatever the last round posted.
     */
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
        idle();
    }
}
