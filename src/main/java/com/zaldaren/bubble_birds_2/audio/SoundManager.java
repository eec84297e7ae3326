/*
 * Holds every Sound registered with it so releaseAll can free each one's player and then empty the
 * list; volume starts at 100 and nothing here changes it.
 */
package com.zaldaren.bubble_birds_2.audio;

import java.util.Vector;

public class SoundManager
{
	protected Vector soundEntities;
	protected int volume = 100;
	
	public int getVolume()
	{
		return volume;
	}
	
	public SoundManager()
	{
		soundEntities = new Vector();
	}
	
	public void add(Sound soundEntity)
	{
		this.soundEntities.addElement(soundEntity);
	}
	
	public void releaseAll()
	{
		for(int i = 0; i < soundEntities.size(); i++)
		{
			((Sound)soundEntities.elementAt(i)).release();
		}
		soundEntities.removeAllElements();
	}
}
