/*
 * Lays out SearchTabletActivity with full-size containers. If a right fragment exists, the right
 * container is shown filling the parent with zero margins, otherwise it is hidden. The left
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

class SearchTabletLayoutRunnable implements Runnable {
	final SearchTabletActivity activity;

	SearchTabletLayoutRunnable(SearchTabletActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		FrameLayout.LayoutParams params;

		if (activity.getRightFragment() != null) {
			activity.findViewById(R.id.right_fragment_container).setVisibility(View.VISIBLE);
			params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			// Zero margins remove any left offset, so the right pane covers the whole parent, on
			// top of the left one.
			params.setMargins(0, 0, 0, 0);
			activity.findViewById(R.id.right_fragment_container).setLayoutParams(params);
		} else {
			// GONE keeps the empty right container out of both drawing and layout.
			activity.findViewById(R.id.right_fragment_container).setVisibility(View.GONE);
		}

		params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		activity.findViewById(R.id.left_fragment_container).setLayoutParams(params);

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
