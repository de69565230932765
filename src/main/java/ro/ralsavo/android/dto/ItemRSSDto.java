/*
 * Presents an ItemRSS as a list row. createView inflates the RSS row layout. bindView writes the
 * item's formatted date into the name view and its title into the description view. It then passes
 * the image URL, together with the app's API client, to a RotateAsyncImageView for loading. Views
 * are looked up again on every bind, since no holder is used.
 */
package ro.ralsavo.android.dto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import it.app3.android.libs.domain.adapter.DtoListAdapter;
import it.app3.android.libs.ui.dto.AbstractDto;

import java.text.SimpleDateFormat;
import java.util.Locale;

import ro.ralsavo.android.AgriApp;
import ro.ralsavo.android.R;
import ro.ralsavo.android.models.ItemRSS;
import ro.ralsavo.android.ui.widgets.RotateAsyncImageView;

public class ItemRSSDto extends AbstractDto {

	private static final long serialVersionUID = 6383401322157324560L;
	/**
	 * The pattern gives day/month/year and then 24-hour time. This single static instance is
	 * shared by every row.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());

	public ItemRSSDto(ItemRSS item) {
		super(item);
	}

	public ItemRSS getRss() {
		return (ItemRSS) getItem();
	}

	@Override
	public int getLayoutId() {
		return R.layout.dto_itemrss;
	}

	@Override
	public int getViewType() {
		return 0;
	}

	@Override
	public View createView(Context context, DtoListAdapter adapter) {
		return LayoutInflater.from(context).inflate(R.layout.dto_itemrss, null);
	}

	@Override
	public void bindView(Context context, View view, DtoListAdapter adapter) {
		ItemRSS rss = getRss();
		TextView nameText = (TextView) view.findViewById(R.id.name_textview);
		// The item's date must be non-null, because SimpleDateFormat cannot format a null date.
		nameText.setText(dateFormat.format(rss.getDate()));

		TextView titleText = (TextView) view.findViewById(R.id.description_textview);
		titleText.setText(rss.getTitle());

		RotateAsyncImageView thumbImage = (RotateAsyncImageView) view.findViewById(R.id.thumb_imageview);

		thumbImage.setImageUri(AgriApp.getApiClient(), rss.getImageUrl());
	}
}
