/*
 * Base for list rows that wrap one model and let a DtoListAdapter build and fill a row view.
 * Subclasses supply the layout, view creation and binding, and may override getViewType, which
 * defaults to the single type 0.
 */
package it.app3.android.libs.ui.dto;

import android.content.Context;
import android.view.View;

import it.app3.android.libs.domain.adapter.DtoListAdapter;
import it.app3.android.libs.domain.models.AbstractModel;

import java.io.Serializable;

public abstract class AbstractDto implements Serializable {
	
	private static final long serialVersionUID = -8778252302183746360L;
	protected AbstractModel item;
	
	public AbstractDto (AbstractModel item) {
		this.item = item;
	}
	
	public abstract View createView(Context context, DtoListAdapter adapter);
	public abstract void bindView(final Context context, final View view, final DtoListAdapter adapter);
	public abstract int getLayoutId() ;
	
	public int getViewType() {
		return 0;
	}
	
	public AbstractModel getItem() {
		return item;
	}

	/**
	 * Row id for DtoListAdapter.getItemId, taken from the held model.
	 */
	public long getId() {
		// The id is the model's hashCode widened to long, so rows whose models share a hash also
		// share an id. item must be non-null.
		return item.hashCode();
	}
	
}
