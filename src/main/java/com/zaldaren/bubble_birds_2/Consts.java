/*
 * Gathers the game's fixed values as public static final fields: classpath image, sound and level
 * paths, numeric codes for bird types, bullet direction, game speed and counter kinds, and pixel
 * positions for a 360 by 640 screen. Every path begins with a slash, and folder paths end with one
 * so a file name can be appended, as the trailing notes show. The int, long, float and String
 * fields set from literals are compile-time constants, so Java copies their values into each class
 * that reads them, and changing one needs those classes rebuilt. The arrays TYPES, AL_X and AL_Y
 * are not compile-time constants and are read at run time.
 */
package com.zaldaren.bubble_birds_2;

/**
 * Declared final so it cannot be subclassed, and it holds nothing but public static final fields.
 */
public final class Consts {

    /**
     * A folder prefix ending in a slash; a file name must be appended before it names an image.
     */
    public static final String BG_PATH = "/img/360x640cut/screens/gamescreen/backgrounds/";
    public static final String LABEL_COIN = "/img/360x640cut/screens/gamescreen/coin_gamescreen.png";
    public static final String LABEL_LIFE = "/img/360x640cut/screens/gamescreen/life_gamescreen.png";
    public static final String GAME_SEILING = "/img/360x640cut/screens/gamescreen/ceiling.png";
    public static final String BIRD_PATH = "/img/360x640cut/screens/gamescreen/birds/";                 // + type_name.png
    public static final String EGG_PATH = "/img/360x640cut/screens/gamescreen/birds_eggs/";          // + type_name.png
    public static final String FLY_PATH = "/img/360x640cut/screens/gamescreen/birds_fly/";          // + name.png
    public static final String BIRD_BLOWUP_PATH = "/img/360x640cut/screens/gamescreen/birds_blowups/";  // + name.png
    /**
     * Ends in a slash like the bird folders above it, so a file name is appended to it the same
     * way.
     */
    public static final String BIRD_FREEZE_PATH = "/img/360x640cut/screens/gamescreen/birds_freeze/";

    /**
     * The fifteen type codes run from 1 to 15 with no gaps, and none of them is 0.
     */
    public static final int TYPE_BLUE = 1;                  // type = {1:blue;
    public static final int TYPE_GREEN = 2;                 //         2:green;
    public static final int TYPE_VIOLET = 3;                //         3:violet;
    public static final int TYPE_YELLOW = 4;                //         4:yellow;
    public static final int TYPE_ORANGE = 5;                //         5:orange;
    public static final int TYPE_RED = 6;                   //         6:red;
    public static final int TYPE_GRAY = 7;                  //         7:gray;
    public static final int TYPE_STONE = 8;                 //         8:stone;
    public static final int TYPE_BUBBLE = 9;                //         9:bubble;
    public static final int TYPE_COIN = 10;                 //        10:coin;
    public static final int TYPE_CRYSTAL = 11;              //        11:crystal;
    public static final int TYPE_KEY = 12;                  //         12:key;
    public static final int TYPE_GOOD = 13;                 //        13:good;
    public static final int TYPE_BAD = 14;                  //        14:bad;
    public static final int TYPE_BOMB = 15;                 //        15:bomb;}
    /**
     * Lists all fifteen codes in ascending order, so TYPES[i] equals i + 1; for example TYPES[7]
     * is TYPE_STONE, 8. Its length, 15, equals the highest code, and a new type needs an entry
     * both as a constant and here.
     */
    public static final int[] TYPES = {TYPE_BLUE, TYPE_GREEN, TYPE_VIOLET, TYPE_YELLOW,
            TYPE_ORANGE, TYPE_RED, TYPE_GRAY, TYPE_STONE, TYPE_BUBBLE,
            TYPE_COIN, TYPE_CRYSTAL, TYPE_KEY, TYPE_GOOD, TYPE_BAD, TYPE_BOMB};

    /**
     * Level files are looked up under this folder prefix, which ends in a slash like the image
     * folders.
     */
    public static final String LVL_PATH = "/levels/"; //PATH TO LVL'LS

