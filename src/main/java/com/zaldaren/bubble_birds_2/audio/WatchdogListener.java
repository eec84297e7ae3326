/*
 * Player listener that logs each media event, prefixed with its sound path. The two static
 * counters are shared by every instance: one tracks how many players have started and not yet
 * stopped or ended, the other the highest such count seen.
 */
package com.zaldaren.bubble_birds_2.audio;

import com.zaldaren.bubble_birds_2.utils.Utils;

import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

public class WatchdogListener implements PlayerListener
{
	private String soundPath;
	private static int playedCount = 0;
	private static int playedCountMax = 0;
	
	public WatchdogListener(String soundPath)
	{
		this.soundPath = soundPath;
	}
	
	public void playerUpdate(Player player, String event, Object data)
	{
		if(event.equals("bufferingStarted"))
		{	
			msg("BUFFERING_STARTED");
		}
		else if(event.equals("bufferingStopped"))
		{	
			msg("BUFFERING_STOPPED");
		}
		else if(event.equals(PlayerListener.STARTED))
		{
			// Example: start, start, stop, start gives counts 1, 2, 1, 2 and a peak of 2.
			playedCount++;
			if(playedCountMax < playedCount)
			{
				playedCountMax = playedCount;
			}
			
			msg("STARTED "+playedCount+"  "+playedCountMax);
		}
		else if(event.equals(PlayerListener.STOPPED))
		{
			playedCount--;
			
			msg("STOPPED "+playedCount);
		}
		else if(event.equals(PlayerListener.ERROR))
		{
			msg("ERROR "+data);
		}
		else if(event.equals(PlayerListener.END_OF_MEDIA))
		{	
			playedCount--;
			
			msg("END_OF_MEDIA "+playedCount);
		}
		else
		{
			msg(event+" : "+data);
		}
	}

	private void msg(String msg)
	{
		msg = "SOUND WD ["+soundPath+"]: "+msg; 
		Utils.log(msg);
	}
}
