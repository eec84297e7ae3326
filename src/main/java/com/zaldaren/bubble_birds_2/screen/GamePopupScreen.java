/*
 * Shows one of ten modal popups over a shared background, chosen by a type code: level won, game
 * won, game lost, life lost, name entry, new game, clear scores, buy level, buy life, and rate.
 * Each type builds its own body image, number fields and yes/no or OK buttons, and their touch
 * actions update DataManager level data and switch screens. Screens are cached one per type by
 * getInstance: the first call builds the widgets, and later calls only refresh the shown values.
 * The two animated birds on every popup are shared statics, stepped by one background thread that
 * onShow resumes and onHide pauses.
 */
package com.zaldaren.bubble_birds_2.screen;

import com.zaldaren.bubble_birds_2.Consts;
import com.zaldaren.bubble_birds_2.audio.SoundSystem;
import com.zaldaren.bubble_birds_2.component.Animatable;
import com.zaldaren.bubble_birds_2.component.BitmapField;
import com.zaldaren.bubble_birds_2.component.CustomIntField;
import com.zaldaren.bubble_birds_2.engine.Application;
import com.zaldaren.bubble_birds_2.engine.Bitmap;
import com.zaldaren.bubble_birds_2.engine.CustomButton;
import com.zaldaren.bubble_birds_2.engine.CustomLabelField;
import com.zaldaren.bubble_birds_2.engine.Screen;
import com.zaldaren.bubble_birds_2.engine.UiScreen;
import com.zaldaren.bubble_birds_2.game.DataManager;
import com.zaldaren.bubble_birds_2.res.ImagesResources;

import javax.microedition.lcdui.Graphics;

/**
 * One instance exists per popup type; pop_type decides the branch taken in init, initExisting and
 * processClose.
 */
public class GamePopupScreen extends UiScreen {

    /**
     * The type codes double as indices into instances, so they must stay within 0 to POPUPS_COUNT
     * - 1.
     */
    public static final int WIN_LVL = 0;

    public static final int ENTER = 1;

    public static final int LOSE = 2;

    public static final int WIN_ALL = 3;

    public static final int LOSE_ALL = 4;

    public static final int NEW = 5;

    public static final int CLEAR = 6;

    public static final int BUY_LEVEL = 7;

    public static final int BUY_LIFE = 8;

    public static final int RATE = 9;

    /**
     * Sizes the cache array; a type code at or above this value makes getInstance return null.
     */
    public static final int POPUPS_COUNT = 10;

    /**
     * Entries are created lazily on the first getInstance call for their type and are then reused
     * for the rest of the run.
     */
    private static GamePopupScreen[] instances = new GamePopupScreen[POPUPS_COUNT];

    /**
     * Set by setPlayerName alongside the text of name_text.
     */
    public static String playerName;

    /**
     * name_button and name_text are static and are assigned only when the ENTER popup is built, so
     * they stay null until getInstance(ENTER) has run once.
     */
    public static CustomButton name_button;

    public static CustomLabelField name_text;

    private Bitmap background;

    private BitmapField popup_body;

    CustomButton popup_no_btn, popup_yes_btn;

    /**
     * The same two Animatable objects are added to every popup instance; the AnimationThread
     * constructor creates them during class initialisation.
     */
    public static Animatable bird_1, bird_2;

    /**
     * Built as a static final, so its constructor creates the birds before any popup constructor
     * runs init and adds them.
     */
    public static final AnimationThread animationThread = new AnimationThread();

    /**
     * Each of these is assigned only for the types that display it; initExisting touches only the
     * fields its own type created, so the others stay null.
     */
    private CustomIntField level_field, score_field, coins_field, total_field;

    private CustomIntField lives_field;

    /**
     * Defaults 1 and 0 are what init shows on first construction; the three-argument getInstance
     * overwrites both and then refreshes the fields through initExisting.
     */
    private int selected_lvl = 1, price = 0;

    /**
     * Computed only in init, for the WIN_LVL, ENTER and LOSE types; initExisting never recomputes
     * it.
     */
    private boolean isPopupNeeded = false;

    private int[] shadowRGB;

    /**
     * Fixed for the life of the instance, because the cache slot is chosen by the same value.
     */
    private int pop_type;

