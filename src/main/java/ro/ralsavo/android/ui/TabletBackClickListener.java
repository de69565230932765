/*
 * Sends the action bar's back control to the activity's onBackPressed, so it follows the same
 * pane-by-pane back logic.
 */
package ro.ralsavo.android.ui;

import android.view.View;

class TabletBackClickListener implements View.OnClickListener {

	final SearchTabletActivity activity; 

	TabletBackClickListener(SearchTabletActivity searchActivity) {
		
		this.activity = searchActivity;
	}

	@Override
	public void onClick(View view) {
		
		activity.onBackPressed();
	}
}
