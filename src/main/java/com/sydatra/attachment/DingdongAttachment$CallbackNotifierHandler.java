/*
 * Delivers completion and progress callbacks to a notifier on the main thread. Each notify call
 * either invokes the notifier directly when already on the main looper, or wraps the event in a
 * message with this handler's what code and sends it to the main looper, where handleMessage
 * unpacks it. The notifier is held through a weak reference, and an event is skipped when it
 * returns null. cancelPending removes queued events that have not yet been handled.
 */
package com.sydatra.attachment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import mqq.util.WeakReference;

import unnamed.CallbackEvent;
import unnamed.ProgressEvent;
import unnamed.StatusEvent;

public class DingdongAttachment$CallbackNotifierHandler extends Handler {
	protected final WeakReference notifierRef;
	protected final int messageWhat;
	protected final boolean runImmediately;

	public DingdongAttachment$CallbackNotifierHandler(int messageWhat, DingdongAttachment$CallbackNotifier callbackNotifier, boolean flag) {
		super(Looper.getMainLooper());
		this.messageWhat = messageWhat;
		// When true, every notification is queued as a message, even when called from the main
		// thread.
		runImmediately = flag;
		notifierRef = new WeakReference(callbackNotifier);
	}

	public void cancelPending() {
		removeMessages(messageWhat);
	}

	// Calls the notifier directly on the main thread unless the flag forces posting a message
	public void notifyFinished() {
		if (runImmediately || Looper.myLooper() != Looper.getMainLooper()) {
			Message message = obtainMessage(messageWhat);
			message.obj = new StatusEvent(this);
			sendMessage(message);
		} else {
			callCompleted();
		}
	}

	public void notifyProgress(long l, long l1) {
		ProgressEvent progressevent = new ProgressEvent(this, l, l1);
		if (runImmediately || Looper.myLooper() != Looper.getMainLooper()) {
			Message message = obtainMessage(messageWhat);
			message.obj = progressevent;
			sendMessage(message);
		} else {
			callProgress(progressevent);
		}
	}

	@Override
	public void handleMessage(Message message) {
		// The loop body runs at most once: a message with this what code and a recognised event is
		// consumed, and anything else goes to the default Handler.
		while (message.what == messageWhat && handleCallback((CallbackEvent) message.obj))
			return;
		super.handleMessage(message);
	}

	private boolean handleCallback(CallbackEvent callbackevent) {
		if (callbackevent != null) {
			// Type 1 calls onCompleted and type 2 calls onProgress; a null event or any other type
			// returns false.
			switch (callbackevent.type) {
			case 1:
				return callCompleted();

			case 2:
				return callProgress((ProgressEvent) callbackevent);
			}
		}
		return false;
	}

	private boolean callCompleted() {
		DingdongAttachment$CallbackNotifier callbacknotifier = (DingdongAttachment$CallbackNotifier) notifierRef.get();
		if (callbacknotifier != null) {
			callbacknotifier.onCompleted();
		}
		// Returns true even when the notifier is gone, so the message still counts as handled.
		return true;
	}

	private boolean callProgress(ProgressEvent progressevent) {
		DingdongAttachment$CallbackNotifier callbacknotifier = (DingdongAttachment$CallbackNotifier) notifierRef.get();
		if (callbacknotifier != null) {
			callbacknotifier.onProgress(progressevent.current, progressevent.total);
		}
		return true;
	}
		
}
