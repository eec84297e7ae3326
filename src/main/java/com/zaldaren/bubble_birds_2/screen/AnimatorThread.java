/*
 * Runs on its own thread: it creates the data manager, loads images and sounds, requests garbage
 * collection, and then switches to the home screen.
 */
package com.zaldaren.bubble_birds_2.screen;

import com.zaldaren.bubble_birds_2.audio.SoundSystem;
import com.zaldaren.bubble_birds_2.engine.Application;
import com.zaldaren.bubble_birds_2.game.DataManager;
import com.zaldaren.bubble_birds_2.res.ImagesResources;

class AnimatorThread extends Thread
{
    public void run()
    {
	       Application.dataManager=new DataManager();
	       new ImagesResources();
	       SoundSystem.init();
	       
	       System.gc();
	       try
	       {
	    	   // The home screen is set only after loading finishes, and an exception here is only
	    	   // printed.
	    	   Application.setScreen(HomeScreen.getInstance());
	       }
	       catch (Exception e)
	       {
	    	   e.printStackTrace();
       }
    }
}
