/*
 * Posts a search built from an autocomplete item and two service flags, then takes the result
 * address from the response's location header rather than from the body. The location value plus
 * the client suffix is kept as redirectUrl. With no response at all, parse posts a FinderRetryTask
 * that reports onCallServerError.
 */
package ro.ralsavo.android.calls;

import android.content.Context;

import it.app3.android.libs.network.AbstractCall;
import it.app3.android.log.AppLog;

import org.apache.http.HttpResponse;

import ro.ralsavo.android.AgriApp;
import ro.ralsavo.android.R;
import ro.ralsavo.android.models.ItemAutocomplete;

public class FinderCall extends AbstractCall {

    private static final String TAG = FinderCall.class.getSimpleName();

    private final int firstServiceId = 19;

    private final int secondServiceId = 28;

    private String redirectUrl = null;

    public FinderCall(Context context, ItemAutocomplete item, boolean firstService, boolean secondService) {
        super();
        path = context.getString(R.string.finder_call) + AgriApp.getClientParam();
        absolute = true;

        addParam("autocomplete", item.getValue());
        // Only province, region, touristic zone and city items add an id parameter; any other type
        // sends just the autocomplete value.
        switch (item.getType()) {
            case PROVINCE:
                addParam("localUiSearchInfo.provinceId", item.getId());
                break;
            case REGION:
                addParam("localUiSearchInfo.regionId", item.getId());
                break;
            case TOURISTIC_ZONE:
                addParam("localUiSearchInfo.touristicZoneId", item.getId());
                break;
            case CITY:
                addParam("localUiSearchInfo.cityId", item.getId());
                break;
            default:
                break;
        }

        // Each enabled flag adds a servicesId parameter: 19 for the first service and 28 for the
        // second.
        if (firstService) {
            addParam("localUiSearchInfo.servicesId", Integer.toString(firstServiceId));
        }
        if (secondService) {
            addParam("localUiSearchInfo.servicesId", Integer.toString(secondServiceId));
        }
    }

    @Override
    public boolean parse(String s) {

        boolean parsingSuccess = false;

        HttpResponse httpResponse = getResponse();

        if (httpResponse == null) {
            post(new FinderRetryTask(this));
        } else {
            try {
                // Example: a location of "/results" becomes "/results?client=android". A missing
                // header makes getFirstHeader return null, so the exception is logged, parse
                // returns false and redirectUrl keeps its previous value.
                redirectUrl = httpResponse.getFirstHeader("location").getValue() + AgriApp.getClientParam();
                parsingSuccess = true;
            } catch (Exception e) {
                AppLog.logException(TAG, e);
            }
        }

        return parsingSuccess;
    }

    @Override
    protected void configure() {
        method = AbstractCall.HttpMethod.Post;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }
}
