/*
 * WebViewClient owned by one AgriWebView. For each page load it shows a progress dialog when the
 * page starts and dismisses it when the page finishes. When a link is followed it clears the
 * owner's fallback flag and records the URL, then loads relative links against the owner's
 * baseUrl. Links starting with "tel" go to a dialer intent instead of the page.
 */
package ro.ralsavo.android.ui.widgets;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ro.ralsavo.android.R;

class AgriWebViewClient extends WebViewClient {
    final AgriWebView webView;

    AgriWebViewClient(AgriWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (webView.loadingDialog != null && webView.loadingDialog
                .isShowing()) {
            webView.loadingDialog.dismiss();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Any dialog still showing is dismissed first, so repeated page starts such as redirects
        // do not stack dialogs.
        if (webView.loadingDialog != null && webView.loadingDialog
                .isShowing()) {
            webView.loadingDialog.dismiss();
        }
        webView.loadingDialog = ProgressDialog.show(
                webView.getContext(), null, webView.getContext()
                .getString(R.string.please_wait));
        webView.loadingDialog.show();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The check matches any URL whose text begins with "tel", not only the "tel:" scheme.
        if (url.startsWith("tel")) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // Every dot is removed from the URL, so "tel:0722.123.456" becomes "tel:0722123456".
            intent.setData(Uri.parse(url.replace(".", "")));
            webView.getContext().startActivity(intent);
        } else {
            // Any followed link ends the fallback state, so canGoBack goes back to the WebView's
            // own answer.
            webView.fallbackShown = false;
            webView.history.add(url);
            // Relative links (no scheme) are prefixed with baseUrl and loaded in the view; absolute
            // ones, mailto and other schemes included, go to the default handling.
            if (webView.baseUrl != null && Uri.parse(url).getScheme() == null) {
                view.loadUrl(webView.baseUrl + url);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
        // Returning true stops the WebView from loading the tel URL itself.
        return true;
    }
}
