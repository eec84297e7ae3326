/*
 * Loads every image the game screens use into public static Bitmap fields, so other code can read
 * them without holding an instance. Building an ImagesResources runs init_images, which sizes the
 * arrays, builds each path from a folder prefix plus a file name or number, and turns each path
 * into a Bitmap through loadBitmap. Until a constructor call has run, every field here is null. A
 * second construction loads everything again and replaces each field with a fresh Bitmap.
 */
package com.zaldaren.bubble_birds_2.res;

import com.zaldaren.bubble_birds_2.engine.Bitmap;

public class ImagesResources {

	//--- Game screen
	

	public static Bitmap[] birds;
	/**
	 * Ten egg images: slots 0 to 6 come from files 1 to 7, and slots 7, 8 and 9 come from files
	 * 13, 14 and 15, so slot number and file number differ from slot 7 on.
	 */
	public static Bitmap[] eggs;
	/**
	 * Filled with the same slot-to-file mapping as eggs: slot i is file i+1 for i below 7, then
	 * slots 7 to 9 are files 13 to 15.
	 */
	public static Bitmap[] fly;
	/**
	 * Seven bird folders with five frames each; the first index is folder number minus one and the
	 * second is frame file number minus one.
	 */
	public static Bitmap[][] birds_freeze;
	/**
	 * Twelve rows of three blow-up frames; in most rows the last two slots load the same 2.png
	 * file, so frame 2 shows the image twice.
	 */
	public static Bitmap[][] bird_blowups;
	/**
	 * Nine frames, all read from the birds_blowups/15 folder rather than from a per-bird folder.
	 */
	public static Bitmap[] bomb_blowup;
	/**
	 * Six slots per bird but only two distinct images: slots 0 to 2 hold one Bitmap object and
	 * slots 3 to 5 hold another, so each image stays on screen for three frames.
	 */
	public static Bitmap[][] birds_glout;
	
	/**
	 * Digit glyphs where index i is the image for digit i, for example font_white[7] comes from
	 * fonts/white/7.png; the other font arrays follow the same rule.
	 */
	public static Bitmap[] font_white;
	public static Bitmap[] font_green;
	public static Bitmap[] font_yellow;
	public static Bitmap[] font_coins;
	public static Bitmap coin_label;
	public static Bitmap life_label;

	/**
	 * Five frames per multiplier, from 100 down to 25 by file name; slots 0 and 1 both load
	 * 100.png, so the first image holds for two frames.
	 */
	public static Bitmap[] scoreMlt2;
	public static Bitmap[] scoreMlt3;
	public static Bitmap[] scoreMlt4;
	public static Bitmap[] scoreMlt5;
	
	//--- Home Screen
	
	public static Bitmap homeNewOff;
	public static Bitmap homeNewOn;
	public static Bitmap homeContinueOff;
	public static Bitmap homeContinueOn;
	public static Bitmap homeContinueDisabled;
	public static Bitmap homeScoreboardOff;
	public static Bitmap homeScoreboardOn;
	public static Bitmap homeSettingsOff;
	public static Bitmap homeSettingsOn;
	public static Bitmap homeAboutOff;
	public static Bitmap homeAboutOn;
	public static Bitmap homeInstructionsOff;
	public static Bitmap homeInstructionsOn;
	public static Bitmap homeExitOff;
	public static Bitmap homeExitOn;
	public static Bitmap homeBg;
	public static Bitmap homePatch;
	public static Bitmap adPopup;	
	
	//--- Settings screen
	
	public static Bitmap settingsLowOff;
	public static Bitmap settingsMediumOff;
	public static Bitmap settingsHighOff;
	public static Bitmap settingsClearScoreboardOff;
	public static Bitmap settingsClearScoreboardOn;
	public static Bitmap settingsYesOff;
	public static Bitmap settingsNoOff;
	public static Bitmap settingsBackOff;
	public static Bitmap settingsBackOn;
	public static Bitmap settingsBg;
	public static Bitmap settingsYesOn;
	public static Bitmap settingsNoOn;
	public static Bitmap settingsLowOn;
	public static Bitmap settingsMediumOn;
	public static Bitmap settingsHighOn;
	
