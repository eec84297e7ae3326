/*
 * Thread that runs a task repeatedly, sleeping delay milliseconds before the first run and between
 * runs.
 */
package com.zaldaren.bubble_birds_2.engine;

import java.util.TimerTask;

public class VarTimer extends Thread{
	public int delay;
	private TimerTask task;
	
	public void schedule(TimerTask task){
		this.task = task;
		// Starts the thread itself, so a second schedule on one instance throws
		// IllegalThreadStateException.
		this.start();
	}
	
	public void run(){
		try {
			this.sleep(delay);
			while(true){
				task.run();
				this.sleep(delay);
			}
		} catch (InterruptedException ex) {
			return;
		}
	}
	
	public void cancel(){
		// The interrupt ends the loop only when it hits a sleep; a running task finishes first.
		this.interrupt();
	}
}
