package ro.ralsavo.android.ui.widgets;

import android.graphics.Bitmap;

import ro.ralsavo.android.helpers.PhotoFrame;

class BitmapPoster implements Runnable {

    final RotateAsyncImageView view;
    private final Bitmap bitmap;

    BitmapPoster(RotateAsyncImageView imageView, Bitmap bitmap) {
        this.view = imageView;
        this.bitmap = bitmap;
    }

    /**
     * Frames the bitmap each time it runs, the same way loadImage does for cached hits.
     */
    @Override public void run() {
        view.setImageBitmap(PhotoFrame.addFrame(view.getContext(), bitmap));
    }
}