	//--- Scores screen
	
	public static Bitmap scoresBg;
	
	//--- About screen
	
	public static Bitmap aboutBg;
	public static Bitmap aboutLinkOff;
	public static Bitmap aboutLinkOn;
	public static Bitmap aboutEmailOff;
	public static Bitmap aboutEmailOn;
	
	//--- Instructions screen
	
	public static Bitmap instructionsBg;
	public static Bitmap instrContent;	
	
	//--- Popup screen
	

	public static Bitmap popupLose;
	public static Bitmap popupOkOn;
	public static Bitmap popupOkOff;
	public static Bitmap popupEnter;
	public static Bitmap popupUnfinish;
	public static Bitmap popupYesOff;
	public static Bitmap popupNoOn;
	public static Bitmap popupNoOff;
	public static Bitmap popupYesOn;
	public static Bitmap popupWinLvl;
	public static Bitmap popupWinGame;
	public static Bitmap popupClear;
	public static Bitmap popupLoseAll;
	public static Bitmap popupBuyLvl;
	public static Bitmap popupBuyLife;
	public static Bitmap popupBg;
	/**
	 * Four frames that play 1, 2, 3 and then 2 again, so looping the array moves forward and back
	 * without a jump; popupBird_2 uses the order 1, 3, 2, 3.
	 */
	public static Bitmap[] popupBird_1;
	public static Bitmap[] popupBird_2;
	public static Bitmap[] font_popup;
	//--- Shop screen
	public static Bitmap shopBackOff;
	public static Bitmap shopBackOn;
	public static Bitmap shopBuyLifeOff;
	public static Bitmap shopBuyLifeOn;
	public static Bitmap shopBuyLifeDis;
	public static Bitmap shopLvlOpenOff;
	public static Bitmap shopLvlOpenOn;
	public static Bitmap shopLvlCloseOff;
	public static Bitmap shopLvlCloseOn;
	public static Bitmap shopLvlBlockOff;
	public static Bitmap shopBg;
	
	//--- Other	
	

