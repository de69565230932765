/*
 * Keeps values as files named by key in one of three app directories, chosen on each call by
 * StoreType. Objects go through Java serialization on save and back on load, while saveBytes
 * writes raw bytes. Every public method finds its file through getDirectory, so the same key under
 * different store types names different files. Errors from files or streams are logged and
 * swallowed: load then returns null, and save stops at whatever step failed. No state is kept
 * between calls beyond the context.
 */
package it.app3.android.libs.store;

import android.content.Context;

import it.app3.android.log.AppLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * The Class FileStore.
 */
public class FileStore implements IStore {

	private static final String tag = FileStore.class.getSimpleName();

	private Context context;

	/**
	 * Instantiates a new file store.
	 *
	 * @param context the context
	 */
	public FileStore(Context context) {
		this.context = context;
	}

	/**
	 * Rebuilds an object from bytes made by serialize. If the stream names a class that cannot be
	 * found, the exception is logged and null is returned, so callers see the same result as for a
	 * missing file.
	 */
	private Object deserialize(byte[] data) throws IOException {
		Object o = null;
		ByteArrayInputStream bis = new ByteArrayInputStream(data);
		ObjectInput in = new ObjectInputStream(bis);
		try {
			o = in.readObject();
		} catch (ClassNotFoundException e) {
			AppLog.logException(tag, e);
		} 
		bis.close();
		in.close();
		return o; 

	}

	private byte[] serialize(Object object) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bos);
		out.writeObject(object);
		out.flush();
		out.close();
		bos.close();
		// Flushing and closing out first pushes any buffered object data into bos. Closing a
		// ByteArrayOutputStream has no effect on its buffer, so toByteArray still returns the full
		// data.
		return bos.toByteArray();		
	}	

	/**
	 * Gets the directory.
	 *
	 * @param type the type
	 * @return the directory
	 */
	protected File getDirectory(StoreType type) {
		File dir = null;
		switch (type) {
		case Persistent:
			dir = context.getFilesDir();
			break;
		case PersistentExternal:
			// getExternalFilesDir returns null when shared storage is unavailable, so the internal
			// files directory is used instead. A key saved this way then lands in the same
			// directory as Persistent.
			dir = context.getExternalFilesDir(null);
			if (dir==null)  dir = context.getFilesDir();
			break;
		case Cache:
			dir = context.getCacheDir();
			break;
		}
		return dir;
	}

	@Override
	public Object load(String key, StoreType type) {
		Object obj = null;
		File f = new File(getDirectory(type), key);
		AppLog.verbose(tag, "loadObject file: "+f.getAbsolutePath());
		if (f.exists()) {
			try {
				// The whole file is taken as one serialized object, read into a buffer sized from
				// the file's length.
				byte[] data = new byte[(int) f.length()];
				InputStream is = new FileInputStream(f);
				is.read(data);
				is.close();
				obj = deserialize(data);
			} catch (FileNotFoundException e) {
				AppLog.logException(tag, e);
			} catch (IOException e) {
				AppLog.logException(tag, e);
			}
		}
		// null here means the file is missing, could not be read, or could not be deserialized.
		return obj;
	}

	@Override
	public void save(String key, Object obj, StoreType type) {
		File f = new File(getDirectory(type), key);
		try {
			// Serialized before the old entry is deleted, so an object that can't be serialized
			// leaves the previous value and opens no file.
			byte[] data = serialize(obj);
			f.delete();
			f.createNewFile();
			OutputStream os = new FileOutputStream(f);
			os.write(data);
			os.close();
		} catch (IOException e) {
			AppLog.logException(tag, e);
		}
	}

	@Override
	public void saveBytes(String key, byte[] bytes, StoreType type) {
		File f = new File(getDirectory(type), key);
		// Unlike save, the old file is deleted before anything else. The bytes are written as they
		// are, so load on this key tries to deserialize them as an object.
		f.delete();
		try {
			f.createNewFile();
			OutputStream os = new FileOutputStream(f);
			os.write(bytes);
			os.close();
		} catch (IOException e) {
			AppLog.logException(tag, e);
		}
	}

	@Override
	public void remove(String key, StoreType type) {
		File f = new File(getDirectory(type), key);
		f.delete();
	}

	@Override
	public String getPath(String key, StoreType type) {
		File f = new File(getDirectory(type), key);
		// A path is returned only for an existing file, so a key saved under another StoreType
		// gives null.
		return !f.exists() ? null : f.getAbsolutePath();
	}
}
