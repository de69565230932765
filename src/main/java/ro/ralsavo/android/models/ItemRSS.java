/*
 * Model of one RSS item. fromXml reads the child elements of an item through XmlUtils, DateParser
 * and PhotoFrame, and the getters expose the results.
 */
package ro.ralsavo.android.models;

import it.app3.android.libs.domain.models.AbstractModel;

import java.util.Date;

import org.w3c.dom.Element;

import ro.ralsavo.android.helpers.DateParser;
import ro.ralsavo.android.helpers.PhotoFrame;
import ro.ralsavo.android.helpers.XmlUtils;

/**
 * One offer of the RSS feed; the thumbnail is the first image of the item's description.
 */
public class ItemRSS extends AbstractModel {

	private static final long serialVersionUID = 8127630395310281190L;

	private String title;
	private String link;
	private Date date;
	private String imageUrl;

	/**
	 * Reads an <item> element. A bad pubDate leaves the date null; a description without an image
	 * throws.
	 */
	public void fromXml(Element item) {
		// A missing title or link becomes an empty string, so neither getter returns null after
		// fromXml.
		title = XmlUtils.getElementText(item, "title", "");
		link = XmlUtils.getElementText(item, "link", "");
		// A missing pubDate is passed to the date parser as null.
		date = DateParser.parseRssDate(XmlUtils.getElementText(item, "pubDate", null));
		imageUrl = PhotoFrame.extractImageUrl(XmlUtils.getElementText(item, "description", ""));
	}

	public String getTitle() {
		return title;
	}

	public String getLink() {
		return link;
	}

	public Date getDate() {
		return date;
	}

	public String getImageUrl() {
		return imageUrl;
	}
}
