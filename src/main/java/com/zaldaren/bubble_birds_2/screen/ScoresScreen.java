/*
 * Scoreboard: draws the background and back button, then ten numbered rows of names and scores
 * from DataManager in a small white system font. Names are placed from SCOREBOARD_LEFT and scores
 * are right-aligned at SCOREBOARD_RIGHT.
 */
package com.zaldaren.bubble_birds_2.screen;

import com.zaldaren.bubble_birds_2.Consts;
import com.zaldaren.bubble_birds_2.audio.SoundSystem;
import com.zaldaren.bubble_birds_2.engine.Application;
import com.zaldaren.bubble_birds_2.engine.CustomButton;
import com.zaldaren.bubble_birds_2.engine.UiScreen;
import com.zaldaren.bubble_birds_2.game.DataManager;
import com.zaldaren.bubble_birds_2.res.ImagesResources;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class ScoresScreen extends UiScreen {
    private static ScoresScreen instance;
    /**
     * A field initializer runs before the constructor body, so backButton is already built when
     * add is called.
     */
    CustomButton backButton = new CustomButton(ImagesResources.settingsBackOff, ImagesResources.settingsBackOn, null, null) {
        protected void touchAction() {
            returnToMenu();
        }
    };

    public ScoresScreen() {
        add(backButton, Consts.SETTINGS_BACK_X, Consts.SETTINGS_BACK_Y);
    }

    public void onPaint(Graphics g) {

        ImagesResources.scoresBg.draw(g, 0, 0);

        // Children are drawn before the text, so the rows appear over the back button's layer.
        super.onPaint(g);
        g.setColor(0xFFFFFF);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        // Always reads exactly rows 0..9, so getScoreboardRow must return a row for each of them.
        for (int i = 0; i < 10; i++) {
            String text1 = String.valueOf(i + 1) + ". " + DataManager.getScoreboardRow(i).getName();
            String text2 = String.valueOf(DataManager.getScoreboardRow(i).getScore());
            // Row y is SCORES_BOARD_Y plus i * SCOREBOARD_SPACING, cut to an int; with a spacing
            // of 22.5, row 3 is 67 below the top. Anchor 0 is treated by MIDP as TOP | LEFT.
            g.drawString(text1, Consts.SCOREBOARD_LEFT, Consts.SCORES_BOARD_Y + (int) (i * Consts.SCOREBOARD_SPACING), 0);
            g.drawString(text2, Consts.SCOREBOARD_RIGHT, Consts.SCORES_BOARD_Y + (int) (i * Consts.SCOREBOARD_SPACING), Graphics.RIGHT | Graphics.TOP);
        }
    }

    private void returnToMenu() {
        playButtonSound();
        Application.setScreen(HomeScreen.getInstance());
    }

    public static ScoresScreen getInstance() {
        if (instance == null) {
            instance = new ScoresScreen();
        }
        return instance;
    }

    private void playButtonSound() {
        try {
            // Errors from playback are caught so returning to the menu still happens.
            SoundSystem.SOUND_BUTTON.play();
        } catch (Error e) {

        }
    }
}
