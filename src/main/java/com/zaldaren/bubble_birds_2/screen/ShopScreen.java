/*
 * Builds the shop: a grid of numbered level buttons, a buy-life button, a back button and the
 * player's coin total. Each level button takes one of three looks from DataManager.levelData:
 * passed levels in green, affordable unpassed ones in yellow with a price based on the level
 * number, and blocked ones disabled. Touching a passed level starts it, while an affordable level
 * or buy-life opens a GamePopupScreen purchase popup instead of spending money here. getInstance
 * builds the screen once and on later calls runs refreshButtons, which reapplies the same rules to
 * the existing buttons so money and progress gained elsewhere show up.
 */
package com.zaldaren.bubble_birds_2.screen;

import com.zaldaren.bubble_birds_2.Consts;
import com.zaldaren.bubble_birds_2.audio.SoundSystem;
import com.zaldaren.bubble_birds_2.component.CustomIntButton;
import com.zaldaren.bubble_birds_2.component.CustomIntField;
import com.zaldaren.bubble_birds_2.component.LevelButtonsBox;
import com.zaldaren.bubble_birds_2.engine.Application;
import com.zaldaren.bubble_birds_2.engine.CustomButton;
import com.zaldaren.bubble_birds_2.engine.UiScreen;
import com.zaldaren.bubble_birds_2.game.DataManager;
import com.zaldaren.bubble_birds_2.res.ImagesResources;
import com.zaldaren.bubble_birds_2.utils.Utils;

import javax.microedition.lcdui.Graphics;

public class ShopScreen extends UiScreen {
	private static ShopScreen instance;

	private CustomIntButton[] levelButtons;
	private CustomButton backButton;
	private CustomButton buyLifeButton;
	private CustomIntField moneyField;

	private LevelButtonsBox itemsList;

	public ShopScreen() {
		init();
	}

	public void init() {
		// Holds the level buttons as a grid; the box, not this screen, lays them out.
		itemsList = new LevelButtonsBox(Consts.SHOP_CNT_W, Consts.SHOP_CNT_H, Consts.SHOP_CNT_COLCOUNT);

		backButton = new CustomButton(ImagesResources.settingsBackOff, ImagesResources.settingsBackOn, null, null) {
			protected void touchAction() {
				playButtonSound();
				backButtonAction();
			}
		};

		// Both branches share the same action; the unaffordable one uses the disabled image for
		// both states and is switched off.
		if (DataManager.levelData.getAllMoney() >= Consts.SHOP_LIFE_PRICE) {
			buyLifeButton = new CustomButton(ImagesResources.shopBuyLifeOff, ImagesResources.shopBuyLifeOn, null, null) {
				protected void touchAction() {
					playButtonSound();
					buyLifeAction();
				}
			};
		} else {
			buyLifeButton = new CustomButton(ImagesResources.shopBuyLifeDis, ImagesResources.shopBuyLifeDis, null, null) {
				protected void touchAction() {
					playButtonSound();
					buyLifeAction();
				}
			};

			buyLifeButton.setEnabled(false);
		}

		levelButtons = new CustomIntButton[Consts.ALL_LEVELS_NMB];
		for (int i = 0; i < Consts.ALL_LEVELS_NMB; i++) {
			// An anonymous class may capture only final locals, so the loop index is copied for
			// the touch handler.
			final int _i_copy = i;

			// Passed levels are kept as a string of pipe-delimited numbers; wrapping the number in
			// pipes stops level 1 from matching inside |12|.
			if (DataManager.levelData.getPassedLvl().indexOf("|" + (i + 1) + "|") != -1) {
				levelButtons[i] = new CustomIntButton(ImagesResources.shopLvlOpenOff, ImagesResources.shopLvlOpenOn, (i + 1), ImagesResources.font_green) {
					protected void touchAction() {
						playButtonSound();
						lvlButtonAction(_i_copy);
					}
				};
			} else if (DataManager.levelData.getAllMoney() >= (int) (15.0f + Utils.pow(i + 1, 1.5f))) {
				levelButtons[i] = new CustomIntButton(ImagesResources.shopLvlCloseOff, ImagesResources.shopLvlCloseOn, (i + 1), ImagesResources.font_yellow) {
					protected void touchAction() {
						playButtonSound();
						lvlButtonAction(_i_copy);
					}
				};
			} else {
				levelButtons[i] = new CustomIntButton(ImagesResources.shopLvlBlockOff, ImagesResources.shopLvlBlockOff, (i + 1), ImagesResources.font_yellow) {
					protected void touchAction() {
						playButtonSound();
						lvlButtonAction(_i_copy);
					}
				};
				levelButtons[i].setEnabled(false);
			}

			levelButtons[i].setDigitOffsetY(Consts.SHOP_DIGIT_OFFSET);
		}


		for (int i = 0; i < 20; i++) {
			for (int j = 0; j < Consts.SHOP_ROW_LNG; j++) {
				// Row i, column j maps to button i * SHOP_ROW_LNG + j; with a row length of 5, row
				// 2 column 1 is button 11, which is level 12.
				itemsList.add(levelButtons[i * Consts.SHOP_ROW_LNG + j]);
			}
		}

		moneyField = new CustomIntField(DataManager.levelData.getAllMoney(), Consts.SHOP_MONEY_X, Consts.SHOP_MONEY_Y, ImagesResources.font_coins);

		// The field receives its own position in its constructor, so it is added at 0, 0.
		add(moneyField, 0, 0);
		add(backButton, Consts.SHOP_BACK_X, Consts.SHOP_BACK_Y);
		add(buyLifeButton, Consts.SHOP_BUY_X, Consts.SHOP_BUY_Y);

		add(itemsList, Consts.SHOP_CNT_X, Consts.SHOP_CNT_Y);
	}

