/*
 * Tests how calls, the queue, the status callbacks and the cache modes behave, running calls
 * through a ServerConnection against a local TestServer. Each call is enqueued and the queue runs;
 * then the main looper idles, so callbacks posted to it run before the checks. EchoCall keeps
 * whatever parse receives, so a check can read the request as the server echoed it or a body that
 * came from the cache. Recorder turns each callback into a string, and the cache tests use the
 * connection's CacheManager over a FileStore.
 */
package it.app3.android.libs.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import it.app3.android.libs.network.cache.CacheManager;
import it.app3.android.libs.network.cache.CacheManager.CacheMode;
import it.app3.android.libs.store.FileStore;
import it.app3.android.libs.store.IStore.StoreType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.HttpVersion;
import org.apache.http.message.BasicHttpResponse;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 12: calls, the queue, the status notifiers and the cache modes, against a local server. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    /**
     * A new server and connection are made for each test, so no queue or cache carries over
     * between tests.
     */
    private TestServer server;
    private ServerConnection connection;

    /** A call that keeps the body; a body holding "fail" does not parse. */
    static class EchoCall extends AbstractCall {
        String body;

        EchoCall(String url, HttpMethod method) {
            path = url;
            absolute = true;
            this.method = method;
            // The recorder is attached when the call is built, so every call logs its callbacks.
            setListener(new Recorder());
        }

        @Override
        protected void configure() {
        }

        @Override
        public boolean parse(String s) {
            body = s;
            // A null body, which is what a call with no response gets, also fails, so both
            // outcomes reach onCallError.
            return s != null && !s.contains("fail");
        }

        List<String> events() {
            return ((Recorder) getListener()).events;
        }
    }

    /**
     * Lists show the order of the callbacks: a 404, for example, records ["404", "success"].
     */
    static class Recorder extends LoggingCallListener {
        final List<String> events = new ArrayList<>();

        @Override public void onCallRedirect(AbstractCall call, String location) { events.add("redirect " + location); }
        @Override public void onCallNotFound(AbstractCall call) { events.add("404"); }
        @Override public void onCallUnauthorized(AbstractCall call) { events.add("401"); }
        @Override public void onCallServerError(AbstractCall call) { events.add("5xx"); }
        @Override public void onCallMethodNotAllowed(AbstractCall call) { events.add("405"); }
        @Override public void onCallRedirectError(AbstractCall call) { events.add("no location"); }
        @Override public void onCallSuccess(AbstractCall call) { events.add("success"); }
        @Override public void onCallError(AbstractCall call) { events.add("retry"); }
    }

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
        connection = new ServerConnection();
        // The store sits on the Robolectric application, so cache entries are real files for the
        // test run.
        connection.setStore(new FileStore(RuntimeEnvironment.getApplication()));
        connection.setUserAgent("Android");
        // Redirects are not followed, so a 302 reaches onCallRedirect instead.
        connection.setFollowRedirects(false);
    }

    @After
    public void tearDown() {
        // Tests that stop the server earlier call stop again here.
        server.stop();
    }

    private EchoCall run(String path, AbstractCall.HttpMethod method, String... params) {
        EchoCall call = new EchoCall(server.url(path), method);
        // Parameters come in name and value pairs: ("a", "1", "b", "x y") adds a=1 and b=x y.
        for (int i = 0; i < params.length; i += 2) {
            call.addParam(params[i], params[i + 1]);
        }
        run(call);
        return call;
    }

    private void run(EchoCall call) {
        connection.getCallQueue().enqueue(call);
        connection.getCallQueue().executeCalls();
        // Runs the callbacks that were posted to the main thread, so the events list is complete.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void requestsCarryTheirParameters() {
        // GET sends its parameters in the query, with a space encoded as "+". The echo shows the
        // method and query on its first line and the body after it, empty here.
        assertEquals("GET a=1&b=x+y\n", run("/echo", AbstractCall.HttpMethod.Get, "a", "1", "b", "x y").body);
        assertEquals("DELETE id=7\n", run("/echo", AbstractCall.HttpMethod.Delete, "id", "7").body);
        // PUT sends no query, which the echo shows as "null", and sends a form-encoded body in
        // which "&" inside a value becomes %26.
        assertEquals("PUT null\na=1&b=x+y%26z", run("/echo", AbstractCall.HttpMethod.Put, "a", "1", "b", "x y&z").body);
        // POST sends multipart form data, and the pair with an empty name is dropped.
        String post = run("/echo", AbstractCall.HttpMethod.Post, "autocomplete", "casa", "", "skipped").body;
        assertTrue(post, post.startsWith("POST null\n--") && post.contains("name=\"autocomplete\"") && post.contains("\r\n\r\ncasa\r\n"));
        // split gives one more piece than there are matches, so this counts exactly one part.
        assertEquals(1, post.split("Content-Disposition").length - 1);
        EchoCall upload = new EchoCall(server.url("/echo"), AbstractCall.HttpMethod.Post);
        // A binary parameter goes out as its own multipart part that holds the raw bytes.
        upload.binaryParams.add(new BinaryParam("photo", "PNG bytes".getBytes(), "image/png"));
        run(upload);
        assertTrue(upload.body, upload.body.contains("name=\"photo\"") && upload.body.contains("\r\n\r\nPNG bytes\r\n"));
    }

    @Test
    public void statusesReachTheirNotifiers() {
        assertEquals(Arrays.asList("success"), run("/status/200", AbstractCall.HttpMethod.Get).events());
        assertEquals(Arrays.asList("success"), run("/status/204", AbstractCall.HttpMethod.Delete).events());
        // Each error status fires its own callback first, and success follows it.
        assertEquals(Arrays.asList("404", "success"), run("/status/404", AbstractCall.HttpMethod.Get).events());
        assertEquals(Arrays.asList("401", "success"), run("/status/401", AbstractCall.HttpMethod.Get).events());
        assertEquals(Arrays.asList("405", "success"), run("/status/405", AbstractCall.HttpMethod.Get).events());
        assertEquals(Arrays.asList("5xx", "success"), run("/status/503", AbstractCall.HttpMethod.Get).events());
        // The "to" parameter sets the redirect location, here /next.
        assertEquals(Arrays.asList("redirect /next", "success"), run("/status/302", AbstractCall.HttpMethod.Get, "to", "/next").events());
        // A 302 without a location goes to onCallRedirectError.
        assertEquals(Arrays.asList("no location", "success"), run("/status/302", AbstractCall.HttpMethod.Get).events());
    }

    @Test
    public void queueStopsAtTheFirstFailedCall() {
        // "fail" in the query is echoed into the body, so parse rejects it.
        EchoCall failing = new EchoCall(server.url("/echo?fail"), AbstractCall.HttpMethod.Get);
        EchoCall next = new EchoCall(server.url("/echo"), AbstractCall.HttpMethod.Get);
        connection.getCallQueue().enqueue(failing);
        run(next);
        assertEquals(Arrays.asList("retry"), failing.events());
        // The call after the failed one is not run during that pass.
        assertTrue(next.events().isEmpty());
        // A second pass runs the call that was waiting.
        connection.getCallQueue().executeCalls();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("success"), next.events());
    }

    @Test
    public void noResponseParsesNullAndPostsNoStatus() {
        // With the server down there is no response, so parse gets null and no status callback
        // fires.
        server.stop();
        EchoCall call = run("/status/404", AbstractCall.HttpMethod.Get);
        assertNull(call.getResponse());
        assertNull(call.body);
        assertEquals(Arrays.asList("retry"), call.events());
    }

    @Test
    public void maxAgeComesFromTheLastCacheControlHeader() {
        BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, 200, "OK");
        // No Cache-Control header gives 0.
        assertEquals(0, CacheManager.parseMaxAge(response));
        response.addHeader("Cache-Control", "public, max-age=3600");
        assertEquals(3600, CacheManager.parseMaxAge(response));
        response.addHeader("Cache-Control", "max-age=60");
        // With two headers the later one wins: 60, not 3600.
        assertEquals(60, CacheManager.parseMaxAge(response));
    }

    @Test
    public void cacheKeepsFreshEntriesAndRemovesStaleOnes() {
        CacheManager cache = connection.getCacheManager();
        // A 60-second entry comes back; an entry with -1 has already expired, so it is not
        // returned and its file is removed from the store.
        cache.putObject("fresh", "kept", 60);
        assertEquals("kept", cache.getObject("fresh"));
        cache.putObject("stale", "gone", -1);
        assertNull(cache.getObject("stale"));
        assertNull(connection.getStore().getPath("stale", StoreType.Cache));
    }

    private EchoCall cached(String path, String key, CacheMode mode) {
        EchoCall call = new EchoCall(server.url(path), AbstractCall.HttpMethod.Get);
        call.cacheKey = key;
        call.cacheMode = mode;
        run(call);
        return call;
    }

    @Test
    public void httpModeStoresOnlyWithAPositiveMaxAge() {
        cached("/cache/60", "kept", CacheMode.Http);
        // The second call is served from the cache, so the server still counts one hit and the
        // body is the first echo.
        assertEquals("GET null\n", cached("/cache/60", "kept", CacheMode.Http).body);
        assertEquals(1, server.hits.get());
        cached("/cache/0", "not kept", CacheMode.Http);
        cached("/cache/0", "not kept", CacheMode.Http);
        // Responses with max-age 0 are not stored, so both calls reach the server, which counts 1
        // + 2 = 3 hits.
        assertEquals(3, server.hits.get());
    }

    @Test
    public void errorPagesAreNotCached() {
        // A 500 response is not stored, even in a mode that reads the cache first.
        cached("/status/500", "error", CacheMode.LocalThenNetwork);
        assertNull(connection.getCacheManager().getObject("error"));
    }

    @Test
    public void networkThenLocalFallsBackToTheCache() {
        connection.getCacheManager().putObject("offers", "from cache", 60);
        // Network comes first, so the live echo wins over "from cache".
        assertEquals("GET null\n", cached("/echo", "offers", CacheMode.NetworkThenLocal).body);
        server.stop();
        EchoCall offline = cached("/echo", "offers", CacheMode.NetworkThenLocal);
        assertNull(offline.getResponse());
        // With the server down the body comes from the cache, and it is the echo from the online
        // call, which replaced the seeded entry.
        assertEquals("GET null\n", offline.body);
    }
}
