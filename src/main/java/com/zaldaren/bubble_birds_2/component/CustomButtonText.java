/*
 * Text label that acts as a button, drawn in the inactive colour at rest and the active colour
 * while pressed; a press and release both inside its bounds call the overridable touchAction.
 */
package com.zaldaren.bubble_birds_2.component;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class CustomButtonText extends Field
{
	private static final int NORMAL = 0;
	private static final int PRESSED = 1;
	private int status;
	private int normalIndex;
	private String text;
	private int fontSize;
	private int fontColorInactive;
	private int fontColorActive;
	
	public CustomButtonText(String text, int fontColorActive, int fontColorInactive, int fontSize)
	{
		this.text = text;
		this.fontColorActive = fontColorActive;
		this.fontColorInactive = fontColorInactive;
		this.fontSize = fontSize;
		
	    status = NORMAL;
	}
	
	public void onPaint(Graphics g)
	{
		if(status == NORMAL)
		{
	    	g.setColor(fontColorInactive);
	    }
	 	else
	 	{
	 		g.setColor(fontColorActive);
	 	}
	 	
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, fontSize));
		// Anchor 20 is Graphics.TOP | Graphics.LEFT, so the text's top-left sits 5 pixels above
		// the field's top.
		g.drawString(text, this.left, this.top - 5,20);
	}
	
	public void setText(String text)
	{
		this.text = text;
	}
	
	protected void touchAction()
	{}

	public boolean touchEvent( int touchEventType, int eventX, int eventY)
	{
		boolean out = false;
		// Bounds are inclusive, so a touch exactly on the right or bottom edge counts as inside.
		if( eventX < this.left || eventX > this.left+this.width ||
			eventY < this.top  || eventY > this.top +this.height)
		{
			out = true;
		}
		
		switch(touchEventType)
		{
		    case TOUCH_UP:
		    	// A release with no press recorded is treated as outside, so dragging onto the
		    	// label and lifting does not fire it.
		    	if(status != PRESSED )
		    	{
		    		out = true;
		    	} 	
		    	status = NORMAL;
		    	if(!out)
		    	{
		    		touchAction();
		    	} 	
		    	else
		    	{
		    		repaint();
		    	} 	
		    	break;
		    case TOUCH_DOWN:
		    	if(out)
		    	{
		    		return false;
		    	}
		    	
		    	status = PRESSED;
		    	repaint();
		    	break;
		}
		   
		// The event is reported handled only when it fell inside and, for a release, followed a
		// press.
		return !out;
	}
}
