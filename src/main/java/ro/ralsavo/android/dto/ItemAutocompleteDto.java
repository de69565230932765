/*
 * Wraps an ItemAutocomplete as an entry for a DtoListAdapter. createView inflates the autocomplete
 * row layout. bindView fills the row's text view with the item's value, followed by its type label
 * in parentheses. A holder kept in the view's tag lets a recycled row skip the view lookup.
 */
package ro.ralsavo.android.dto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import it.app3.android.libs.domain.adapter.DtoListAdapter;
import it.app3.android.libs.ui.dto.AbstractDto;

import ro.ralsavo.android.R;
import ro.ralsavo.android.helpers.TypeLabels;
import ro.ralsavo.android.models.ItemAutocomplete;

public class ItemAutocompleteDto extends AbstractDto {

	private static final long serialVersionUID = 9201772158598713671L;

	public ItemAutocompleteDto(ItemAutocomplete item) {
		super(item);
	}

	public ItemAutocomplete getValue() {
		return (ItemAutocomplete) getItem();
	}

	@Override
	public int getLayoutId() {
		return R.layout.dto_autocomplete;
	}

	@Override
	public int getViewType() {
		return 0;
	}

	@Override
	public View createView(Context context, DtoListAdapter adapter) {
		return LayoutInflater.from(context).inflate(R.layout.dto_autocomplete, null);
	}

	@Override
	public void bindView(Context context, View view, DtoListAdapter adapter) {
        AutocompleteViewHolder holder;
        // Reuses the holder stored by an earlier bind. Otherwise it finds the text view once and
        // stores a new holder in the tag for later binds.
        if ((view.getTag() != null) && (view.getTag() instanceof AutocompleteViewHolder)) {
			holder = (AutocompleteViewHolder) view.getTag();
		} else {
			holder = new AutocompleteViewHolder();
			holder.textView = (TextView) view.findViewById(R.id.autocomplete_textview);
			view.setTag(holder);
		}

		// Example: a value of Rome with type CITY shows as "Rome (" plus the city label and ")". A
		// type that TypeLabels does not match gives empty parentheses.
		holder.textView.setText(String.valueOf(getValue().getValue()) + " (" + //$NON-NLS-1$
				TypeLabels.getTypeLabel(context, getValue().getType()) + ")"); //$NON-NLS-1$
	}
}
