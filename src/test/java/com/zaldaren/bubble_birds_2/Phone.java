/*
 * Starts the MIDlet under a headless MicroEmulator and lets tests act as the phone's user. start
 * launches it with a chosen record store and waits for the home menu, and waitFor polls the
 * current screen. tap and drag feed pointer events through the display, then settle blocks until
 * those events are handed on. screenshot repaints the current screen into a 360x640 off-screen
 * image to read its colours. display() goes through MIDletBridge, so every call but start needs
 * the MIDlet already running.
 */
package com.zaldaren.bubble_birds_2;

import com.zaldaren.bubble_birds_2.engine.Application;
import com.zaldaren.bubble_birds_2.engine.Screen;
import com.zaldaren.bubble_birds_2.screen.HomeScreen;

import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.fail;

// drives the MIDlet in-process under MicroEmulator as the phone does
public class Phone {

    public static void start(String rms) {
        // The 360x640 device size matches the image size that screenshot and pixel assume. The rms
        // value goes to --rms; the tests pass "memory" or "file".
        Headless.main(new String[]{"--usesystemclassloader", "--resizableDevice", "360", "640", "--rms", rms,
                Application.class.getName()});
        waitFor(HomeScreen.class);
    }

    public static Screen waitFor(Class screenClass) {
        // Polls every 20 ms for up to 30 s. On timeout, fail throws an AssertionError, so the
        // return of null below is never reached.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            if (screenClass.isInstance(Application.getScreen())) {
                return Application.getScreen();
            }
            Screen.sleep(20);
        }
        fail("no " + screenClass.getSimpleName() + ", screen is " + Application.getScreen());
        return null;
    }

    private static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    public static void tap(int x, int y) {
        // The press and release go to the same point, and settle lets the handler run before the
        // caller asserts anything.
        display().pointerPressed(x, y);
        display().pointerReleased(x, y);
        settle();
    }

    public static void drag(int x, int y, int toX, int toY) {
        display().pointerPressed(x, y);
        for (int i = 1; i <= 10; i++) {
            // Ten even steps in integer maths. From y 480 to 230, step 1 gives 480 + (-250) * 1 /
            // 10 = 455, and step 10 lands exactly on 230.
            display().pointerDragged(x + (toX - x) * i / 10, y + (toY - y) * i / 10);
            settle();                              // the display merges drags not yet handed on
        }
        display().pointerReleased(toX, toY);
        settle();
    }

    // waits until the display has handed on the events put before
    public static void settle() {
        // The one-element array is both the flag the runnable sets and the monitor both sides
        // lock.
        final boolean[] ran = new boolean[1];
        display().getDisplay().callSerially(new Runnable() {
            public void run() {
                synchronized (ran) {
                    ran[0] = true;
                    ran.notifyAll();
                }
            }
        });
        synchronized (ran) {
            try {
                // The flag is checked under the lock, so a run that finished before this point is
                // not missed. The wait is capped at 5 s, and an interruption is ignored, so a
                // stalled display returns without error.
                if (!ran[0]) {
                    ran.wait(5000);
                }
            } catch (InterruptedException e) {
            }
        }
    }

    // the colours the current screen draws, row by row
    public static int[] screenshot() {
        Image image = Image.createImage(360, 640);
        // onPaint is called directly, so it draws whatever state the screen has at this moment.
        Application.getScreen().onPaint(image.getGraphics());
        int[] rgb = new int[360 * 640];
        image.getRGB(rgb, 0, 360, 0, 0, 360, 640);
        return rgb;
    }

    public static int pixel(int x, int y) {
        // The scan length is 360, so (x, y) sits at y * 360 + x. The mask drops alpha, e.g.
        // 0xFFFBC02D gives 0xFBC02D.
        return screenshot()[y * 360 + x] & 0xFFFFFF;
    }
}
