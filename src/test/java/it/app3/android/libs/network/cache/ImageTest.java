/*
 * Checks the image loader's three lookups and the resizer's rules. A loader is asked for an image
 * by URL and answers through an Observer later; fetch blocks on that answer, and the server's hit
 * count tells a download from a cache read. Each test gets its own server and a ServerConnection
 * whose FileStore writes to the app's files, which later loaders in the same test read back. The
 * credentials test clears the JVM-wide Authenticator again, and the resize test draws real pixels
 * in native graphics mode.
 */
package it.app3.android.libs.network.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Color;

import it.app3.android.libs.image.BitmapResizer;
import it.app3.android.libs.network.ServerConnection;
import it.app3.android.libs.network.TestServer;
import it.app3.android.libs.store.FileStore;

import java.net.Authenticator;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.http.auth.UsernamePasswordCredentials;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Job 12: ImageLoader looks in memory, then on disk, then on the network; BitmapResizer's rules. */
@RunWith(RobolectricTestRunner.class)
public class ImageTest {

    private TestServer server;
    private ServerConnection connection;

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
        connection = new ServerConnection();
        connection.setStore(new FileStore(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Turns the callback into a return value: the observer stores the bitmap and counts the latch
     * down. With no answer after ten seconds it returns null, so a lost callback shows up as a
     * failed assertion rather than a hang.
     */
    private static Bitmap fetch(ImageLoader loader, String uri, int width, int height) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // A one-slot array, because the anonymous observer can only capture effectively final
        // locals.
        Bitmap[] result = new Bitmap[1];
        loader.requestImage(uri, new Observer() {
            @Override
            public void update(Observable request, Object data) {
                result[0] = (Bitmap) data;
                done.countDown();
            }
        }, null, width, height, 0);
        done.await(10, TimeUnit.SECONDS);
        return result[0];
    }

    @Test
    public void imagesComeFromMemoryThenDiskThenNetwork() throws Exception {
        String uri = server.url("/png");
        ImageLoader loader = connection.getCacheManager().getImageLoader();
        // Nothing has been fetched yet, so memory holds nothing for this URL.
        assertNull(loader.getImage(uri, null));
        Bitmap downloaded = fetch(loader, uri, 0, 0);
        assertEquals(64, downloaded.getWidth());
        assertEquals(1, server.hits.get());
        // The memory lookup returns the very instance that was downloaded.
        assertSame(downloaded, loader.getImage(uri, null));

        // A fresh loader on the same connection gets the full-size image while hits stays at 1, so
        // the image comes from what the first download stored and not from the server.
        assertEquals(64, fetch(new ImageLoader(connection), uri, 0, 0).getHeight());
        assertEquals(1, server.hits.get());

        ImageLoader restarted = new ImageLoader(connection);
        // This 20x10 request costs a second download, so the stored full-size image does not
        // answer a request for a given size.
        Bitmap sized = fetch(restarted, uri, 20, 10);
        assertEquals(20, sized.getWidth());
        assertEquals(10, sized.getHeight());
        assertEquals(2, server.hits.get());
        assertSame(sized, restarted.getScaledImage(uri, null, 20, 10));
        // Scaled entries are kept per size: the same pixel count at 10x20 is a miss.
        assertNull(restarted.getScaledImage(uri, null, 10, 20));
        // Another fresh loader gets the 20x10 image with no new hit, so the scaled copy was stored
        // too.
        assertEquals(10, fetch(new ImageLoader(connection), uri, 20, 10).getHeight());
        assertEquals(2, server.hits.get());
    }

    @Test
    public void credentialsAnswerOnlyTheConnectionsHost() {
        // An anonymous subclass whose initializer sets the host and the credentials supplier
        // before any loader sees the connection.
        ServerConnection secured = new ServerConnection() {{
            setHost("localhost");
            credentials = () -> new UsernamePasswordCredentials("guest", "secret");
        }};
        try {
            // The download installs the process-wide Authenticator, which the next two lines query
            // directly.
            new ImageLoader(secured).downloadImage(server.url("/png"), null);
            assertEquals("guest", Authenticator.requestPasswordAuthentication("localhost", null, 80, "http", "", "basic").getUserName());
            // Any other host gets no credentials, so they are only given for the connection's own
            // host.
            assertNull(Authenticator.requestPasswordAuthentication("images.example", null, 80, "http", "", "basic"));
        } finally {
            // The default Authenticator is global to the JVM, so it is cleared even when an
            // assertion fails, to keep it out of other tests.
            Authenticator.setDefault(null);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void resizeCoversTheTargetAndCropsTheCentre() {
        assertNull(BitmapResizer.resize(null, 10, 10, 0));
        Bitmap same = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // With the same size and no corner radius, the input instance itself comes back.
        assertSame(same, BitmapResizer.resize(same, 100, 100, 0));

        // A red 400x200 image with a blue band over columns 100 to 299, exactly the middle half.
        Bitmap wide = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.RED);
        for (int x = 100; x < 300; x++) {
            for (int y = 0; y < 200; y++) {
                wide.setPixel(x, y, Color.BLUE);
            }
        }
        // Covering 100x100 scales by the larger ratio, max(100/400, 100/200) = 0.5, to 200x100. It
        // then crops 50 px off each side, so what remains came from columns 100 to 299, all blue.
        Bitmap cropped = BitmapResizer.resize(wide, 100, 100, 0);
        assertEquals(100, cropped.getWidth());
        assertEquals(100, cropped.getHeight());
        // Columns 2 and 97 sit just inside the edges, clear of filtering at the border, and would
        // be red if the crop were off centre.
        assertEquals(Color.BLUE, cropped.getPixel(2, 50));
        assertEquals(Color.BLUE, cropped.getPixel(97, 50));

        Bitmap rounded = BitmapResizer.resize(wide, 100, 100, 20);
        assertEquals(Color.BLUE, rounded.getPixel(50, 50));
        // A radius of 20 leaves the corner pixel transparent while the centre keeps the image.
        assertEquals(Color.TRANSPARENT, rounded.getPixel(0, 0));

        // Scaling 50x100 to 100x100 uses max(2, 1) = 2, giving 100x200, which is then cropped to
        // 100x100; smaller images are enlarged to cover.
        Bitmap grown = BitmapResizer.resize(Bitmap.createBitmap(50, 100, Bitmap.Config.ARGB_8888), 100, 100, 0);
        assertEquals(100, grown.getWidth());
        assertEquals(100, grown.getHeight());
    }
}
