/*
 * Repeats a step while increment or decrement is held. Each run moves picker.current by one and
 * reschedules itself after repeatDelay. It stops rescheduling once both incrementing and
 * decrementing are false.
 */
package it.app3.android.libs.ui.widgets.numberpicker;

class PickerRepeater implements Runnable {
    final NumberPicker picker;

    PickerRepeater(NumberPicker picker) {
        this.picker = picker;
    }

    public void run() {
        if (this.picker.incrementing) {
            this.picker.changeCurrent(this.picker.current + 1);
            this.picker.handler.postDelayed(this, this.picker.repeatDelay);
        } else if (this.picker.decrementing) {
            this.picker.changeCurrent(this.picker.current - 1);
            this.picker.handler.postDelayed(this, this.picker.repeatDelay);
        }
    }
}
