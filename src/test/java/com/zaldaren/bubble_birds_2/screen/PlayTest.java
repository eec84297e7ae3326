/*
 * Plays whole games by tapping a 360x640 phone with a memory store: new game, a shot, Back and
 * Continue, winning level 1 and the last level, and losing a life. Before each test it waits for
 * home and removes the saved level, so New game starts level 1 without the popup. field renders
 * the grid as bird types for comparing states, and waitForLanding polls the element count until a
 * shot has landed. ExitTest also uses field and waitForLanding.
 */
package com.zaldaren.bubble_birds_2.screen;

import com.zaldaren.bubble_birds_2.Phone;
import com.zaldaren.bubble_birds_2.component.CustomIntField;
import com.zaldaren.bubble_birds_2.component.imAgination;
import com.zaldaren.bubble_birds_2.engine.Application;
import com.zaldaren.bubble_birds_2.engine.Screen;
import com.zaldaren.bubble_birds_2.game.DataManager;
import com.zaldaren.bubble_birds_2.res.ImagesResources;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

// J2, J3, J4, J5, J7 played with taps on the phone's display
public class PlayTest {

    @BeforeClass
    public static void startPhone() {
        Phone.start("memory");
    }

    @Before
    public void freshGame() {
        Phone.waitFor(HomeScreen.class);
        DataManager.removeLevelData();
    }

    static GameScreen newGame() {
        Phone.tap(173, 157);
        return (GameScreen) Phone.waitFor(GameScreen.class);
    }

    // the bird types of the field, row by row
    static String field(imAgination game) {
        StringBuffer out = new StringBuffer();
        // The game's monitor is held while reading, so code that locks the same object cannot
        // change the rows mid-read.
        synchronized (game) {
            for (int r = 0; r < game.allRowsCount; r++) {
                for (int c = 0; c < 9; c++) {
                    int id = game.allRows[r][c];
                    // An empty cell (-1) gives "." and any other cell gives its type, each
                    // followed by a space and each row by a newline, e.g. "1 . 3 ...".
                    out.append(id == -1 ? "." : String.valueOf(game.imgElements[id].get_type())).append(' ');
                }
                out.append('\n');
            }
        }
        return out.toString();
    }

    static void waitForLanding(imAgination game, int elements) {
        // A landed bird adds an element. This polls every 10 ms up to 1000 times, about 10 s, and
        // returns quietly on timeout so the caller's assertion reports it.
        for (int i = 0; i < 1000 && game.getElementNumber() == elements; i++) {
            Screen.sleep(10);
        }
    }

    @Test
    public void newGameAsksFirstWhenAGameIsSaved() {
        newGame();
        Phone.tap(50, 560);                        // Back keeps the game
        Phone.waitFor(HomeScreen.class);
        assertTrue(DataManager.isSavedGameEnabled());

        Phone.tap(173, 157);
        Phone.waitFor(GamePopupScreen.class);
        Phone.tap(269, 426);                       // No
        Phone.waitFor(HomeScreen.class);
        assertTrue(DataManager.isSavedGameEnabled());

        Phone.tap(173, 157);
        Phone.waitFor(GamePopupScreen.class);
        Phone.tap(133, 426);                       // Yes
        GameScreen screen = (GameScreen) Phone.waitFor(GameScreen.class);
        // Yes starts over at level 1 with no score.
        assertEquals(1, DataManager.levelData.getCurrLvl());
        assertEquals(0, DataManager.levelData.getCurrScore());
        Phone.tap(50, 560);
    }

    @Test
    public void aTappedBirdFliesSticksAndBackKeepsTheGameForContinue() {
        GameScreen screen = newGame();
        imAgination game = screen.imageManip;
        int elements = game.getElementNumber();
        String before = field(game);
        // The tap aims at (60, 200) and shoots the bird there.
        Phone.tap(60, 200);
        waitForLanding(game, elements);
        // Exactly one more element means the bird stuck and nothing burst.
        assertEquals(elements + 1, game.getElementNumber());
        assertTrue(!before.equals(field(game)));

        Phone.tap(50, 560);
        Phone.waitFor(HomeScreen.class);
        String kept = field(game);
        assertTrue(DataManager.game_flag);

        Phone.tap(154, 244);                       // Continue
        // Continue resumes the same GameScreen instance, with the same field.
        assertSame(screen, Phone.waitFor(GameScreen.class));
        assertEquals(kept, field(screen.imageManip));
        Phone.tap(50, 560);
    }

    @Test
    public void burstsThatHaveEndedLeaveTheFieldWhenItIsDrawn() {
        GameScreen screen = newGame();
        Phone.tap(50, 560);
        Phone.waitFor(HomeScreen.class);
        imAgination game = screen.imageManip;
        // Fills the burst list to its capacity before the screen is drawn.
        while (game.animationCount < game.animation.length) {   // as many bursts as the list holds
            game.addAnimation(ImagesResources.birds[0], 0, 0, 0, 0, 30);
        }
        Screen.sleep(100);
        // One paint to an off-screen image must remove every ended burst.
        screen.onPaint(Image.createImage(360, 640).getGraphics());
        assertEquals(0, game.animationCount);
    }

