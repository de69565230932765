package ro.ralsavo.android.calls;

/**
 * Reports a failed autocomplete call to the listener through onCallServerError.
 */
class AutocompleteRetryTask implements Runnable {

    final AutocompleteCall call;

    AutocompleteRetryTask(AutocompleteCall call) {
        this.call = call;
    }

    @Override
    public void run() {
        // Runs wherever post schedules it, not inside parse.
        call.getListener().onCallServerError(call);
    }
}
