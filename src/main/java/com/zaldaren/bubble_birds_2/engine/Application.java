/*
 * Acts as the MIDlet entry point, keeping the canvas, the screen size and the current Screen in
 * static fields. startApp starts and shows the canvas, measures it, and opens SplashScreen when no
 * screen is set yet. setScreen hides the old screen, starts or stops the looping main theme by
 * screen type, then shows the new one. activate and deactivate stop and restart the canvas and
 * music on focus changes and time any absence while rating. quit saves settings, then destroys and
 * notifies.
 */
package com.zaldaren.bubble_birds_2.engine;

import com.zaldaren.bubble_birds_2.audio.SoundSystem;
import com.zaldaren.bubble_birds_2.game.DataManager;
import com.zaldaren.bubble_birds_2.screen.EnterNameScreen;
import com.zaldaren.bubble_birds_2.screen.GamePopupScreen;
import com.zaldaren.bubble_birds_2.screen.GameScreen;
import com.zaldaren.bubble_birds_2.screen.ShopScreen;
import com.zaldaren.bubble_birds_2.screen.SplashScreen;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

//Basic game class
public class Application extends MIDlet {
	public static boolean isRating = false;

	private static long deactTime = 0;

	public static MainCanvas canvas;                                 // system canvas
	private static Application instance;
	public static int screenWidth;
	public static int screenHeight;

	public static DataManager dataManager;
	public static boolean isForeground = false;

	public static Screen screen;

	private static Command quitCommand;

	//-----------------------------------------------------------------
	public Application() {
		// Set here so the static getInstance and quit can reach the MIDlet.
		instance = this;
		canvas = new MainCanvas();
		canvas.setFullScreenMode(true);
	}

	//-----------------------------------------------------------------
	public void startApp() {
		canvas.setFullScreenMode(true);

		canvas.start();
		Display.getDisplay(this).setCurrent(canvas);
		Screen.sleep(50);

		screenWidth = canvas.getWidth();
		screenHeight = canvas.getHeight();

		// Width is always the smaller side: a 320x240 canvas gives screenWidth 240 and
		// screenHeight 320.
		if (screenHeight < screenWidth) {
			screenWidth = canvas.getHeight();
			screenHeight = canvas.getWidth();
		}

		// A screen is set only the first time, so later startApp calls keep the current screen.
		if (screen == null)
			setScreen(SplashScreen.getInstance());
	}

	//-----------------------------------------------------------------
	public void pauseApp() {
	}

	//-----------------------------------------------------------------
	public void destroyApp(boolean unconditional) {
		if (dataManager != null)
			DataManager.saveSettings();

		if (SoundSystem.isInited)
			SoundSystem.release();
		canvas.stop();
	}

	//-----------------------------------------------------------------
	public static void setScreen(Screen screen) {
		if (Application.screen != null) {
			Application.screen.onHide();
		}

		// A null screen fails every instanceof test, so it also starts the main theme.
		if (!(screen instanceof SplashScreen) && !(screen instanceof GameScreen) && !(screen instanceof ShopScreen) && !(screen instanceof EnterNameScreen) && !(screen instanceof GamePopupScreen)) {
			SoundSystem.SOUND_MAIN_THEME.playInLoop();
		} else {
			if (SoundSystem.SOUND_MAIN_THEME != null)
				SoundSystem.SOUND_MAIN_THEME.stop();
		}

		// Assigned before onShow, so getScreen returns the new screen during onShow.
		Application.screen = screen;

		if (screen != null) {
			Application.screen.onShow();
		}
	}

	//-----------------------------------------------------------------
	public static Screen getScreen() {
		return screen;
	}

	//-----------------------------------------------------------------
	public static void activate() {
		if (isRating) {
			// Example: an absence of 40000 ms or more sets isRated; a shorter one does not, and
			// isRating is cleared either way.
			if (System.currentTimeMillis() - deactTime >= 40000) DataManager.isRated = true;
		}
		isRating = false;

		isForeground = true;

		if (!(screen instanceof SplashScreen) && !(screen instanceof GameScreen) && !(screen instanceof ShopScreen) && !(screen instanceof EnterNameScreen) && !(screen instanceof GamePopupScreen)) {
			if (SoundSystem.SOUND_MAIN_THEME != null)
				SoundSystem.SOUND_MAIN_THEME.playInLoop();
		}

		canvas.start();

		// Only GameScreen gets onShow on reactivation, pairing with the onHide in deactivate.
		if (screen instanceof GameScreen) {
			((GameScreen) screen).onShow();
		}
	}

	//-----------------------------------------------------------------
	public static void deactivate() {
		if (isRating) {
			deactTime = System.currentTimeMillis();
		}
		if (SoundSystem.SOUND_MAIN_THEME != null && !SoundSystem.SOUND_MAIN_THEME.isPaused())
			SoundSystem.SOUND_MAIN_THEME.stop();

		if (screen instanceof GameScreen) {
			screen.onHide();
		}
		canvas.stop();

		isForeground = false;
	}

	//-----------------------------------------------------------------
	public static void quit() {
		DataManager.saveSettings();
		// destroyApp saves settings again when dataManager is set.
		instance.destroyApp(true);
		instance.notifyDestroyed();
	}

	//-----------------------------------------------------------------
	public static MIDlet getInstance() {
		return instance;
	}
}
