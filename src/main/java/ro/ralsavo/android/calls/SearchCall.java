/*
 * Sends a POST search with the query as the autocomplete parameter, a limit of 50, timestamp 0 and
 * the app language, and keeps the returned HTML as text. With no response, parse posts a
 * SearchRetryTask that reports onCallServerError.
 */
package ro.ralsavo.android.calls;

import android.content.Context;

import it.app3.android.libs.network.AbstractCall;

import ro.ralsavo.android.AgriApp;
import ro.ralsavo.android.R;
import ro.ralsavo.android.helpers.LanguageUtils;

public class SearchCall extends AbstractCall {

    protected static final String TAG = SearchCall.class.getSimpleName();
    /**
     * Empty until a response is parsed.
     */
    protected String html = "";

    public SearchCall(Context context, final String queryString) {
        super();

        // The client suffix is appended to the path, while the other parameters go through
        // addParam.
        path = context.getString(R.string.search_call) + AgriApp.getClientParam();
        absolute = true;

        addParam("limit", "50");
        addParam("timestamp", "0");
        addParam("requestLocal", LanguageUtils.getAppLanguage());

        addParam("autocomplete", queryString);
    }

    @Override
    public boolean parse(String s) {

        boolean parsingSuccess = false;

        // Keyed on the HTTP response, so a response with a null body stores null in html.
        if (getResponse() == null) {
            post(new SearchRetryTask(this));
        } else {
            html = s;
            parsingSuccess = true;
        }

        return parsingSuccess;
    }

    @Override
    protected void configure() {
        method = AbstractCall.HttpMethod.Post;
    }

    public String getHtml() {
        return html;
    }
}
