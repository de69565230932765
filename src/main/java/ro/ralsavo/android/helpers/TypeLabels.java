/*
 * Maps an autocomplete result type to its localized label string.
 */
package ro.ralsavo.android.helpers;

import android.content.Context;

import ro.ralsavo.android.R;
import ro.ralsavo.android.models.ItemAutocomplete;

public class TypeLabels {

	public static String getTypeLabel(Context context, ItemAutocomplete.TypeResult typeResult) {
		// Each equals is called on the constant, so a null type falls through every test and
		// yields the empty string. So does any type not listed.
		return ItemAutocomplete.TypeResult.CITY.equals(typeResult) ? context.getString(R.string.city) :
				ItemAutocomplete.TypeResult.PROVINCE.equals(typeResult) ? context.getString(R.string.province) :
				ItemAutocomplete.TypeResult.REGION.equals(typeResult) ? context.getString(R.string.region) : 
				ItemAutocomplete.TypeResult.TOURISTIC_ZONE.equals(typeResult) ? context.getString(R.string.turistic_zone) :  
				ItemAutocomplete.TypeResult.AGRITURISMO.equals(typeResult) ? context.getString(R.string.farm) : "";
	}
}
