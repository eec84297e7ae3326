/*
 * Holds game settings, a ten-row high-score board and the saved level in static fields, persisted
 * through one AppSettings store. The constructor must run before any static method because it
 * creates that store. It first applies defaults and then overlays stored values, so keys missing
 * from the store keep their defaults. saveSettings writes settings and scores and commits.
 * saveLevel only sets the LevelData item, so it is persisted by the next commit from saveSettings
 * or removeLevelData.
 */
package com.zaldaren.bubble_birds_2.game;

import com.zaldaren.bubble_birds_2.component.LevelData;
import com.zaldaren.bubble_birds_2.component.Scoreboard;
import com.zaldaren.bubble_birds_2.screen.SettingsScreen;
import com.zaldaren.bubble_birds_2.utils.Utils;

public class DataManager {
	
	private static AppSettings 	appSettings;
	
	private static int			gameSpeed;
    private static boolean      isSoundEnabled;
    private static Scoreboard[] scoreboard;
    public  static LevelData    levelData;
    private static int          currentSoundLevel;
    /**
     * Volume restored when changeSoundState turns sound back on; 10 is used if no level was
     * remembered yet.
     */
    private static int          prevSoundLevel = 10;
    
    public static boolean       isRated;
    public static int 			launchNumber;
    public static boolean       isAdPopupNeeded;
    public static boolean       isVideoAdReady;
    public static int           playedGamesNumber;
    
    public static boolean 		shop_flag;
	public static boolean 		game_flag;
	
	public DataManager() {
		appSettings = new AppSettings();
		appSettings.init("bubble_birds_2.0.0_360x640");
		setDefaultSettings();
		loadSettings();
	}
	
	public static void setDefaultSettings() {
		// A fresh board of ten rows replaces any loaded one; rows start with the Scoreboard
		// defaults.
		scoreboard 		 = new Scoreboard[10];
		for (int i = 0; i < scoreboard.length; i++) {
			scoreboard[i] = new Scoreboard();
		}
		
		isSoundEnabled   = true;
		levelData        = new LevelData();
		
        isRated          = false;
        launchNumber     = 1;
        gameSpeed 		 = 1;
        isAdPopupNeeded  = true;
        isVideoAdReady   = false;
        playedGamesNumber = 0;
        shop_flag		 = false;
		game_flag		 = false;
		currentSoundLevel = 50;
		setCurrentSoundLvl(currentSoundLevel);
	}

	public static boolean loadSettings(){
		try{
			// Any cast or parse failure jumps to the catch, so values after the failing key stay
			// at their defaults.
			if (appSettings.containsItem("GameSpeed")) { gameSpeed 		   	= ((Integer)appSettings.getItem("GameSpeed")).intValue(); }
			if (appSettings.containsItem("SoundState")) { isSoundEnabled    = ((Boolean)appSettings.getItem("SoundState")).booleanValue(); }
			
			// Rows load in order and stop at the first missing name. A gap left by saveSettings
			// therefore hides all later rows.
			for (int i = 0; i < scoreboard.length; i++) {
				if(appSettings.containsItem("Score_name_" + i)) {
					scoreboard[i].setName("" + appSettings.getItem("Score_name_" + i));
					// The stored Integer is turned into text and parsed back, so a value stored as
					// either Integer or String loads.
					scoreboard[i].setScore(Integer.parseInt("" + appSettings.getItem("Score_value_" + i)));
				} else {
					break;
				}
			}
			
			if (appSettings.containsItem("IsRated")) { isRated = ((Boolean)appSettings.getItem("IsRated")).booleanValue(); }
			// The stored count plus one, so each load counts as a new launch. With 4 stored,
			// launchNumber becomes 5.
			if (appSettings.containsItem("LnchNmb")) { launchNumber = (((Integer)appSettings.getItem("LnchNmb")).intValue()) + 1; }
			if (appSettings.containsItem("shpFlag")) { shop_flag = ((Boolean)appSettings.getItem("shpFlag")).booleanValue(); }
			if (appSettings.containsItem("gameFlag")) { game_flag = ((Boolean)appSettings.getItem("gameFlag")).booleanValue(); }
			if (appSettings.containsItem("sndLvl")) { currentSoundLevel = ((Integer)appSettings.getItem("sndLvl")).intValue(); }
		}
		catch(Exception e){}
		return true;
	}