    static {
        // Paused before start, so the run loop blocks in wait until a popup's onShow resumes it.
        animationThread.pauseAnimation();

        // Started once, at class load; the loop only ends if the thread is interrupted.
        animationThread.start();
    }

    public GamePopupScreen(int type) {
        pop_type = type;

        init();
    }

    /**
     * Builds the widgets for pop_type. Number fields and birds receive their coordinates in their
     * constructors, so they are added at 0,0, while the body and buttons are placed by add. The
     * button actions are anonymous classes that read this instance's fields when touched, so
     * values changed later by initExisting or getInstance still apply.
     */
    private void init() {
        // Only level-end, life-lost and name-entry popups evaluate the ad flag.
        if (pop_type == WIN_LVL || pop_type == ENTER || pop_type == LOSE) {
            isPopupNeeded = false;

            int gms_number = DataManager.playedGamesNumber;
            // Worked example, with DataManager.isAdPopupNeeded true: 1 game played gives true
            // through the explicit == 1 case, 3 gives false, and 4 gives true because it is even.
            if ((gms_number % 2 == 0 || gms_number == 1)
                    && DataManager.isAdPopupNeeded) {
                isPopupNeeded = true;
            }
        }

        background = ImagesResources.popupBg;

        // Life lost: yes opens the shop. No goes to name entry when the total score earns a
        // scoreboard place, and otherwise drops the saved level and returns home.
        if (pop_type == LOSE) {
            lives_field = new CustomIntField(DataManager.levelData
                    .getLivesNmb(), Consts.POPUP_LVS_X, Consts.POPUP_LVS_Y, ImagesResources.font_popup);

            popup_body = new BitmapField(ImagesResources.popupLose);

            popup_yes_btn = new CustomButton(ImagesResources.popupYesOff,
                    ImagesResources.popupYesOn, null, null) {
                protected void touchAction() {
                    GamePopupScreen.this.playButtonSound();

                    Application.setScreen(ShopScreen.getInstance());
                }
            };

            popup_no_btn = new CustomButton(ImagesResources.popupNoOff,
                    ImagesResources.popupNoOn, null, null) {
                protected void touchAction() {
                    GamePopupScreen.this.removeAdsFromScreen();

                    GamePopupScreen.this.playButtonSound();

                    // A total of zero skips the scoreboard check entirely; a result of -1 from
                    // getPlayerPosition is handled the same way as no place.
                    if (DataManager.levelData.getAllScore() != 0
                            && DataManager.getPlayerPosition(DataManager.levelData
                            .getAllScore()) != -1) {
                        Application.setScreen(getInstance(ENTER));
                    } else {
                        DataManager.removeLevelData();
                        Application.setScreen(HomeScreen.getInstance());
                    }
                }
            };

            add(popup_body, Consts.POPUP_X, Consts.POPUP_Y);
            add(bird_1, 0, 0);
            add(bird_2, 0, 0);
            add(lives_field, 0, 0);
            add(popup_yes_btn, Consts.POPUP_YES_X, Consts.POPUP_YES_Y);
            add(popup_no_btn, Consts.POPUP_NO_X, Consts.POPUP_NO_Y);
        } else if (pop_type == WIN_LVL) {
            level_field = new CustomIntField(DataManager.levelData.getCurrLvl(),
                    Consts.POPUP_LVL_X, Consts.POPUP_LVL_Y, ImagesResources.font_popup);
            score_field = new CustomIntField(DataManager.levelData
                    .getCurrScore(), Consts.POPUP_SCORE_X, Consts.POPUP_SCORE_Y, ImagesResources.font_popup);
            coins_field = new CustomIntField(DataManager.levelData
                    .getCurrMoney(), Consts.POPUP_MONEY_X, Consts.POPUP_MONEY_Y, ImagesResources.font_popup);
            total_field = new CustomIntField(DataManager.levelData.getAllScore(),
                    Consts.POPUP_WIN_TOTAL_X, Consts.POPUP_WIN_TOTAL_Y, ImagesResources.font_popup);

            popup_body = new BitmapField(ImagesResources.popupWinLvl);

            popup_yes_btn = new CustomButton(ImagesResources.popupOkOff,
                    ImagesResources.popupOkOn, null, null) {
                protected void touchAction() {
                    GamePopupScreen.this.removeAdsFromScreen();

                    GamePopupScreen.this.playButtonSound();

                    Application.setScreen(ShopScreen.getInstance());
                }
            };

            add(popup_body, Consts.POPUP_X, Consts.POPUP_Y);
            add(bird_1, 0, 0);
            add(bird_2, 0, 0);
            add(level_field, 0, 0);
            add(score_field, 0, 0);
            add(coins_field, 0, 0);
            add(total_field, 0, 0);
            add(popup_yes_btn, Consts.POPUP_OK_X, Consts.POPUP_OK_Y);

            // The level is advanced after level_field has captured the old number, so the popup
            // shows the finished level while the next game uses the following one. For example,
            // finishing level 4 shows 4 and leaves the current level at 5.
            DataManager.levelData.setCurrLvl(DataManager.levelData
                    .getCurrLvl() + 1);
        } else if (pop_type == WIN_ALL) {
            total_field = new CustomIntField(DataManager.levelData.getAllScore(),
                    Consts.POPUP_WIN_ALL_TOTAL_X, Consts.POPUP_WIN_ALL_TOTAL_Y, ImagesResources.font_popup);

            popup_body = new BitmapField(ImagesResources.popupWinGame);

            popup_yes_btn = new CustomButton(ImagesResources.popupOkOff,
                    ImagesResources.popupOkOn, null, null) {
                protected void touchAction() {
                    GamePopupScreen.this.removeAdsFromScreen();

                    GamePopupScreen.this.playButtonSound();

                    if (DataManager.levelData.getAllScore() != 0
                            && DataManager.getPlayerPosition(DataManager.levelData
                            .getAllScore()) != -1) {
                        Application.setScreen(getInstance(ENTER));
                    } else {
                        Application.setScreen(HomeScreen.getInstance());
                    }
                }
            };

            add(popup_body, Consts.POPUP_X, Consts.POPUP_Y);
            add(bird_1, 0, 0);
            add(bird_2, 0, 0);
            add(total_field, 0, 0);
            add(popup_yes_btn, Consts.POPUP_OK_X, Consts.POPUP_OK_Y);
        } else if (pop_type == LOSE_ALL) {
            total_field = new CustomIntField(DataManager.levelData.getAllScore(),
                    Consts.POPUP_LOSE_TOTAL_X, Consts.POPUP_LOSE_TOTAL_Y, ImagesResources.font_popup);

            popup_body = new BitmapField(ImagesResources.popupLoseAll);

            popup_yes_btn = new CustomButton(ImagesResources.popupOkOff,
                    ImagesResources.popupOkOn, null, null) {
                protected void touchAction() {
                    GamePopupScreen.this.removeAdsFromScreen();

                    if (DataManager.levelData.getAllScore() != 0
                            && DataManager.getPlayerPosition(DataManager.levelData
                            .getAllScore()) != -1) {
                        Application.setScreen(getInstance(ENTER));
                    } else {
                        DataManager.removeLevelData();
                        Application.setScreen(HomeScreen.getInstance());
                    }
                }
            };

            add(popup_body, Consts.POPUP_X, Consts.POPUP_Y);
            add(bird_1, 0, 0);
            add(bird_2, 0, 0);
            add(total_field, 0, 0);
            add(popup_yes_btn, Consts.POPUP_OK_X, Consts.POPUP_OK_Y);
        } else if (pop_type == NEW) {
            popup_body = new BitmapField(ImagesResources.popupUnfinish);

            popup_yes_btn = new CustomButton(ImagesResources.popupYesOff,
                    ImagesResources.popupYesOn, null, null) {
                protected void touchAction() {
                    GamePopupScreen.this.removeAdsFromScreen();

                    GamePopupScreen.this.playButtonSound();

                    DataManager.removeLevelData();

                    Application.setScreen(GameScreen.getInstance(1));
                }
            };

            popup_no_btn = new CustomButton(ImagesResources.popupNoOff,
                    ImagesResources.popupNoOn, null, null) {
                protected void touchAction() {
                    GamePopupScreen.this.returnToMenu();
                }
            };

            add(popup_body, Consts.POPUP_X, Consts.POPUP_Y);
            add(bird_1, 0, 0);
            add(bird_2, 0, 0);
            add(popup_yes_btn, Consts.POPUP_YES_X, Consts.POPUP_YES_Y);
            add(popup_no_btn, Consts.POPUP_NO_X, Consts.POPUP_NO_Y);
        } else if (pop_type == CLEAR) {
            popup_body = new BitmapField(ImagesResources.popupClear);

            popup_yes_btn = new CustomButton(ImagesResources.popupYesOff,
                    ImagesResources.popupYesOn, null, null) {
                protected void touchAction() {
                    GamePopupScreen.this.playButtonSound();

                    DataManager.clearScores();

                    DataManager.removeLevelData();

                    GamePopupScreen.this.returnToMenu();
                }
            };

            popup_no_btn = new CustomButton(ImagesResources.popupNoOff,
                    ImagesResources.popupNoOn, null, null) {
                protected void touchAction() {
                    GamePopupScreen.this.playButtonSound();

                    GamePopupScreen.this.returnToMenu();
                }
            };

            add(popup_body, Consts.POPUP_X, Consts.POPUP_Y);
            add(bird_1, 0, 0);
            add(bird_2, 0, 0);
            add(popup_yes_btn, Consts.POPUP_YES_X, Consts.POPUP_YES_Y);
            add(popup_no_btn, Consts.POPUP_NO_X, Consts.POPUP_NO_Y);
        } else if (pop_type == BUY_LEVEL) {
            lives_field = new CustomIntField(selected_lvl, Consts.POPUP_BUY_LVL_X, Consts.POPUP_BUY_LVL_Y,
                    ImagesResources.font_popup);
            coins_field = new CustomIntField(price, Consts.POPUP_LVL_PRICE_X, Consts.POPUP_LVL_PRICE_Y,
                    ImagesResources.font_popup);

            popup_body = new BitmapField(ImagesResources.popupBuyLvl);

            popup_yes_btn = new CustomButton(ImagesResources.popupYesOff,
                    ImagesResources.popupYesOn, null, null) {
                protected void touchAction() {
                    GamePopupScreen.this.removeAdsFromScreen();

                    SoundSystem.SOUND_COINS.play();

                    // Marking the bought level as both passed and current makes the game start
                    // there. Money is reduced by price, so a balance of 500 and a price of 200
                    // leaves 300.
                    DataManager.levelData.setPassedLvl(selected_lvl);
                    DataManager.levelData.setCurrLvl(selected_lvl);
                    DataManager.levelData.setAllMoney(DataManager.levelData
                            .getAllMoney()
                            - price);

                    Application.setScreen(GameScreen.getInstance(selected_lvl));
                }
            };

            popup_no_btn = new CustomButton(ImagesResources.popupNoOff,
                    ImagesResources.popupNoOn, null, null) {
                protected void touchAction() {
                    GamePopupScreen.this.removeAdsFromScreen();

                    GamePopupScreen.this.playButtonSound();

                    Application.setScreen(ShopScreen.getInstance());
                }
            };

            add(popup_body, Consts.POPUP_X, Consts.POPUP_Y);
            add(bird_1, 0, 0);
            add(bird_2, 0, 0);
            add(lives_field, 0, 0);
            add(coins_field, 0, 0);
            add(popup_yes_btn, Consts.POPUP_YES_X, Consts.POPUP_YES_Y);
            add(popup_no_btn, Consts.POPUP_NO_X, Consts.POPUP_NO_Y);
        } else if (pop_type == BUY_LIFE) {
            coins_field = new CustomIntField(price, Consts.POPUP_BUY_LIFE_X, Consts.POPUP_BUY_LIFE_Y,
                    ImagesResources.font_popup);

            popup_body = new BitmapField(ImagesResources.popupBuyLife);

            popup_yes_btn = new CustomButton(ImagesResources.popupYesOff,
                    ImagesResources.popupYesOn, null, null) {
                protected void touchAction() {
                    GamePopupScreen.this.removeAdsFromScreen();

                    SoundSystem.SOUND_COINS.play();

                    DataManager.levelData.setLivesNmb(DataManager.levelData
                            .getLivesNmb() + 1);
                    DataManager.levelData.setAllMoney(DataManager.levelData
                            .getAllMoney()
                            - price);

                    Application.setScreen(ShopScreen.getInstance());
                }
            };

            popup_no_btn = new CustomButton(ImagesResources.popupNoOff,
                    ImagesResources.popupNoOn, null, null) {
                protected void touchAction() {
                    GamePopupScreen.this.removeAdsFromScreen();

                    GamePopupScreen.this.playButtonSound();

                    Application.setScreen(ShopScreen.getInstance());
                }
            };

            add(popup_body, Consts.POPUP_X, Consts.POPUP_Y);
            add(bird_1, 0, 0);
            add(bird_2, 0, 0);
            add(coins_field, 0, 0);
            add(popup_yes_btn, Consts.POPUP_YES_X, Consts.POPUP_YES_Y);
            add(popup_no_btn, Consts.POPUP_NO_X, Consts.POPUP_NO_Y);
        } else if (pop_type == ENTER) {
            popup_body = new BitmapField(ImagesResources.popupEnter);

            popup_yes_btn = new CustomButton(ImagesResources.popupOkOff,
                    ImagesResources.popupOkOn, null, null) {
                protected void touchAction() {
                    set_name();
                }
            };

            name_button = new CustomButton(Consts.EDITNAME_WIDTH, Consts.EDITNAME_HEIGHT) {
                protected void touchAction() {
                    Application.setScreen(EnterNameScreen.getInstance());
                }
            };

            // Static, so setPlayerName can update this label from outside any instance.
            name_text = new CustomLabelField("Champion", Consts.FONT_ENTER_SIZE, 0);

            add(popup_body, Consts.POPUP_X, Consts.POPUP_Y);
            add(name_text, Consts.POPUP_EDIT_FIELD_X, Consts.POPUP_EDIT_FIELD_Y);
            add(bird_1, 0, 0);
            add(bird_2, 0, 0);
            add(name_button, Consts.POPUP_EDIT_BTN_X, Consts.POPUP_EDIT_BTN_Y);
            // Placed at literal coordinates, unlike the OK button of the other types, which uses
            // the POPUP_OK constants.
            add(popup_yes_btn, 172, 383);
        } else if (pop_type == RATE) {
            popup_body = new BitmapField(ImagesResources.popupRate);

            popup_yes_btn = new CustomButton(ImagesResources.popupBtnRate,
                    ImagesResources.popupBtnRatePress, null, null) {
                protected void touchAction() {
                    GamePopupScreen.this.removeAdsFromScreen();

                    GamePopupScreen.this.playButtonSound();

                    // Set before the platform request, so the flag is raised even when the request
                    // throws.
                    Application.isRating = true;

                    // MIDlet.platformRequest asks the device to open the given URL and may throw;
                    // the exception is swallowed so the screen still switches home.
                    try {
                        Application.getInstance().platformRequest(
                                "http://appworld.blackberry.com/webstore/content/64260");
                    } catch (Exception ex) {
                    }

                    Application.setScreen(HomeScreen.getInstance());
                }
            };

            popup_no_btn = new CustomButton(ImagesResources.popupBtnCancel,
                    ImagesResources.popupBtnCancelPress, null, null) {
                protected void touchAction() {
                    GamePopupScreen.this.removeAdsFromScreen();

                    GamePopupScreen.this.playButtonSound();

                    Application.setScreen(HomeScreen.getInstance());
                }
            };

            add(popup_body, Consts.POPUP_X, Consts.POPUP_Y);
            add(bird_1, 0, 0);
            add(bird_2, 0, 0);
            add(popup_yes_btn, Consts.POPUP_RATE_X, Consts.POPUP_RATE_Y);
            add(popup_no_btn, Consts.POPUP_CANCEL_X, Consts.POPUP_CANCEL_Y);
        }

        // The end sounds play only when a popup is first built; initExisting does not replay them,
        // so reused popups are silent.
        if (pop_type == WIN_LVL || pop_type == WIN_ALL)
            SoundSystem.SOUND_LEVEL_END.play();
        else if (pop_type == LOSE || pop_type == LOSE_ALL)
            SoundSystem.SOUND_GAME_LOSE.play();
    }