    public static final String FONT_WHITE_PATH = "/img/360x640cut/screens/gamescreen/fonts/white/"; // + ?.png for 0-9 num
    public static final String FONT_YELLOW_PATH = "/img/360x640cut/screens/gamescreen/fonts/yellow/";// + ?.png for 0-9 num
    public static final String FONT_GREEN_PATH = "/img/360x640cut/screens/gamescreen/fonts/green/";// + ?.png for 0-9 num
    public static final String FONT_COINS_PATH = "/img/360x640cut/screens/gamescreen/fonts/coins/"; // + ?.png for 0-9 num
    public static final String FONT_POPUP_PATH = "/img/360x640cut/screens/popupscreen/numbers/"; // + ?.png for 0-9 num

    /**
     * The three direction codes are 1, 2 and 3, so no direction has the value 0.
     */
    public static final int LTR = 1; //LEFT TO RIGHT BULLET MOVE
    public static final int RTL = 2; //RIGHT TO LEFT BULLET MOVE
    public static final int CNTR = 3; //NO BULLET MOVE


    /**
     * Every image path in this class lies under a 360x640cut folder, matching these two
     * dimensions.
     */
    public static final int SCREEN_WIDTH = 360;
    public static final int SCREEN_HEIGHT = 640;

    /**
     * A long literal, so arithmetic with other long values needs no cast.
     */
    public static final long FRAME_TIME = 40L;

    public static final int ROW_LENGTH = 9; //9 BIRDS AT FULL ROW
    /**
     * Nine steps of 38 make 342 pixels, 18 short of SCREEN_WIDTH.
     */
    public static final int ELEMENT_STEP = 38; //THE BIRD'S ROW STEP
    /**
     * Exactly half of ELEMENT_STEP, 38 / 2 = 19.
     */
    public static final int ELEMENT_PADDING = 19;
    public static final int BULLET_FORCE = 16;
    /**
     * Negative, so multiplying by it flips the sign and keeps 16 percent; BULLET_FORCE 16 times
     * -0.16 gives -2.56.
     */
    public static final float BUMP_MODIFIER = -0.16F;

    /**
     * These three codes, 1 to 3, reuse the values of TYPE_BLUE, TYPE_GREEN and TYPE_VIOLET, so an
     * int alone cannot tell which set it came from.
     */
    public static final int CONST_TYPE_COIN = 1;
    public static final int CONST_TYPE_LIFE = 2;
    public static final int CONST_TYPE_SCORE = 3;

    // positions

    // row ys
    public static final int ROW_Y = 9;
    /**
     * ROW_Y and ROW_SIZE are plain ints, 9 and 10.
     */
    public static final int ROW_SIZE = 10;

    public static final int NEST_X = 132;
    public static final int NEST_Y = 569;

    public static final int BULLET_X = 168;
    public static final int BULLET_Y = 557; //605-16-32

    public static final int EGG_X = 149;
    public static final int EGG_Y = 550;

    public static final int SCORE_X = 165;
    public static final int SCORE_Y = 591;

    public static final int COIN_X = 267;
    public static final int COIN_Y = 590;

    public static final int LIFE_X = 48;
    public static final int LIFE_Y = 590;


    /**
     * Sits 41 pixels above EGG_Y 550 and 60 above NEST_Y 569.
     */
    public static final int FINISH_LINE = 509;  // FALL DOWN LINE

    /**
     * The prefix ends in the letter x, not a slash, so the appended value becomes part of the file
     * name rather than a folder.
     */
    public static final String SCORE_MLT = "/img/360x640cut/screens/gamescreen/bonus/x"; // + value
    public static final int SCORE_MLT_X = 73;
    public static final int SCORE_MLT_Y = 555;

    public static final String SOUND_SHOOT_PATH = "/sound/bird_launch/b";// + value.mp3
    public static final int SOUND_SHOOT_COUNT = 7;

    /**
     * Every other sound path is a full .mp3 file name directly under /sound/, used as it is with
     * nothing appended.
     */
    public static final String SOUND_MENU_PATH = "/sound/menu.mp3";
    public static final String SOUND_BUTTON_PATH = "/sound/button.mp3";

