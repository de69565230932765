/*
 * Fetches the HTML page for a region with a GET request and keeps the raw body in html. Success
 * depends on having a response, not on the body; without a response, parse posts a
 * RegionSearchRetryTask.
 */
package ro.ralsavo.android.calls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;

import it.app3.android.libs.network.AbstractCall;

import ro.ralsavo.android.R;
import ro.ralsavo.android.models.ItemRegion;

public class RegionSearchCall extends AbstractCall {

    protected static final String TAG = RegionSearchCall.class.getSimpleName();
    /**
     * Empty until a response is parsed.
     */
    protected String html = "";

    @SuppressLint("DefaultLocale")
    public RegionSearchCall(Context context, ItemRegion region) {
        super();

        String identifier = region.getIdentifier();

        // the region link is looked up as the string resource "<identifier>_link"
        Resources res = context.getResources();
        // Example: identifier "north" looks up the string resource north_link. getIdentifier
        // returns 0 when no such resource exists, and getString then throws.
        int regionLinkId = res.getIdentifier(identifier + "_link", "string", context.getPackageName());
        String regionLink = context.getString(regionLinkId);

        path = context.getString(R.string.region_search_url) + regionLink;
        absolute = true;

        addParam("client", "android");
    }

    @Override
    public boolean parse(String s) {

        boolean parsingSuccess = false;

        if (getResponse() == null) {
            post(new RegionSearchRetryTask(this));
        } else {
            html = s;
            parsingSuccess = true;
        }

        return parsingSuccess;
    }

    @Override
    protected void configure() {
        method = AbstractCall.HttpMethod.Get;
    }

    public String getHtml() {
        return html;
    }
}
