/*
 * Posted by RssCall on a null body; reports onCallServerError to the call's listener.
 */
package ro.ralsavo.android.calls;

class RssRetryTask implements Runnable {

    final RssCall call;

    RssRetryTask(RssCall call) {
        this.call = call;
    }

    @Override
    public void run() {
        call.getListener().onCallServerError(call);
    }
}
