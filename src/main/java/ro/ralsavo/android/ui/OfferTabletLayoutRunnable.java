/*
 * Arranges OfferTabletActivity as two side-by-side panes. The left container gets a fixed width
 * and full height. The right container is made visible and fills the rest by starting at a left
 * margin equal to that width. On devices older than Honeycomb it also tiles the ears background.
 */
package ro.ralsavo.android.ui;

import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ro.ralsavo.android.R;
import ro.ralsavo.android.utils.DensityUtils;

class OfferTabletLayoutRunnable implements Runnable {
	final OfferTabletActivity activity;

	OfferTabletLayoutRunnable(OfferTabletActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Example: if dpToPx(activity, 330) returns 495, the left pane covers x from 0 to 495 and
		// the right pane starts at 495, so they never overlap. The two 330 values must change
		// together.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtils.dpToPx(activity, 330), ViewGroup.LayoutParams.MATCH_PARENT);
		// FrameLayout.LayoutParams only take effect if these containers sit directly inside a
		// FrameLayout.
		activity.findViewById(R.id.left_fragment_container).setLayoutParams(params);

		activity.findViewById(R.id.right_fragment_container).setVisibility(View.VISIBLE);
		params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		params.setMargins(DensityUtils.dpToPx(activity, 330), 0, 0, 0);
		activity.findViewById(R.id.right_fragment_container).setLayoutParams(params);

		// Prima di Honeycomb lo sfondo va ripetuto a mano in orizzontale
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			// The ears view must be an ImageView with a BitmapDrawable background, or the casts
			// throw.
			BitmapDrawable background = (BitmapDrawable) ((ImageView) activity.findViewById(R.id.ears_bg_imageview)).getBackground();
			background.mutate();
			background.setTileModeX(Shader.TileMode.REPEAT);
		}
	}
}
