/*
 * List adapter over an ArrayList of AbstractDto items, each of which builds and binds its own row
 * view. add and clear change the list without notifying, so callers follow them with
 * notifyChangedOnUiThread, which runs an AdapterNotifier on the activity's UI thread.
 */
package it.app3.android.libs.domain.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import it.app3.android.libs.ui.dto.AbstractDto;

import java.util.ArrayList;

public class DtoListAdapter extends BaseAdapter
{
	protected final Context context;
	protected final ArrayList<AbstractDto> items;
    protected ChangeListener listener;
    
    public DtoListAdapter(Context context)
    {
        this.context = context;
        items = new ArrayList<AbstractDto>();
    }

    public void clear()
    {
        items.clear();
    }

    public void notifyChangedOnUiThread(Activity activity)
    {
        activity.runOnUiThread(new AdapterNotifier(this));
    }

    public void add(AbstractDto dto)
    {
        items.add(dto);
    }

    public int getCount()
    {
        return items.size();
    }

    public Object getItem(int position)
    {
        return items.get(position);
    }

    public long getItemId(int position)
    {
        return items.get(position).getId();
    }
    
    public View getView(int position, View convertView, ViewGroup parent)
    {
    	AbstractDto dto = items.get(position);
        // Only a view whose tag is an Integer differing from the item's view type is replaced; any
        // other recycled view, untagged included, is reused.
        if(convertView == null)
            convertView = dto.createView(context, this);
        else
        if((convertView.getTag() instanceof Integer) && ((Integer)convertView.getTag()).intValue() != dto.getViewType())
            convertView = dto.createView(context, this);
        dto.bindView(context, convertView, this);
        // Fires on each bind of the last position, so scrolling back to the end fires it again.
        if(position == getCount() - 1 && listener != null)
            listener.onDataChanged();
        return convertView;
    }
}
