/*
 * Top bar view built from the actionbar layout. Both constructors call initView, which inflates
 * the layout and attaches its bar layout as this view's only child. Callers then add image buttons
 * to the buttons row and attach a click listener to the back image. Buttons are added in call
 * order, and nothing here removes them.
 */
package ro.ralsavo.android.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ro.ralsavo.android.R;

/**
 * The top bar in the application, with a back button and a row of image buttons
 *
 */
public class ActionBar extends LinearLayout {

    public final String TAG = ActionBar.class.getSimpleName();
    protected LayoutInflater inflater;
    protected LinearLayout barLayout;
    protected LinearLayout buttonsLayout;

    public ActionBar(Context context) {
        super(context);
        initView();
    }

    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void initView(){
        this.inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View actionBar = inflater.inflate(R.layout.actionbar, null);
        barLayout = (LinearLayout) actionBar.findViewById(R.id.actionbar_layout);
        buttonsLayout = (LinearLayout) actionBar.findViewById(R.id.actionbar_buttons_layout);

        // The bar takes the full width of this view and wraps its height.
        addView(barLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addButton(int resId, View.OnClickListener listener){
        ImageView button = new ImageView(getContext());
        button.setBackgroundColor(getResources().getColor(R.color.agr_yellow));
        button.setImageResource(resId);
        button.setOnClickListener(listener);
        button.setPadding(12, 12, 12, 12);
        // 46 dp is converted to pixels for the current screen density. For example, at density 2.0
        // this gives 92 px.
        final int size = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46, getContext().getResources().getDisplayMetrics());
        // The 12 subtracted here and the padding of 12 are raw pixels and are not scaled. At
        // density 2.0 the button is 80 px square, with 56 px left for the image.
        buttonsLayout.addView(button, new LayoutParams(size-12, size-12));
    }

    public void setBackListener(View.OnClickListener listener) {
        barLayout.findViewById(R.id.actionbar_back_imageview).setOnClickListener(listener);
    }
}
