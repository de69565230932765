/*
 * Callback that DtoListAdapter fires each time getView binds the last position.
 */
package it.app3.android.libs.domain.adapter;

public interface ChangeListener
{

    void onDataChanged();
}
