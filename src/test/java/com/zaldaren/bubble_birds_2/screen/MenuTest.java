/*
 * Taps through the settings, about and instructions screens, and checks a game that is hidden and
 * then shown again. Class setup wraps the emulator in a dynamic proxy that records platformRequest
 * arguments in requests instead of acting on them; every other call goes to the real emulator.
 * @Before waits for the home menu, and each test ends with a Back tap so that the next one finds
 * home again. Colours are checked at single pixels read from Phone.screenshot.
 */
package com.zaldaren.bubble_birds_2.screen;

import com.zaldaren.bubble_birds_2.Phone;
import com.zaldaren.bubble_birds_2.component.LevelData;
import com.zaldaren.bubble_birds_2.component.imAgination;
import com.zaldaren.bubble_birds_2.engine.Application;
import com.zaldaren.bubble_birds_2.game.DataManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Vector;

import javax.microedition.lcdui.Form;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

// J10 settings, J11 about, J12 instructions, J14 pause and resume
public class MenuTest {

    /**
     * Filled by the proxy; the about test clears it before its own taps.
     */
    static final Vector requests = new Vector();

    @BeforeClass
    public static void startPhone() {
        Phone.start("memory");
        // the phone's MicroEmulator, noting what the MIDlet asks of the platform
        final MicroEmulator phone = MIDletBridge.getMicroEmulator();
        // The proxy implements only the MicroEmulator interface and is set on the bridge, so later
        // lookups through MIDletBridge get it.
        MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(MicroEmulator.class.getClassLoader(),
                new Class[]{MicroEmulator.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // The request string is stored and Boolean.FALSE is returned as the
                        // boolean result, without passing the request on.
                        if (method.getName().equals("platformRequest")) {
                            requests.addElement(args[0]);
                            return Boolean.FALSE;
                        }
                        return method.invoke(phone, args);
                    }
                }));
    }

    @Before
    public void home() {
        // A previous test's final tap may still be returning to home.
        Phone.waitFor(HomeScreen.class);
    }

    @Test
    public void settingsSetSpeedAndSoundAndClearTheBoard() {
        Phone.tap(98, 515);
        Phone.waitFor(SettingsScreen.class);
        // A fresh memory store starts at speed 1.
        assertEquals(1, DataManager.getGameSpeed());
        // Each tap moves the speed 1 to 2 to 0 to 1, and the button at (140, 338) takes that
        // speed's colour.
        int[] cycle = {2, 0, 1};
        int[] colours = {0xc62828, 0x388e3c, 0xf9a825};      // high, low, medium, shown pressed
        for (int i = 0; i < 3; i++) {
            Phone.tap(185, 348);
            assertEquals(cycle[i], DataManager.getGameSpeed());
            assertEquals(colours[i], Phone.pixel(140, 338));
        }

        Phone.tap(186, 277);                                  // sound off and on again
        assertFalse(DataManager.getSoundState());
        assertEquals(0x616161, Phone.pixel(160, 266));
        Phone.tap(186, 277);
        assertTrue(DataManager.getSoundState());
        assertEquals(0x2e7d32, Phone.pixel(160, 266));

        // A board row and a saved level give the clear something to remove.
        DataManager.addResultToScoreboard("ANN", 300);
        DataManager.levelData.setAllScore(50);
        DataManager.saveLevel();
        DataManager.saveSettings();                           // kept by an earlier exit
        Phone.tap(180, 386);                                  // clear: No keeps the board
        Phone.waitFor(GamePopupScreen.class);
        // The popup's No is at x 269 and its Yes at x 133.
        Phone.tap(269, 426);
        Phone.waitFor(SettingsScreen.class);
        assertEquals(300, DataManager.getScoreboardRow(0).getScore());
        assertTrue(DataManager.isSavedGameEnabled());

        Phone.tap(180, 386);                                  // Yes empties it and the saved game
        Phone.waitFor(GamePopupScreen.class);
        Phone.tap(133, 426);
        Phone.waitFor(SettingsScreen.class);
        assertEquals(0, DataManager.getScoreboardRow(0).getScore());
        assertFalse(DataManager.isSavedGameEnabled());
        // Constructing DataManager reads the stored data again, so the emptied board and the
        // removed game must have been written, not only changed in memory.
        new DataManager();                                    // read back as the next start does
        assertEquals(0, DataManager.getScoreboardRow(0).getScore());
        assertFalse(DataManager.isSavedGameEnabled());

        Phone.tap(180, 576);
        Phone.waitFor(HomeScreen.class);
        // The cycle left the speed at 1, and the new game's first element is expected to have a
        // force of 0.3.
        Phone.tap(173, 157);                                  // the speed of the next game
        GameScreen game = (GameScreen) Phone.waitFor(GameScreen.class);
        assertEquals(0.3f, game.imageManip.imgElements[0].getForce(), 0.001f);
        Phone.tap(50, 560);
    }

    @Test
    public void aboutHandsTheLinkAndMailToThePhone() {
        Phone.tap(170, 386);
        Phone.waitFor(AboutScreen.class);
        requests.removeAllElements();
        // The link, then the mail button; the proxy keeps both requests from opening anything.
        Phone.tap(186, 307);
        Phone.tap(180, 495);
        assertEquals(2, requests.size());
        assertTrue(((String) requests.elementAt(0)).startsWith("http://"));
        assertTrue(((String) requests.elementAt(1)).startsWith("mailto:"));
        Phone.tap(180, 576);
    }

    @Test
    public void instructionsScrollBetweenTheirEnds() {
        Phone.tap(260, 497);
        Phone.waitFor(InstructionsScreen.class);
        int content = 0xeceff1;
        // Two upward drags of 250 px each reach the bottom end of the text.
        Phone.drag(150, 480, 150, 230);
        Phone.drag(150, 480, 150, 230);
        Phone.settle();
        assertEquals(content, Phone.pixel(100, 474));         // the picture's last line at the box's foot
        assertTrue(content != Phone.pixel(100, 486));         // and not beyond it
        Phone.drag(150, 230, 150, 480);
        Phone.drag(150, 230, 150, 480);
        // The dark border colour at y 221, with content starting by y 224.
        assertEquals(0x202020, Phone.pixel(100, 221));        // its top edge at the box's top
        assertEquals(content, Phone.pixel(100, 224));
        Phone.tap(180, 576);
    }

    @Test
    public void hiddenLevelStopsAndGoesOnWhenShown() throws Exception {
        // A fresh LevelData so that New game starts level 1 regardless of earlier tests.
        DataManager.levelData = new LevelData();
        Phone.tap(173, 157);
        GameScreen game = (GameScreen) Phone.waitFor(GameScreen.class);
        Phone.tap(60, 200);
        // Showing a Form hides the canvas, as an incoming call would.
        MIDletBridge.getMIDletAccess().getDisplayAccess().setCurrent(new Form("call"));
        Phone.settle();
        Phone.settle();                                       // the hide comes after the show it causes
        assertTrue(DataManager.game_flag);                    // stopped and kept
        assertTrue(DataManager.isSavedGameEnabled());
        // Unchanged dy and element count after 500 ms show that the field has stopped.
        int hidden = game.imageManip.dy;
        int elements = game.imageManip.getElementNumber();
        com.zaldaren.bubble_birds_2.engine.Screen.sleep(500);
        assertEquals(elements, game.imageManip.getElementNumber());
        assertEquals(hidden, game.imageManip.dy);

        // Showing the canvas again must bring back the same screen in play, with dy growing again.
        MIDletBridge.getMIDletAccess().getDisplayAccess().setCurrent(Application.canvas);
        Phone.settle();
        assertSame(game, Application.getScreen());
        assertEquals(imAgination.STATE_PLAY, game.imageManip.gameState);
        com.zaldaren.bubble_birds_2.engine.Screen.sleep(500);
        assertTrue(game.imageManip.dy > hidden);

        MIDletBridge.getMIDletAccess().pauseApp();            // the phone pauses the MIDlet and starts it again
        MIDletBridge.getMIDletAccess().startApp();
        Phone.settle();
        Phone.settle();
        assertSame(game, Application.getScreen());
        // After the restart, painting the screen must not throw.
        Phone.screenshot();
        Phone.tap(50, 560);
    }
}