    public static final String SOUND_COINS_PATH = "/sound/coins.mp3";

    public static final String SOUND_LEVEL_END_PATH = "/sound/level_end.mp3";
    public static final String SOUND_GAME_LOSE_PATH = "/sound/lost.mp3";

    public static final String SOUND_DEATH_PATH = "/sound/death.mp3";
    public static final String SOUND_DEATH_PATH_3 = "/sound/death3.mp3";
    public static final String SOUND_DEATH_PATH_5 = "/sound/death5.mp3";
    public static final String SOUND_STONE_PATH = "/sound/stone.mp3";
    public static final String SOUND_BOMB_PATH = "/sound/bomb.mp3";
    public static final String SOUND_BOMB_PATH_1 = "/sound/bomb1.mp3";
    public static final String SOUND_BOMB_PATH_2 = "/sound/bomb2.mp3";
    public static final String SOUND_BOMB_PATH_3 = "/sound/bomb3.mp3";
    public static final String SOUND_BOMB_PATH_5 = "/sound/bomb5.mp3";

    public static final String SOUND_FREEZE_PATH = "/sound/freeze.mp3";
    public static final String SOUND_BOMB_STONE_PATH = "/sound/bomb_stone.mp3";
    public static final String SOUND_BOMB_ICE_PATH = "/sound/bomb_ice.mp3";
    public static final String SOUND_DEATH_STONE_PATH = "/sound/3pop_drop_stone.mp3";
    public static final String SOUND_DEATH_ICE_PATH = "/sound/3birds_ice.mp3";

    // splash screen
    public static final String SPLASH_BG = "/img/360x640cut/screens/splashscreen/splashscreen.jpg";
    /**
     * The only .gif among the image paths; the others end in .png or .jpg.
     */
    public static final String SPLASH_GIF = "/img/360x640cut/screens/splashscreen/loading.gif";

    public static final int SPLASH_GIF_X = 119;
    public static final int SPLASH_GIF_Y = 356;

    // home screen
    public static final String HOME_BG = "/img/360x640cut/screens/homescreen/menu.jpg";
    /**
     * Each home button has an OFF image and an ON image, where ON is the file with the _press
     * suffix.
     */
    public static final String HOME_NEW_OFF = "/img/360x640cut/screens/homescreen/menu_newgame.png";
    public static final String HOME_NEW_ON = "/img/360x640cut/screens/homescreen/menu_newgame_press.png";

    public static final int HOME_NEW_X = 93;
    public static final int HOME_NEW_Y = 139;

    public static final String HOME_CONTINUE_OFF = "/img/360x640cut/screens/homescreen/menu_continue.png";
    public static final String HOME_CONTINUE_ON = "/img/360x640cut/screens/homescreen/menu_continue_press.png";
    /**
     * The continue button alone has a third image besides the OFF and ON pair.
     */
    public static final String HOME_CONTINUE_DISABLED = "/img/360x640cut/screens/homescreen/menu_continue_noaktive.png";

    public static final int HOME_CONTINUE_X = 74;
    public static final int HOME_CONTINUE_Y = 226;

    public static final String HOME_SCOREBOARD_OFF = "/img/360x640cut/screens/homescreen/menu_scoreboard.png";
    public static final String HOME_SCOREBOARD_ON = "/img/360x640cut/screens/homescreen/menu_scoreboard_press.png";

    public static final int HOME_SCOREBOARD_X = 73;
    public static final int HOME_SCOREBOARD_Y = 285;

    public static final String HOME_ABOUT_OFF = "/img/360x640cut/screens/homescreen/menu_about.png";
    public static final String HOME_ABOUT_ON = "/img/360x640cut/screens/homescreen/menu_about_press.png";

    public static final int HOME_ABOUT_X = 90;
    public static final int HOME_ABOUT_Y = 368;

    public static final String HOME_INSTRUCTIONS_OFF = "/img/360x640cut/screens/homescreen/menu_instruction.png";
    public static final String HOME_INSTRUCTIONS_ON = "/img/360x640cut/screens/homescreen/menu_instruction_press.png";