    /**
     * The birds are shared, so the single thread animates whichever popup is showing.
     */
    public void onShow() {
        animationThread.resumeAnimation();
    }

    /**
     * Pausing on hide stops the thread from stepping frames and repainting while no popup is
     * visible.
     */
    public void onHide() {
        animationThread.pauseAnimation();
    }

    /**
     * Refreshes a cached popup in place: it resets the body bitmap and the numbers without
     * rebuilding buttons or re-adding children. Each call repeats any side effect of its branch.
     */
    private void initExisting() {
        background = ImagesResources.popupBg;

        if (pop_type == LOSE) {
            lives_field.set_int(DataManager.levelData.getLivesNmb());
            popup_body.setBitmap(ImagesResources.popupLose);
        } else if (pop_type == WIN_LVL) {
            level_field.set_int(DataManager.levelData.getCurrLvl());
            score_field.set_int(DataManager.levelData.getCurrScore());
            coins_field.set_int(DataManager.levelData.getCurrMoney());
            total_field.set_int(DataManager.levelData.getAllScore());

            popup_body.setBitmap(ImagesResources.popupWinLvl);

            // Like init, this advances the current level on each refresh, so getInstance(WIN_LVL)
            // moves the level forward once per call.
            DataManager.levelData.setCurrLvl(DataManager.levelData
                    .getCurrLvl() + 1);
        } else if (pop_type == WIN_ALL) {
            total_field.set_int(DataManager.levelData.getAllScore());

            popup_body.setBitmap(ImagesResources.popupWinGame);
        } else if (pop_type == LOSE_ALL) {
            total_field.set_int(DataManager.levelData.getAllScore());

            popup_body.setBitmap(ImagesResources.popupLoseAll);
        } else if (pop_type == NEW) {
            popup_body.setBitmap(ImagesResources.popupUnfinish);
        } else if (pop_type == CLEAR) {
            popup_body.setBitmap(ImagesResources.popupClear);
        } else if (pop_type == BUY_LEVEL) {
            lives_field.set_int(selected_lvl);
            coins_field.set_int(price);

            popup_body.setBitmap(ImagesResources.popupBuyLvl);
        } else if (pop_type == BUY_LIFE) {
            coins_field.set_int(price);

            popup_body.setBitmap(ImagesResources.popupBuyLife);
        } else if (pop_type == ENTER) {
            popup_body.setBitmap(ImagesResources.popupEnter);
        }
    }

