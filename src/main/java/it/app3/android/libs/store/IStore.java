package it.app3.android.libs.store;

/**
 * The Interface IStore.
 */
public interface IStore {
	
	/**
	 * Saves obj in the store.
	 *
	 * @param key the key
	 * @param obj the obj
	 * @param type the type
	 */
	void save(String key, Object obj, StoreType type);
	
	/**
	 * Saves the raw byte array bytes in the store.
	 *
	 * @param key the key
	 * @param bytes the bytes
	 * @param type the type
	 */
	void saveBytes(String key, byte[] bytes, StoreType type);
	
	/**
	 * Loads an object from the store.
	 *
	 * @param key the key
	 * @param type the type
	 * @return the object
	 */
	Object load(String key, StoreType type);
	
	/**
	 * Removes an object from the store.
	 *
	 * @param key the key
	 * @param type the type
	 */
	void remove(String key, StoreType type);
	
	/**
	 * Gets the absolute path of the requested item.
	 *
	 * @param key the key
	 * @param type the type
	 * @return the path, or null if the item does not exist
	 */
	String getPath(String key, StoreType type);
	
	/**
	 * The store type.
	 */
	public enum StoreType {
		
		/** For persistent data (e.g. settings,...) */
		Persistent,
		
		/** For persistent data on external storage. */
		PersistentExternal,
		
		/** The cache. */
		Cache		
	}
	
}
