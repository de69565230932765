/*
 * Receives a URL; internal is true when the URL came from the item itself.
 */
package ro.ralsavo.android.helpers;

public interface UrlCallback {
	
	public void onUrlLoaded(String url, boolean internal);

}
