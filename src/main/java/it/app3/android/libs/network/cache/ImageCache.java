package it.app3.android.libs.network.cache;

import android.graphics.Bitmap;

import java.util.Map;

/**
 * The pending-request map holds uri + "WxH" → ImageRequest for fetches in flight. The key prefix
 * is mixed into disk cache keys.
 */
public interface ImageCache {

	Map<String, ImageRequest> getPendingRequests();

	String getKeyPrefix();

	Bitmap getBitmap(String uri);

	void putBitmap(String uri, Bitmap bitmap);

	boolean containsBitmap(String uri);

}
