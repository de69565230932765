/*
 * Runnable that calls notifyDataSetChanged on its adapter; notifyChangedOnUiThread hands it to the
 * activity's UI thread.
 */
package it.app3.android.libs.domain.adapter;

class AdapterNotifier implements Runnable
{
	final DtoListAdapter adapter;
	
    AdapterNotifier(DtoListAdapter adapter)
    {
        this.adapter = adapter;
    }

    public void run()
    {
        adapter.notifyDataSetChanged();
    }
}
