/*
 * Serializable cache entry that holds the value, its store time in epoch milliseconds and a
 * lifetime in seconds.
 */
package it.app3.android.libs.network.cache;

import java.io.Serializable;
import java.util.Date;

public class CachedObject implements Serializable {
	private static final long serialVersionUID = -2052348160993629259L;
	/**
	 * When object stored
	 */
	private long timestamp;
	private int maxAge; //seconds
	private Serializable object;
	
	public CachedObject(long timestamp, int maxAge, Serializable object) {
		this.timestamp = timestamp;
		this.maxAge = maxAge;
		this.object = object;
	}	
	
	public Object getObject() {
		return object;
	}

	public boolean isFresh() {
		boolean ret = true;
		if(maxAge!=Integer.MAX_VALUE){
			// For example, an entry stored at 1000 ms with maxAge 60 stays fresh up to 61000 ms
			// inclusive. The 1000L keeps the product in long arithmetic, so large ages do not
			// overflow int.
			long expTs = timestamp+maxAge*1000L;
			long now = new Date().getTime();
			ret = now<=expTs;
		}
		return ret;
	}

	@Override
	public String toString() {
		return "CachedObject [timestamp=" + timestamp + ", maxAge=" + maxAge
				+ ", object=" + object + "]";
	}
	
}
