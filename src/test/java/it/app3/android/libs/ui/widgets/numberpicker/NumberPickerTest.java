/*
 * Drives the NumberPicker widget through its buttons, its text field and its main-thread handler.
 * Every picker is built from an attribute set for the range 1 to 12, starting at 11, with or
 * without wrapping. Button presses are simulated with a lone up event, and typing goes through the
 * field's input filters via append. A typed value is committed only when the field's focus
 * listener hears that focus was lost, and repetition is timed on Robolectric's paused main looper.
 */
package it.app3.android.libs.ui.widgets.numberpicker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import it.app3.android.libs.IdRes;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ro.ralsavo.android.R;

/** Job 13: the NumberPicker's buttons, repetition, typed input and listener. */
@RunWith(RobolectricTestRunner.class)
public class NumberPickerTest {

    private static NumberPicker picker(boolean wrap) {
        return new NumberPicker(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.startRange, "1").addAttribute(R.attr.endRange, "12")
                .addAttribute(R.attr.defaultValue, "11").addAttribute(R.attr.wrap, String.valueOf(wrap)).build());
    }

    private static void release(NumberPicker picker, int buttonId) {
        // A lone up event with no down before it; the first test relies on this stepping the value
        // once.
        picker.findViewById(buttonId).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private static void typed(NumberPicker picker, String text) {
        // append passes the text through the field's input filters, so refused characters never
        // reach the field.
        picker.text.append(text);
    }

    private static void leaveField(NumberPicker picker) {
        // Calls the listener directly with hasFocus false, as losing focus would; this is the
        // point where typed text becomes the current value.
        picker.text.getOnFocusChangeListener().onFocusChange(picker.text, false);
    }

    @Test
    public void buttonsStepAndWrapOrStopAtTheEndsAndTheListenerHearsEachChange() {
        NumberPicker wrapping = picker(true);
        List<String> heard = new ArrayList<>();
        wrapping.setOnValueChangeListener((picker, oldVal, newVal) -> heard.add(oldVal + ">" + newVal));
        release(wrapping, IdRes.increment);
        release(wrapping, IdRes.increment);
        release(wrapping, IdRes.decrement);
        // With wrapping, 11 goes up to 12, then 12 goes up past the end to 1, then 1 goes down
        // past the start to 12. The listener gets the old and new value each time.
        assertEquals("[11>12, 12>1, 1>12]", heard.toString());
        assertEquals("12", wrapping.text.getText().toString());

        NumberPicker stopping = picker(false);
        release(stopping, IdRes.increment);
        // Without wrap, the second increment is already at the end and leaves 12 in place.
        release(stopping, IdRes.increment);
        assertEquals(12, stopping.getCurrent());
        stopping.setCurrent(1);
        // At the start, decrement stops in the same way.
        release(stopping, IdRes.decrement);
        assertEquals(1, stopping.getCurrent());
    }

    @Test
    public void holdingAButtonRepeatsUntilItIsReleased() {
        NumberPicker picker = picker(false);
        picker.setCurrent(1);
        View increment = picker.findViewById(IdRes.increment);
        // The long click starts repeating; idle runs only what is due now, which is a first step
        // to 2.
        increment.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, picker.getCurrent());
        // 600 ms of looper time bring two more steps, to 4.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(4, picker.getCurrent());
        // Here the up event ends the repetition without a further step, and a second of looper
        // time adds nothing.
        release(picker, IdRes.increment);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(4, picker.getCurrent());
    }

    @Test
    public void typedNumbersAboveTheRangeAreRefused() {
        NumberPicker picker = picker(false);
        // Cleared so the typed characters build the number from scratch.
        picker.text.setText("");
        typed(picker, "1");
        // 15 would pass the end of 12 and "a" is not a digit, so both are refused and the field
        // keeps "1".
        typed(picker, "5");
        typed(picker, "a");
        assertEquals("1", picker.text.getText().toString());
        // 10 lies within the range, so it is accepted and becomes current on leaving the field.
        typed(picker, "0");
        leaveField(picker);
        assertEquals(10, picker.getCurrent());

        picker.setFormatter(NumberPicker.TWO_DIGIT_FORMATTER);
        picker.setCurrent(5);
        // The two-digit formatter pads single digits with a leading zero.
        assertEquals("05", picker.text.getText().toString());
    }

    @Test
    public void displayedValuesAcceptOnlyTheirPrefixes() {
        NumberPicker picker = picker(false);
        // The displayed values replace the numbers in the field, and the picker shows the first of
        // them.
        picker.setRange(1, 3, new String[] {"Jan", "Feb", "Mar"});
        assertEquals("Jan", picker.text.getText().toString());
        picker.text.setText("");
        // Typed letters are matched against the displayed values' prefixes regardless of case: "m"
        // starts "Mar", "mx" starts none and is refused, and "mar" matches.
        typed(picker, "m");
        typed(picker, "x");
        typed(picker, "ar");
        assertEquals("mar", picker.text.getText().toString());
        // Leaving the field maps the prefix to its value, 3, and shows that value's own spelling.
        leaveField(picker);
        assertEquals(3, picker.getCurrent());
        assertEquals("Mar", picker.text.getText().toString());
    }
}
