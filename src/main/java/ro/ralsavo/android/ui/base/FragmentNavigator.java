/*
 * Adds and removes fragments through the support fragment manager while keeping them mirrored in
 * caller-supplied lists. The caller owns each list, and the navigator appends to it or removes
 * from it in step with each transaction, so list indexes match fragments added through these
 * methods.
 */
package ro.ralsavo.android.ui.base;

import android.support.v4.app.FragmentTransaction;

import java.util.List;

import it.app3.android.log.AppLog;

public abstract class FragmentNavigator extends AgriActivity {

    protected final static String TAG = FragmentNavigator.class.getSimpleName();

    protected void addFragment(int id, List<AgriFragment> stack, AgriFragment fragment, boolean addToBackStack){
        replaceFragment(id, fragment, addToBackStack);
        // The fragment is appended once the add transaction is committed. Commit only schedules
        // the change, so the list can be ahead of the screen for a moment.
        stack.add(fragment);
    }

    protected void replaceFragment(int id, AgriFragment fragment, boolean addToBackStack){
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // This uses add, not replace, so fragments already in the container stay attached beneath
        // the new one.
        ft.add(id, fragment);
        ft.show(fragment);
        // Only when addToBackStack is set is the transaction added to the back stack, with no name.
        if(addToBackStack)
            ft.addToBackStack(null);
        ft.commit();
    }

    protected void removeFragmentAt(List<AgriFragment> stack, int index){
        try{
            final AgriFragment target = stack.get(index);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.remove(target);
            ft.commit();
            // The list entry is dropped only if get and commit did not throw. An out-of-range
            // index fails at get, is logged, and leaves the list unchanged.
            stack.remove(index);
        }
        catch(Exception e){
            AppLog.error(TAG, "cannot remove fragment with index " + index);
        }
    }
}
