/*
 * Instructions page: one bitmap inside a fixed-size CustomItemBox, placed at the instructions
 * content position, plus a back button that plays a sound and returns to the home screen. Idle
 * ticks are passed on only to the content box.
 */
package com.zaldaren.bubble_birds_2.screen;

import com.zaldaren.bubble_birds_2.Consts;
import com.zaldaren.bubble_birds_2.audio.SoundSystem;
import com.zaldaren.bubble_birds_2.component.BitmapField;
import com.zaldaren.bubble_birds_2.component.CustomItemBox;
import com.zaldaren.bubble_birds_2.engine.Application;
import com.zaldaren.bubble_birds_2.engine.CustomButton;
import com.zaldaren.bubble_birds_2.engine.UiScreen;
import com.zaldaren.bubble_birds_2.res.ImagesResources;

import javax.microedition.lcdui.Graphics;

public class InstructionsScreen extends UiScreen {
    private static InstructionsScreen instance;
    private CustomButton backButton;
    private CustomItemBox contentContainer;
    private BitmapField instrContent;

    public InstructionsScreen() {
        init();
    }

    public void onPaint(Graphics g) {

        ImagesResources.instructionsBg.draw(g, 0, 0);

        // super.onPaint draws the box and button over the background.
        super.onPaint(g);
    }

    public void init() {
        // The box is given a size of INSTRUCTIONS_CONTENT_W by INSTRUCTIONS_CONTENT_H, and the
        // instructions bitmap is added inside it.
        contentContainer = new CustomItemBox(Consts.INSTRUCTIONS_CONTENT_W, Consts.INSTRUCTIONS_CONTENT_H);

        instrContent = new BitmapField(ImagesResources.instrContent);
        contentContainer.add(instrContent);
        backButton = new CustomButton(ImagesResources.settingsBackOff, ImagesResources.settingsBackOn, null, null) {
            protected void touchAction() {
                returnToMenu();
            }
        };
        // Uses the settings screen's back button images and position.
        add(backButton, Consts.SETTINGS_BACK_X, Consts.SETTINGS_BACK_Y);
        add(contentContainer, Consts.INSTRUCTIONS_CONTENT_X, Consts.INSTRUCTIONS_CONTENT_Y);
    }

    private void returnToMenu() {
        playButtonSound();
        Application.setScreen(HomeScreen.getInstance());
    }

    public static InstructionsScreen getInstance() {
        if (instance == null) {
            instance = new InstructionsScreen();
        }
        return instance;
    }

    /**
     * Only the content box receives idle ticks.
     */
    public void onIdle() {
        if (contentContainer != null) {
            contentContainer.onIdle();
        }
    }

    private void playButtonSound() {
        try {
            // Errors from playback are caught so the back action still runs.
            SoundSystem.SOUND_BUTTON.play();
        } catch (Error e) {

        }
    }


}
