package it.app3.android.libs.network;

/**
 * Network calls listener
 *
 */
public interface CallListener {
	/**
	 * Callbacks for the lifecycle of one AbstractCall. Implementers must supply every method,
	 * including the deprecated cancel callback.
	 */
	void onCallStart(AbstractCall call);
	void onCallError(AbstractCall call, String errorMessage);
	@Deprecated
	void onCallCancel(AbstractCall call, boolean invoked);
	void onCallSuccess(AbstractCall call);
	void onCallRetry(AbstractCall call);
	void onCallTimeout(AbstractCall call);
	void onCallFinish(AbstractCall call);
	void onCallRedirect(AbstractCall call);
	void onCallProgress(AbstractCall call);
	void onCallCached(AbstractCall call);
	void onCallNetworkChange(AbstractCall call);
	void onCallQueued(AbstractCall call);
}
