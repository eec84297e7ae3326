/*
 * Wraps one MIDP media player created from an MP3 resource and registers itself with the given
 * SoundManager so it can be released in bulk. play prefetches when needed and starts only while
 * DataManager reports sound on. pause, resume and stop keep the paused flag up to date, and
 * release stops, frees and drops the player. Media errors are swallowed, so a failed call leaves
 * isPaused as it was, except in play, which clears it anyway.
 */
package com.zaldaren.bubble_birds_2.audio;

import com.zaldaren.bubble_birds_2.game.DataManager;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public class Sound
{
	private static final boolean DEBUG = false;
	private boolean isPaused = false;
	public boolean isPaused()
	{
		return isPaused;
	}
	private boolean isLoop;
	private Player player;
	private String soundPath;
	
	public Sound(SoundManager soundManager, String soundPath)
	{
		this.soundPath = soundPath;
		this.isLoop = false;
			
		create(soundPath);
		
		soundManager.add(this);
	}
	
	private void create(String fileName)
	{
		try
		{
			// A missing resource leaves player null, and every method then does nothing.
			InputStream is = getClass().getResourceAsStream(fileName);
			if(is == null)
			{
				return;
			}
			
			player = Manager.createPlayer(is, "audio/mp3");
			// A loop count of -1 repeats without end; isLoop is still false here, so the clip
			// plays once.
			player.setLoopCount(isLoop ? -1 : 1);
		}
		catch(Exception e)
		{}
	}

	public void playInLoop()
	{
		setLooping( true );
		play();
	}

	public void play()
	{
		if( player == null ) return;
		
		if(!DataManager.getSoundState()) return;
		
		try
		{
			if(player.getState() != Player.PREFETCHED)
			{
				player.prefetch();
			}
			
			player.start();
		}
		catch( MediaException e )
		{}

		isPaused = false;
	}

	public void pause()
	{
		if( player == null ) return;
		
		try
		{
			player.stop();
			isPaused = true;
		}
		catch( MediaException e )
		{}
	}

	public void resume()
	{
		if( player == null ) return;

		try
		{
			player.start();
			isPaused = false;
		}
		catch( MediaException e )
		{}
	}

	public void stop()
	{
		if( player == null ) return;

		try
		{
			player.stop();
			isPaused = false;
		}
		catch( MediaException e )
		{}
	}

	public void setLooping(boolean isLoop)
	{
		try
		{
			this.player.setLoopCount(isLoop ? -1 : 1);
			this.isLoop = isLoop;
		}
		catch(Exception e)
		{}
	}	
	
	public void release()
	{
		if(player == null) return;
		
		try
		{
			player.stop();
			player.deallocate();
			player.close();
			player = null;
		}
		catch(Exception e)
		{}
	}
}
