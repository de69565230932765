/*
 * WebView that tracks the URLs it follows and the last HTML string it loaded, so that Back can
 * reshow that HTML once link history runs out. initWebView sets fixed cookies, enables JavaScript,
 * turns off caching and form saving, wipes storage, cache, form data and history, and installs an
 * AgriWebViewClient. That client shares the baseUrl, history, fallbackShown and loadingDialog
 * fields with this view. Every loadUrl call gets a client=android query marker.
 */
package ro.ralsavo.android.ui.widgets;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import ro.ralsavo.android.R;

public class AgriWebView extends WebView {

    protected String baseUrl;
    /**
     * The client appends each followed non-tel URL here, and goBack removes the last one.
     */
    protected List<String> history = new ArrayList<String>();
    protected String lastHtml;
    /**
     * True while the fallback HTML is on screen, which makes canGoBack report false. The client
     * resets it when a link is followed.
     */
    protected boolean fallbackShown = false;
    protected ProgressDialog loadingDialog;

    public AgriWebView(Context context) {
        super(context);
        initWebView();
    }

    public AgriWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWebView();
    }

    public AgriWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView(){
        setWebViewClient(new AgriWebViewClient(this));
        CookieManager.getInstance().setCookie("m.portal.example", "client_android=true");
        CookieManager.getInstance().setCookie("m.portal.example", "JSESSIONID=null");
        CookieManager.getInstance().setCookie("m.portal.example", "last_search=null");
        getSettings().setJavaScriptEnabled(true);
        // WebStorage.getInstance is shared by all WebViews in the app, so this clears their web
        // storage as well.
        WebStorage.getInstance().deleteAllData();
        getSettings().setSaveFormData(false);
        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        clearCache(true);
        clearFormData();
        clearHistory();
    }

    public void setBaseUrl(String baseUrl){
        this.baseUrl = baseUrl;
    }

    @Override
    public boolean canGoBack() {
        if(fallbackShown)
            return false;
        else
            return super.canGoBack();
    }

    @Override
    public void goBack() {
        // The native goBack is used when no HTML was ever loaded or more than one URL is tracked.
        // For example, with history ["x"] and lastHtml set, the list is cleared and the saved HTML
        // is reloaded instead.
        if(lastHtml==null || history.size()>1){
            if(!history.isEmpty())
                history.remove(history.size()-1);
            super.goBack();
        }
        else{
            history.clear();
            fallbackShown = true;
            // This goes through the override below, so lastHtml is set again to the same HTML.
            loadDataWithBaseURL(getContext().getString(R.string.pages_base_url), lastHtml, "text/html", "UTF-8", null);
        }

    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        // Every HTML string is recorded before loading, including fallback reloads.
        lastHtml = data;
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public void loadUrl(String url){
        // The marker is added only once, before any "#" anchor and never to a script; "a?x=1"
        // becomes "a?x=1&client=android" and "a#b" becomes "a?client=android#b".
        if (!url.contains("client=android") && !url.startsWith("javascript:")) {
            int anchor = url.contains("#") ? url.indexOf('#') : url.length();
            // Only the part before any anchor is checked, so a "?" inside the fragment does not
            // count as a query.
            if(url.substring(0, anchor).contains("?"))
                url = url.substring(0, anchor) + "&client=android" + url.substring(anchor);
            else
                url = url.substring(0, anchor) + "?client=android" + url.substring(anchor);
        }
        super.loadUrl(url);
    }
}
