/*
 * Hosts the current Application.screen on the device canvas. It forwards paint, show/hide and key
 * and pointer callbacks to that screen and skips them while no screen is set. A background thread
 * calls the screen's onIdle in a loop while running is true.
 */
package com.zaldaren.bubble_birds_2.engine;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class MainCanvas extends Canvas implements Runnable {

	private boolean running;
	
	protected void paint(Graphics g) {
		if (Application.screen != null) {
			Application.screen.onPaint(g);
		}
	}
	
	public void run() {
		// onIdle is the only pacing here, so each screen's onIdle must block or sleep, or this
		// loop spins at full speed.
		while (running) {
			if (Application.screen != null)
				Application.screen.onIdle();
			else
				Screen.sleep(250);
		}
	}
	
	public void start() {
		// The guard keeps repeated start calls from launching a second loop thread while one is
		// running.
		if (!running) {
			running = true;
			Thread t = new Thread(this);
			t.start();
		}
	}
	
	public void stop() {
		// The loop only sees this flag between iterations, so the thread exits after the current
		// onIdle returns.
		running = false;
	}
	
	protected void showNotify() {
		Application.activate();
	}
	
	protected void hideNotify() {
		Application.deactivate();
	}
	
	protected void keyPressed(int keyCode) {
		if (Application.screen != null)
			Application.screen.onKeyPressed(keyCode);
	}
	
	protected void keyReleased(int keyCode) {
		if (Application.screen != null)
			Application.screen.onKeyReleased(keyCode);
	}
	
	protected void keyRepeated(int keyCode) {
		if (Application.screen != null)
			Application.screen.onKeyRepeated(keyCode);
	}
	
	protected void pointerPressed(int x, int y) {
		if (Application.screen != null) {
			Application.screen.onPointerPressed(x, y);
		}
	}
	
	protected void pointerReleased(int x, int y) {
		if (Application.screen != null)
			Application.screen.onPointerReleased(x, y);
	}
	
	protected void pointerDragged(int x, int y) {
		if (Application.screen != null)
			Application.screen.onPointerDragged(x, y);
	}

}
