/*
 * Stores serializable values in the connection's IStore as timestamped CachedObject entries and
 * returns them only while they are fresh; a stale entry is deleted when read. It also owns the
 * ImageLoader for this connection and holds a default max age that callers can read. putObject
 * itself uses only the maxAge it is given.
 */
package it.app3.android.libs.network.cache;

import it.app3.android.libs.network.ServerConnection;
import it.app3.android.libs.store.IStore;
import it.app3.android.libs.store.IStore.StoreType;
import it.app3.android.log.AppLog;

import java.io.Serializable;
import java.util.Date;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpResponse;

public class CacheManager {

	public enum CacheMode {
		/**
		 * no cache
		 */
		None, 
		/**
		 * cache only for device session
		 */
		Session, 
		Http,
		/**
		 * try network first, if fails use local
		 */
		NetworkThenLocal, 
		/**
		 * try local first, if fails use network
		 */
		LocalThenNetwork,
		/**
		 * cache only local
		 */
		Local,
	}

	private ServerConnection connection;
	private ImageLoader imageLoader;
	private int defaultMaxAge;

	public CacheManager(ServerConnection connection) {
		this.connection = connection;
		imageLoader = new ImageLoader(connection);
		defaultMaxAge = 86400;//1 day
	}

	/**
	 * Takes the last max-age value found across all Cache-Control headers, in seconds. With no
	 * such directive it returns 0, which CachedObject treats as fresh only within the same
	 * millisecond. A non-numeric or missing value throws NumberFormatException.
	 */
	public static int parseMaxAge(HttpResponse response) {
		int ret = 0;
		//look into header
		Header[] headers = response.getHeaders("cache-control");
		for (Header header : headers) {
			for (HeaderElement element : header.getElements()) {
				if("max-age".equals(element.getName())){
					ret = Integer.parseInt(element.getValue());
				}
			}
		}
		return ret;
	}

	public ImageLoader getImageLoader() {
		return imageLoader;
	}

	public Object getObject(String key) {
		Object ret = null;
		AppLog.verbose("CacheManager", "get object for key " + key);
		//check cache
		IStore store = connection.getStore();
		Object storedObject = store.load(key, StoreType.Cache);
		// Only exact CachedObject instances count; anything else under the key, including
		// subclasses, is ignored and left in the store.
		if(storedObject!=null && storedObject.getClass()==CachedObject.class){
			CachedObject cachedObject = (CachedObject)storedObject;
			if(!cachedObject.isFresh()){
				AppLog.verbose("CacheManager", "invalid object found for key "+key+", removing existing object");
				//remove from cache
				store.remove(key, StoreType.Cache);
			}else{
				if(AppLog.isVerbose())
					AppLog.verbose("CacheManager", "found object " + cachedObject.toString());
				ret=cachedObject.getObject();
			}
		}
		return ret;
	}
	
	/**
	 * Set default max age (in seconds). 
	 * Default to 1 day.
	 * @param defaultMaxAge
	 */
	public void setDefaultMaxAge(int defaultMaxAge) {
		this.defaultMaxAge = defaultMaxAge;
	}

	public void putObject(String key, Object value, int maxAge) {
		AppLog.verbose("CacheManager", "put object for key " + key);

		if(value instanceof Serializable){
			// Freshness is counted from now; Integer.MAX_VALUE keeps the entry fresh forever. A
			// value that is not serializable is only logged and not stored.
			CachedObject cachedObject = new CachedObject(new Date().getTime(), maxAge, (Serializable)value);
			connection.getStore().save(key, cachedObject, StoreType.Cache);
			if(AppLog.isVerbose())
				AppLog.verbose("CacheManager", "stored object " + cachedObject.toString());
		}else{
			AppLog.verbose("CacheManager", "cannot store object because it is not serializable");
		}
	}
	
	/**
	 * Get default max age (in seconds). 
	 * Default to 1 day.
	 * @return defaultMaxAge
	 */
	public int getDefaultMaxAge() {
		return defaultMaxAge;
	}
}