    public static final int HOME_INSTRUCTIONS_X = 180;
    public static final int HOME_INSTRUCTIONS_Y = 479;

    public static final String HOME_SETTINGS_OFF = "/img/360x640cut/screens/homescreen/menu_options.png";
    public static final String HOME_SETTINGS_ON = "/img/360x640cut/screens/homescreen/menu_options_press.png";

    public static final int HOME_SETTINGS_X = 18;
    public static final int HOME_SETTINGS_Y = 497;

    public static final String HOME_EXIT_OFF = "/img/360x640cut/screens/homescreen/menu_exit.png";
    public static final String HOME_EXIT_ON = "/img/360x640cut/screens/homescreen/menu_exit_press.png";

    public static final int HOME_EXIT_X = 59;
    public static final int HOME_EXIT_Y = 441;

    public static final String HOME_PATCH = "/img/360x640cut/screens/homescreen/menu_patch.jpg";
    ////Dialogs
    public static final String DIALOG_FAMILY_NAME = "BBAlpha Sans Condensed";
    /**
     * Like DIALOG_FAMILY_NAME, this is a font family name and not a resource path.
     */
    public static final String FONT_FAMILY_NAME = "BBGlobal Serif";

    // settings
    public static final String SETTINGS_BG = "/img/360x640cut/screens/settingscreen/options.jpg";

    /**
     * Three OFF/ON image pairs, one for each GAME_SPEED value, share the single position in
     * SETTINGS_SPEED_X and SETTINGS_SPEED_Y.
     */
    public static final String SETTINGS_SPEED_LOW_OFF = "/img/360x640cut/screens/settingscreen/options_low.png";
    public static final String SETTINGS_SPEED_LOW_ON = "/img/360x640cut/screens/settingscreen/options_low_press.png";

    public static final String SETTINGS_SPEED_MED_OFF = "/img/360x640cut/screens/settingscreen/options_medium.png";
    public static final String SETTINGS_SPEED_MED_ON = "/img/360x640cut/screens/settingscreen/options_medium_press.png";

    public static final String SETTINGS_SPEED_HIGH_OFF = "/img/360x640cut/screens/settingscreen/options_high.png";
    public static final String SETTINGS_SPEED_HIGH_ON = "/img/360x640cut/screens/settingscreen/options_high_press.png";

    public static final int SETTINGS_SPEED_X = 135;
    public static final int SETTINGS_SPEED_Y = 333;

    public static final String SETTINGS_CLEAR_OFF = "/img/360x640cut/screens/settingscreen/options_clear_scoreboard.png";
    public static final String SETTINGS_CLEAR_ON = "/img/360x640cut/screens/settingscreen/options_clear_scoreboard_press.png";

    public static final int SETTINGS_CLEAR_SCOREBOARD_X = 105;
    public static final int SETTINGS_CLEAR_SCOREBOARD_Y = 371;

    /**
     * Here OFF and ON mean not pressed and pressed: SETTINGS_SOUND_DIS_OFF is options_off.png and
     * SETTINGS_SOUND_DIS_ON is options_off_press.png. The DIS and ENB pairs share one position,
     * SETTINGS_SOUND_X and SETTINGS_SOUND_Y.
     */
    public static final String SETTINGS_SOUND_DIS_OFF = "/img/360x640cut/screens/settingscreen/options_off.png";
    public static final String SETTINGS_SOUND_DIS_ON = "/img/360x640cut/screens/settingscreen/options_off_press.png";

    public static final String SETTINGS_SOUND_ENB_OFF = "/img/360x640cut/screens/settingscreen/options_on.png";
    public static final String SETTINGS_SOUND_ENB_ON = "/img/360x640cut/screens/settingscreen/options_on_press.png";

    public static final int SETTINGS_SOUND_X = 156;
    public static final int SETTINGS_SOUND_Y = 262;

    public static final String SETTINGS_BACK_OFF = "/img/360x640cut/screens/settingscreen/options_back.png";
    public static final String SETTINGS_BACK_ON = "/img/360x640cut/screens/settingscreen/options_back_press.png";

