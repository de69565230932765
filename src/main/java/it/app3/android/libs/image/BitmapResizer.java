/*
 * Scales a bitmap so it covers a target size, center-crops it and can round its corners. resize
 * turns on bitmap filtering only when the source is smaller than the target on some side, then
 * resizeAndCrop does the work. A source already at the target size with zero radius comes back as
 * the same object.
 */
package it.app3.android.libs.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import it.app3.android.log.AppLog;

public class BitmapResizer
{
	private static final String TAG = BitmapResizer.class.getSimpleName();
	
    public static Bitmap resize(Bitmap image, int targetWidth, int targetHeight, int radius)
    {
        Bitmap result = null;
        if(image == null)
            return null;
        // For example, 50x300 to 100x100 is narrower than the target, so the upscale is filtered.
        if(image.getWidth() < targetWidth || image.getHeight() < targetHeight)
        	result = resizeAndCrop(image, targetWidth, targetHeight, radius, true);
        else
        	result = resizeAndCrop(image, targetWidth, targetHeight, radius, false);
        return result;
    }
    
    private static Bitmap resizeAndCrop(Bitmap image, int targetWidth, int targetHeight, int radius, boolean filter)
    {
        AppLog.verbose(TAG, "resize and crop image to size " + targetWidth + "x" + targetHeight + ", r:" + radius);
        Bitmap res = image;
        if(image.getWidth() != targetWidth || image.getHeight() != targetHeight || radius != 0)
        {
            // The width after scaling to targetHeight and the height after scaling to targetWidth; a
            // zero-sized source divides by zero here.
            int scaledWidth = image.getWidth() * targetHeight / image.getHeight();
            int scaledHeight = image.getHeight() * targetWidth / image.getWidth();
            // Scale so both sides cover the target. Example: 400x200 to 100x100 gives scaledWidth
            // 400*100/200 = 200 >= 100, so the scale is 200x100.
            if(scaledWidth >= targetWidth)
                res = Bitmap.createScaledBitmap(image, scaledWidth, targetHeight, filter);
            else
                res = Bitmap.createScaledBitmap(image, targetWidth, scaledHeight, filter);
            // After the cover scale one side can still be too long, e.g. 200x100 for a 100x100
            // target; a nonzero radius also forces this branch when the sizes already match.
            if(res.getWidth() != targetWidth || res.getHeight() != targetHeight || radius != 0)
            {
                // Centers the window: for 200x100 into 100x100, x = 100 - 50 = 50 and y = 50 - 50
                // = 0.
                int x = (res.getWidth() / 2) - (targetWidth / 2);
                int y = (res.getHeight() / 2) - (targetHeight / 2);
                if(x < 0)
                    x = 0;
                if(y < 0)
                    y = 0;
                if(radius == 0)
                {
                    res = Bitmap.createBitmap(res, x, y, targetWidth, targetHeight);
                }
                else
                {
                    // draw the centered crop through a rounded-rectangle mask
                    Bitmap cropped = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(cropped);
                    Paint paint = new Paint();
                    paint.setAntiAlias(true);
                    RectF rect = new RectF(0.0F, 0.0F, targetWidth, targetHeight);
                    // The rounded rectangle is drawn first as a mask; SRC_IN then keeps bitmap
                    // pixels only where the mask is opaque, leaving the corners transparent.
                    canvas.drawRoundRect(rect, radius, radius, paint);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    // The source rectangle is the same centered window the square crop uses,
                    // copied 1:1 into the result.
                    canvas.drawBitmap(res, new Rect(x, y, x + targetWidth, y + targetHeight), new Rect(0, 0, targetWidth, targetHeight), paint);
                    res = cropped;
                }
            }
        }
        return res;
    }

}
