package ro.ralsavo.android.calls;

/**
 * Reports a region search call with no response through onCallServerError.
 */
class RegionSearchRetryTask implements Runnable {

    final RegionSearchCall call;

    RegionSearchRetryTask(RegionSearchCall call) {
        this.call = call;
    }

    @Override
    public void run() {
        call.getListener().onCallServerError(call);
    }
}
