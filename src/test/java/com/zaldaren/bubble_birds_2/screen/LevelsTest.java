/*
 * Compares the field GameScreen builds with the level XML resources. The first test opens level 1
 * through the menu, pulls row count and cell attributes out of the file with regular expressions,
 * and checks each bird's type and pixel position. The second test builds GameScreen for levels 1
 * to 100 in turn, pauses each one, and checks its background index, its row count and that there
 * is a single key in the lowest occupied row. TYPE maps each value in a level file to a bird type.
 */
package com.zaldaren.bubble_birds_2.screen;

import com.zaldaren.bubble_birds_2.Phone;
import com.zaldaren.bubble_birds_2.component.imAgination;
import com.zaldaren.bubble_birds_2.component.imgSimple;
import com.zaldaren.bubble_birds_2.game.DataManager;

import java.io.InputStream;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

// the level files, as GameScreen lays them out
public class LevelsTest {

    // bird type of each value a level file gives: six colours, stone, bubble, coin, key, ice crystal, grey
    static final int[] TYPE = {1, 2, 3, 4, 5, 6, 8, 9, 10, 12, 11, 7};

    @BeforeClass
    public static void startPhone() {
        Phone.start("memory");
    }

    static String file(int n) {
        // The \A delimiter matches only at the start of the input, so next() returns the whole
        // file as one string.
        InputStream in = LevelsTest.class.getResourceAsStream("/levels/" + n + ".xml");
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }

    @Test
    public void newGameLaysOutLevelOneFromItsFile() {
        Phone.tap(173, 157);
        GameScreen screen = (GameScreen) Phone.waitFor(GameScreen.class);
        imAgination game = screen.imageManip;
        // Column 9, past the nine cells, holds the y of row 0; with 10 rows the expected value is
        // -9 * 38 = -342.
        int top = game.allRows[0][9];
        int rows = Integer.parseInt(file(1).replaceAll("(?s).*rowsCount=\"(\\d+)\".*", "$1"));
        assertEquals(-(rows - 1) * 38, top);                 // the bottom row starts at the screen's top
        Matcher cell = Pattern.compile(" b(\\d+)=\"(\\d+)\"").matcher(file(1));
        int birds = 0;
        while (cell.find()) {
            // Cells are numbered from 1 with 12 per row, and column 0 of a file row maps to -1.
            // For example b14 gives k 13, so row 1, column 0, x = 0 + 19, because odd rows are
            // shifted half a 38-pixel cell.
            int k = Integer.parseInt(cell.group(1)) - 1;
            int row = k / 12, column = k % 12 - 1;
            imgSimple bird = game.imgElements[game.allRows[row][column]];
            assertEquals("cell " + k, TYPE[Integer.parseInt(cell.group(2))], bird.get_type());
            assertEquals(column * 38 + row % 2 * 19, bird.getImgPoint().x);
            assertEquals(top + row * 38, bird.getImgPoint().y);
            birds++;
        }
        // The element list also holds the ceiling and the bird to shoot, hence the minus two.
        assertEquals(birds, game.getElementNumber() - 2);   // all but the ceiling and the bird to shoot
        Phone.tap(50, 560);
        Phone.waitFor(HomeScreen.class);
    }

    @Test
    public void everyLevelHasRowsABackgroundAndAKeyAShotCanReach() {
        for (int n = 1; n <= 100; n++) {
            imAgination game = GameScreen.getInstance(n).imageManip;
            // Pausing keeps the field from moving while its cells are read.
            game.setGameState(imAgination.STATE_PAUSE);
            int bg = DataManager.levelData.getBgIndex();
            assertTrue("level " + n, bg >= 0 && bg <= 4);
            assertTrue("level " + n, game.allRowsCount >= 3);
            int keys = 0, keyRow = -1, lowest = 0;
            for (int r = 0; r < game.allRowsCount; r++) {
                for (int c = 0; c < 9; c++) {
                    int id = game.allRows[r][c];
                    if (id != -1) {
                        lowest = r;
                        if (game.imgElements[id].get_type() == 12) {
                            keys++;
                            keyRow = r;
                        }
                    }
                }
            }
            assertEquals("level " + n, 1, keys);
            // The key may not be in row 0, and it must be in the lowest row that holds any bird.
            assertTrue("level " + n, keyRow > 0 && keyRow == lowest);
        }
        // Only the last instance's runner is cancelled, so it stops stepping after the loop.
        GameScreen.instance.animRunner.cancel();
    }
}