    public static final int SETTINGS_BACK_X = 144;
    public static final int SETTINGS_BACK_Y = 556;

    /**
     * Unlike the other code sets in this class, the speed codes start at 0 and run to 2.
     */
    public static final int GAME_SPEED_LOW = 0; //COMMON GAME SPEED
    public static final int GAME_SPEED_MEDIUM = 1;
    public static final int GAME_SPEED_HIGH = 2;
    // leader board
    public static final String SCORES_BG = "/img/360x640cut/screens/scorescreen/scoreboard.jpg";

    /**
     * The names column starts at x 80 and the scores column at x 287, one pixel right of
     * SCOREBOARD_LEFT 79 and seven left of SCOREBOARD_RIGHT 294.
     */
    public static final int SCORES_BOARD_WIDTH = 290; //BOARD WIDTH;
    public static final int SCORES_BOARD_NAMES_X = 80;
    public static final int SCORES_BOARD_SCORES_X = 287;
    public static final int SCORES_BOARD_Y = 213;

    /**
     * A float, unlike the other layout values; the board from SCOREBOARD_LEFT to SCOREBOARD_RIGHT
     * is 294 - 79 = 215 pixels wide.
     */
    public static final float SCOREBOARD_SPACING = 25.0f;
    public static final int SCOREBOARD_LEFT = 79;
    public static final int SCOREBOARD_RIGHT = 294;
    public static final int FONT_SCORES_SIZE = 19;


    // about
    public static final String ABOUT_BG = "/img/360x640cut/screens/aboutscreen/about.jpg";

    /**
     * The about screen's two buttons follow the same OFF and pressed ON image pattern as the home
     * buttons.
     */
    public static final String ABOUT_LINK_OFF = "/img/360x640cut/screens/aboutscreen/link_about_1.png";
    public static final String ABOUT_LINK_ON = "/img/360x640cut/screens/aboutscreen/link_about_1_press.png";

    public static final int ABOUT_LINK_X = 138;
    public static final int ABOUT_LINK_Y = 292;

    public static final String ABOUT_EMAIL_OFF = "/img/360x640cut/screens/aboutscreen/link_about_2.png";
    public static final String ABOUT_EMAIL_ON = "/img/360x640cut/screens/aboutscreen/link_about_2_press.png";

    public static final int ABOUT_EMAIL_X = 132;
    public static final int ABOUT_EMAIL_Y = 480;

    /**
     * Plain strings holding one http address and one mailto URI; nothing in this class opens them.
     */
    public static final String ZALDAREN_LINK = "http://store.ovi.com/publisher/SamplePublisher";
    public static final String ZALDAREN_EMAIL = "mailto:support@publisher.example";
    // instructions

    public static final String INSTRUCTIONS_BG = "/img/360x640cut/screens/instructionscreen/instructions.jpg";

    /**
     * The file name is used as it is spelled here, and it has to match the resource file exactly.
     */
    public static final String INSTRUCTIONS_CONTENT = "/img/360x640cut/screens/instructionscreen/instructructions_content.png";

    /**
     * The box at (39, 221), 260 by 270, reaches x 299 and y 491, inside the 360 by 640 screen.
     */
    public static final int INSTRUCTIONS_CONTENT_X = 39;
    public static final int INSTRUCTIONS_CONTENT_Y = 221;
    public static final int INSTRUCTIONS_CONTENT_W = 260;
    public static final int INSTRUCTIONS_CONTENT_H = 270;

    // popups

    public static final String POPUP_BG = "/img/360x640cut/screens/popupscreen/bg.jpg";

    /**
     * The popup content images are numbered files 1 to 10, each used once with POPUP_RATE_BG
     * taking 10, and the constant names do not follow the number order.
     */
    public static final String POPUP_LOSE = "/img/360x640cut/screens/popupscreen/content/2.png";
    public static final String POPUP_LOSE_ALL = "/img/360x640cut/screens/popupscreen/content/3.png";
    public static final String POPUP_ENTER = "/img/360x640cut/screens/popupscreen/content/9.png";
    public static final String POPUP_UNFINISH = "/img/360x640cut/screens/popupscreen/content/5.png";

