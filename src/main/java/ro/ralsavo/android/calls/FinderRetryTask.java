package ro.ralsavo.android.calls;

/**
 * Reports a finder call with no response through onCallServerError.
 */
class FinderRetryTask implements Runnable {

    final FinderCall call;

    FinderRetryTask(FinderCall call) {
        this.call = call;
    }

    @Override
    public void run() {
        call.getListener().onCallServerError(call);
    }
}