    @Test
    public void freeingTheKeyWinsAndOpensTheNextLevelInTheShop() {
        newGame();
        Phone.tap(187, 300);                       // straight up at the key of level 1
        Phone.waitFor(GamePopupScreen.class);
        // Passed levels are kept as a '|'-separated string, so level 2 shows as "|2|".
        assertTrue(DataManager.levelData.getPassedLvl().indexOf("|2|") != -1);
        assertEquals(2, DataManager.levelData.getCurrLvl());
        // The win carries the level's coins and score into the totals.
        assertEquals(DataManager.levelData.getCurrMoney(), DataManager.levelData.getAllMoney());
        assertEquals(DataManager.levelData.getCurrScore(), DataManager.levelData.getAllScore());

        Phone.tap(202, 426);                       // OK
        Phone.waitFor(ShopScreen.class);
        Phone.tap(47, 573);                        // Back
    }

    @Test
    public void winningTheLastLevelCountsItsScoreOnce() throws Exception {
        newGame();
        Phone.tap(187, 300);                       // level 1 won, coins enough for level 100
        Phone.waitFor(GamePopupScreen.class);
        // The coins are set after the win so that the shop can sell level 100.
        DataManager.levelData.setAllMoney(1015);
        Phone.tap(202, 426);
        Phone.waitFor(ShopScreen.class);
        // Four drags of 295 px each scroll the level grid to its end; the sleep lets it settle
        // before the tap.
        for (int i = 0; i < 4; i++) {
            Phone.drag(200, 470, 200, 175);        // the level grid to its end
        }
        Screen.sleep(500);
        Phone.tap(277, 446);                       // level 100
        Phone.waitFor(GamePopupScreen.class);
        Phone.tap(133, 426);                       // Yes, buy it
        imAgination game = ((GameScreen) Phone.waitFor(GameScreen.class)).imageManip;
        assertEquals(100, DataManager.levelData.getCurrLvl());
        // The running total before level 100 is scored.
        int total = DataManager.levelData.getAllScore();
        for (int i = 0; i < game.getElementNumber(); i++) {
            if (game.imgElements[i] != null && game.imgElements[i].get_type() == 12) {
                // Taps the key's centre: its top-left point plus half a 38-px cell, shifted by the
                // field's dy.
                Phone.tap(game.imgElements[i].getImgPoint().x + 19, game.imgElements[i].getImgPoint().y + game.dy + 19);
                break;
            }
        }
        GamePopupScreen won = (GamePopupScreen) Phone.waitFor(GamePopupScreen.class);
        total += DataManager.levelData.getCurrScore();
        // total_field is private, so reflection reads the total the popup shows.
        Field shown = GamePopupScreen.class.getDeclaredField("total_field");
        shown.setAccessible(true);
        // The shown total must be the earlier total plus this level's score exactly once.
        assertEquals(total, ((CustomIntField) shown.get(won)).get_int());

        Phone.tap(202, 426);                       // OK, then the name's OK
        Phone.waitFor(GamePopupScreen.class);
        Phone.tap(202, 401);
        Phone.waitFor(ScoresScreen.class);
        // The board row at the total's position holds that same total.
        assertEquals(total, DataManager.getScoreboardRow(DataManager.getPlayerPosition(total)).getScore());
        Phone.tap(180, 576);
    }

    // continues a kept game whose rows have crept down to the bottom line
    static void loseAtTheBottom() {
        newGame();
        Phone.tap(50, 560);
        Phone.waitFor(HomeScreen.class);
        // A dy of 470 puts the rows on the bottom line, so Continue loses straight away.
        DataManager.levelData.setDy(470);
        DataManager.levelData.setRealDy(470);
        Phone.tap(154, 244);
        Phone.waitFor(GamePopupScreen.class);
    }

    @Test
    public void aBirdAtTheBottomLosesALife() {
        loseAtTheBottom();
        // One life is gone, leaving 4.
        assertEquals(4, DataManager.levelData.getLivesNmb());
        Phone.tap(133, 426);                       // Yes opens the shop
        Phone.waitFor(ShopScreen.class);
        Phone.tap(47, 573);
        Phone.waitFor(HomeScreen.class);

        // A second round from a removed level, to check the No branch.
        DataManager.removeLevelData();
        loseAtTheBottom();
        Phone.tap(269, 426);                       // No, with no score for the board: home, the game gone
        Phone.waitFor(HomeScreen.class);
        assertTrue(!DataManager.isSavedGameEnabled());
        assertTrue(!DataManager.game_flag);
    }
}