	public static Bitmap[] background;
	/**
	 * Indexed like background: nest[i] and background[i] come from the same backgrounds/(i+1)
	 * folder, so one index picks a matching pair.
	 */
	public static Bitmap[] nest;
	public static Bitmap game_seiling;

	
	/**
	 * Loading happens only here, so code that reads the static fields must construct an instance
	 * first.
	 */
	public ImagesResources() {
		init_images();
	}	
	/**
	 * Creates every array before any loop writes to it; an index beyond a size set here would
	 * throw ArrayIndexOutOfBoundsException during loading.
	 */
	private void init_images() {	
		background = new Bitmap[5];
		nest = new Bitmap[5];
		birds = new Bitmap[15];
		eggs = new Bitmap[10];
		fly = new Bitmap[10];
		bird_blowups = new Bitmap[12][3];
		bomb_blowup = new Bitmap[9];
		birds_glout = new Bitmap[12][6];		
		font_white = new Bitmap[10];
		font_green = new Bitmap[10];
		font_yellow = new Bitmap[10];
		font_coins = new Bitmap[10];
		font_popup = new Bitmap[10];
		birds_freeze = new Bitmap[7][5];
		
		String basegameres = "/img/360x640cut/screens/gamescreen/";
		String popupres = "/img/360x640cut/screens/popupscreen/";
		
		game_seiling = loadBitmap(basegameres+"ceiling.png");
		
		// One pass over i from 0 to 11 fills the twelve-entry arrays fully and uses range checks
		// (below 5, 7, 9 and 10) to fill the smaller arrays from the same counter.
		for (int i=0; i < 12; i++) {
			birds[i] = loadBitmap(basegameres + "birds/"+ (i+1) +"/1.png");
			birds_glout[i][0] = loadBitmap(basegameres + "birds/"+ (i+1) +"/2.png");
			birds_glout[i][1] = birds_glout[i][0];
			birds_glout[i][2] = birds_glout[i][0];
			birds_glout[i][3] = loadBitmap(basegameres + "birds/"+ (i+1) +"/3.png");
			birds_glout[i][4] = birds_glout[i][3];
			birds_glout[i][5] = birds_glout[i][3];		
			// With i at most 11 the bird number is at most 12, so this check passes for every pass
			// of the loop and all twelve rows of bird_blowups get filled.
			if ((i+1)!=14&&(i+1)!=13){			 		
				// Bird 8 is the only row that loads three distinct frame files; every other row
				// reuses 2.png for its third frame.
				if ((i+1)==8) {
					bird_blowups[i][0] = loadBitmap(basegameres + "birds_blowups/"+ (i+1) +"/1.png");
					bird_blowups[i][1] = loadBitmap(basegameres + "birds_blowups/"+ (i+1) +"/2.png");
					bird_blowups[i][2] = loadBitmap(basegameres + "birds_blowups/"+ (i+1) +"/3.png");
				} else {
					bird_blowups[i][0] = loadBitmap(basegameres + "birds_blowups/"+ (i+1) +"/1.png");
					bird_blowups[i][1] = loadBitmap(basegameres + "birds_blowups/"+ (i+1) +"/2.png");
					bird_blowups[i][2] = loadBitmap(basegameres + "birds_blowups/"+ (i+1) +"/2.png");
				}					
			}
		
			// Five backgrounds, so only the first five passes load a background and a nest.
			if (i<5) {
				background[i] = loadBitmap(basegameres + "backgrounds/"+ (i+1) +"/bg.jpg");
	    		nest[i] = loadBitmap(basegameres + "backgrounds/"+ (i+1) +"/nest.png");
			}
			// Frozen frames, eggs and fly images exist for the first seven birds only; eggs and
			// fly get their last three entries after the loop.
			if (i<7){
				birds_freeze[i][0] = loadBitmap(basegameres + "birds_freeze/"+ (i+1) +"/1.png");
				birds_freeze[i][1] = loadBitmap(basegameres + "birds_freeze/"+ (i+1) +"/2.png");
				birds_freeze[i][2] = loadBitmap(basegameres + "birds_freeze/"+ (i+1) +"/3.png");
				birds_freeze[i][3] = loadBitmap(basegameres + "birds_freeze/"+ (i+1) +"/4.png");
				birds_freeze[i][4] = loadBitmap(basegameres + "birds_freeze/"+ (i+1) +"/5.png");
				
				eggs[i] = loadBitmap(basegameres + "birds_eggs/"+ (i+1) + ".png");
				fly[i] = loadBitmap(basegameres + "birds_fly/" +(i+1)+".png");
			}
			if (i<9) {
				bomb_blowup[i] = loadBitmap(basegameres + "birds_blowups/15/" + (i+1) + ".png");
			}
			// Font files are numbered from 0, so the path uses i itself rather than i+1 as the
			// bird folders do.
			if (i<10) {
				font_white[i] = loadBitmap(basegameres+"fonts/white/" + i + ".png");
				font_green[i] = loadBitmap(basegameres+"fonts/green/" + i + ".png");
				font_yellow[i] = loadBitmap(basegameres+"fonts/yellow/" + i + ".png");
				font_coins[i] = loadBitmap(basegameres+"fonts/coins/" + i + ".png");
				font_popup[i] = loadBitmap(popupres+"numbers/" + i + ".png");
			}
			
		}
		// Fills the three bird slots the loop left empty, 12 to 14, and places the matching egg
		// and fly images in slots 7 to 9 of their ten-entry arrays.
		birds[12] = loadBitmap(basegameres + "birds/13/1.png");
		eggs[7] = loadBitmap(basegameres + "birds_eggs/13.png");
		fly[7] = loadBitmap(basegameres + "birds_fly/" + 13 + ".png");
		birds[13] = loadBitmap(basegameres + "birds/14/1.png");
		eggs[8] = loadBitmap(basegameres + "birds_eggs/14.png");
		fly[8] = loadBitmap(basegameres + "birds_fly/" + 14 + ".png");
		birds[14] = loadBitmap(basegameres + "birds/15/1.png");
		eggs[9] = loadBitmap(basegameres + "birds_eggs/15.png");
		fly[9] = loadBitmap(basegameres + "birds_fly/" + 15 + ".png");
		
		coin_label = loadBitmap(basegameres+"coin_gamescreen.png");
		life_label = loadBitmap(basegameres+"life_gamescreen.png");
				
		scoreMlt2 = new Bitmap[5];
		scoreMlt3 = new Bitmap[5];
		scoreMlt4 = new Bitmap[5];
		scoreMlt5 = new Bitmap[5];
		scoreMlt2[0] = loadBitmap(basegameres+"bonus/x2/100.png");
		scoreMlt2[1] = loadBitmap(basegameres+"bonus/x2/100.png");
		scoreMlt2[2] = loadBitmap(basegameres+"bonus/x2/75.png");
		scoreMlt2[3] = loadBitmap(basegameres+"bonus/x2/50.png");
		scoreMlt2[4] = loadBitmap(basegameres+"bonus/x2/25.png");
		scoreMlt3[0] = loadBitmap(basegameres+"bonus/x3/100.png");
		scoreMlt3[1] = loadBitmap(basegameres+"bonus/x3/100.png");
		scoreMlt3[2] = loadBitmap(basegameres+"bonus/x3/75.png");
		scoreMlt3[3] = loadBitmap(basegameres+"bonus/x3/50.png");
		scoreMlt3[4] = loadBitmap(basegameres+"bonus/x3/25.png");
		scoreMlt4[0] = loadBitmap(basegameres+"bonus/x4/100.png");
		scoreMlt4[1] = loadBitmap(basegameres+"bonus/x4/100.png");
		scoreMlt4[2] = loadBitmap(basegameres+"bonus/x4/75.png");
		scoreMlt4[3] = loadBitmap(basegameres+"bonus/x4/50.png");
		scoreMlt4[4] = loadBitmap(basegameres+"bonus/x4/25.png");
		scoreMlt5[0] = loadBitmap(basegameres+"bonus/x5/100.png");
		scoreMlt5[1] = loadBitmap(basegameres+"bonus/x5/100.png");
		scoreMlt5[2] = loadBitmap(basegameres+"bonus/x5/75.png");
		scoreMlt5[3] = loadBitmap(basegameres+"bonus/x5/50.png");
		scoreMlt5[4] = loadBitmap(basegameres+"bonus/x5/25.png");	
		
		String baseres = "/img/360x640cut/screens/homescreen/";
		homeBg = loadBitmap(baseres+"menu.jpg");
		homeNewOff = loadBitmap(baseres+"menu_newgame.png");
		homeNewOn = loadBitmap(baseres+"menu_newgame_press.png");		
		homeContinueOff = loadBitmap(baseres+"menu_continue.png");
		homeContinueOn = loadBitmap(baseres+"menu_continue_press.png");		
		homeContinueDisabled = loadBitmap(baseres+"menu_continue_noaktive.png");	
		homeScoreboardOff = loadBitmap(baseres+"menu_scoreboard.png");
		homeScoreboardOn = loadBitmap(baseres+"menu_scoreboard_press.png");		
		homeSettingsOff = loadBitmap(baseres+"menu_options.png");
		homeSettingsOn = loadBitmap(baseres+"menu_options_press.png");		
		homeAboutOff = loadBitmap(baseres+"menu_about.png");
		homeAboutOn = loadBitmap(baseres+"menu_about_press.png");		
		homeInstructionsOff = loadBitmap(baseres+"menu_instruction.png");
		homeInstructionsOn = loadBitmap(baseres+"menu_instruction_press.png");		
		homeExitOff = loadBitmap(baseres+"menu_exit.png");
		homeExitOn = loadBitmap(baseres+"menu_exit_press.png");		
		homePatch = loadBitmap(baseres+"menu_patch.jpg");
		
		// The same baseres variable is reused for each screen, so every assignment under a prefix
		// must come after that prefix is set.
		baseres = "/img/360x640cut/screens/settingscreen/";
		settingsLowOff = loadBitmap(baseres+"options_low.png");
		settingsLowOn = loadBitmap(baseres+"options_low_press.png");		
		settingsMediumOff = loadBitmap(baseres+"options_medium.png");
		settingsMediumOn = loadBitmap(baseres+"options_medium_press.png");		
		settingsHighOff = loadBitmap(baseres+"options_high.png");
		settingsHighOn = loadBitmap(baseres+"options_high_press.png");		
		settingsClearScoreboardOff = loadBitmap(baseres+"options_clear_scoreboard.png");
		settingsClearScoreboardOn = loadBitmap(baseres+"options_clear_scoreboard_press.png");	
		settingsYesOff = loadBitmap(baseres+"options_on.png");
		settingsYesOn = loadBitmap(baseres+"options_on_press.png");		
		settingsNoOff = loadBitmap(baseres+"options_off.png");
		settingsNoOn = loadBitmap(baseres+"options_off_press.png");		
		settingsBackOff = loadBitmap(baseres+"options_back.png");
		settingsBackOn = loadBitmap(baseres+"options_back_press.png");		
		settingsBg = loadBitmap(baseres+"options.jpg");		
		
		baseres = "/img/360x640cut/screens/scorescreen/";
		scoresBg = loadBitmap(baseres+"scoreboard.jpg");
		
		baseres = "/img/360x640cut/screens/aboutscreen/";
		aboutBg = loadBitmap(baseres + "about.jpg");
		aboutLinkOff = loadBitmap(baseres + "link_about_1.png");
		aboutLinkOn = loadBitmap(baseres + "link_about_1_press.png");
		aboutEmailOff = loadBitmap(baseres + "link_about_2.png");
		aboutEmailOn = loadBitmap(baseres + "link_about_2_press.png");
		
		baseres = "/img/360x640cut/screens/instructionscreen/";
		instructionsBg = loadBitmap(baseres + "instructions.jpg");
		instrContent = loadBitmap(baseres + "instructructions_content.png");
		

		// baseres and popupres hold the same folder here, so the popup fields load from one place
		// whichever variable builds the path.
		baseres = "/img/360x640cut/screens/popupscreen/";
		popupBg = loadBitmap(baseres + "bg.jpg");
		popupLose = loadBitmap(baseres + "content/2.png");
		popupOkOn = loadBitmap(popupres + "button_ok_press.png");		
		popupOkOff = loadBitmap(popupres + "button_ok.png");
		popupEnter = loadBitmap(popupres + "content/9.png");
		popupUnfinish = loadBitmap(popupres + "content/5.png");
		popupYesOff = loadBitmap(popupres + "button_yes.png");	
		popupYesOn = loadBitmap(popupres + "button_yes_press.png");
		popupNoOn = loadBitmap(popupres + "button_no_press.png");	
		popupNoOff = loadBitmap(popupres + "button_no.png");
		popupWinLvl = loadBitmap(popupres + "content/1.png");
		popupWinGame = loadBitmap(popupres + "content/6.png");
		popupClear = loadBitmap(popupres + "content/4.png");
		popupLoseAll = loadBitmap(popupres + "content/3.png");
		popupBuyLvl = loadBitmap(popupres + "content/7.png");
		popupBuyLife = loadBitmap(popupres + "content/8.png");
		
		popupBird_1 = new Bitmap[4];
		popupBird_1[0] = loadBitmap(popupres + "birds/1/1.png");
		popupBird_1[1] = loadBitmap(popupres + "birds/1/2.png");
		popupBird_1[2] = loadBitmap(popupres + "birds/1/3.png");
		popupBird_1[3] = loadBitmap(popupres + "birds/1/2.png");
		popupBird_2 = new Bitmap[4];
		popupBird_2[0] = loadBitmap(popupres + "birds/2/1.png");
		popupBird_2[1] = loadBitmap(popupres + "birds/2/3.png");
		popupBird_2[2] = loadBitmap(popupres + "birds/2/2.png");
		popupBird_2[3] = loadBitmap(popupres + "birds/2/3.png");		
	
		baseres = "/img/360x640cut/screens/shopscreen/";
		shopBackOff = loadBitmap(baseres + "level_back.png");
		shopBackOn = loadBitmap(baseres + "level_back_press.png");
		shopBuyLifeOff = loadBitmap(baseres + "buy_is_life.png");
		shopBuyLifeOn = loadBitmap(baseres + "buy_is_life_press.png");
		shopBuyLifeDis = loadBitmap(baseres + "buy_is_life_no_aktiv.png");
		shopLvlOpenOff = loadBitmap(baseres + "level_open.png");
		shopLvlOpenOn = loadBitmap(baseres + "level_open_press.png");
		shopLvlCloseOff = loadBitmap(baseres + "level_close.png");
		shopLvlCloseOn = loadBitmap(baseres + "level_close_press.png");
		shopLvlBlockOff = loadBitmap(baseres + "level_close_press_nomany.png");
		shopBg = loadBitmap(baseres + "level_selector.jpg");
		
		baseres = "/img/360x640cut/screens/popupscreen/";
		popupRate = loadBitmap(baseres + "content/10.png");
		popupBtnRate = loadBitmap(baseres + "button_rate.png");
		popupBtnRatePress = loadBitmap(baseres + "button_rate_press.png");
		popupBtnCancel = loadBitmap(baseres + "button_cancel.png");
		popupBtnCancelPress = loadBitmap(baseres + "button_cancel_press.png");		
		
		// Letters a to z map to indices 0 to 25 by adding the index to 'a', for example i = 2
		// gives c_w.png for the off image and c.png for the on image.
		alphabetOff = new Bitmap[26];
		alphabetOn = new Bitmap[26];
		for(int i = 0; i < 26; i++) {
			alphabetOff[i] = loadBitmap(ALPHABET + (char)(i + 'a') + "_w.png");
			alphabetOn[i] = loadBitmap(ALPHABET + (char)(i + 'a') + ".png");
		}
		

		// The delete key follows the same naming as the letters, with an _w suffix for the off
		// image.
		delOff = loadBitmap(ALPHABET + "!_w.png");
		delOn = loadBitmap(ALPHABET + "!.png");
		
		okOff = loadBitmap(OK_OFF);
		okOn = loadBitmap(OK_ON);
		
		popupEnterName = loadBitmap(POPUP_ENTER_NAME);		
	}

