package ro.ralsavo.android.ui;

import java.util.Comparator;

import ro.ralsavo.android.dto.ItemRegionDto;

/**
 * Orders regions by name with String.compareTo, which is case-sensitive and not locale-aware. For
 * example, "B" sorts before "a".
 */
public class RegionComparator implements Comparator {

	final SearchFragment fragment;
	
	protected RegionComparator(SearchFragment searchFragment) {
		
		this.fragment = searchFragment;
	}	

	
	public int compareRegions(ItemRegionDto object1, ItemRegionDto object2) {
		
		return (object1.getValue()).getName().compareTo((object2.getValue()).getName());
	}

	
	@Override
	public int compare(Object object1, Object object2) {
		
		return compareRegions((ItemRegionDto)object1, (ItemRegionDto)object2);
	}
}
