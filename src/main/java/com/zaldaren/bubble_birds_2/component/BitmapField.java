/*
 * Field sized to the non-null bitmap given at construction that draws its current bitmap at its
 * top-left corner; setBitmap swaps the image and repaints without resizing, a null bitmap draws
 * nothing, and touches are never consumed.
 */
package com.zaldaren.bubble_birds_2.component;

import com.zaldaren.bubble_birds_2.engine.Bitmap;

import javax.microedition.lcdui.Graphics;

public class BitmapField extends Field
{
	private Bitmap bitmap;
	
	public BitmapField(Bitmap _bitmap)
	{
		this.width = _bitmap.getWidth();
		this.height = _bitmap.getHeight();
		this.bitmap = _bitmap; 
	}

	public void setBitmap(Bitmap image)
	{
		this.bitmap = image;
		this.repaint();
	}
	
	public void onPaint(Graphics g)
	{
		if(bitmap != null)
		{
			bitmap.draw(g, this.left, this.top);
		}
	}
	
	public boolean touchEvent( int touchEventType, int eventX, int eventY)
	{
		return false;
	}
}