	/**
	 * Each call builds a new Bitmap from the path with no caching, so loading one path twice, as
	 * the bonus and blow-up arrays do, gives two separate objects.
	 */
	public static Bitmap loadBitmap(String image) {
		return new Bitmap(image);
	}

	
		/**
		 * Compile-time constants, so init_images can use them even though they are declared after
		 * it.
		 */
		public static final String POPUP_ENTER_NAME = "/img/360x640cut/entername/enteryourname.jpg";
		public static final String ALPHABET = "/img/360x640cut/entername/";
		public static final String OK_OFF = ALPHABET + "Button_ok.png";
		public static final String OK_ON = ALPHABET + "Button_ok_active.png";
		
		/**
		 * Assigned only inside init_images, like the fields above, and null until the constructor
		 * has run.
		 */
		public static Bitmap delOff;
		public static Bitmap delOn;
		public static Bitmap okOff;
		public static Bitmap okOn;
		public static Bitmap[] alphabetOff;
		public static Bitmap[] alphabetOn;
		
		public static Bitmap popupEnterName;
		public static Bitmap popupRate;
		public static Bitmap popupBtnRate;
		public static Bitmap popupBtnRatePress;
		public static Bitmap popupBtnCancel;
		public static Bitmap popupBtnCancelPress;	

	
}