    public static final String POPUP_WIN_LVL = "/img/360x640cut/screens/popupscreen/content/1.png";
    public static final String POPUP_WIN_GAME = "/img/360x640cut/screens/popupscreen/content/6.png";

    public static final String POPUP_CLEAR = "/img/360x640cut/screens/popupscreen/content/4.png";

    public static final String POPUP_BUY_LVL = "/img/360x640cut/screens/popupscreen/content/7.png";

    public static final String POPUP_BUY_LIFE = "/img/360x640cut/screens/popupscreen/content/8.png";

    /**
     * All popup contents share this one origin; the other POPUP_ positions are separate values.
     */
    public static final int POPUP_X = 77;
    public static final int POPUP_Y = 213;

    public static final String POPUP_OK_ON = "/img/360x640cut/screens/popupscreen/button_ok_press.png";
    public static final String POPUP_OK_OFF = "/img/360x640cut/screens/popupscreen/button_ok.png";

    /**
     * OK, YES and NO share y 408, with OK at x 172 between YES at 103 and NO at 239.
     */
    public static final int POPUP_OK_X = 172;
    public static final int POPUP_OK_Y = 408;

    public static final String POPUP_YES_OFF = "/img/360x640cut/screens/popupscreen/button_yes.png";
    public static final String POPUP_YES_ON = "/img/360x640cut/screens/popupscreen/button_yes_press.png";

    public static final int POPUP_YES_X = 103;
    public static final int POPUP_YES_Y = 408;

    public static final String POPUP_NO_ON = "/img/360x640cut/screens/popupscreen/button_no_press.png";
    public static final String POPUP_NO_OFF = "/img/360x640cut/screens/popupscreen/button_no.png";

    public static final int POPUP_NO_X = 239;
    public static final int POPUP_NO_Y = 408;

    /**
     * A folder prefix; the trailing note says a number and .png are appended to it.
     */
    public static final String POPUP_BIRD_1_PATH = "/img/360x640cut/screens/popupscreen/birds/1/";//+ number.png
    public static final int POPUP_BIRD_1_X = 43;
    public static final int POPUP_BIRD_1_Y = 40;

    public static final String POPUP_BIRD_2_PATH = "/img/360x640cut/screens/popupscreen/birds/2/";//+ number.png
    public static final int POPUP_BIRD_2_X = 200;
    public static final int POPUP_BIRD_2_Y = 40;

    /**
     * The name field is 145 by 19 at (119, 237), and POPUP_EDIT_BTN sits 18 pixels left and 13
     * above it.
     */
    public static final int POPUP_EDIT_FIELD_HEIGHT = 19;
    public static final int POPUP_EDIT_FIELD_WIDTH = 145;

    public static final int POPUP_EDIT_FIELD_X = 119;
    public static final int POPUP_EDIT_FIELD_Y = 237;


    public static final int POPUP_EDIT_BTN_X = 101;
    public static final int POPUP_EDIT_BTN_Y = 224;

    /**
     * Ten characters, an int limit beside the name field's sizes.
     */
    public static final int MAX_NAME_LENGTH = 10;
    public static final int FONT_ENTER_SIZE = 19;

    /**
     * The popup number positions that follow are single x, y pairs with no width or height.
     */
    public static final int POPUP_LVS_X = 230;
    public static final int POPUP_LVS_Y = 263;

    public static final int POPUP_LVL_X = 213;
    public static final int POPUP_LVL_Y = 225;

    public static final int POPUP_SCORE_X = 241;
    public static final int POPUP_SCORE_Y = 276;

    public static final int POPUP_MONEY_X = 193;
    public static final int POPUP_MONEY_Y = 308;

    public static final int POPUP_WIN_TOTAL_X = 183;
    public static final int POPUP_WIN_TOTAL_Y = 365;

    public static final int POPUP_LOSE_TOTAL_X = 181;
    public static final int POPUP_LOSE_TOTAL_Y = 314;

    public static final int POPUP_WIN_ALL_TOTAL_X = 183;
    public static final int POPUP_WIN_ALL_TOTAL_Y = 369;

