package ro.ralsavo.android.helpers;

import android.app.Activity;

import it.app3.android.libs.network.AbstractCall;
import it.app3.android.libs.network.CallQueue;

import ro.ralsavo.android.AgriApp;
import ro.ralsavo.android.calls.FinderCall;
import ro.ralsavo.android.models.ItemAutocomplete;

public class CallUtils {

    public static final String TAG = CallUtils.class.getSimpleName();

    /**
     * Runs a call, displaying a progress dialog while the call is running.
     *
     * @param context The current Android context.
     * @param call    The call to execute.
     */
    public static void runCallOnUiThread(final Activity context, final AbstractCall call) {
        // The progress dialog has to be created on the UI thread, so the whole start-up is posted
        // there.
        context.runOnUiThread(new ShowProgressRunnable(context, call));
    }

    /**
     * Resolves the URL of an autocomplete item, loading it from the server when the item has none.
     */
    public static void loadAutocompleteUrl(final Activity activity, final ItemAutocomplete item, boolean firstService, boolean secondService, UrlCallback callback) {
        // A null item or callback does nothing, and the callback is never invoked.
        if ((item != null) && (callback != null)) {
            if ((item.getUrl() != null) && !item.getUrl().isEmpty()) {
                // A URL already on the item is reported with internal = true. URLs fetched from
                // the server are reported with false.
                callback.onUrlLoaded(CallUtils.toAbsoluteUrl(item.getUrl()), true);
            } else {
                FinderCall call = new FinderCall(activity, item, firstService, secondService);
                AutocompleteCallback autocompleteCallback = new AutocompleteCallback(callback, call);
                // Set the listener before the call is queued so its result is not missed.
                call.setListener(autocompleteCallback);
                runCallOnUiThread(activity, call);
            }
        }
    }

    public static void runInBackground(AbstractCall call) {
        CallQueue client = AgriApp.getApiClient().getCallQueue();
        // Starts a new thread per call, with no progress dialog.
        new Thread(new BackgroundCallRunnable(client, call)).start();
    }

    static String toAbsoluteUrl(String relativeUrl) {
        if ((relativeUrl != null) && !relativeUrl.isEmpty() && !relativeUrl.startsWith("http://") && !relativeUrl.startsWith("https://")) {
            return "http://m.travel-guide.example" + relativeUrl;
        } else {
            return relativeUrl;
        }
    }
}
