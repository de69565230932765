/*
 * Image helpers. extractImageUrl returns the src of the first img tag in an HTML string. addFrame
 * draws a frame picture over a white background, then draws the bitmap slightly tilted inside a
 * padded border.
 */
package ro.ralsavo.android.helpers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import ro.ralsavo.android.R;

public class PhotoFrame {

	/**
	 * Decoded once from resources on the first addFrame call and reused afterwards.
	 */
	protected static Bitmap frame;

	public static String extractImageUrl(String htmlMessage) {
		Document doc = Jsoup.parse(htmlMessage);
		return doc.select("img").first().attr("src");
	}

	public static Bitmap addFrame(Context context, Bitmap image) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);

		// Padding is 9% of the width on each side. Example: a 200 by 100 image gets 18 pixels of
		// padding and a 236 by 136 result.
		int sidePadding = (int) (image.getWidth() * 0.09f);

		Bitmap result = Bitmap.createBitmap(image.getWidth() + (2 * sidePadding), image.getHeight() + (2 * sidePadding), Bitmap.Config.RGB_565);

		Canvas canvas = new Canvas(result);
		paint.setColor(Color.WHITE);
		canvas.drawRect(0, 0, result.getWidth(), result.getHeight(), paint);

		if (frame == null) {
            Resources resources = context.getResources();
			frame = BitmapFactory.decodeResource(resources, R.drawable.frame);
		}

		canvas.drawBitmap(frame, new Rect(0, 0, frame.getWidth(), frame.getHeight()), new Rect(0, 0, result.getWidth(), result.getHeight()), paint);

		Matrix matrix = new Matrix();
		matrix.postTranslate(sidePadding, sidePadding);
		// The canvas is rotated only after the frame is drawn, so only the photo tilts, by 4.8
		// degrees around the centre.
		canvas.rotate(-4.8f, result.getWidth() / 2.0f, result.getHeight() / 2.0f);

		canvas.drawBitmap(image, matrix, paint);

		return result;
	}

}
