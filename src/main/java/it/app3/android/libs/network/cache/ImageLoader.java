package it.app3.android.libs.network.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import it.app3.android.libs.network.ServerConnection;
import it.app3.android.libs.store.IStore;
import it.app3.android.libs.store.IStore.StoreType;
import it.app3.android.log.AppLog;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Observer;

/**
 * Finds images in a memory cache, then the connection's store, then the network. memoryCache is
 * used whenever a caller passes a null cache.
 */
public class ImageLoader {

	final static String logTag = ImageLoader.class.getSimpleName();

	private ImageCache memoryCache;
	ServerConnection connection;

	public ImageLoader(ServerConnection connection) {
		this.connection = connection;
		memoryCache = new MemoryImageCache();			
	}
	
	/**
	 * Looks only in memory. It returns null on a miss and never touches disk or the network.
	 */
	public Bitmap getImage(String uri, ImageCache cache) {
		AppLog.verbose(logTag, "get image for uri " + uri);
		if (cache == null)
			cache = memoryCache;
		return getFromMemory(cache, uri);
	}

	/**
	 * Sized images are keyed by uri + "WxH" with no separator. For example, "a.png" at 100×50
	 * becomes "a.png100x50".
	 */
	public Bitmap getScaledImage(String uri, ImageCache cache, int width, int height) {
		AppLog.verbose(logTag, "get image for uri " + uri + Integer.toString(width) + "x" + Integer.toString(height));
		if (cache == null) {
			cache = memoryCache;
		}
		return getFromMemory(cache, uri + Integer.toString(width) + "x" + Integer.toString(height));
	}

	/**
	 * asynchronous image request. Previously fetched images will be fetched form cache.
	 * 
	 * 
	 * @param uri
	 * @param obs
	 * @param cache
	 *            memory cache for images
	 */
	public synchronized void requestImage(String uri, Observer obs, ImageCache cache, int width, int height, int quality) {
		if (cache == null)
			cache = memoryCache;

		// Keyed by uri and size, so only requests for the same size share a fetch.
		String key = uri + Integer.toString(width) + "x" + Integer.toString(height);
		if (cache.getPendingRequests().keySet().contains(key))
			cache.getPendingRequests().get(key).addObserver(obs);
		else {
			ImageRequest ir = new ImageRequest(this, cache, uri);
			cache.getPendingRequests().put(key, ir);
			ir.addObserver(obs);
			ir.start(width, height, quality);
		}
	}

	/**
	 * read a file from local storage
	 * 
	 * @param uri
	 * @param cache
	 * @return
	 */
	Bitmap loadFile(String uri, ImageCache cache) {
		Bitmap ret = null;
		// The file key hashes the uri together with the cache's key prefix, so different caches
		// keep separate files.
		String key = buildCacheKey(uri, cache);
		AppLog.verbose(logTag, "read image from file with key " + key);
		IStore storageLayer = connection.getStore();
		String file = storageLayer.getPath(key,
				StoreType.Cache);
		if (file != null){
			ret = BitmapFactory.decodeFile(file);
		}
		return ret;
	}
	/**
	 * read a file from local storage to bitmap object
	 * 
	 * @param uri
	 * @param cache
	 * @return
	 */
	Bitmap loadFileWithSize(String uri, ImageCache cache, String size) {
		Bitmap ret = null;
		// The size suffix is appended after the hashed key.
		String key = buildCacheKey(uri, cache)+size;
		AppLog.verbose(logTag, "read image from file with key " + key);
		IStore storageLayer = connection.getStore();
		String file = storageLayer.getPath(key,
				StoreType.Cache);
		if (file != null)
			ret = BitmapFactory.decodeFile(file);
		return ret;
	}
	/**
	 * Save a bitmap object to file system cache
	 * 
	 * @param bitmap
	 * @param uri
	 * @param cache 
	 */
	void saveFile(Bitmap bitmap, String uri, ImageCache cache) {
		if (bitmap != null) {
			String key = buildCacheKey(uri, cache);
			IStore storageLayer = connection.getStore();
			storageLayer.saveBytes(key,
					compressToBytes(bitmap), StoreType.Cache);
		}
	}
	/**
	 * Save a bitmap object to file system cache
	 * 
	 * @param bitmap
	 * @param uri
	 * @param cache 
	 */
	void saveFileWithSize(Bitmap bitmap, String uri, ImageCache cache, String size) {
		if (bitmap != null) {
			String key = buildCacheKey(uri, cache)+size;
			IStore storageLayer = connection.getStore();
			storageLayer.saveBytes(key,
					compressToBytes(bitmap), StoreType.Cache);
		}
	}
	
	
	/**
	 * download an image bitmap from the network.
	 * 
	 * @param uri
	 *            absolute url of the image
	 * @return the bitmap, or null if it could not be read
	 */
	final Bitmap downloadImage(String uri, ImageCache cache) {
		AppLog.verbose(logTag, "read image from network at uri " + uri);

		Bitmap bmImg = null;
		URL myFileUrl = null;
		try {
			myFileUrl = new URL(uri);
		} catch (MalformedURLException e) {
			AppLog.logException(logTag,e);
			return bmImg;
		}
		HttpURLConnection conn = null;
		// This installs a process-wide default Authenticator, which answers only challenges from
		// the connection's host.
		if(connection.getCredentials() != null && connection.getCredentials().getCredentials() != null )
			Authenticator.setDefault(new CredentialAuthenticator(this));
		try {
			conn = (HttpURLConnection) myFileUrl.openConnection();
		} catch (IOException e) {
			AppLog.logException(logTag,e);
			return bmImg;
		}

		try {
			// Returns null if the stream cannot be decoded or reading fails.
			InputStream is = new BufferedInputStream(conn.getInputStream());
			bmImg = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			AppLog.logException(logTag,e); 
			bmImg = null;
		}
		conn.disconnect();
		return bmImg;
	}

	private byte[] compressToBytes(Bitmap bitmap) {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// PNG is lossless, so Android ignores the quality value of 75.
		bitmap.compress(Bitmap.CompressFormat.PNG, 75, stream);
		return stream.toByteArray();
	}

	/**
	 * MD5 of uri plus key prefix, Base64 with the URL-safe alphabet so it is usable as a file
	 * name. Without MD5 the fallback encodes the uri alone, without the prefix.
	 */
	private static String buildCacheKey(String uri, ImageCache cache) {
		String key = null;
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			AppLog.logException(logTag, e);
			key = Base64.encodeToString(uri.getBytes(), Base64.URL_SAFE);
		}
		if (md != null)
			key = Base64.encodeToString(md
					.digest((uri + cache.getKeyPrefix()).getBytes()), Base64.URL_SAFE);
		return key;
	}

	synchronized Bitmap getFromMemory(ImageCache cache, String uri) {
		Bitmap ret = null;
		if (cache.containsBitmap(uri)) {
			ret = cache.getBitmap(uri);
		}
		return ret;
	}

	/**
	 * Synchronized on the loader, like requestImage, getFromMemory and removePendingRequest. A null
	 * bitmap is never stored.
	 */
	synchronized void putInMemory(ImageCache cache, String uri, Bitmap bitmap) {
		AppLog.verbose(logTag, "put image in cache for uri " + uri);
		if (bitmap != null) {
			cache.putBitmap(uri, bitmap);
		}
	}

	/**
	 * Clears only the pending-request entry of the given key (uri + "WxH"), so a later requestImage
	 * starts a new fetch. Cached bitmaps are kept.
	 */
	synchronized void removePendingRequest(ImageCache cache, String key) {
		cache.getPendingRequests().remove(key);
	}

}
