/*
 * Async image view that puts a PhotoFrame frame around each image before showing it. loadImage
 * first asks the cache's image loader for the image synchronously. If it is not there, it requests
 * a download and registers this view as the observer. update then receives the downloaded bitmap,
 * checks it belongs to the current imageUrl, and posts a BitmapPoster that frames and sets it on
 * the UI thread. A failed download clears imageUrl.
 */
package ro.ralsavo.android.ui.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;

import it.app3.android.libs.network.ServerConnection;
import it.app3.android.libs.network.cache.ImageCache;
import it.app3.android.libs.network.cache.ImageRequest;
import it.app3.android.libs.ui.widgets.AsyncImageView;
import it.app3.android.log.AppLog;

import java.util.Observable;

import ro.ralsavo.android.helpers.PhotoFrame;

public class RotateAsyncImageView extends AsyncImageView {

    private static final String TAG = RotateAsyncImageView.class.getSimpleName();

    public RotateAsyncImageView(Context context) {
        super(context);
    }

    public RotateAsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotateAsyncImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void loadImage(ServerConnection connection, String url, ImageCache cache){
        AppLog.debug(TAG, "getImage");
        imageBag = connection.getCacheManager().getImageLoader();
        Bitmap bitmap = null;
        // Both crop sizes must be nonzero to get a scaled image. For example, cropWidth 100 with
        // cropHeight 0 loads the image unscaled.
        if (cropWidth != 0 && cropHeight != 0) {
            bitmap = imageBag.getScaledImage(url, cache, cropWidth, cropHeight);
        } else {
            bitmap = imageBag.getImage(url, cache);
        }

        if (bitmap != null) {
            AppLog.debug(TAG, "getImage found");
            setImageBitmap(PhotoFrame.addFrame(getContext(), bitmap));
            // Only a cache hit clears the background here; images delivered through update do not
            // change it.
            setBackgroundColor(Color.TRANSPARENT);
        } else {
            AppLog.error(TAG, "getImage not found in imagebag");
            connection.getCacheManager().getImageLoader().requestImage(url, this, cache,
                    cropWidth, cropHeight, cropRadius);
        }
    }

    @Override
    public void update(Observable sender, Object data) {
        // The sender is cast to ImageRequest, so this observer expects to be registered only with
        // image requests.
        final ImageRequest req = (ImageRequest) sender;
        // Results for any other URI, for example one requested before the view was given a new
        // URL, are dropped.
        if (req.getUri().equals(imageUrl)) {
            if (data != null) {
                AppLog.verbose(TAG, "update image downloaded at uri " + imageUrl);
                Bitmap bitmap = (Bitmap) data;
                // The bitmap is posted instead of set directly because update may be called off
                // the UI thread. The view's own post is used when no handler is set.
                if (handler != null)
                    handler.post(new BitmapPoster(this, bitmap));
                else
                    post(new BitmapPoster(this, bitmap));
            } else {
                AppLog.verbose(TAG, "error downloading image at uri " + imageUrl);
                // Clearing imageUrl after a failure makes any later result for the old URI be ignored.
                imageUrl = null;
            }
        }
    }
}
