/*
 * Model of one autocomplete suggestion, filled from a JSON object by fromJson and then read
 * through its getters.
 */
package ro.ralsavo.android.models;

import it.app3.android.libs.domain.models.AbstractModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One autocomplete suggestion. Only farms carry a url; places carry the id that FinderCall sends.
 */
public class ItemAutocomplete extends AbstractModel {

	private static final long serialVersionUID = -3529021465207372218L;

	public enum TypeResult {
		CITY, PROVINCE, REGION, TOURISTIC_ZONE, AGRITURISMO
	}

	private String value;
	private TypeResult type;
	private String id;
	private String url;

	/**
	 * Reads value, type (a TypeResult name), id and url; a missing id or url stays null.
	 */
	public void fromJson(JSONObject json) throws JSONException {
		value = json.getString("value");
		// valueOf throws IllegalArgumentException for a name that TypeResult does not contain.
		type = TypeResult.valueOf(json.getString("type"));
		// optString with a null fallback returns null, not an empty string, when the key is
		// missing.
		id = json.optString("id", null);
		url = json.optString("url", null);
	}

	public String getValue() {
		return value;
	}

	public TypeResult getType() {
		return type;
	}

	public String getId() {
		return id;
	}

	public String getUrl() {
		return url;
	}
}
