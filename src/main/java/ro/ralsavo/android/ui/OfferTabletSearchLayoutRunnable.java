/*
 * Lays out OfferTabletActivity with full-size containers. If the activity has a right fragment,
 * the right container is shown full size with no margin, otherwise it is hidden. The left
 * container always fills the parent, and the ears background is tiled on devices older than
 * Honeycomb.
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

class OfferTabletSearchLayoutRunnable implements Runnable {
	final OfferTabletActivity activity;

	OfferTabletSearchLayoutRunnable(OfferTabletActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		FrameLayout.LayoutParams params;

		if (activity.getRightFragment() != null) {
			activity.findViewById(R.id.right_fragment_container).setVisibility(View.VISIBLE);
			params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			// Zero margins clear the left offset set by the two-pane layout, so the right pane
			// covers the whole parent, on top of the left one.
			params.setMargins(0, 0, 0, 0);
			activity.findViewById(R.id.right_fragment_container).setLayoutParams(params);
		} else {
			// GONE rather than INVISIBLE, so the empty container is not drawn and is left out of
			// layout.
			activity.findViewById(R.id.right_fragment_container).setVisibility(View.GONE);
		}

		params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		activity.findViewById(R.id.left_fragment_container).setLayoutParams(params);

		// Prima di Honeycomb lo sfondo va ripetuto a mano in orizzontale
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			// The ears view must be an ImageView with a BitmapDrawable background.
			BitmapDrawable background = (BitmapDrawable) ((ImageView) activity.findViewById(R.id.ears_bg_imageview)).getBackground();
			background.mutate();
			background.setTileModeX(Shader.TileMode.REPEAT);
		}
	}
}
