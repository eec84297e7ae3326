/*
 * Base class for screens. Every callback is a no-op except onShow and onIdle: onShow asks the
 * canvas to repaint and onIdle sleeps 150 ms. takeScreenshot paints the screen into a screen-sized
 * off-screen image.
 */
package com.zaldaren.bubble_birds_2.engine;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class Screen {

	public void onShow() {
		repaint();
	}
	
	public void onHide() {}
	public void onPaint(Graphics g) {}
	public void onIdle() {
		// The pause keeps the canvas idle loop from busy-spinning on screens that do not override
		// this.
		sleep(150);
	}
	public void onKeyPressed (int keyCode) {}
	public void onKeyReleased (int keyCode) {}
	public void onKeyRepeated (int keyCode) {}
	protected void onPointerPressed(int x, int y) {}
	protected void onPointerReleased(int x, int y) {}
	protected void onPointerDragged(int x, int y) {}
	
	public static void repaint() {
		Application.canvas.repaint();
	}
	
	public Bitmap takeScreenshot() {
		Image fon = Image.createImage(Application.screenWidth, Application.screenHeight);
		Graphics g = fon.getGraphics();
		onPaint(g);
		return new Bitmap(fon);
	}
	
	public static void sleep(long ms) {
		// Any exception, including an interrupt, is swallowed, so callers cannot tell whether the
		// full delay passed.
		try { Thread.sleep(ms); } catch (Exception e) {}
	}
	
}
