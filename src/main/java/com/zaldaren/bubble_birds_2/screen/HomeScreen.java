/*
 * Main menu with seven image buttons; each button either opens another screen's singleton through
 * Application.setScreen or quits. Continue is enabled only when game_flag or shop_flag is set and
 * levelData exists. This is checked once when the buttons are built and again on every onShow. New
 * Game asks for confirmation through a popup when a saved game exists; otherwise it clears the
 * level data and starts level 1.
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

public class HomeScreen extends UiScreen {
    private static HomeScreen instance;
    private CustomButton newButton;
    private CustomButton continueButton;
    private CustomButton scoreboardButton;
    private CustomButton settingsButton;
    private CustomButton aboutButton;
    private CustomButton instructButton;
    private CustomButton exitButton;

    /**
     * Called by the constructor, so the buttons are built once for the singleton.
     */
    public void init() {
        // Setup home screen UI
        newButton = new CustomButton(ImagesResources.homeNewOff, ImagesResources.homeNewOn, null) {
            protected void touchAction() {
                openNewGame();
            }
        };

        //Set saved game availability
        if ((DataManager.game_flag || DataManager.shop_flag) && DataManager.levelData != null) {
            continueButton = new CustomButton(ImagesResources.homeContinueOff, ImagesResources.homeContinueOn, null) {
                protected void touchAction() {
                    openContinueGame();
                }
            };
        } else {
            // The disabled variant still has an action wired, but setEnabled(false) turns it off.
            continueButton = new CustomButton(ImagesResources.homeContinueDisabled, ImagesResources.homeContinueDisabled, null) {
                protected void touchAction() {
                    openContinueGame();
                }
            };
            continueButton.setEnabled(false);
        }

        scoreboardButton = new CustomButton(ImagesResources.homeScoreboardOff, ImagesResources.homeScoreboardOn, null) {
            protected void touchAction() {
                openScores();
            }
        };

        aboutButton = new CustomButton(ImagesResources.homeAboutOff, ImagesResources.homeAboutOn, null) {
            protected void touchAction() {
                openAbout();
            }
        };

        settingsButton = new CustomButton(ImagesResources.homeSettingsOff, ImagesResources.homeSettingsOn, null) {
            protected void touchAction() {
                openSettings();
            }
        };

        instructButton = new CustomButton(ImagesResources.homeInstructionsOff, ImagesResources.homeInstructionsOn, null) {
            protected void touchAction() {
                openInstructions();
            }
        };

        exitButton = new CustomButton(ImagesResources.homeExitOff, ImagesResources.homeExitOn, null) {
            protected void touchAction() {
                quitGame();
            }
        };

        add(newButton, Consts.HOME_NEW_X, Consts.HOME_NEW_Y);
        add(continueButton, Consts.HOME_CONTINUE_X, Consts.HOME_CONTINUE_Y);
        add(scoreboardButton, Consts.HOME_SCOREBOARD_X, Consts.HOME_SCOREBOARD_Y);
        add(aboutButton, Consts.HOME_ABOUT_X, Consts.HOME_ABOUT_Y);
        add(settingsButton, Consts.HOME_SETTINGS_X, Consts.HOME_SETTINGS_Y);
        add(instructButton, Consts.HOME_INSTRUCTIONS_X, Consts.HOME_INSTRUCTIONS_Y);
        add(exitButton, Consts.HOME_EXIT_X, Consts.HOME_EXIT_Y);
    }

    public HomeScreen() {
        init();
    }

    /**
     * Draws the background first so super.onPaint draws the buttons over it.
     */
    public void onPaint(Graphics g) {
        ImagesResources.homeBg.draw(g, 0, 0);
        super.onPaint(g);
    }

    /**
     * The flags can change while the menu is away (GameScreen.onHide and processWin set
     * game_flag), so Continue is rechecked here.
     */
    public void onShow() {
        //Update disabled/enabled buttons states
        updateContinueBtn();
        // To refresh buttons
        repaint();
    }

    // Open new screen methods
    //New and continue game
    private void openNewGame() {
        playButtonSound();
        // With a saved game, the NEW popup is shown instead of overwriting the save here.
        if (DataManager.isSavedGameEnabled() && DataManager.levelData != null) {
            Application.setScreen(GamePopupScreen.getInstance(GamePopupScreen.NEW));
        } else {
            // Clears the stored level data before level 1 is built.
            DataManager.removeLevelData();
            Application.setScreen(GameScreen.getInstance(1));
        }
    }

    private void openContinueGame() {
        playButtonSound();
        // The shop session is checked before the game session.
        if (DataManager.shop_flag) {
            if (DataManager.levelData.getAllScore() == 0) {
                DataManager.loadLevel();
            }
            Application.setScreen(ShopScreen.getInstance());
        } else if (DataManager.game_flag) {
            // Level data is reloaded from DataManager when getBulletNext() is 0.
            if (DataManager.levelData.getBulletNext() == 0) {
                DataManager.loadLevel();
            }
            // getInstance() with no level number loads the saved game rather than starting a
            // level.
            Application.setScreen(GameScreen.getInstance());
        }
    }

    private void openScores() {
        playButtonSound();
        Application.setScreen(ScoresScreen.getInstance());
    }

    private void openSettings() {
        playButtonSound();
        Application.setScreen(SettingsScreen.getInstance());
    }

    private void openAbout() {
        Application.setScreen(AboutScreen.getInstance());
    }

    private void openInstructions() {
        playButtonSound();
        Application.setScreen(InstructionsScreen.getInstance());
    }

    private void openQuit() {
        quitGame();
    }

    public static HomeScreen getInstance() {
        if (instance == null) {
            instance = new HomeScreen();
        }
        return instance;
    }

    private void playButtonSound() {
        // Catching Error keeps a failed sound from stopping the screen change that follows.
        try {
            SoundSystem.SOUND_BUTTON.play();
        } catch (Error e) {

        }
    }

    private void quitGame() {
        // The exit button and openQuit both end here.
        Application.quit();
    }

    private void updateContinueBtn() {
        if ((DataManager.game_flag || DataManager.shop_flag) && DataManager.levelData != null) {
            continueButton.setEnabled(true);
            continueButton.setOffImage(ImagesResources.homeContinueOff);
            continueButton.setOnImage(ImagesResources.homeContinueOn);
        } else {
            continueButton.setEnabled(false);
            continueButton.setOffImage(ImagesResources.homeContinueDisabled);
            continueButton.setOnImage(ImagesResources.homeContinueDisabled);
        }
    }
}
