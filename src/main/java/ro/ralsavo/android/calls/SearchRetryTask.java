package ro.ralsavo.android.calls;

/**
 * Reports a search call with no response through onCallServerError.
 */
class SearchRetryTask implements Runnable {

    final SearchCall call;

    SearchRetryTask(SearchCall call) {
        this.call = call;
    }

    @Override
    public void run() {
        call.getListener().onCallServerError(call);
    }
}
