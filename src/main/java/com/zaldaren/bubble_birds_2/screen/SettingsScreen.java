/*
 * Builds and runs the settings menu: four image buttons for sound, game speed, clearing the
 * scoreboard and going back, placed at fixed coordinates over a background. Each button's
 * touchAction forwards to a private handler that writes the setting through DataManager and swaps
 * the button's off/on images so the picture matches the stored value. The constructor calls init
 * and then setSettingsState, so the images reflect DataManager when the screen is created.
 * getInstance keeps one instance afterwards, and onVolumeChange lets outside code resync the sound
 * button.
 */
package com.zaldaren.bubble_birds_2.screen;

import com.zaldaren.bubble_birds_2.Consts;
import com.zaldaren.bubble_birds_2.audio.SoundSystem;
import com.zaldaren.bubble_birds_2.engine.Application;
import com.zaldaren.bubble_birds_2.engine.CustomButton;
import com.zaldaren.bubble_birds_2.engine.UiScreen;
import com.zaldaren.bubble_birds_2.game.DataManager;
import com.zaldaren.bubble_birds_2.res.ImagesResources;

import javax.microedition.lcdui.Graphics;

public class SettingsScreen extends UiScreen {
	/**
	 * Created lazily by getInstance and reused; later changes reach the buttons only through the
	 * handlers here or onVolumeChange.
	 */
	private static SettingsScreen instance;

	private CustomButton soundButton;
	private CustomButton speedButton;
	private CustomButton clearScoreboardButton;
	private CustomButton backButton;

	public SettingsScreen() {
		// init must run first, because setSettingsState sets images on the buttons that init
		// creates.
		init();
		setSettingsState();
	}

	public void init() {
		speedButton = new CustomButton(ImagesResources.settingsLowOff, ImagesResources.settingsLowOn, null, null) {
			protected void touchAction() {
				speedButtonAction();
			}
		};

		// The button is built with the low-speed images, so only medium and high need a swap here;
		// any other stored value keeps the low images.
		switch (DataManager.getGameSpeed()) {
		case Consts.GAME_SPEED_MEDIUM:
			speedButton.setOnImage(ImagesResources.settingsMediumOn);
			speedButton.setOffImage(ImagesResources.settingsMediumOff);
			break;
		case Consts.GAME_SPEED_HIGH:
			speedButton.setOnImage(ImagesResources.settingsHighOn);
			speedButton.setOffImage(ImagesResources.settingsHighOff);
			break;
		default:
			break;
		}

		clearScoreboardButton = new CustomButton(ImagesResources.settingsClearScoreboardOff, ImagesResources.settingsClearScoreboardOn, null, null) {
			protected void touchAction() {
				clearButtonAction();
			}
		};

		// Starts on the Yes images; setSettingsState replaces them with No when sound is stored as
		// off.
		soundButton = new CustomButton(ImagesResources.settingsYesOff, ImagesResources.settingsYesOn, null, null) {
			protected void touchAction() {
				soundButtonAction();
			}
		};

		backButton = new CustomButton(ImagesResources.settingsBackOff, ImagesResources.settingsBackOn, null, null) {
			protected void touchAction() {
				returnToMenu();
			}
		};

		add(soundButton, Consts.SETTINGS_SOUND_X, Consts.SETTINGS_SOUND_Y);
		add(speedButton, Consts.SETTINGS_SPEED_X, Consts.SETTINGS_SPEED_Y);
		add(clearScoreboardButton, Consts.SETTINGS_CLEAR_SCOREBOARD_X, Consts.SETTINGS_CLEAR_SCOREBOARD_Y);
		add(backButton, Consts.SETTINGS_BACK_X, Consts.SETTINGS_BACK_Y);

	}

	public void onPaint(Graphics g) {
		ImagesResources.settingsBg.draw(g, 0, 0);
		// The background is drawn before super.onPaint so the added buttons paint on top of it.
		super.onPaint(g);
	}

