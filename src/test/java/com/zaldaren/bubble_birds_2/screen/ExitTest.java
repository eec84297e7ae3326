/*
 * Checks that what Exit keeps survives a new Java process. Setup deletes the emulator's folder
 * under user.home and starts with a file record store. The main test then changes the speed, adds
 * a scoreboard row, shoots one bird, goes Back and taps Exit. It then runs this class's main in a
 * child JVM with the same class path and user.home, and compares the single FOUND line that the
 * child prints. A second test writes, reads and removes AppSettings items directly through a store
 * of its own.
 */
package com.zaldaren.bubble_birds_2.screen;

import com.zaldaren.bubble_birds_2.Phone;
import com.zaldaren.bubble_birds_2.component.LevelData;
import com.zaldaren.bubble_birds_2.engine.Screen;
import com.zaldaren.bubble_birds_2.game.AppSettings;
import com.zaldaren.bubble_birds_2.game.DataManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

// J13: Exit keeps settings, scores and the game in the phone's record store for the next start
public class ExitTest {

    @BeforeClass
    public static void startPhone() {
        // Deleting this folder means the first start finds no records left by earlier runs.
        delete(new File(System.getProperty("user.home"), ".microemulator"));
        Phone.start("file");
    }

    static void delete(File file) {
        // listFiles gives null for a plain file or a missing path, so the loop is skipped and only
        // delete runs; a delete that fails is ignored.
        File[] files = file.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            delete(files[i]);
        }
        file.delete();
    }

    @Test
    public void theNextStartFindsWhatExitKept() throws Exception {
        // One tap on the speed button moves it from 1 to 2; the child later reports 2.
        Phone.tap(98, 515);                         // speed: medium to high
        Phone.waitFor(SettingsScreen.class);
        Phone.tap(185, 348);
        Phone.tap(180, 576);
        Phone.waitFor(HomeScreen.class);
        DataManager.addResultToScoreboard("ZOE", 700);

        Phone.tap(173, 157);                        // a game, one bird shot, kept by Back
        GameScreen screen = (GameScreen) Phone.waitFor(GameScreen.class);
        // The element count before the shot, which waitForLanding watches for a change.
        int elements = screen.imageManip.getElementNumber();
        Phone.tap(60, 200);
        PlayTest.waitForLanding(screen.imageManip, elements);
        Phone.tap(50, 560);
        Phone.waitFor(HomeScreen.class);
        // A snapshot of the field taken after Back, which the child's Continue must reproduce.
        String field = PlayTest.field(screen.imageManip);

        Phone.tap(139, 459);                        // Exit
        Phone.settle();

        // The same user.home makes the child open the same record files. The main class is
        // ExitTest itself, so the child runs main below.
        Process next = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), "-Djava.awt.headless=true",
                "-Duser.home=" + System.getProperty("user.home"), ExitTest.class.getName()).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(next.getInputStream()));
        String line, found = null;
        // Reading to the end of the stream before waitFor keeps the child from blocking on a full
        // pipe. Only the last FOUND line is kept; other output is skipped.
        while ((line = out.readLine()) != null) {
            if (line.startsWith("FOUND ")) {
                found = line.substring(6);
            }
        }
        next.waitFor();
        // The field's newlines become '/' on both sides, since readLine cannot return a line
        // break.
        assertEquals("2|ZOE 700|" + field.replace('\n', '/'), found);
    }

    // the next start: what it finds, and the game Continue resumes
    public static void main(String[] args) {
        try {
            Phone.start("file");
            String found = DataManager.getGameSpeed() + "|" + DataManager.getScoreboardRow(0).getName() + " "
                    + DataManager.getScoreboardRow(0).getScore() + "|";
            Phone.tap(154, 244);
            GameScreen screen = (GameScreen) Phone.waitFor(GameScreen.class);
            System.out.println("FOUND " + found + PlayTest.field(screen.imageManip).replace('\n', '/'));
        } finally {
            // Ends the child even when emulator threads are still running or a step threw;
            // otherwise the parent's readLine would keep waiting.
            System.exit(0);
        }
    }

    @Test
    public void storedItemsComeBackAsTheyWereWritten() {
        LevelData level = new LevelData();
        level.setElements("1|42|3|");
        level.setCurrLvl(7);
        // The passed levels come back as "|1|7|", so level 1 is listed along with 7.
        level.setPassedLvl(7);
        level.setSightAngle(1.25f);
        level.setAllMoney(42);
        AppSettings settings = new AppSettings();
        settings.init("rules");
        assertFalse(settings.containsItem("LevelData"));
        settings.setItem("LevelData", level);
        settings.setItem("Name", "ZOE");
        settings.commit();

        AppSettings read = new AppSettings();
        read.init("rules");
        LevelData back = (LevelData) read.getItem("LevelData");
        // getItem returns a new object read from the store, not the instance that was set.
        assertTrue(back != level);
        assertEquals("1|42|3|", back.getElements());
        assertEquals(7, back.getCurrLvl());
        assertEquals("|1|7|", back.getPassedLvl());
        assertEquals(1.25f, back.getSightAngle(), 0f);
        assertEquals(42, back.getAllMoney());
        assertEquals("ZOE", read.getItem("Name"));

        // The removal reaches the store through commit, as the fresh AppSettings below confirms,
        // while "Name" stays.
        read.removeItem("LevelData");
        read.commit();
        AppSettings again = new AppSettings();
        again.init("rules");
        assertFalse(again.containsItem("LevelData"));
        assertTrue(again.containsItem("Name"));
    }
}
