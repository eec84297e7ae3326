/*
 * Plays through losing the last life to the name popup, the on-screen keyboard and the scoreboard,
 * and checks where addResultToScoreboard places scores. Letters are typed by tapping near the key
 * positions in Consts.AL_X and AL_Y, indexed by the letter minus 'A'. A memory record store is
 * used. The first test builds its state through Back and Continue, setting level data directly
 * between the two, so that continuing ends the game at once.
 */
package com.zaldaren.bubble_birds_2.screen;

import com.zaldaren.bubble_birds_2.Consts;
import com.zaldaren.bubble_birds_2.Phone;
import com.zaldaren.bubble_birds_2.game.DataManager;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

// J8 name entry after the last life, J9 the scoreboard
public class NameAndScoresTest {

    @BeforeClass
    public static void startPhone() {
        Phone.start("memory");
    }

    static void type(String letters) {
        for (int i = 0; i < letters.length(); i++) {
            // 'A' gives index 0 and 'Z' gives 25; the +14 and +18 offsets put the tap inside the
            // key.
            int k = letters.charAt(i) - 'A';
            Phone.tap(Consts.AL_X[k] + 14, Consts.AL_Y[k] + 18);
        }
    }

    static void deleteLetters(int n) {
        for (int i = 0; i < n; i++) {
            // Each tap removes one letter; extra taps on an empty name leave it empty, as the ten
            // deletes below show.
            Phone.tap(253, 491);
        }
    }

    @Test
    public void theLastLostLifeLeadsToTheNameAndTheBoard() {
        Phone.waitFor(HomeScreen.class);
        DataManager.clearScores();
        DataManager.addResultToScoreboard("ANN", 900);
        DataManager.addResultToScoreboard("BOB", 100);
        // Removing the saved level lets New game start without asking.
        DataManager.removeLevelData();
        Phone.tap(173, 157);
        Phone.waitFor(GameScreen.class);
        Phone.tap(50, 560);
        Phone.waitFor(HomeScreen.class);
        // One life, 500 points, and dy 470 to put the rows on the bottom line, so Continue loses
        // straight away.
        DataManager.levelData.setLivesNmb(1);       // the last life, 500 points won so far
        DataManager.levelData.setAllScore(500);
        DataManager.levelData.setDy(470);
        DataManager.levelData.setRealDy(470);
        Phone.tap(154, 244);
        Phone.waitFor(GamePopupScreen.class);       // game over
        // OK on game over opens the name popup, with a default name.
        Phone.tap(202, 426);
        Phone.waitFor(GamePopupScreen.class);
        assertEquals("Champion", GamePopupScreen.name_text.getText());

        Phone.tap(174, 237);                        // the name opens the keyboard
        EnterNameScreen keyboard = (EnterNameScreen) Phone.waitFor(EnterNameScreen.class);
        type("XYZ");
        // Typed letters are appended to the shown name, and the name stops at ten characters, so
        // the third letter is dropped.
        assertEquals("ChampionXY", keyboard.playerName);
        deleteLetters(10);
        assertEquals("", keyboard.playerName);
        Phone.tap(193, 546);                        // OK with no name keeps the one before
        Phone.waitFor(GamePopupScreen.class);
        assertEquals("Champion", GamePopupScreen.name_text.getText());

        Phone.tap(174, 237);
        Phone.waitFor(EnterNameScreen.class);
        type("ZOE");
        Phone.tap(193, 546);
        Phone.waitFor(GamePopupScreen.class);
        assertEquals("ZOE", GamePopupScreen.name_text.getText());

        // 500 falls between 900 and 100, so it takes row 1, and the saved game is gone.
        Phone.tap(202, 401);                        // OK puts it on the board at its place
        Phone.waitFor(ScoresScreen.class);
        assertEquals("ANN", DataManager.getScoreboardRow(0).getName());
        assertEquals("ZOE", DataManager.getScoreboardRow(1).getName());
        assertEquals(500, DataManager.getScoreboardRow(1).getScore());
        assertEquals("BOB", DataManager.getScoreboardRow(2).getName());
        assertEquals(false, DataManager.isSavedGameEnabled());

        Phone.tap(180, 576);                        // Back, and the board again from the menu
        Phone.waitFor(HomeScreen.class);
        Phone.tap(153, 303);
        Phone.waitFor(ScoresScreen.class);
        for (int i = 0; i < 10; i++) {
            // Every one of the ten rows, filled or empty, draws pure white somewhere in its 100x14
            // box; the rows are 25 px apart.
            assertEquals("row " + i, 0xFFFFFF, brightest(79, 213 + i * 25, 100, 14));
        }
        Phone.tap(180, 576);
        Phone.waitFor(HomeScreen.class);
    }

    @Test
    public void aScoreTakesItsPlaceInTheTopTen() {
        DataManager.clearScores();
        // Ten rows from 1000 down to 100 fill the board. 550 lands after 600 in row 4, pushing 100
        // off, so row 9 becomes the 200 entry.
        for (int i = 10; i >= 1; i--) {
            DataManager.addResultToScoreboard("P" + i, i * 100);
        }
        DataManager.addResultToScoreboard("MID", 550);
        assertEquals("P6", DataManager.getScoreboardRow(4).getName());
        assertEquals("MID", DataManager.getScoreboardRow(5).getName());
        assertEquals("P5", DataManager.getScoreboardRow(6).getName());
        assertEquals("P2", DataManager.getScoreboardRow(9).getName());

        DataManager.addResultToScoreboard("LOW", 150);
        // 150 is below the lowest score on the board, 200, so it is not added, and its position is
        // -1.
        assertEquals(-1, DataManager.getPlayerPosition(150));
        assertEquals("P2", DataManager.getScoreboardRow(9).getName());
        assertEquals(200, DataManager.getScoreboardRow(9).getScore());
    }

    // the brightest colour the screen draws in the box
    static int brightest(int x, int y, int w, int h) {
        int[] shot = Phone.screenshot();
        int best = 0;
        for (int i = x; i < x + w; i++) {
            for (int j = y; j < y + h; j++) {
                int c = shot[j * 360 + i] & 0xFFFFFF;
                // Compares the sums of the three channels; 0xFFFFFF has the top sum, 765, and on a
                // tie the first colour found is kept.
                if ((c & 0xFF) + (c >> 8 & 0xFF) + (c >> 16 & 0xFF) > (best & 0xFF) + (best >> 8 & 0xFF) + (best >> 16 & 0xFF)) {
                    best = c;
                }
            }
        }
        return best;
    }
}