	public static void saveSettings(){
		try{
			appSettings.setItem("GameSpeed",new Integer(gameSpeed));
			appSettings.setItem("SoundState", new Boolean(isSoundEnabled));
			appSettings.setItem("IsRated", new Boolean(isRated));
			appSettings.setItem("shpFlag", new Boolean(shop_flag));
			appSettings.setItem("gameFlag", new Boolean(game_flag));
			appSettings.setItem("sndLvl", new Integer(currentSoundLevel));
            appSettings.setItem("LnchNmb", new Integer(launchNumber));
			
			// Rows with a score of zero or less have their keys removed instead of stored; after
			// clearScores every row is removed.
			for (int i = 0; i < 10; i++) {
				if(scoreboard[i].getScore() > 0) {
					appSettings.setItem("Score_name_" + i, scoreboard[i].getName());
					appSettings.setItem("Score_value_" + i, new Integer(scoreboard[i].getScore()));
				} else {
					appSettings.removeItem("Score_name_" + i);
					appSettings.removeItem("Score_value_" + i);
				}
			}
			
			appSettings.commit();
		}
		catch(Exception e){}
	}

	public static boolean loadLevel() {
		try {
			// Returns false only when no saved level exists; the stored object is copied into the
			// existing levelData.
			if (appSettings.containsItem("LevelData")) {
				levelData.copy((LevelData)appSettings.getItem("LevelData"));
			} else {
				return false;
			}
		} catch(Exception e) {
			Utils.log("Load level error:   " + e.toString());
		}
		return true;
	}

	public static void saveLevel() {
		try {
			appSettings.setItem("LevelData", levelData);
		} catch(Exception e) {}
	}

	public static void removeLevelData(){
    	// Replaces the level object with a new one. Code still holding the old levelData reference
    	// keeps stale data.
    	levelData = new LevelData();
    	shop_flag = false;
    	game_flag = false;
		appSettings.removeItem("LevelData");
		appSettings.commit();
    }
   
    public static boolean isSavedGameEnabled() {
    	if(appSettings.containsItem("LevelData")) {
    		return true;
    	} else {
    		return false;
    	}
    }
    
    public static int getGameSpeed(){
    	return gameSpeed;
    }
    
    public static void setGameSpeed(int value){
    	gameSpeed = value;
    }
    
    public static void changeSoundState(){
    	// Going silent remembers the current level; turning back on restores it. The sound flag
    	// itself is not changed here.
    	if(isSoundEnabled) {
    		prevSoundLevel = currentSoundLevel;
    		setCurrentSoundLvl(0);
    	} else {
    		setCurrentSoundLvl(prevSoundLevel);
    	}
    	onChangeVolume();
    }
    
    private static void onChangeVolume() {
    	SettingsScreen.getInstance().onVolumeChange();
    }
    
    public static boolean getSoundState(){
    	return isSoundEnabled;
    }
    
    public static void setSoundState(boolean state){
    	isSoundEnabled = state;
    }
    
    public static int getCurrentSoundLvl() {
    	return currentSoundLevel;
    }
    
    public static void setCurrentSoundLvl(int lvl) {
    	currentSoundLevel = lvl;
    }
    
    public static void stopSound() {
    }
    
    public static Scoreboard getScoreboardRow(int i){
    	// No bounds check; an index outside 0..9 throws ArrayIndexOutOfBoundsException.
    	return scoreboard[i];
    }
    
    public static void setScoreboardRow(int rowIndex, String name, int score) {
    	scoreboard[rowIndex].setName(name);
    	scoreboard[rowIndex].setScore(score);
    }
    
    /**
     * Assumes rows are sorted highest first. It returns the first row whose score is less than or
     * equal to the new one, so ties rank above existing entries. With scores [500, 300, 0, ...] a
     * score of 300 returns 1. Empty rows hold 0, so any non-negative score finds a slot while one
     * is free.
     */
    public static int getPlayerPosition(int score){
    	for(int i=0;i<scoreboard.length;i++){
    		if(score >= scoreboard[i].getScore()) {
    			return i;
    		}
    	}
    	return -1;
    }
    
    public static void addResultToScoreboard(String name,int score) {
    	int playerPos = getPlayerPosition(score);
    	// score is below every entry on the board
    	if(playerPos < 0) {
    		return;
    	}
    	// Rows from the insert point move down one place, dropping the last row. Inserting at 1
    	// copies row 8 to 9, and so on down to row 1 to 2.
    	for(int i = scoreboard.length-1; i > playerPos; i--) {
    		scoreboard[i].setName(scoreboard[i-1].getName());
        	scoreboard[i].setScore(scoreboard[i-1].getScore());
    	}
    	scoreboard[playerPos].setName(name);
        scoreboard[playerPos].setScore(score);
    }
    
    public static void clearScores() {
    	for(int i=0;i<scoreboard.length;i++){
    		scoreboard[i].setName("");
    		scoreboard[i].setScore(0);
    	}
    	saveSettings();
    }
}
