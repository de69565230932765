/*
 * Activity with two fragment panes, each backed by a container view and a list used as a stack. A
 * push adds the fragment to its container through FragmentNavigator and appends it to the list. A
 * pop removes the fragment at a list index from both the screen and the list. The last list entry
 * counts as the top of each pane.
 */
package ro.ralsavo.android.ui.base;

import java.util.ArrayList;
import java.util.List;

import ro.ralsavo.android.R;

public abstract class DualPaneActivity extends FragmentNavigator {

    final protected int leftContainerId = R.id.left_fragment_container;
    final protected int rightContainerId = R.id.right_fragment_container;

    /**
     * Entries are kept in push order, so index 0 is the oldest fragment and the last index is what
     * getLeftFragment returns.
     */
    protected List<AgriFragment> leftFragments = new ArrayList<AgriFragment>();
    protected List<AgriFragment> rightFragments = new ArrayList<AgriFragment>();

    public void popLeftFragment(int fragmentIndex) {
        removeFragmentAt(leftFragments, fragmentIndex);
    }

    public void pushLeftFragment(AgriFragment fragment) {
        // Pushes pass false, so they are not put on the fragment back stack, and Back does not
        // undo them. These lists are the only record of what each pane holds.
        addFragment(leftContainerId, leftFragments, fragment, false);
    }

    public void popRightFragment(int fragmentIndex) {
        removeFragmentAt(rightFragments, fragmentIndex);
    }

    public void pushRightFragment(AgriFragment fragment) {
        addFragment(rightContainerId, rightFragments, fragment, false);
    }

    /**
     * The right pane is searched first. A fragment found in neither list is ignored without an
     * error.
     */
    public void popFragment(AgriFragment target){
        if(rightFragments.contains(target)){
            popRightFragment(rightFragments.indexOf(target));
        }
        else if(leftFragments.contains(target)){
            popLeftFragment(leftFragments.indexOf(target));
        }
    }

    /*
     * return the number of fragments in the left pane
     */
    public int getLeftFragmentCount() {
        return leftFragments.size();
    }

    /*
     * return the last fragment added to the left pane
     */
    public AgriFragment getLeftFragment() {
        // An empty pane returns null instead of throwing.
        return getLeftFragmentCount()<=0 ? null : leftFragments.get(getLeftFragmentCount()-1);
    }

    /*
     * return the number of fragments in the right pane
     */
    public int getRightFragmentCount() {
        return rightFragments.size();
    }

    /*
     * return the last fragment added to the right pane
     */
    public AgriFragment getRightFragment() {
        return getRightFragmentCount()<=0? null: rightFragments.get(getRightFragmentCount()-1);
    }

}