    /**
     * The background is drawn first so the children drawn by super.onPaint appear on top of it.
     */
    public void onPaint(Graphics g) {
        background.draw(g, 0, 0);

        super.onPaint(g);
    }

    /**
     * Shares processClose with close, so the no buttons and the close action route the same way.
     */
    private void returnToMenu() {
        processClose();
    }

    /**
     * Saves the text of name_text with the total score, then drops the saved level, so the level
     * won't be resumed, and shows the scoreboard.
     */
    public void set_name() {
        removeAdsFromScreen();

        playButtonSound();

        // name_text is non-null only once the ENTER popup has been built, which is the only path
        // shown that reaches here.
        DataManager.addResultToScoreboard(name_text.getText(),
                DataManager.levelData.getAllScore());
        DataManager.removeLevelData();

        Application.setScreen(ScoresScreen.getInstance());
    }

    /**
     * Public entry to the same routing the buttons use, through processClose.
     */
    public void close() {
        processClose();
    }

    /**
     * Chooses the destination from pop_type, largely mirroring the button actions: ENTER saves the
     * name, the buy and level-won types return to the shop, CLEAR opens settings, and the
     * end-of-game types go to name entry or home. Every other type goes home.
     */
    private void processClose() {
        removeAdsFromScreen();

        if (pop_type == ENTER) {
            playButtonSound();
            set_name();
        } else if (pop_type == BUY_LIFE || pop_type == BUY_LEVEL
                || pop_type == WIN_LVL) {
            playButtonSound();
            Application.setScreen(ShopScreen.getInstance());
        } else if (pop_type == CLEAR) {
            playButtonSound();
            Application.setScreen(SettingsScreen.getInstance());
        } else if (pop_type == WIN_ALL || pop_type == LOSE_ALL
                || pop_type == LOSE) {
            playButtonSound();
            if (DataManager.levelData.getAllScore() != 0
                    && DataManager.getPlayerPosition(DataManager.levelData
                    .getAllScore()) != -1) {
                Application.setScreen(getInstance(ENTER));
            } else {
                // WIN_ALL keeps the level data, matching its OK button, while LOSE and LOSE_ALL
                // discard it.
                if (pop_type != WIN_ALL) {
                    DataManager.removeLevelData();
                }
                Application.setScreen(HomeScreen.getInstance());
            }
        } else {
            playButtonSound();
            Application.setScreen(HomeScreen.getInstance());
        }
    }

