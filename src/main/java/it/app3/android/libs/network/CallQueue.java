/*
 * Keeps a first-in, first-out list of calls bound to one ServerConnection. executeCalls runs them
 * one after another in the calling thread and stops at the first call whose execute returns false.
 * Start and finish notices go to the CallQueueListener. They are posted to the Handler built in
 * the constructor, or run on a joined helper thread when synchronous is set.
 */
package it.app3.android.libs.network;

import android.os.Handler;

import it.app3.android.log.AppLog;

import java.util.LinkedList;

public class CallQueue {
	private static final String logTag = CallQueue.class.getSimpleName();
	
	protected ServerConnection connection;
	protected LinkedList<AbstractCall> pendingCalls;
	protected Handler handler;
	protected boolean synchronous;
	
	private boolean running;
	private boolean errorOccurred;
	private CallQueueListener listener;
	
	protected CallQueue(){
		pendingCalls = new LinkedList<AbstractCall>();
		listener= new CallQueueListener();
		createHandler();
	}

	/**
	 * @return the listener
	 */
	public CallQueueListener getListener() {
		return listener;
	}

	/**
	 * Adds a command to the queue
	 * 
	 * @param commandToPlace
	 *            the command to be executed
	 */
	public void enqueue(AbstractCall commandToPlace) {
		AppLog.debug(logTag, "add a new call to queue");
		commandToPlace.client = connection;
		commandToPlace.dispatcher = this;
		pendingCalls.addLast(commandToPlace);
	}
	
	/**
	 * When synchronous is set, the notifier runs on a new thread and the caller waits for it to
	 * end, so the listener callback completes before execution goes on. An interrupt is only
	 * logged.
	 */
	protected void post(Runnable notifier){
		if(!synchronous){
			handler.post(notifier);
		}else{
			Thread t = new Thread(notifier);
			t.start();
			try {
				t.join();
			} catch (InterruptedException e) {
				AppLog.logException(logTag, e);
			}
		}
	}

	protected void createHandler() {
		handler = new Handler();
	}

	/**
	 * executes the queued commands in the calling thread, stopping at the first failed one
	 */
	public void executeCalls() {
		if(running){
			AppLog.debug(logTag, "execution of calls is already running");
		}else{
			post(new QueueStartNotifier(this));

			try{
				AppLog.debug(logTag, "start syncronous execution of calls");
				running = true;
				errorOccurred = false;
				while(!pendingCalls.isEmpty() && !errorOccurred){
					AbstractCall toExecute = pendingCalls.removeFirst();
					// A failed call leaves every later call in pendingCalls. If execute throws,
					// running is reset, but the finish notifier is not posted.
					errorOccurred = !toExecute.execute();
				}
			}finally{
				AppLog.debug(logTag, "syncronous execution finished");
				running = false;
			}
		
			post(new QueueFinishNotifier(this));
		}
	}
}
