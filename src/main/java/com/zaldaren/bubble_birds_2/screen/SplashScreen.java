/*
 * Shows one full-screen splash image loaded in the private constructor, which also starts an
 * AnimatorThread; getInstance keeps a single instance.
 */
package com.zaldaren.bubble_birds_2.screen;

import com.zaldaren.bubble_birds_2.engine.Bitmap;
import com.zaldaren.bubble_birds_2.engine.Screen;
import com.zaldaren.bubble_birds_2.res.ImagesResources;

import javax.microedition.lcdui.Graphics;

public class SplashScreen extends Screen {
	private static SplashScreen instance;
	private static int state = 0;
	private Bitmap mainBg;

	private SplashScreen() {
		mainBg = ImagesResources.loadBitmap("/img/360x640cut/screens/splashscreen/splashscreen.jpg");

		new AnimatorThread().start();
	}

	public void onPaint(Graphics g) {
		mainBg.draw(g, 0, 0);
	}

	public void onShow() {
		repaint();
	}

	public void onHide() {
		// Releases the bitmap reference when the screen leaves view; the constructor is the only
		// place that loads it.
		mainBg = null;
	}

	public static SplashScreen getInstance() {
		if (instance == null) {
			instance = new SplashScreen();
		}

		return instance;
	}

	public static void setState(int st) {
		state = st;
		repaint();
	}
}
