/*
 * Builds the game's sounds as shared statics. init creates a music manager holding only the menu
 * theme and an effects manager holding every other clip, including a numbered series of launch
 * sounds, then sets isInited. release frees the players of both managers and clears the flag. The
 * Sound objects stay referenced but hold no player, so calls on them do nothing until init runs
 * again.
 */
package com.zaldaren.bubble_birds_2.audio;

import com.zaldaren.bubble_birds_2.Consts;

public class SoundSystem
{
	public static boolean		isInited = false;
	public static SoundManager	sm, mm;		//sound manager, music manager
	public static Sound			SOUND_COINS, SOUND_BUTTON, SOUND_MAIN_THEME, SOUND_GAME_LOSE, SOUND_LEVEL_END, SOUND_DEATH, SOUND_DEATH_3, SOUND_DEATH_5, SOUND_STONE, SOUND_BOMB, SOUND_BOMB_1, SOUND_BOMB_2, SOUND_BOMB_3, SOUND_BOMB_5, SOUND_FREEZE, SOUND_BOMB_STONE, SOUND_BOMB_ICE, SOUND_DEATH_STONE, SOUND_DEATH_ICE;
	public static Sound[]		SOUND_SHOOT_LAUNCH; 
	
	public static void init()
	{
	    sm = new SoundManager();
	    mm = new SoundManager();
	    
	    SOUND_MAIN_THEME = new Sound(mm, "/sound/menu.mp3");
	    
	    SOUND_BUTTON = new Sound(sm, "/sound/button.mp3");
	    SOUND_COINS = new Sound(sm, "/sound/coins.mp3");
	    SOUND_LEVEL_END = new Sound(sm, "/sound/level_end.mp3");
	    SOUND_GAME_LOSE = new Sound(sm, "/sound/lost.mp3");
	    
	    SOUND_DEATH = new Sound(sm, "/sound/death.mp3");
	    SOUND_DEATH_3 = new Sound(sm, "/sound/death3.mp3");
	    SOUND_DEATH_5 = new Sound(sm, "/sound/death5.mp3");
	    SOUND_STONE = new Sound(sm, "/sound/stone.mp3");
	    SOUND_BOMB = new Sound(sm, "/sound/bomb.mp3");
	    SOUND_BOMB_1 = new Sound(sm, "/sound/bomb1.mp3");
	    SOUND_BOMB_2 = new Sound(sm, "/sound/bomb2.mp3");
	    SOUND_BOMB_3 = new Sound(sm, "/sound/bomb3.mp3");
	    SOUND_BOMB_5 = new Sound(sm, "/sound/bomb5.mp3");
	    SOUND_FREEZE = new Sound(sm, "/sound/freeze.mp3");
	    
	    SOUND_BOMB_STONE = new Sound(sm, "/sound/bomb_stone.mp3");
	    SOUND_BOMB_ICE = new Sound(sm, "/sound/bomb_ice.mp3");
	    
	    SOUND_DEATH_STONE = new Sound(sm, "/sound/3pop_drop_stone.mp3");
	    SOUND_DEATH_ICE = new Sound(sm, "/sound/3birds_ice.mp3");
	    
	    SOUND_SHOOT_LAUNCH = new Sound[Consts.SOUND_SHOOT_COUNT];
	    for(int i = 0;i < Consts.SOUND_SHOOT_COUNT;i++)
	    {
	    	// Launch files are numbered from 1, so with a count of 3 the array holds b1, b2 and b3
	    	// at indexes 0 to 2.
	    	SOUND_SHOOT_LAUNCH[i] = new Sound(sm, "/sound/bird_launch/b"+(i+1)+".mp3");
	    }
		
		isInited = true;
	}
	
	public static void release()
	{
		// Calling release before init fails here, since both managers are still null.
		sm.releaseAll();
		mm.releaseAll();
		
		isInited = false;
	}
}
