package it.app3.android.libs.network;

/**
 * Network calls listener
 *
 */
public interface CallListener {
	/**
	 * Callbacks for the lifecycle of one AbstractCall. Implementers must supply every method,
	 * including the deprecated finish callback.
	 */
	void onCallStart(AbstractCall call);
	void onCallRedirect(AbstractCall call, String location);
	@Deprecated
	void onCallFinish(AbstractCall call, boolean success);
	void onCallSuccess(AbstractCall call);
	void onCallError(AbstractCall call);
	void onCallNetworkError(AbstractCall call);
	void onCallNotFound(AbstractCall call);
	void onCallUnauthorized(AbstractCall call);
	void onCallInternalError(AbstractCall call);
	void onCallServerError(AbstractCall call);
	void onCallMethodNotAllowed(AbstractCall call);
	void onCallRedirectError(AbstractCall call);
}
