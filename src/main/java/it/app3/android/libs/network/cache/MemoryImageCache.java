package it.app3.android.libs.network.cache;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * Bitmaps live in plain HashMaps and are never evicted. The maps have no locking of their own.
 */
public class MemoryImageCache implements ImageCache {

	// map containing uri and bitmap
	private final Map<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();
	// map to handle async requests. stores uri with size and Request holder
	private final Map<String, ImageRequest> pendingRequests = new HashMap<String, ImageRequest>();
	private String keyPrefix = "";

	@Override
	public Map<String, ImageRequest> getPendingRequests() {
		return pendingRequests;
	}

	/* (non-Javadoc)
	 * @see it.app3.android.libs.network.cache.ImageCache#getKeyPrefix()
	 */
	@Override
	public String getKeyPrefix() {
		return keyPrefix;
	}

	/* (non-Javadoc)
	 * @see it.app3.android.libs.network.cache.ImageCache#getBitmap(java.lang.String)
	 */
	@Override
	public Bitmap getBitmap(String uri) {
		return bitmaps.get(uri);
	}

	/* (non-Javadoc)
	 * @see it.app3.android.libs.network.cache.ImageCache#putBitmap(java.lang.String, android.graphics.Bitmap)
	 */
	@Override
	public void putBitmap(String uri, Bitmap bitmap) {
		bitmaps.put(uri, bitmap);
	}

	/* (non-Javadoc)
	 * @see it.app3.android.libs.network.cache.ImageCache#containsBitmap(java.lang.String)
	 */
	@Override
	public boolean containsBitmap(String uri) {
		return bitmaps.containsKey(uri);
	}

}