    /**
     * Catching Error keeps an audio failure from aborting the navigation that follows in the
     * caller.
     */
    private void playButtonSound() {
        try {
            SoundSystem.SOUND_BUTTON.play();
        } catch (Error error) {
        }
    }

    /**
     * Its body is empty, so the calls to it before each navigation have no effect in this class.
     */
    public void removeAdsFromScreen() {
    }

    /**
     * An out-of-range type, such as 10 or -1, is caught as ArrayIndexOutOfBoundsException and
     * yields null. A cached instance is refreshed through initExisting before it is returned.
     */
    public static GamePopupScreen getInstance(int popupType) {
        try {
            if (instances[popupType] == null) {
                instances[popupType] = new GamePopupScreen(popupType);
            } else {
                instances[popupType].initExisting();
            }

            return instances[popupType];
        } catch (ArrayIndexOutOfBoundsException ex) {
            return null;
        }
    }

    /**
     * Level and price are stored before initExisting, so the fields and the yes action see them.
     * On first creation, init first shows the defaults, and initExisting then replaces them. An
     * out-of-range type leaves _inst null, and null is returned.
     */
    public static GamePopupScreen getInstance(int type, int lvl, int new_price) {

        GamePopupScreen _inst = null;
        try {
            _inst = instances[type];

            if (_inst == null) {
                _inst = instances[type] = new GamePopupScreen(type);
            }

            _inst.selected_lvl = lvl;
            _inst.price = new_price;

            _inst.initExisting();
        } catch (ArrayIndexOutOfBoundsException ex) {
        }

        return _inst;
    }

