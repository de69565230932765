/*
 * Runnable that, when run, tells the queue's listener that execution finished, and skips a null
 * listener.
 */
package it.app3.android.libs.network;

class QueueFinishNotifier implements Runnable {
	
	final CallQueue queue;
	
	QueueFinishNotifier(CallQueue queue){
		this.queue = queue;
	}

	@Override
	public void run() {
		if(queue.getListener()!=null)
			queue.getListener().onQueueFinish(queue);
	}
		
}
