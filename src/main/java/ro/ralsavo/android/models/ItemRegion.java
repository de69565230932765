/*
 * Immutable model that pairs a region's display name with the identifier used to look up its
 * resources.
 */
package ro.ralsavo.android.models;

import it.app3.android.libs.domain.models.AbstractModel;

/**
 * A region of the search screen: its shown name and the identifier of its "_label" and "_link"
 * strings.
 */
public class ItemRegion extends AbstractModel {

	private static final long serialVersionUID = 2710451369880522414L;

	private final String name;
	private final String identifier;

	/**
	 * Both values are fixed here, since the fields are final.
	 */
	public ItemRegion(String name, String identifier) {
		this.name = name;
		this.identifier = identifier;
	}

	public String getName() {
		return name;
	}

	public String getIdentifier() {
		return identifier;
	}
}
