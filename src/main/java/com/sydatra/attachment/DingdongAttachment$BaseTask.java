/*
 * Abstract runnable task base in which each new instance takes the next value of a counter shared
 * by all subclasses as its id, so ids start at 1.
 */
package com.sydatra.attachment;

public abstract class DingdongAttachment$BaseTask implements Runnable {
	private final int id;
	private static int sequence;
	private static final int MAX_ID = 2147483646;

	public DingdongAttachment$BaseTask() {
		// ids wrap back to 1 once they pass MAX_ID
		sequence++;
		// The counter is static, so every subclass draws from the same sequence.
		if (sequence > MAX_ID) {
			sequence = 1;
		}
		this.id = sequence;
	}

	public int getId() {
		return id;
	}

	public abstract void onFinish();

	public abstract void doWork();
}