    /**
     * getInstance(ENTER) is called for its side effect of making sure name_text exists; its ENTER
     * refresh only resets the body bitmap, so the label can be set right after.
     */
    public static void setPlayerName(String name) {
        playerName = name;
        GamePopupScreen.getInstance(ENTER);
        name_text.setText(name);
    }

    /**
     * Drives both shared birds and repaints the screen in a loop that the UI thread pauses and
     * resumes through a flag and this object's monitor.
     */
    public static class AnimationThread extends Thread {
        /**
         * Volatile, so a write from the UI thread is seen by the loop without locking.
         */
        private volatile boolean paused = false;

        /**
         * Creates each bird only if it is still null, giving both the same frame delay and
         * animation setup.
         */
        public AnimationThread() {
            if (bird_1 == null) {
                bird_1 = new Animatable(ImagesResources.popupBird_1[0], Consts.POPUP_BIRD_1_X, Consts.POPUP_BIRD_1_Y);

                bird_1.animate(ImagesResources.popupBird_1, 140,
                        Animatable.TYPE_LINEAR, true);

                bird_1.startAnimation(Animatable.TYPE_FRAME);
            }

            if (bird_2 == null) {
                bird_2 = new Animatable(ImagesResources.popupBird_2[0], Consts.POPUP_BIRD_2_X, Consts.POPUP_BIRD_2_Y);

                bird_2.animate(ImagesResources.popupBird_2, 140,
                        Animatable.TYPE_LINEAR, true);

                bird_2.startAnimation(Animatable.TYPE_FRAME);
            }
        }

