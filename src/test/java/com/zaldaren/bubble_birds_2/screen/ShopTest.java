package com.zaldaren.bubble_birds_2.screen;

import com.zaldaren.bubble_birds_2.Phone;
import com.zaldaren.bubble_birds_2.game.DataManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

// J6: the level shop after a won level
public class ShopTest {

    @BeforeClass
    public static void startPhone() {
        Phone.start("memory");
    }

    // wins level 1 with one shot at its key, with coins to spend, and goes on to the shop
    @Before
    public void winLevelOne() {
        Phone.waitFor(HomeScreen.class);
        // The phone is started once for the whole class, so level data left by the previous test
        // is cleared before level 1 is opened.
        DataManager.removeLevelData();
        Phone.tap(173, 157);
        Phone.waitFor(GameScreen.class);
        Phone.tap(187, 300);
        Phone.waitFor(GamePopupScreen.class);
        // The coins are set after the win and before OK, so every test starts the shop with
        // exactly 120.
        DataManager.levelData.setAllMoney(120);
        Phone.tap(202, 426);
        Phone.waitFor(ShopScreen.class);
    }

    // the centre of level n's button with the grid unscrolled
    static void tapLevel(int n) {
        // Five buttons to a row, 46 px apart and 62 px between rows, from 70,170. For example,
        // level 7 is at 70 + 1*46 + 23 = 139 and 170 + 1*62 + 26 = 258.
        Phone.tap(70 + (n - 1) % 5 * 46 + 23, 170 + (n - 1) / 5 * 62 + 26);
    }

    @Test
    public void livesAndLockedLevelsAreBoughtWithCoins() {
        Phone.tap(291, 522);                        // buy life: 100 coins
        Phone.waitFor(GamePopupScreen.class);
        Phone.tap(133, 426);
        Phone.waitFor(ShopScreen.class);
        assertEquals(6, DataManager.levelData.getLivesNmb());
        assertEquals(20, DataManager.levelData.getAllMoney());

        Phone.tap(291, 522);                        // below 100 the button does nothing
        // No wait here: the shop must still be the screen right after the tap.
        assertSame(ShopScreen.class, Application().getClass());

        tapLevel(3);                                // 15 + 3^1.5 = 20 coins
        Phone.waitFor(GamePopupScreen.class);
        Phone.tap(133, 426);
        Phone.waitFor(GameScreen.class);
        assertEquals(0, DataManager.levelData.getAllMoney());
        assertEquals(3, DataManager.levelData.getCurrLvl());
        assertTrue(DataManager.levelData.getPassedLvl().indexOf("|3|") != -1);

        com.zaldaren.bubble_birds_2.engine.Application.setScreen(ShopScreen.getInstance());   // as a won level's OK
        assertEquals(0x219c1f, Phone.pixel(185, 184));   // level 3's number now in the open levels' green
        Phone.tap(47, 573);
    }

    @Test
    public void aTouchLetGoOutsideTheGridStartsNoLevel() {
        Phone.drag(185, 300, 185, 270);             // level 1 partly scrolled out above the grid
        Phone.pixel(74, 196);                       // drawn: the buttons take their places
        Phone.drag(93, 175, 93, 165);               // let go above the grid, over level 1's hidden part
        assertSame(ShopScreen.class, Application().getClass());
        Phone.drag(185, 200, 185, 300);
        Phone.tap(47, 573);
    }

    @Test
    public void gridScrollsPassedLevelsReplayAndBackKeepsTheShop() {
        // 25^1.5 = 125, plus 15 makes 140 against the 120 held.
        tapLevel(25);                               // 140 coins: more than there are
        assertSame(ShopScreen.class, Application().getClass());

        tapLevel(5);                                // 26 coins: the popup, No returns
        Phone.waitFor(GamePopupScreen.class);
        Phone.tap(269, 426);
        Phone.waitFor(ShopScreen.class);
        // No leaves all 120 coins, even though level 5 costs only 26.
        assertEquals(120, DataManager.levelData.getAllMoney());

        assertEquals(0x66bb6a, Phone.pixel(74, 196));   // level 1, open
        Phone.drag(185, 480, 185, 180);
        assertEquals(0x616161, Phone.pixel(74, 196));   // level 26, locked, scrolled up to its place
        Phone.drag(185, 180, 185, 480);
        assertEquals(0x66bb6a, Phone.pixel(74, 196));

        Phone.tap(47, 573);                         // Back: home, the shop kept for Continue
        Phone.waitFor(HomeScreen.class);
        assertTrue(DataManager.shop_flag);
        Phone.tap(154, 244);
        Phone.waitFor(ShopScreen.class);

        tapLevel(2);                                // passed: replays at once
        Phone.waitFor(GameScreen.class);
        assertEquals(2, DataManager.levelData.getCurrLvl());
        Phone.tap(50, 560);
    }

    /**
     * Gives the current screen, so a test can check that a tap changed nothing.
     */
    static Object Application() {
        return com.zaldaren.bubble_birds_2.engine.Application.getScreen();
    }
}
