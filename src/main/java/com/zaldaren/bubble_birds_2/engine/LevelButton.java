/*
 * Draws a numbered level-select lantern whose picture and label colour follow a state from 0 to 4.
 * The five bitmaps map to states in order: off, on, bronze, silver and gold. The label is centred
 * across the bitmap width.
 */
package com.zaldaren.bubble_birds_2.engine;

import javax.microedition.lcdui.Graphics;

public class LevelButton extends CustomButton
{
	protected int state;

	private Bitmap	lantern_off;
	private Bitmap	lantern_on;
	private Bitmap	lantern_on_bronze;
	private Bitmap	lantern_on_silver;
	private Bitmap	lantern_on_gold;

	private String	labelText;
	
	/**
	 * Public slot number passed in by the creator; this class only stores it.
	 */
	public int index = 0;
	private int textX;
	private int textY;
	
	public LevelButton(int number, Bitmap lantern_off, Bitmap lantern_on, Bitmap lantern_on_bronze, Bitmap lantern_on_silver, Bitmap lantern_on_gold, int index) 
	{
		super(lantern_off, lantern_on, null);
		labelText = Integer.toString(number);
		this.lantern_off		= lantern_off;
		this.lantern_on			= lantern_on;
		this.lantern_on_bronze	= lantern_on_bronze;
		this.lantern_on_silver	= lantern_on_silver;
		this.lantern_on_gold	= lantern_on_gold;
		this.index	= index;
		state		= 0;
		// Horizontal centre of the off bitmap; used with HCENTER so the number is centred on the
		// lantern.
		textX		= lantern_off.getWidth() / 2;
		textY		= 23;
	}

	public void setState(int state) 
	{
		// Values outside 0..4 are ignored and the previous state is kept, so onPaint always has a
		// bitmap to draw.
		if (state >= 0 && state < 5)
		{
			this.state = state;
		}
	}

	public int getState() 
	{
		return state;
	}

	public void setText(String text) 
	{
		this.labelText = text;
	}

	public String getText() 
	{
		return labelText;
	}

	public void onPaint(Graphics g) 
	{
		switch(state)
		{
			case 0:
				lantern_off.draw(g, left, top);
				break;
			case 1:
				lantern_on.draw(g, left, top);
				break;
			case 2:
				lantern_on_bronze.draw(g, left, top);
				break;
			case 3:
				lantern_on_silver.draw(g, left, top);
				break;
			case 4:
				lantern_on_gold.draw(g, left, top);
				break;
		}
		
		// White text on the off lantern (state 0), black on every lit variant.
		if (state < 1)
		{
			g.setColor(0xFFFFFF);
		}
		else
		{
			g.setColor(0x000000);
		}
		
		g.drawString(labelText, left + textX, top + textY, Graphics.HCENTER | Graphics.TOP);
	}
}