	// //////////////////////
	//
	// Button Actions //
	//
	// /////////////////////

	private void backButtonAction() {
		// Flags shared through DataManager are set, game off and shop on, before switching to the
		// home screen.
		DataManager.game_flag = false;
		DataManager.shop_flag = true;
		Application.setScreen(HomeScreen.getInstance());
	}

	private void buyLifeAction() {
		// Level 0 is passed because a life purchase has no level; the popup receives the price.
		Application.setScreen(GamePopupScreen.getInstance(GamePopupScreen.BUY_LIFE, 0, Consts.SHOP_LIFE_PRICE));
	}

	final void lvlButtonAction(int btnIndex) {
		// The level's state is checked again at touch time rather than taken from the button's
		// look.
		if (DataManager.levelData.getPassedLvl().indexOf("|" + (btnIndex + 1) + "|") != -1) {
			// The current level is stored before the game screen for that level is fetched.
			DataManager.levelData.setCurrLvl(btnIndex + 1);
			Application.setScreen(GameScreen.getInstance(btnIndex + 1));
		} else if (DataManager.levelData.getAllMoney() >= (int) (15.0f + Utils.pow(btnIndex + 1, 1.5f))) {
			// No money is deducted here; the popup gets the level number and its price from the
			// same formula.
			Application.setScreen(GamePopupScreen.getInstance(GamePopupScreen.BUY_LEVEL, btnIndex + 1, (int) (15.0f + Utils.pow(btnIndex + 1, 1.5f))));
		}

	}

	// ////////////////////////////
	//
	// Events //
	//
	// ////////////////////////////

	public void onPaint(Graphics g) {
		ImagesResources.shopBg.draw(g, 0, 0);
		super.onPaint(g);
	}

	public static ShopScreen getInstance() {
		if (instance == null) {
			instance = new ShopScreen();
		} else {
			// A new instance already reads current data in init, so only a reused instance needs
			// refreshing.
			instance.refreshButtons();
		}

		return instance;
	}

	// ////////////////////////
	//
	// Some Auxiliary Methods //
	//
	// /////////////////////////

	final void playButtonSound() {
		try {
			SoundSystem.SOUND_BUTTON.play();
		} catch (Error e) {
		}
	}

	private void refreshButtons() {
		if (DataManager.levelData.getAllMoney() >= Consts.SHOP_LIFE_PRICE) {
			buyLifeButton.setOffImage(ImagesResources.shopBuyLifeOff);
			buyLifeButton.setOnImage(ImagesResources.shopBuyLifeOn);
			buyLifeButton.setEnabled(true);

		} else {
			buyLifeButton.setOffImage(ImagesResources.shopBuyLifeDis);
			buyLifeButton.setOnImage(ImagesResources.shopBuyLifeDis);
			buyLifeButton.setEnabled(false);
		}

		// Shows the coin total as it is now, which may have changed since the screen was built.
		moneyField.set_int(DataManager.levelData.getAllMoney());

		for (int i = 0; i < Consts.ALL_LEVELS_NMB; i++) {
			if (DataManager.levelData.getPassedLvl().indexOf("|" + (i + 1) + "|") != -1) {
				levelButtons[i].setOffImage(ImagesResources.shopLvlOpenOff);
				levelButtons[i].setOnImage(ImagesResources.shopLvlOpenOn);
				levelButtons[i].setFont(ImagesResources.font_green);
				levelButtons[i].setEnabled(true);
			} else if (DataManager.levelData.getAllMoney() >= (int) (15.0f + Utils.pow(i + 1, 1.5f))) {
				levelButtons[i].setOffImage(ImagesResources.shopLvlCloseOff);
				levelButtons[i].setOnImage(ImagesResources.shopLvlCloseOn);
				levelButtons[i].setFont(ImagesResources.font_yellow);
				levelButtons[i].setEnabled(true);
			} else {
				// Blocked levels use the block image for both states, as in init.
				levelButtons[i].setOffImage(ImagesResources.shopLvlBlockOff);
				levelButtons[i].setOnImage(ImagesResources.shopLvlBlockOff);
				levelButtons[i].setFont(ImagesResources.font_yellow);
				levelButtons[i].setEnabled(false);
			}
		}
	}
}
