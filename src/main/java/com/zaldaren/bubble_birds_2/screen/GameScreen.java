/*
 * Runs one level of the bird-shooting game. getInstance(lvl) resets the level's money and score
 * and builds a new level from XMLLevel data, while getInstance() reloads a saved game into the
 * existing imAgination object. start_game lays the level's number grid out as rows of birds, with
 * a ceiling, bottom pieces and counters. startSteps then calls imAgination.Step on a Timer thread
 * every Consts.FRAME_TIME and repaints, and touches either press the back button or launch a bird.
 * Once the state becomes win or lose, the timer stops, totals, lives and the save are updated, and
 * a GamePopupScreen is shown.
 */
package com.zaldaren.bubble_birds_2.screen;

import com.zaldaren.bubble_birds_2.Consts;
import com.zaldaren.bubble_birds_2.component.Field;
import com.zaldaren.bubble_birds_2.component.imAgination;
import com.zaldaren.bubble_birds_2.component.imgAnimated;
import com.zaldaren.bubble_birds_2.component.imgConst;
import com.zaldaren.bubble_birds_2.component.imgSimple;
import com.zaldaren.bubble_birds_2.engine.Application;
import com.zaldaren.bubble_birds_2.engine.Bitmap;
import com.zaldaren.bubble_birds_2.engine.CustomButton;
import com.zaldaren.bubble_birds_2.engine.Screen;
import com.zaldaren.bubble_birds_2.engine.UiScreen;
import com.zaldaren.bubble_birds_2.game.DataManager;
import com.zaldaren.bubble_birds_2.game.XMLLevel;
import com.zaldaren.bubble_birds_2.res.ImagesResources;

