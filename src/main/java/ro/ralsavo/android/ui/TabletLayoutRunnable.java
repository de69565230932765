/*
 * Lays out the tablet panes for landscape. The left container gets a fixed width of 330 dp
 * converted to pixels, and the right container is made visible and fills the parent with a left
 * margin of the same 330 dp. On versions before Honeycomb it also sets horizontal repeat on the
 * background bitmap of the ears image view.
 */
package ro.ralsavo.android.ui;

import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ro.ralsavo.android.R;
import ro.ralsavo.android.utils.DensityUtils;

class TabletLayoutRunnable implements Runnable {

	final SearchTabletActivity activity;

	TabletLayoutRunnable(SearchTabletActivity searchTabletActivity) {
		
		this.activity = searchTabletActivity;
	}

	@Override
	public void run() {
		
		FrameLayout.LayoutParams leftParams = new FrameLayout.LayoutParams(DensityUtils.dpToPx(activity, 330), FrameLayout.LayoutParams.MATCH_PARENT);
		
		activity.findViewById(R.id.left_fragment_container).setLayoutParams(leftParams);

		activity.findViewById(R.id.right_fragment_container).setVisibility(View.VISIBLE);
		
		FrameLayout.LayoutParams rightParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		// This margin matches the left pane's width, so the right pane starts exactly where the
		// left ends. Change both values together.
		rightParams.setMargins(DensityUtils.dpToPx(activity, 330), 0, 0, 0);
		activity.findViewById(R.id.right_fragment_container).setLayoutParams(rightParams);
		
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			// The cast requires the ears image view's background to be a BitmapDrawable.
			BitmapDrawable bd = (BitmapDrawable) ((ImageView)activity.findViewById(R.id.ears_bg_imageview)).getBackground();
			bd.mutate(); // keep the tile mode change from affecting other users of the shared drawable state
			bd.setTileModeX(Shader.TileMode.REPEAT);
		}
	}
}
