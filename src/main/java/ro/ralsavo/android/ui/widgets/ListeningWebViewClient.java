/*
 * Passes every link the page tries to follow to a UrlListener and returns true, so the WebView
 * never loads the link itself.
 */
package ro.ralsavo.android.ui.widgets;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ListeningWebViewClient extends WebViewClient {

    private final UrlListener listener;

    public ListeningWebViewClient(UrlListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        listener.onUrlSelected(url);
        return true;
    }

}