import java.util.Enumeration;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class GameScreen extends UiScreen {

    // Singleton
    public static GameScreen instance;
    /**
     * Flat level grid read 12 entries per row. Each value plus one gives a bird type, so a stored
     * -1 becomes type 0, an empty cell.
     */
    private int[] currLevel;
    imAgination imageManip;
    private Vector birdsVector;
    private int birdsNumber;
    private float birdSpeed;
    private int curr_lvl;
    private int bg_type;
    private int init_y;
    private CustomButton backButton;

    public GameScreen() {
        // Gives the screen an imAgination, with the saved level's background, before any level is
        // started; start_game later replaces it. This needs DataManager.levelData to be non-null.
        imageManip = new imAgination(ImagesResources.background[DataManager.levelData.getBgIndex()]);
        backButton = new CustomButton(ImagesResources.settingsBackOff, ImagesResources.settingsBackOn, null, null) {
            protected void touchAction() {
                Application.setScreen(HomeScreen.getInstance());
            }
        };
        // The button is added as a child for painting, but touchEvent hit-tests it by hand.
        add(backButton, Consts.GAME_BACK_X, Consts.GAME_BACK_Y);
    }

    public void init() {
        // A new empty vector, so XMLLevel.loadLevel fills it with this level's cells only.
        birdsVector = new Vector();
        birdsNumber = 0;
        //set level money and score to 0
        DataManager.levelData.setCurrMoney(0);
        DataManager.levelData.setCurrScore(0);
        start_game(curr_lvl);
    }

    public void onHide() {
        // Stops stepping first, then marks the game aborted and saves it. With game_flag true and
        // shop_flag false, the home screen's Continue button resumes this game.
        animRunner.cancel();
        imageManip.setGameState(imAgination.STATE_ABORT);
        imageManip.SaveGame();
        DataManager.game_flag = true;
        DataManager.shop_flag = false;
    }

    public void touchEvent(int event, int x, int y) {
        // The hit test includes the button's edges. A release inside it is replayed as a full
        // press (down, then up) on the button.
        if (event == Field.TOUCH_UP && backButton.getLeft() <= x && backButton.getLeft() + backButton.getWidth() >= x && backButton.getTop() <= y && backButton.getTop() + backButton.getHeight() >= y) {
            backButton.touchEvent(Field.TOUCH_DOWN, x, y);
            backButton.touchEvent(Field.TOUCH_UP, x, y);
        } else if (event == Field.TOUCH_UP) {
            // touches in the bottom area do not launch a bird
            if (y >= 566) {
                // Releases at y 566 or lower never launch a bird.
                return;
            }

            // Same lock as the main drawing pass in onPaint, so a launch does not change elements
            // halfway through a paint.
            synchronized (imageManip) {
                imageManip.launchBird(x, y);
            }
        }
    } // end touchEvent()

    /**
     * Starts the game by creating the new image manipulator object,
     * and calculating necessary values
     *
     * @param lvl level number
     */
    private void start_game(int lvl) {
        // Maps the speed setting to a force, e.g. game speed 3 gives (3 + 2) / 10 = 0.5.
        birdSpeed = (DataManager.getGameSpeed() + 2f) / 10f;
        init_level(lvl);
        // Replaces the object from the constructor with one using the level's own background.
        // Everything below is added to this new object.
        imageManip = new imAgination(ImagesResources.background[bg_type]);

        int lng = currLevel.length;
        // 60 entries give 5 rows. Entries past the last whole multiple of 12 fall outside the row
        // loop.
        int rows_nmb = lng / 12;

        // Puts the last row at y 0 and the earlier rows above the screen; with 5 rows the first
        // sits at -4 * ELEMENT_STEP.
        init_y = -1 * (rows_nmb - 1) * Consts.ELEMENT_STEP;
        // The ceiling sits right above the first row and becomes element 0, which onPaint draws as
        // imgElements[0].
        int init_y1 = init_y - ImagesResources.game_seiling.getHeight();
        imageManip.addElement(0, ImagesResources.game_seiling, 0, init_y1);

        int count = 0; //bird elements counter
        int full_row = init_y;

        // Element 0 (the ceiling) gets the same speed and a PI/2 angle as every bird added below.
        imageManip.setForce(count, birdSpeed, (float) Math.PI / 2);

        for (int i = 0; i < rows_nmb; i++) {
            // Slots 0..ROW_LENGTH-1 hold element indices or -1. The slots at Consts.ROW_Y and
            // Consts.ROW_SIZE hold the row's y and bird count, and slots that are never set stay
            // 0.
            int[] row = new int[11];
            int padding = 0;
            if (i % 2 != 0) { // shift right by 19
                padding = Consts.ELEMENT_PADDING;
            }
            int elt_count = 0;
            // Column 0 of each 12-entry group is skipped. Columns 1..ROW_LENGTH are placed at x =
            // padding + (j - 1) * ELEMENT_STEP.
            for (int j = 0; j < 12; j++) {
                if (j != 0) {
                    if (j <= Consts.ROW_LENGTH) {
                        if (i * 12 + j < currLevel.length) {
                            // Remaps types: stored 0..5 become types 1..6, stored 6..8 become
                            // 8..10 (e.g. 6 -> 7 -> 8), stored 9 becomes 12, stored 10 stays 11,
                            // and stored 11 becomes 7.
                            int type = currLevel[i * 12 + j] + 1;
                            if (type != 0) {
                                elt_count++;
                                if (type == 12) {
                                    type = 7;
                                } else if (type == 11) {
                                    type = 11;
                                } else if (type == 10) {
                                    type = 12;
                                } else if (type > 6) {
                                    type++;
                                }
                                // count is the index that onPaint reads back from allRows to find
                                // imgElements. It must follow the order elements are added: the
                                // ceiling is 0 and birds start at 1.
                                count++;
                                imageManip.addBird(type, padding + (j - 1) * Consts.ELEMENT_STEP, init_y + i * Consts.ELEMENT_STEP);
                                row[j - 1] = count;
                                imageManip.setForce(count, birdSpeed, (float) Math.PI / 2);
                            } else {
                                // -1 marks an empty cell, and onPaint skips it.
                                row[j - 1] = -1;
                            }
                        }
                    }
                }
            }

            // Rows with no birds are never handed to imageManip.
            if (elt_count > 0) {
                row[Consts.ROW_Y] = init_y + i * Consts.ELEMENT_STEP;
                row[Consts.ROW_SIZE] = elt_count;
                imageManip.addRow(row);
            }
            // full_row ends as the y of the last row with at least 8 birds, or stays init_y if
            // there is none.
            if (elt_count >= 8) {
                full_row = init_y + i * Consts.ELEMENT_STEP;
            }
        }

        imageManip.initMinMaxY(init_y, full_row);

        // bottom elements
        imageManip.addConstElement(ImagesResources.eggs[0], Consts.EGG_X, Consts.EGG_Y, false);
        // The nest image is picked by the same bg_type as the background.
        imageManip.addConstElement(ImagesResources.nest[bg_type], Consts.NEST_X, Consts.NEST_Y, true);

        // money
        imageManip.addConstElement(0, Consts.COIN_X, Consts.COIN_Y, 1, true);
        // lives
        imageManip.addConstElement(5, Consts.LIFE_X, Consts.LIFE_Y, 2, true);

        // score
        imageManip.addConstElement(0, Consts.SCORE_X, Consts.SCORE_Y, 3, true);
        //bullet
        imageManip.addBullet();
        // Must run after every element is added, because the timer starts calling Step on this
        // object.
        startSteps();
    } // end start_game()

    private int stepRunnerID = 0;
    /**
     * Scratch fields reused by onPaint for every element, instead of locals.
     */
    private imgConst tmpConst;
    private Bitmap[] tmp_bmps;
    private int x0;
    private int y0;
    private int w;
    private int h;
    private int lng;
    private int x_modifier;
    int rows;
    int nmb;
    int x;
    int y;
    /**
     * The stepping timer. onHide and win/lose processing cancel it, and startSteps replaces it.
     */
    Timer animRunner;
    private TimerTask animTask;

    // Runs a game step every 40 ms until the game is won or lost
    private void startSteps() {
        // Cancelling first means that calling startSteps again (e.g. from onShow right after a new
        // level starts) leaves only one timer stepping.
        if (animRunner != null)
            animRunner.cancel();
        animRunner = new Timer();
        animTask = new TimerTask() {
            public void run() {
                // In play, it steps, repaints and returns, so the timer keeps running. Any other
                // state, including STATE_ABORT, falls through to cancel after win or lose
                // handling.
                if (imageManip.gameState == imAgination.STATE_PLAY) {
                    imageManip.Step();
                    Screen.repaint();
                    return;
                } else if (imageManip.gameState == imAgination.STATE_WIN) {
                    processWin();
                } else if (imageManip.gameState == imAgination.STATE_LOSE) {
                    processLose();
                }
                animRunner.cancel();
            }
        };
        // The first step runs one FRAME_TIME after scheduling.
        animRunner.schedule(animTask, Consts.FRAME_TIME, Consts.FRAME_TIME);
    } // end startSteps()

    /**
     * Level win method.
     */
    final void processWin() {
        // Runs one last Step before results are recorded and saved.
        imageManip.Step();
        // Passed levels are kept as "|n|" tokens in one string. With getCurrLvl() 2 it looks for
        // "|3|" and adds 3 only if it is missing, so it is never recorded twice.
        if (DataManager.levelData.getPassedLvl().indexOf("|" + (DataManager.levelData.getCurrLvl() + 1) + "|") == -1) {
            DataManager.levelData.setPassedLvl(DataManager.levelData.getCurrLvl() + 1);
        }
        // Adds the level's money and score to the running totals.
        DataManager.levelData.setAllMoney(DataManager.levelData.getAllMoney() + DataManager.levelData.getCurrMoney());
        DataManager.levelData.setAllScore(DataManager.levelData.getAllScore() + DataManager.levelData.getCurrScore());
        DataManager.playedGamesNumber++;
        imageManip.SaveGame();
        // With game_flag false, the home screen's Continue button turns off unless shop_flag is
        // set.
        DataManager.game_flag = false;
        // WIN_LVL while the next level number is at most ALL_LEVELS_NMB, otherwise WIN_ALL.
        if (DataManager.levelData.getCurrLvl() + 1 <= Consts.ALL_LEVELS_NMB) {
            Application.setScreen(GamePopupScreen.getInstance(GamePopupScreen.WIN_LVL));
        } else {
            Application.setScreen(GamePopupScreen.getInstance(GamePopupScreen.WIN_ALL));
        }
    }

    /**
     * Level lose method.
     */
    final void processLose() {
        imageManip.Step();
        // One life is spent per loss. LOSE is shown while lives remain, and LOSE_ALL once they
        // reach 0 or below.
        DataManager.levelData.setLivesNmb(DataManager.levelData.getLivesNmb() - 1);
        DataManager.playedGamesNumber++;
        imageManip.SaveGame();
        DataManager.game_flag = false;
        if (DataManager.levelData.getLivesNmb() > 0) {
            Application.setScreen(GamePopupScreen.getInstance(GamePopupScreen.LOSE));
        } else {
            Application.setScreen(GamePopupScreen.getInstance(GamePopupScreen.LOSE_ALL));
        }
    }

    // end processLose()

    public void init_level(int lvl_nmb) {
        // Needs birdsVector to already exist; init creates it before start_game calls this.
        birdsNumber = 0;
        XMLLevel.loadLevel(lvl_nmb, birdsVector);

        bg_type = XMLLevel.getBgType();
        init_y = XMLLevel.getInitY();
        birdsNumber = XMLLevel.getBirdsNumber();
        currLevel = new int[birdsVector.size()];
        copyVectorToIntArr(birdsVector, currLevel);
    }

    // end init_level()

    /**
     * Copies the elements of the vector into the int array.
     */
    private void copyVectorToIntArr(Vector src, int[] target) {
        // Each element's toString() is parsed as an int, so a non-numeric entry throws
        // NumberFormatException. target must be at least as long as src.
        int count = 0;
        Enumeration enumeration = src.elements();
        while (enumeration.hasMoreElements()) {
            Object element = enumeration.nextElement();
            target[count] = Integer.parseInt(element.toString());
            count++;
        }
    } // end copyVectorToIntArr()


    // overrided from UiScreen
    public void onPaint(Graphics g) {

        // Drawing order: background, back const elements, ceiling, row birds, bullet, animations,
        // front const elements, back button. Everything from the back const elements to the
        // animations is drawn inside the imageManip lock.
        imageManip.pure_background.draw(g, 0, 0);

        int i;
        synchronized (imageManip) {
            if (imageManip.constBackElementCount != 0) {
                for (int bi = 0; bi < imageManip.constBackElementCount; bi++) {

                    tmpConst = imageManip.constBackElement[bi];
                    tmp_bmps = tmpConst.get_bitmap();
                    lng = tmp_bmps.length;
                    x_modifier = 0;
                    // The bitmaps of a multi-part element are laid left to right. Each is centred
                    // on the first bitmap's height: a 20-high first bitmap and a 10-high piece
                    // give y0 + 10 - 5.
                    for (int j = 0; j < lng; j++) {
                        x0 = tmpConst.getImgPoint().x + x_modifier;
                        y0 = tmpConst.getImgPoint().y;
                        w = tmp_bmps[j].getWidth();
                        h = tmp_bmps[j].getHeight();
                        x_modifier += w;
                        if (lng != 1) {
                            y0 = y0 + tmp_bmps[0].getHeight() / 2 - h / 2;
                        }
                        // Bitmaps outside the SCREEN_WIDTH by SCREEN_HEIGHT area are not drawn.
                        if (!(x0 <= -1 * w || x0 >= Consts.SCREEN_WIDTH || y0 < -1 * h || y0 >= Consts.SCREEN_HEIGHT)) {
                            tmp_bmps[j].draw(g, x0, y0);
                        }
                    }
                }
            }

            // The ceiling moves by the same dy as the rows.
            imgSimple img = imageManip.imgElements[0];
            img.get_bitmap().draw(g, img.getImgPoint().x, img.getImgPoint().y + imageManip.dy);

            // rows
            rows = imageManip.allRowsCount;
            if (rows > 0) {
                for (int ri = 0; ri < rows; ri++) {
                    for (int j = 0; j < Consts.ROW_LENGTH; j++) {
                        nmb = imageManip.allRows[ri][j];

                        // Empty cells (-1) and indices at or past imgElementsCount are skipped.
                        if (nmb != -1 && nmb < imageManip.imgElementsCount) {
                            img = imageManip.imgElements[nmb];
                            x = img.getImgPoint().x;
                            y = img.getImgPoint().y + imageManip.dy;
                            img.get_bitmap().draw(g, x, y);
                        }
                    }
                }
            }
            // bullet
            nmb = imageManip.imgElementsCount - 1;
            // The bullet is the last element, since addBullet runs after every bird in start_game.
            // It is offset by bullet_dx and bullet_dy instead of dy.
            img = imageManip.imgElements[nmb];

            x = img.getImgPoint().x + imageManip.bullet_dx;
            y = img.getImgPoint().y + imageManip.bullet_dy;
            img.get_bitmap().draw(g, x, y);

            if (imageManip.animationCount != 0) {
                for (int ai = 0; ai < imageManip.animationCount; ai++) {

                    imgAnimated tmpAnimation = imageManip.animation[ai];
                    // A null frame means the animation has finished.
                    Bitmap tmp_bmp = tmpAnimation.get_frame(System.currentTimeMillis());

                    if (tmp_bmp != null) {
                        x0 = tmpAnimation.get_x();
                        y0 = tmpAnimation.get_y();
                        w = tmp_bmp.getWidth();
                        h = tmp_bmp.getHeight();
                        if (!(x0 <= -1 * w || x0 >= Consts.SCREEN_WIDTH || y0 < -1 * h || y0 >= Consts.SCREEN_HEIGHT)) {
                            tmp_bmp.draw(g, x0, y0);
                        }

                    } else {
                        // finished animation: remove it from the list
                        System.arraycopy(imageManip.animation, ai + 1, imageManip.animation, ai, imageManip.animationCount - (ai + 1));
                        // Shifts the rest left and clears the freed slot: with a count of 3 and a
                        // removal at 1, slot 2 moves to 1, slot 2 becomes null and the count
                        // becomes 2.
                        imageManip.animation[--imageManip.animationCount] = null;
                        // The next animation now sits at ai, so ai is visited again.
                        ai--;
                    }


                }
            }

        }
        // Front const elements are drawn last among the game pieces, over the field.
        for (i = 0; i < imageManip.constElementCount; i++) {
            tmpConst = imageManip.constElement[i];
            tmp_bmps = tmpConst.get_bitmap();
            lng = tmp_bmps.length;
            x_modifier = 0;
            for (int j = 0; j < lng; j++) {
                x0 = tmpConst.getImgPoint().x + x_modifier;
                y0 = tmpConst.getImgPoint().y;
                w = tmp_bmps[j].getWidth();
                h = tmp_bmps[j].getHeight();
                x_modifier += w;
                if (lng != 1) {
                    y0 = y0 + tmp_bmps[0].getHeight() / 2 - h / 2;
                }
                if (!(x0 <= -1 * w || x0 >= Consts.SCREEN_WIDTH || y0 < -1 * h || y0 >= Consts.SCREEN_HEIGHT)) {
                    tmp_bmps[j].draw(g, x0, y0);
                }
            }
        }
        backButton.onPaint(g);
    } // end onPaint()

    public void onShow() {
        // Resumes play whether the screen is showing a new level or a loaded game, then restarts
        // the stepping timer.
        instance.imageManip.setGameState(imAgination.STATE_PLAY);
        startSteps();
    }

    /**
     * Singleton approach.
     */
    public static GameScreen getInstance(int lvl) {
        // Every call sets the level and runs init, so even an existing instance starts that level
        // fresh.
        if (instance == null) {
            instance = new GameScreen();
        }
        instance.curr_lvl = lvl;
        instance.init();
        return instance;
    }

    public static GameScreen getInstance() {
        if (instance == null) {
            instance = new GameScreen();
        }
        // Reloads the saved state into imageManip. A failure is only printed, and the instance is
        // still returned.
        try {
            instance.imageManip.LoadGame();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return instance;
    }
}
