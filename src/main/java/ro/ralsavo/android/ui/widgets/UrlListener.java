/*
 * Callback that receives each URL a ListeningWebViewClient intercepts.
 */
package ro.ralsavo.android.ui.widgets;

public interface UrlListener {

    void onUrlSelected(String url);

}
