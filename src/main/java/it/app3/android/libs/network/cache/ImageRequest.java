package it.app3.android.libs.network.cache;

import java.util.Observable;

/**
 * Observable for one image fetch in flight. Observers receive the resulting Bitmap, or null,
 * through notifyObservers.
 */
public class ImageRequest extends Observable {

	final ImageLoader loader;
	
	ImageCache cache;
	String uri;

	public ImageRequest(ImageLoader loader, ImageCache cache, String uri) {
		this.loader = loader;
		this.cache = cache;
		this.uri = uri;
	}

	public String getUri() {
		return uri;
	}

	/**
	 * Redeclared here so that FetchImageThread, in this package, can mark the request changed
	 * before it notifies the observers.
	 */
	@Override
	protected synchronized void setChanged() {
		super.setChanged();
	}

	/**
	 * Without a cache or with a null or empty uri, no thread starts and observers are not
	 * notified.
	 */
	public void start(int width, int height, int quality) {
		// start only when a cache and a uri are set
		if(cache!=null && uri!=null && uri.length() !=0){
			FetchImageThread worker = new FetchImageThread(this, width, height, quality);
			worker.start();
		}
	}


}