	private void speedButtonAction() {
		playButtonSound();

		// A value other than the three speed constants falls to default and leaves both the
		// setting and the images unchanged.
		int curr_speed = DataManager.getGameSpeed();

		// cycles low -> medium -> high -> low
		switch (curr_speed) {
		case Consts.GAME_SPEED_LOW:
			DataManager.setGameSpeed(Consts.GAME_SPEED_MEDIUM);
			speedButton.setOffImage(ImagesResources.settingsMediumOff);
			speedButton.setOnImage(ImagesResources.settingsMediumOn);
			break;
		case Consts.GAME_SPEED_MEDIUM:
			DataManager.setGameSpeed(Consts.GAME_SPEED_HIGH);
			speedButton.setOffImage(ImagesResources.settingsHighOff);
			speedButton.setOnImage(ImagesResources.settingsHighOn);
			break;
		case Consts.GAME_SPEED_HIGH:
			DataManager.setGameSpeed(Consts.GAME_SPEED_LOW);
			speedButton.setOffImage(ImagesResources.settingsLowOff);
			speedButton.setOnImage(ImagesResources.settingsLowOn);
			break;
		default:
			break;
		}
	}

	private void soundButtonAction() {
		// The state is flipped first and then read back, so soundFlag holds the flipped value;
		// each branch then stores an explicit value and sets the theme music and images to match
		// it.
		DataManager.changeSoundState();
		boolean soundFlag = DataManager.getSoundState();
		if (soundFlag) {
			// The button sound plays only on this branch, before the theme music is stopped.
			playButtonSound();
			DataManager.setSoundState(false);
			SoundSystem.SOUND_MAIN_THEME.stop();
			soundButton.setOffImage(ImagesResources.settingsNoOff);
			soundButton.setOnImage(ImagesResources.settingsNoOn);
		} else {
			DataManager.setSoundState(true);
			SoundSystem.SOUND_MAIN_THEME.play();
			soundButton.setOffImage(ImagesResources.settingsYesOff);
			soundButton.setOnImage(ImagesResources.settingsYesOn);
		}
	}

	private void clearButtonAction() {
		playButtonSound();
		// Only opens the confirmation popup; no scores are cleared in this class.
		Application.setScreen(GamePopupScreen.getInstance(GamePopupScreen.CLEAR));
	}

	private void setSettingsState() {
		// Same mapping as init, but low is listed explicitly, so the images are reset whatever
		// speed the button showed before.
		switch (DataManager.getGameSpeed()) {
		case Consts.GAME_SPEED_LOW:
			speedButton.setOffImage(ImagesResources.settingsLowOff);
			speedButton.setOnImage(ImagesResources.settingsLowOn);
			break;
		case Consts.GAME_SPEED_MEDIUM:
			speedButton.setOffImage(ImagesResources.settingsMediumOff);
			speedButton.setOnImage(ImagesResources.settingsMediumOn);
			break;
		case Consts.GAME_SPEED_HIGH:
			speedButton.setOffImage(ImagesResources.settingsHighOff);
			speedButton.setOnImage(ImagesResources.settingsHighOn);
			break;
		default:
			break;
		}

		if (DataManager.getSoundState()) {
			soundButton.setOffImage(ImagesResources.settingsYesOff);
			soundButton.setOnImage(ImagesResources.settingsYesOn);
		} else {
			soundButton.setOffImage(ImagesResources.settingsNoOff);
			soundButton.setOnImage(ImagesResources.settingsNoOn);
		}
	}

	private void returnToMenu() {
		playButtonSound();
		Application.setScreen(HomeScreen.getInstance());
	}

	public static SettingsScreen getInstance() {
		// The first call constructs the screen, which reads DataManager during construction; later
		// calls return the same object without rereading it.
		if (instance == null) {
			instance = new SettingsScreen();
		}

		return instance;
	}

	// /////////////////////////
	//
	// Sound & Volume Methods //
	//
	// ////////////////////////

	private void playButtonSound() {
		// Playback failures that throw an Error are swallowed, so a failing sound never stops the
		// button's action.
		try {
			SoundSystem.SOUND_BUTTON.play();
		} catch (Error e) {
		}
	}

	public void onVolumeChange() {
		// Shows No when sound is off or the current level is 0, so sound on at level 0 still shows
		// No; the stored sound state is not changed.
		if (!DataManager.getSoundState() || DataManager.getCurrentSoundLvl() == 0) {
			soundButton.setOffImage(ImagesResources.settingsNoOff);
			soundButton.setOnImage(ImagesResources.settingsNoOn);
		} else {
			soundButton.setOffImage(ImagesResources.settingsYesOff);
			soundButton.setOnImage(ImagesResources.settingsYesOn);
		}
	}
}
