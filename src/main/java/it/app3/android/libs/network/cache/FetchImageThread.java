/*
 * Worker that resolves one ImageRequest off the calling thread. It checks the memory cache, then
 * the store files, then downloads. A download is saved and, when a size is given, a resized copy
 * is saved as well. It then drops the pending entry and hands the bitmap, possibly null, to every
 * observer of the request.
 */
package it.app3.android.libs.network.cache;

import android.graphics.Bitmap;

import it.app3.android.libs.image.BitmapResizer;
import it.app3.android.log.AppLog;

class FetchImageThread extends Thread {

	final ImageRequest request;
	private final int width;
	private final int height;
	private final int quality;

	FetchImageThread(ImageRequest request, int width, int height, int quality) {
		this.request = request;
		this.width = width;
		this.height = height;
		this.quality = quality;
	}

	@Override
	public void run() {
		Bitmap bmImg = null;
		//resize
		if(width!=0 && height!=0){
			bmImg = request.loader.getFromMemory(request.cache, request.uri+Integer.toString(width)+"x"+Integer.toString(height));
		}else{
			bmImg = request.loader.getFromMemory(request.cache, request.uri);
		}
		// A bitmap read from disk is returned without being put in memory.
		if (bmImg==null) {
			//resize
			if(width!=0 && height!=0){
				bmImg = request.loader.loadFileWithSize(request.uri, request.cache, Integer.toString(width)+"x"+Integer.toString(height));
			}else{
				bmImg = request.loader.loadFile(request.uri, request.cache);
			}
			if(bmImg!=null)
				AppLog.verbose(ImageLoader.logTag, "readed bitmap size " + bmImg.getWidth() + "x" + bmImg.getHeight());
		}
		if (bmImg == null) {
			//download from network
			bmImg = request.loader.downloadImage(request.uri, request.cache);
			// The original download is saved to disk before resizing. When a size is given, only
			// the resized bitmap goes into memory.
			request.loader.saveFile(bmImg, request.uri, request.cache);
			String key = request.uri;
			//check if there's a resize request
			if(width!=0 && height!=0){
				//create file name
				bmImg = BitmapResizer.resize(bmImg, width, height, quality);
				key += Integer.toString(width)+"x"+Integer.toString(height);
				request.loader.saveFileWithSize(bmImg, request.uri, request.cache, Integer.toString(width)+"x"+Integer.toString(height));
				request.loader.putInMemory(request.cache, key, bmImg);
			} else {
				request.loader.putInMemory(request.cache, request.uri, bmImg);
			}
		}
		// Removed before notifying, so a request that comes after the notification starts a new
		// fetch instead of joining this finished one.
		request.loader.removePendingRequest(request.cache, request.uri+Integer.toString(width)+"x"+Integer.toString(height));
		request.setChanged();
		request.notifyObservers(bmImg);
		
		super.run();
	}
}