    /**
     * POPUP_BUY_LVL_X and POPUP_LVL_PRICE_X are both 181, 65 pixels apart in y.
     */
    public static final int POPUP_BUY_LVL_X = 181;
    public static final int POPUP_BUY_LVL_Y = 260;

    public static final int POPUP_LVL_PRICE_X = 181;
    public static final int POPUP_LVL_PRICE_Y = 325;

    public static final int POPUP_BUY_LIFE_X = 180;
    public static final int POPUP_BUY_LIFE_Y = 312;

    // shop
    public static final String SHOP_BG = "/img/360x640cut/screens/shopscreen/level_selector.jpg";
    /**
     * Open and closed levels each have a normal image and a pressed one, and the blocked state has
     * one image only.
     */
    public static final String SHOP_LVL_OPEN_OFF = "/img/360x640cut/screens/shopscreen/level_open.png";
    public static final String SHOP_LVL_OPEN_ON = "/img/360x640cut/screens/shopscreen/level_open_press.png";
    public static final String SHOP_LVL_CLOSE_OFF = "/img/360x640cut/screens/shopscreen/level_close.png";
    public static final String SHOP_LVL_CLOSE_ON = "/img/360x640cut/screens/shopscreen/level_close_press.png";
    public static final String SHOP_LVL_BLOCK_OFF = "/img/360x640cut/screens/shopscreen/level_close_press_nomany.png";

    /**
     * A box 233 wide and 312 high starting at (70, 170), so it ends at x 303 and y 482.
     */
    public static final int SHOP_CNT_X = 70;
    public static final int SHOP_CNT_Y = 170;
    public static final int SHOP_CNT_H = 312;
    public static final int SHOP_CNT_W = 233;
    /**
     * Equal to SHOP_ROW_LNG, both 5.
     */
    public static final int SHOP_CNT_COLCOUNT = 5;

    /**
     * SHOP_DIGIT_OFFSET is an int of 6.
     */
    public static final int SHOP_DIGIT_OFFSET = 6;

    public static final String SHOP_BACK_OFF = "/img/360x640cut/screens/shopscreen/level_back.png";
    public static final String SHOP_BACK_ON = "/img/360x640cut/screens/shopscreen/level_back_press.png";

    public static final int SHOP_BACK_X = 11;
    public static final int SHOP_BACK_Y = 553;

    public static final String SHOP_BUY_OFF = "/img/360x640cut/screens/shopscreen/buy_is_life.png";
    public static final String SHOP_BUY_ON = "/img/360x640cut/screens/shopscreen/buy_is_life_press.png";
    public static final String SHOP_BUY_DIS = "/img/360x640cut/screens/shopscreen/buy_is_life_no_aktiv.png";

    public static final int SHOP_BUY_X = 246;
    public static final int SHOP_BUY_Y = 502;

    public static final int SHOP_MONEY_X = 226;
    public static final int SHOP_MONEY_Y = 487;

    /**
     * With five levels per column, the 100 levels fill 100 / 5 = 20 rows.
     */
    public static final int ALL_LEVELS_NMB = 100;
    //100 LEVELS ARE AVAILABLE NOW
    public static final int SHOP_ROW_LNG = 5;
    //5 SHOP's LEVELS IN COLUMN
    public static final int SHOP_LIFE_PRICE = 100;
    //ONE LIFE COSTS 100 coINS;
    public static final int DIALOG_TITLE_WIDTH = 200;
    /**
     * The title is 200 by 100 and the body 280 by 200, both in pixels.
     */
    public static final int DIALOG_TITLE_HEIGHT = 100;
    public static final int DIALOG_BODY_WIDTH = 280;
    public static final int DIALOG_BODY_HEIGHT = 200;
    //dims in px

    public static final int AD_POPUP_TITLE_Y = 50;
    /**
     * The body starts 80 pixels below the title's AD_POPUP_TITLE_Y of 50.
     */
    public static final int AD_POPUP_BODY_Y = 130;

    /**
     * YES and NO sit 155 pixels apart on x, at 25 and 180.
     */
    public static final int DIALOG_YES_X = 25;
    public static final int DIALOG_YES_Y = 340;

