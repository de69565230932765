package it.app3.android.libs.ui.widgets.numberpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageButton;

import it.app3.android.libs.IdRes;

/**
 * Number picker button.
 */
public class NumberPickerButton extends ImageButton {
    
    /**
     * The number picker this button belongs, to so we can perform actions on press.
     */
    private NumberPicker picker;

    /**
     * Constructor used when instantiating this button programatically.
     * @param context
     * @see android.widget.ImageButton#ImageButton(Context)
     */
    public NumberPickerButton(Context context) {
        super(context);
    }

    /**
     * Constructor used via XML parsing when instantiating this button.
     * @param context
     * @param attrs
     * @see android.widget.ImageButton#ImageButton(Context, AttributeSet)
     */
    public NumberPickerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Constructor used via XML parsing, specifically to add a default style.
     * @param context
     * @param attrs
     * @param defStyle
     * @see android.widget.ImageButton#ImageButton(Context, AttributeSet, int)
     */
    public NumberPickerButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Increments or decrements the picker, depending on this button's id.
     */
    private void triggerStep() {
        // The button's role comes only from its view id. Any other id makes a press do nothing.
        if (IdRes.increment == this.getId()) {
            // setNumberPicker must have been called before the first press, otherwise picker is
            // null.
            picker.increment();
        } else if (IdRes.decrement == this.getId()) {
            picker.decrement();
        }
    }
    
    /**
     * Checks to see if this event is a touch release up event (which
     * includes when the system cancels the event for some reason.
     * @param event The event to check against.
     */
    private void handleActionEnd(MotionEvent event) {
        // Steps on release, not on press. A gesture cancelled by the system also counts, so it
        // still steps once.
        if (event.getAction() == MotionEvent.ACTION_CANCEL 
                || event.getAction() == MotionEvent.ACTION_UP) {
            this.triggerStep();
        }
    }
    
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // D-pad centre and Enter step on key up, mirroring the touch behaviour.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            this.triggerStep();
        }
        // The super call still runs, so normal button press and click handling is kept.
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.handleActionEnd(event);
        // Returning the super result keeps the pressed state and click handling of ImageButton.
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        this.handleActionEnd(event);
        return super.onTrackballEvent(event);
    }

    /**
     * Associates the instance of the number picker with this button.
     * @param picker The instance of the number picker.
     */
    public void setNumberPicker(NumberPicker picker) {
        this.picker = picker;
    }

}
