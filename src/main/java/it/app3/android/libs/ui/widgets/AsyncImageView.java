/*
 * An ImageView that shows a bitmap fetched by URL. setImageUri clears the view and asks the
 * connection's ImageLoader for a cached bitmap, scaled when both crop sizes are set; otherwise it
 * queues a request with this view as observer. When the request finishes, update checks that its
 * URL still equals imageUrl and posts a BitmapSetter, so a view reused for another URL ignores
 * late results. Crop sizes and radius come from XML attributes or the setters, and they must be
 * set before setImageUri to apply to that load.
 */
package it.app3.android.libs.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import it.app3.android.libs.StyleableRes;
import it.app3.android.libs.network.ServerConnection;
import it.app3.android.libs.network.cache.ImageCache;
import it.app3.android.libs.network.cache.ImageLoader;
import it.app3.android.libs.network.cache.ImageRequest;
import it.app3.android.log.AppLog;

import java.util.Observable;
import java.util.Observer;

public class AsyncImageView extends ImageView implements Observer {

	private static final String tag = AsyncImageView.class.getSimpleName();	
	
	protected ImageLoader imageBag;
	/**
	 * The URL the view currently wants. A failed download clears it, so the next setImageUri with
	 * that URL takes the first branch and loads again.
	 */
	protected String imageUrl;
	
	protected int cropWidth;
	protected int cropHeight;
	protected int cropRadius;
	
	/**
	 * Created in setImageUri on the calling thread, so downloaded bitmaps are posted back to that
	 * thread. Until then, update falls back to View.post.
	 */
	protected Handler handler;

	public AsyncImageView(Context context) {
		super(context);
	}

	public AsyncImageView(Context context,AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
	}

	protected void readAttributes(Context context, AttributeSet attrs) {
		TypedArray ta = context.obtainStyledAttributes(attrs, StyleableRes.AsyncImageView);
		
        for(int i=0; i < ta.getIndexCount(); i++)
        {
        	int index = ta.getIndex(i);
        	
        	switch (index) {
			case StyleableRes.AsyncImageView_cropToWidth:
				// Dimensions are truncated to whole pixels. Any attribute that is absent leaves
				// its field at 0.
				this.cropWidth = (int) ta.getDimension(index, 0);				
				break;
			case StyleableRes.AsyncImageView_cropToHeight:
				this.cropHeight = (int) ta.getDimension(index, 0);
				break;
			case StyleableRes.AsyncImageView_cropRadius:
				this.cropRadius = (int) ta.getDimension(index, 0);	        
				break;
			}
        }
        
		ta.recycle();
	}
	
	public void setImageUri(ServerConnection serverConnection, String url) {
		setImageUri(serverConnection, url, null);	
	}
	
	public void setImageUri(ServerConnection serverConnection, String url, ImageCache imageCache) {
		AppLog.verbose(tag, "set image to download for uri "+url);
		// A null URL only forgets the wanted URL and leaves the displayed image as it is.
		if (url == null ) {
			this.imageUrl = null;
		}
		else {
			handler = new Handler();
			if (!url.equals(this.imageUrl)) { // se l'immagine non è stata ancora settata
				this.imageUrl = url;
				setImageBitmap(null);
				
				loadImage(serverConnection, url, imageCache);
			}
			else if (getDrawable() == null) { // se l'immagine non è stata settata andiamo a caricarla
				setImageBitmap(null);
				loadImage(serverConnection, url, imageCache);			
			}
			else { // in questo caso non forzo l'update
				setBackgroundColor(Color.TRANSPARENT);
			}
		}
	}
	
	protected void loadImage(ServerConnection serverConnection, String url, ImageCache imageCache) {
		AppLog.debug(tag, "getImage");
		imageBag = serverConnection.getCacheManager().getImageLoader();
		Bitmap bitmap = null;
		// Scaling is used only when both crop sizes are nonzero. With just one of them set, the
		// full image is fetched, though requestImage still receives all three crop values.
		if (cropWidth != 0 && cropHeight != 0) {
			bitmap = imageBag.getScaledImage(url, imageCache, cropWidth, cropHeight);
		}
		else {
			bitmap = imageBag.getImage(url, imageCache);
		}
		if (bitmap != null) { 
			AppLog.debug(tag, "getImage found");
			setImageBitmap(bitmap);
			setBackgroundColor(Color.TRANSPARENT);
		}
		else {					
			AppLog.error(tag, "getImage not found in imagebag");			
			serverConnection.getCacheManager().getImageLoader().requestImage(url, this, imageCache, this.cropWidth, this.cropHeight, this.cropRadius);
		}
	}
	
	public void setCropRadius(int radius) {
		this.cropRadius = radius;
	}
	
	public void setCropToHeight (int h) {
		this.cropHeight = h;
	}
	
	public void setCropToWidth (int w) {
		this.cropWidth = w;
	}

	@Override
	public void update(Observable observable, Object data) {
		// The cast assumes this view is only registered with ImageRequest observables.
		ImageRequest req = (ImageRequest) observable;
		if (req.getUri().equals(imageUrl)) {
			if (data != null) {
				AppLog.verbose(tag, "update image downloaded at uri "+imageUrl);
				Bitmap bitmap = (Bitmap) data;
				BitmapSetter r = new BitmapSetter(this, bitmap);
				if (handler!=null) {
					handler.post(r);
				}
				else {
					this.post(r);
				}
			}
			else {
				AppLog.verbose(tag, "error downloading image at uri "+imageUrl);
				imageUrl = null;
			}
		}
	}

}
