package com.zaldaren.bubble_birds_2.component;

import com.zaldaren.bubble_birds_2.engine.Bitmap;

import javax.microedition.lcdui.Graphics;

/***************************************************************************************************
 *                   Field showing an int with custom font.
 *  Font must contain set of numbers bitmaps, which contain digits from 0 to 9
 **************************************************************************************************/
public class CustomIntField extends Field
{
	/**
	 * Indexed by digit value, so it needs entries for 0 to 9.
	 */
	private Bitmap[] font;
	private int string_lng;
	private Bitmap[] symbols;
	private int x_coord;
	private int y_coord;
	private int numberWidth;
	private int current_num;
	
	/***********************************************************************************************
	 * @param number			- user number (integer)
	 * @param x					- drawing relative x coordinate, in center if set 0
	 * @param y					- drawing relative y coordinate, in center if set 0
	 * @param fnt				- array of digit bitmaps from 0 to 9
	 **********************************************************************************************/
	public CustomIntField(int number, int x, int y, Bitmap[] fnt)
	{
		this.font = fnt;
		this.set_int(number);
		this.x_coord = x;
		this.y_coord = y;
	}

	public void onPaint(Graphics g)
	{
		// Centred horizontally. A width of 60 with digits totalling 24 starts them at 18.
		int currX = (this.width - this.numberWidth) / 2;
		for (int i = 0; i < string_lng; i++)
		{
			symbols[i].draw(g, this.left + x_coord + currX, this.top + y_coord);
			currX += symbols[i].getWidth();
		}
	}
	
	/**
	 * Display only, never consumes touches.
	 */
	public boolean touchEvent( int touchEventType, int eventX, int eventY)
	{
		return false;
	}

	public void set_int(int number)
	{
		this.current_num = number;
		
		string_lng = 0;
		// Counts decimal digits, so 45 gives 2. Zero is forced to one digit below.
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
			// Fills from right to left. A negative number would give a negative index, so it must
			// not be negative.
			symbols[string_lng - i - 1] = font[_num % 10];
			numberWidth += symbols[string_lng - i - 1].getWidth();
			_num = _num / 10;
		}
	}
	
	public int get_int()
	{
		return this.current_num;
	}
}
