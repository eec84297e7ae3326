/*
 * Button that draws a non-negative number from digit bitmaps over an optional background image
 * that switches between normal and pressed. set_int turns the number into an array of digit
 * bitmaps taken from the font by digit value and totals their width. onPaint uses that width to
 * center the digits before adding the offsets. A press and release inside the bounds call the
 * overridable touchAction unless the button is disabled.
 */
package com.zaldaren.bubble_birds_2.component;

import com.zaldaren.bubble_birds_2.engine.Bitmap;

import javax.microedition.lcdui.Graphics;

/***************************************************************************************************
 *                   Button including int with custom font.
 *  Font must contain set of numbers bitmaps, which contain digits from 0 to 9
 **************************************************************************************************/
public class CustomIntButton extends Field
{
	private static final int NORMAL = 0;
	private static final int PRESSED = 1;
	private int status;
	/**
	 * Indexed by digit value, so it needs at least ten bitmaps, 0 to 9.
	 */
	private Bitmap[] font;
	private int string_lng;
	private Bitmap[] symbols;
	private int[] digitXes;
	private int[] digitYs;
	private int digitsCount;
	private int x_coord;
	private int y_coord;
	private int numberWidth;
	private int current_num;
	private Bitmap imgPressed;
	private Bitmap imgDefault;
	
	/***********************************************************************************************
	 * If your button doesn't contain images
	 * @param number						- user number (integer)
	 * @param x								- drawing relative x coordinate, in center if set 0
	 * @param y								- drawing relative y coordinate, in center if set 0
	 * @param fnt							- array of digit bitmaps from 0 to 9
	 **********************************************************************************************/
	public CustomIntButton(int number, int x, int y, Bitmap[] fnt)
	{
		this.font = fnt;
		this.set_int(number);
		this.status = NORMAL;
		this.x_coord = x;
		this.y_coord = y;
	}

	/**
	 * Size comes from offImage; with a null offImage, width and height keep the values Field gives
	 * them.
	 */
	public CustomIntButton(Bitmap offImage, Bitmap onImage, int lbl, Bitmap[] fnt)
	{
		this.status = NORMAL;
		this.font = fnt;
		if (offImage != null)
		{
			imgDefault = offImage;
			width = imgDefault.getWidth();
			height = imgDefault.getHeight();
			
			status = NORMAL; 
		}
		
		this.set_int(lbl);
		imgPressed = onImage;
	}
	
	public void onPaint(Graphics g)
	{
		switch (this.status)
		{
			case NORMAL:
					if(imgDefault != null)
						imgDefault.draw(g, left, top);
					break;
			case PRESSED:
					if(imgPressed != null)
						imgPressed.draw(g, left, top);
					break;
		}
		
		// Digits start at half the spare width: in a 60-wide field, 12 drawn with two 10-wide
		// digits starts at 20, then 30, each plus x_coord.
		int currX = (this.width - this.numberWidth) / 2;
		for (int i = 0; i < string_lng; i++)
		{
			symbols[i].draw(g, this.left + x_coord + currX, this.top + y_coord);
			currX += symbols[i].getWidth();
		}
	}

	public void set_int(int number)
	{
		this.current_num = number;
		
		string_lng = 0;
		// Counts digits by repeated division, e.g. 305 gives 3; zero counts none, so it is set to
		// 1.
		for (int i = number; i != 0; i = i / 10)
		{
			string_lng++;
		}
		if (number == 0)
		{
			string_lng = 1;
		}
		
		numberWidth = 0;
		symbols = new Bitmap[string_lng];
		int _num = number;
		for (int i = 0; i < string_lng; i++)
		{
			// Digits are filled right to left: for 305 the remainders 5, 0, 3 go to slots 2, 1, 0;
			// a negative number would give a negative index.
			symbols[string_lng - i - 1] = font[_num % 10];
			numberWidth += symbols[string_lng - i - 1].getWidth();
			_num = _num / 10;
		}
	}
	
	public int get_int()
	{
		return this.current_num;
	}
	
	/**
	 * override this method
	 */
	protected void touchAction()
	{}

	
	private boolean isEnabled = true;
	public void setEnabled(boolean isEnabled)
	{
		this.isEnabled = isEnabled;
	}
	
	public void setOffImage(Bitmap offImage)
	{
		this.imgDefault = offImage;
		repaint();
	}
	
	public void setOnImage(Bitmap onImage)
	{
		this.imgPressed = onImage;
		repaint();
	}

	public void setFont(Bitmap[] font)
	{
		this.font = font;
		// Rebuilding with the current number refreshes the digit bitmaps and width for the new
		// font.
		this.set_int(this.current_num);
		repaint();
	}
	
	public void setDigitOffsetX(int offsetX)
	{
		this.x_coord = offsetX;
	}
	
	public void setDigitOffsetY(int offsetY)
	{
		this.y_coord = offsetY;
	}
	
	public boolean touchEvent( int touchEventType, int eventX, int eventY)
	{
		boolean out = false;
		if( eventX < this.left || eventX > this.left+this.width ||
			eventY < this.top  || eventY > this.top +this.height)
		{
			out = true;
		}
		
		switch(touchEventType)
		{
		    case TOUCH_UP:
		    	if(status != PRESSED )
		    	{
		    		out = true;
		    	} 	
		    	status = NORMAL;
		    	// A disabled button still shows the press, but a valid release only repaints
		    	// instead of calling touchAction.
		    	if(!out && this.isEnabled)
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
		   
		return !out;
	}

}
