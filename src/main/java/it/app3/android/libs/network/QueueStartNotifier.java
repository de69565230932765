/*
 * Runnable that, when run, tells the queue's listener that execution started, and skips a null
 * listener.
 */
package it.app3.android.libs.network;

class QueueStartNotifier implements Runnable {
	
	final CallQueue queue;
	
	QueueStartNotifier(CallQueue queue){
		this.queue = queue;
	}
	
	@Override
	public void run() {
		if(queue.getListener()!=null)
			queue.getListener().onQueueStart(queue);
	}

}
