package com.zaldaren.bubble_birds_2;

import com.zaldaren.bubble_birds_2.component.LevelData;
import com.zaldaren.bubble_birds_2.component.imAgination;
import com.zaldaren.bubble_birds_2.game.DataManager;
import com.zaldaren.bubble_birds_2.res.ImagesResources;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

// the rules of a level, played on imAgination as GameScreen steps it
public class GameRulesTest {

    static final String X = "42|";   // empty cell in a saved map

    @BeforeClass
    public static void startPhone() {
        Phone.start("memory");
    }

    // a field restored from a saved map (9 cells a row, row 0 at the top), with the bird to shoot
    static imAgination field(String map, int bullet, int dy) {
        // levelData is replaced, not reset, so no score, coins or lives carry over from an earlier
        // field; everything LoadGame restores is set on it first.
        DataManager.levelData = new LevelData();
        DataManager.levelData.setElements(map);
        DataManager.levelData.setBulletCurr(bullet);
        DataManager.levelData.setBulletNext(1);
        DataManager.levelData.setDy(dy);
        // dy and realDy get the same value, so the field starts at rest at that offset.
        DataManager.levelData.setRealDy(dy);
        imAgination game = new imAgination(ImagesResources.background[0]);
        game.LoadGame();
        return game;
    }

    /**
     * Each '.' becomes the empty-cell marker and every other character is read as one hex digit,
     * so only types 0 to 15 fit. For example, row("..11.....") gives X + X + "1|1|" + five X.
     */
    static String row(String cells) {
        StringBuffer out = new StringBuffer();
        for (int i = 0; i < 9; i++) {
            // The cells string needs at least nine characters; a shorter one throws here.
            char c = cells.charAt(i);
            out.append(c == '.' ? X : (Character.digit(c, 16) + "|"));
        }
        return out.toString();
    }

    // shoots straight up and steps until the bird has landed and the bursts and falls are over
    static void shootUp(imAgination game) {
        // The steps that follow run on the calling thread, not on the game's timer, so the result
        // does not depend on timing.
        game.launchBird(187, 300);
        // The cap of 150 steps ends a shot that never leaves STATE_PLAY; a win or a loss stops the
        // loop at once.
        for (int i = 0; i < 150 && game.gameState == imAgination.STATE_PLAY; i++) {
            game.Step();
        }
    }

    static int count(imAgination game, int type) {
        int n = 0;
        for (int r = 0; r < game.allRowsCount; r++) {
            for (int c = 0; c < 9; c++) {
                int id = game.allRows[r][c];
                // -1 marks an empty cell, and an id whose element is null is not counted either.
                if (id != -1 && game.imgElements[id] != null && game.imgElements[id].get_type() == type) {
                    n++;
                }
            }
        }
        return n;
    }

    @Test
    public void threeOfAColourBurstAndTwoStay() {
        // row 0: blue (1) at the middle, shot with blue: two blues stay
        imAgination game = field(row("562651265"), 1, 0);
        shootUp(game);
        assertEquals(2, count(game, 1));
        assertEquals(0, DataManager.levelData.getCurrScore());

        // three blues in the middle: the shot blue makes four and all burst, scoring
        game = field(row("561116265"), 1, 0);
        shootUp(game);
        assertEquals(0, count(game, 1));
        assertTrue(DataManager.levelData.getCurrScore() > 0);
    }

    @Test
    public void aGroupCutOffFromTheCeilingFalls() {
        // two blues hang from row 0, a violet hangs from them alone
        imAgination game = field(row("565656565") + row("..11.....") + row("...3....."), 1, 0);
        shootUp(game);
        assertEquals(0, count(game, 1));
        assertEquals(0, count(game, 3));
        // The nine ceiling birds of row 0 must all stay after the hanging group falls.
        assertEquals(9, count(game, 5) + count(game, 6));
    }

    @Test
    public void aHitCoinBirdGivesACoinAndTheKeyBirdWins() {
        imAgination game = field(row("565656565") + row("....a...."), 2, 0);
        shootUp(game);
        assertEquals(0, count(game, 10));
        assertEquals(1, DataManager.levelData.getCurrMoney());
        assertEquals(imAgination.STATE_PLAY, game.gameState);

        game = field(row("565656565") + row("....c...."), 2, 0);
        shootUp(game);
        assertEquals(imAgination.STATE_WIN, game.gameState);
    }

    @Test
    public void aMultiColourBirdTakesAColourNoneOfItsNeighboursHas() {
        // it lands between blue, violet, yellow and red: only green or orange is left, whatever colour it tries first
        for (int shot = 0; shot < 40; shot++) {
            // This runs 40 times so that each colour the bird may try first is likely to come up
            // at least once.
            imAgination game = field(row("888813888") + row("...4.6..."), 14, 0);
            shootUp(game);
            assertEquals(0, count(game, 14));
            assertEquals(1, count(game, 2) + count(game, 5));
        }
    }

    @Test
    public void aBirdAtTheBottomLineLoses() {
        // At dy 480 a field of one row is still playing after a step, while a second row at the
        // same offset loses.
        imAgination game = field(row("565656565"), 2, 480);
        game.Step();
        assertEquals(imAgination.STATE_PLAY, game.gameState);

        game = field(row("565656565") + row("....5...."), 2, 480);
        game.Step();
        assertEquals(imAgination.STATE_LOSE, game.gameState);
    }

    @Test
    public void aSavedFieldLoadsBackAsItWas() {
        // The third row holds type 21, which has two digits, so it is written by hand because
        // row() cannot make it.
        String map = row("1234567ab") + row(".8.9.c...") + "21|" + X + X + X + X + X + X + X + X;
        imAgination game = field(map, 13, 57);
        game.SaveGame();
        // SaveGame must write back exactly the string that was loaded, with the empty cells
        // included.
        assertEquals(map, DataManager.levelData.getElements());
        assertEquals(13, DataManager.levelData.getBulletCurr());
        assertEquals(57, DataManager.levelData.getDy());

        imAgination loaded = field(map, 13, 57);
        assertEquals(1, count(loaded, 21));
        assertEquals(1, count(loaded, 12));
        assertEquals(3, loaded.allRowsCount);
    }
}
