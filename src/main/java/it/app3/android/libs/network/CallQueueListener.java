/*
 * Default queue callbacks that only write a debug log line. Each CallQueue builds one in its
 * constructor.
 */
package it.app3.android.libs.network;

import it.app3.android.log.AppLog;

public class CallQueueListener {
	
	public void onQueueStart(CallQueue queue){
		AppLog.debug("CallQueueListener", "onQueueStart");
	}
	
	public void onQueueFinish(CallQueue queue){
		AppLog.debug("CallQueueListener", "onQueueFinish");
	}
	
	public void onNetworkError(CallQueue queue){
		AppLog.debug("CallQueueListener", "onNetworkError");
	}

}
