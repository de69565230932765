/*
 * Runs the app from its launcher entry in a Robolectric device configuration and reports what ends
 * up on screen. The splash activity is built from the package's launch intent and given time to
 * build the API client and hand over. The activity it started is then built from the recorded
 * intent. The visible view tree is walked for text, and the decor view is drawn into a PNG under
 * target, which native graphics mode fills with real pixels.
 */
package ro.ralsavo.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): serves the stub site, launches the manifest's launcher activity
 * on a phone (StartApp#phone) or a tablet (StartApp#tablet), lets the splash hand over, then prints
 * the screen that shows, with its visible texts, and writes a screenshot of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    @Config(qualifiers = "port-xhdpi")
    public void phone() throws Exception {
        // The device name only names the screenshot file; the screen itself comes from the
        // qualifiers above.
        start("phone");
    }

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land-xhdpi")
    public void tablet() throws Exception {
        start("tablet");
    }

    private static void start(String device) throws Exception {
        // The launched screens call the stub site, so it must be up before the splash is built.
        Sites.serve();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = open(launch);
        // Pumps the looper and real time until the splash has built the API client.
        Sites.waitFor(() -> AgriApp.getApiClient() != null);
        // Three seconds of looper time let the splash's delayed posts run, including the one that
        // starts the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Robolectric records started activities without creating them, so the next one is built
        // from the recorded intent.
        Activity screen = open(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The splash's finishing flag shows whether it closed itself after handing over.
        System.out.println("Showing: " + screen.getClass().getName() + (splash.isFinishing() ? " (splash finished)" : ""));
        printTexts(screen.getWindow().getDecorView());
        View root = screen.getWindow().getDecorView().getRootView();
        // The bitmap is sized from the laid-out root; Bitmap.createBitmap rejects a zero width or
        // height.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // FileOutputStream does not create directories, so target must already exist.
        File file = new File("target/start-" + device + ".png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The intent names its activity only by class name, so the class is loaded and cast; a
        // name that is not an Activity fails here or at build.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup runs create, start and resume and makes the window visible, so the views are laid
        // out. The idle then runs what those callbacks posted.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void printTexts(View view) {
        // A hidden or gone view skips its whole subtree, so texts beneath it are not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too and print the same way; empty texts are left
        // out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
