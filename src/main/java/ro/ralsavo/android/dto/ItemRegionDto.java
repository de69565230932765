/*
 * Wraps an ItemRegion as an entry for a DtoListAdapter. createView inflates the region row layout.
 * bindView writes the region's name into the view with id region_checkbox. That view is cached in
 * a RegionViewHolder on the row's tag, so recycled rows skip the lookup.
 */
package ro.ralsavo.android.dto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import it.app3.android.libs.domain.adapter.DtoListAdapter;
import it.app3.android.libs.ui.dto.AbstractDto;

import ro.ralsavo.android.R;
import ro.ralsavo.android.models.ItemRegion;

public class ItemRegionDto extends AbstractDto {

	private static final long serialVersionUID = 9201772158598713671L;

	public ItemRegionDto(ItemRegion item) {
		super(item);
	}

	public ItemRegion getValue() {
		return (ItemRegion) getItem();
	}

	@Override
	public int getLayoutId() {
		return R.layout.dto_region;
	}

	@Override
	public int getViewType() {
		return 0;
	}

	@Override
	public View createView(Context context, DtoListAdapter adapter) {
		return LayoutInflater.from(context).inflate(R.layout.dto_region, null);
	}

	@Override
	public void bindView(Context context, View view, DtoListAdapter adapter) {
        RegionViewHolder holder;
        if ((view.getTag() != null) && (view.getTag() instanceof RegionViewHolder)) {
			holder = (RegionViewHolder) view.getTag();
		} else {
			holder = new RegionViewHolder();
			// The view under region_checkbox is cast to TextView, and only its text is set.
			holder.textView = (TextView) view.findViewById(R.id.region_checkbox);
			view.setTag(holder);
		}

		holder.textView.setText(getValue().getName());
	}
}
