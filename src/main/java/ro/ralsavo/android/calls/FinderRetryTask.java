package ro.ralsavo.android.calls;

/**
 * Reports a finder call with no response through onCallCached.
 */
class FinderRetryTask implements Runnable {

    final FinderCall call;

    FinderRetryTask(FinderCall call) {
        this.call = call;
    }

    @Override
    public void run() {
        call.getListener().onCallCached(call);
    }
}