        /**
         * The first check of paused happens outside the lock, to keep the running path cheap. The
         * inner while re-tests the flag after each wake-up, so a spurious wake-up or a new pause
         * sends the thread back to waiting.
         */
        public void run() {
            try {

                int sleepTime = 50;
                while (true) {
                    if (paused) {
                        synchronized (this) {
                            while (paused) {
                                wait();
                            }
                        }
                    }

                    // Only bird_1's return value sets the delay; bird_2's is ignored, so both
                    // birds advance at bird_1's pace. The initial 50 is overwritten before the
                    // first sleep.
                    sleepTime = bird_1.frameAnimationStep();
                    bird_2.frameAnimationStep();

                    Screen.repaint();

                    sleep(sleepTime);
                }

            } catch (InterruptedException ex) {

            }
        }

        /**
         * Only sets the flag; the loop notices it at the top of its next pass, so one more step
         * and repaint can still happen.
         */
        public void pauseAnimation() {
            paused = true;
        }

        /**
         * The flag is cleared before notifying, so the woken thread's while test fails and it
         * leaves the wait. notifyAll must hold this monitor, or it throws
         * IllegalMonitorStateException.
         */
        public void resumeAnimation() {
            paused = false;
            synchronized (this) {
                notifyAll();
            }
        }
    }
}