    public static final int DIALOG_NO_X = 180;

    public static final int FONT_AD_TITLE_SIZE = 29;
    public static final int FONT_DIALOG_SIZE = 25;
    /**
     * Unlike most images here, this one lies under an ad folder rather than screens.
     */
    public static final String DIALOG_BG = "/img/360x640cut/ad/ad_popup.png";

    /**
     * RATE_TIME is an int, 5000, and RATE_LINK is a plain http address string.
     */
    public static final int RATE_TIME = 5000;
    public static final String RATE_LINK = "http://appworld.blackberry.com/webstore/content/64260";

    /**
     * 0xffffff is 16777215, with red, green and blue each 255 and the top byte 0.
     */
    public static final int FONT_COLOR = 0xffffff;
    //WHITE

    //VERSION
    public static final String APP_VERSION = "bubble_birds_2.0.0_360x640";

    /**
     * BANNER_X and BANNER_Y give a single position, (30, 135).
     */
    public static final int BANNER_X = 30;
    public static final int BANNER_Y = 135;

    /**
     * SPACING is 10, and the name box is 147 by 26, one pixel taller than FONT_DIALOG_SIZE 25.
     */
    public static final int SPACING = 10;
    public static final int EDITNAME_WIDTH = 147;
    public static final int EDITNAME_HEIGHT = 26;
    public static final int LEVEL_LEFT = 232;
    public static final int LEVEL_TOP = 330;

    public static final int OK_TOP = 526;
    public static final int OK_LEFT = 163;
    public static final int NAME_LEFT = 179;
    public static final int NAME_TOP = 259;

    public static final int DEL_LEFT = 233;
    public static final int DEL_TOP = 473;

    /**
     * Holds 26 x values, each between 71 and 259, inside SCREEN_WIDTH.
     */
    public static final int[] AL_X = {
            161,
            134,
            71,
            227,
            144,
            257,
            74,
            102,
            81,
            128,
            159,
            189,
            194,
            161,
            103,
            133,
            75,
            165,
            193,
            195,
            259,
            98,
            107,
            255,
            229,
            221,
    };
    /**
     * Holds 26 y values, the same count as AL_X, so an index valid in one array is valid in the
     * other; each value lies between 345 and 473.
     */
    public static final int[] AL_Y = {
            389,
            473,
            472,
            391,
            346,
            391,
            428,
            429,
            389,
            430,
            428,
            430,
            473,
            473,
            389,
            389,
            347,
            347,
            389,
            348,
            348,
            472,
            345,
            431,
            349,
            430,
    };

    /**
     * Four steps of 52 span 208 pixels, within SHOP_CNT_W 233, and five steps of 62 span 310,
     * within SHOP_CNT_H 312.
     */
    public static final int SHOP_BTN_DX = 52;
    public static final int SHOP_BTN_DY = 62;

    /**
     * The rate popup uses content image 10 and its own rate and cancel button images, each with a
     * pressed variant.
     */
    public static final String POPUP_RATE_BG = "/img/360x640cut/screens/popupscreen/content/10.png";
    public static final String POPUP_BTN_RATE_OFF = "/img/360x640cut/screens/popupscreen/button_rate.png";
    public static final String POPUP_BTN_RATE_ON = "/img/360x640cut/screens/popupscreen/button_rate_press.png";
    public static final String POPUP_BTN_CANCEL_OFF = "/img/360x640cut/screens/popupscreen/button_cancel.png";
    public static final String POPUP_BTN_CANCEL_ON = "/img/360x640cut/screens/popupscreen/button_cancel_press.png";

    /**
     * The rate and cancel buttons share y 459 and sit 117 pixels apart on x.
     */
    public static final int POPUP_RATE_X = 91;
    public static final int POPUP_RATE_Y = 459;
    public static final int POPUP_CANCEL_X = 208;
    public static final int POPUP_CANCEL_Y = 459;

    /**
     * The back button's position on the game screen, (15, 540).
     */
    public static final int GAME_BACK_X = 15;
    public static final int GAME_BACK_Y = 540;
}
