/*
 * Fetches autocomplete suggestions with a GET request that carries the query, a limit of 50,
 * timestamp 0, the app language and the client name. parse turns the JSON array body into
 * ItemAutocomplete results and skips entries with an empty value. A null body instead posts an
 * AutocompleteRetryTask, which reports onCallServerError to the listener.
 */
package ro.ralsavo.android.calls;

import android.content.Context;

import it.app3.android.libs.network.AbstractCall;
import it.app3.android.log.AppLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import ro.ralsavo.android.R;
import ro.ralsavo.android.helpers.LanguageUtils;
import ro.ralsavo.android.models.ItemAutocomplete;

public class AutocompleteCall extends AbstractCall {

    private static final String TAG = AutocompleteCall.class.getSimpleName();

    /**
     * Sent as the limit query parameter.
     */
    private final int limit = 50;

    /**
     * Null until a body parses. After an exception mid-loop it holds the items read so far while
     * parse returns false.
     */
    private List<ItemAutocomplete> results = null;

    public AutocompleteCall(Context context, String queryString) {
        super();
        path = context.getString(R.string.autocomplete_call);
        absolute = true;

        addParam("q", queryString);
        addParam("limit", Integer.toString(limit));
        addParam("timestamp", "0");
        addParam("requestLocale", LanguageUtils.getAppLanguage());
        addParam("client", "android");
    }

    @Override
    public boolean parse(String s) {

        boolean success = false;
        // A null body makes parse return false and hands the error report to a posted task.
        if (s == null) {
            post(new AutocompleteRetryTask(this));
        } else {
            try {
                JSONArray data = new JSONArray(s);

                // Each parse builds a fresh list, so results from an earlier body are discarded.
                results = new ArrayList<ItemAutocomplete>();
                for (int i = 0; i < data.length(); i++) {
                    ItemAutocomplete item = new ItemAutocomplete();
                    item.fromJson(data.getJSONObject(i));
                    // Example: an array of three entries, one of them with an empty value, yields
                    // two results.
                    if (!"".equals(item.getValue())) {
                        results.add(item);
                    }
                }

                success = true;
            } catch (Exception e) {
                AppLog.logException(TAG, e);
            }
        }

        return success;
    }

    @Override
    protected void configure() {
        method = AbstractCall.HttpMethod.Get;
    }

    public List<ItemAutocomplete> getResults() {
        return results;
    }
}
