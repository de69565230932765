/*
 * Caches the region row's text view on the row's tag between binds.
 */
package ro.ralsavo.android.dto;

import android.widget.TextView;

class RegionViewHolder {
	TextView textView;
}
