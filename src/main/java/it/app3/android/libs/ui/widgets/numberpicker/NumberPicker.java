/*
 * Keeps an int value between start and end and shows it in the EditText, either as a label from
 * displayedValues or through the formatter. Every change made by a step goes through
 * changeCurrent, which clamps or wraps the value, tells the listener only on a real change and
 * always redraws. A long press clears the field's focus, sets the incrementing or decrementing
 * flag and posts repeater to the shared handler. Typed text is read when the field loses focus,
 * through validateInput. The constructor creates the field, handler and repeater, and the helper
 * listeners reach them through package-private fields.
 */
package it.app3.android.libs.ui.widgets.numberpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import it.app3.android.libs.IdRes;
import it.app3.android.libs.LayoutRes;
import it.app3.android.libs.StyleableRes;

/**
 * A number picker: plus and minus buttons around a text field. Holding a button repeats its step;
 * typed input is filtered to the range, or to the displayed values when they are set.
 */
public class NumberPicker extends LinearLayout {

    /**
     * The characters a typed number may contain.
     */
    static final char[] ACCEPTED_CHARS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};

    /**
     * Shows values with at least two digits, e.g. 5 as "05".
     */
    public static final NumberFormatter TWO_DIGIT_FORMATTER = new TwoDigitFormatter();

    /**
     * Shared with the helper listeners: a long press posts repeater to it.
     */
    final Handler handler;
    final Runnable repeater;
    /**
     * The long-press listener clears its focus, and the focus listener reads its text.
     */
    final EditText text;
    final InputFilter numberInputFilter;

    /**
     * When not null, entry i labels value start + i, so updateView needs at least end - start + 1
     * entries.
     */
    String[] displayedValues;
    int start;
    int end;
    int current;
    int maxValue;
    boolean wrap;
    long repeatDelay = 300;
    /**
     * Set by a long press and cleared by the next increment call, which then skips its step.
     */
    boolean incrementing;
    boolean decrementing;

    private NumberFormatter formatter;
    private OnValueChangeListener listener;

    /**
     * Reads startRange, endRange, defaultValue, maxValue and wrap from the layout. Without them the
     * range is 0 to 200, the value starts at the range's start and the ends do not wrap.
     */
    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The layout is attached to this view, so the findViewById calls below find the buttons
        // and the field.
        LayoutInflater.from(context).inflate(LayoutRes.number_picker, this, true);
        // The no-argument Handler binds to the looper of the thread building the view, so posted
        // runnables run on that thread.
        handler = new Handler();
        repeater = new PickerRepeater(this);
        numberInputFilter = new NumberPickerKeyListener(this);

        PickerLongClickListener longClickListener = new PickerLongClickListener(this);
        NumberPickerButton incrementButton = (NumberPickerButton) findViewById(IdRes.increment);
        incrementButton.setNumberPicker(this);
        incrementButton.setOnLongClickListener(longClickListener);
        NumberPickerButton decrementButton = (NumberPickerButton) findViewById(IdRes.decrement);
        decrementButton.setNumberPicker(this);
        decrementButton.setOnLongClickListener(longClickListener);

        text = (EditText) findViewById(IdRes.timepicker_input);
        // setFilters replaces every filter the field had, so RangeInputFilter is the only one that
        // checks typed input.
        text.setFilters(new InputFilter[] {new RangeInputFilter(this)});
        text.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        text.setOnFocusChangeListener(new PickerFocusListener(this));

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.numberpicker);
        start = a.getInt(StyleableRes.numberpicker_startRange, 0);
        end = a.getInt(StyleableRes.numberpicker_endRange, 200);
        // Read after start, so a layout without defaultValue begins at the range's start.
        current = a.getInt(StyleableRes.numberpicker_defaultValue, start);
        maxValue = a.getInt(StyleableRes.numberpicker_maxValue, end);
        wrap = a.getBoolean(StyleableRes.numberpicker_wrap, false);
        a.recycle();
        // The field must exist before this call, because updateView writes into it.
        updateView();
    }

    /**
     * Sets the range; displayedValues, when not null, holds one label for each value from start to
     * end and replaces the numbers in the text field.
     */
    public void setRange(int start, int end, String[] displayedValues) {
        this.displayedValues = displayedValues;
        this.start = start;
        this.end = end;
        this.maxValue = end;
        // The value goes back to start before the redraw, so with labels the field shows
        // displayedValues[0].
        current = start;
        updateView();
    }

    public void setCurrent(int value) {
        // The value is stored as given, without the clamping in changeCurrent, and no listener is
        // told.
        current = value;
        updateView();
    }

    public int getCurrent() {
        return current;
    }

    public void setFormatter(NumberFormatter formatter) {
        this.formatter = formatter;
        updateView();
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    /**
     * One step up; the release that ends a held button only stops the repetition.
     */
    void increment() {
        if (incrementing) {
            incrementing = false;
        } else {
            changeCurrent(current + 1);
        }
    }

    void decrement() {
        if (decrementing) {
            decrementing = false;
        } else {
            changeCurrent(current - 1);
        }
    }

    /**
     * A value past an end goes to the other end when wrap is set, and stays at that end otherwise.
     */
    void changeCurrent(int value) {
        // With start 0 and end 10, 11 becomes 0 when wrap is set and 10 when it is not; -1 becomes
        // 10 or 0.
        if (value > end) {
            value = wrap ? start : end;
        } else if (value < start) {
            value = wrap ? end : start;
        }
        int previous = current;
        current = value;
        if (listener != null && previous != current) {
            listener.onValueChanged(this, previous, current);
        }
        // The redraw runs even when the value did not change, so it also replaces any half-typed
        // text.
        updateView();
    }

    /**
     * The value that typed text stands for: a displayed value's index from start (ignoring case),
     * else the number, else start.
     */
    int lookupKeyForString(String str) {
        if (displayedValues != null) {
            for (int i = 0; i < displayedValues.length; i++) {
                if (displayedValues[i].equalsIgnoreCase(str)) {
                    // With labels {"Jan", "Feb"} and start 1, the text "feb" gives 2.
                    return start + i;
                }
            }
        }
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            // Text that is neither a label nor an int, such as an empty field, maps to start.
            return start;
        }
    }

    /**
     * Takes typed text as the new value when it lies in the range; otherwise shows the value again.
     */
    void validateInput(String str) {
        int value = lookupKeyForString(str);
        // With start 0, end 10 and current 3, "7" becomes the value, while "15" only redraws "3".
        if (value >= start && value <= end && value != current) {
            changeCurrent(value);
        } else {
            updateView();
        }
    }

    private void updateView() {
        if (displayedValues != null) {
            // Labels are indexed from start, so current 3 with start 1 shows displayedValues[2].
            text.setText(displayedValues[current - start]);
        } else {
            text.setText(formatter != null ? formatter.format(current) : String.valueOf(current));
        }
        // Puts the cursor after the last character of the new text.
        text.setSelection(text.getText().length());
    }
}
