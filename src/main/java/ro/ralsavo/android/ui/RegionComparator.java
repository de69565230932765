/*
 * Orders region entries by name using String.compareTo, so the order goes by UTF-16 code unit and
 * uppercase letters sort before lowercase.
 */
package ro.ralsavo.android.ui;

import java.util.Comparator;

import ro.ralsavo.android.dto.ItemRegionDto;

public class RegionComparator implements Comparator<ItemRegionDto> {

	final SearchFragment fragment;
	
	protected RegionComparator(SearchFragment searchFragment) {
		
		this.fragment = searchFragment;
	}	

	
	@Override
	public int compare(ItemRegionDto first, ItemRegionDto second) {
		
		return first.getValue().getName().compareTo(second.getValue().getName());
	}
}
