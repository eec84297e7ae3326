/*
 * Lets the player type a name with 26 letter buttons, a delete button and an OK button. The name
 * starts as "Champion" and is drawn centred over a background image. Letters are appended up to
 * Consts.MAX_NAME_LENGTH, delete removes the last character, and each edit repaints the name area.
 * OK passes a non-empty name to GamePopupScreen and shows its ENTER popup. The screen also shows
 * two bird components from GamePopupScreen and resumes that class's animation thread while shown.
 */
package com.zaldaren.bubble_birds_2.screen;

import com.zaldaren.bubble_birds_2.Consts;
import com.zaldaren.bubble_birds_2.engine.Application;
import com.zaldaren.bubble_birds_2.engine.CustomButton;
import com.zaldaren.bubble_birds_2.engine.UiScreen;
import com.zaldaren.bubble_birds_2.res.ImagesResources;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class EnterNameScreen extends UiScreen
{

	private static  EnterNameScreen instance=null;
	
	long score;
	int id;
	CustomButton okButton; 
	CustomButton[] alphButtons;
	CustomButton delButton;
	String playerName = "Champion";
	
	public void okClick()
	{
		// An empty name is not passed on, but the ENTER popup is still shown.
		if(playerName.length() != 0) GamePopupScreen.setPlayerName(playerName);
		Application.setScreen(GamePopupScreen.getInstance(GamePopupScreen.ENTER));		
	}
	
	public void append(char x)
	{
		if (playerName.length() < Consts.MAX_NAME_LENGTH) playerName = playerName + x;
		// Repaints only the band from y=310 that holds the name, not the whole canvas.
		Application.canvas.repaint(0,310,360,350);
	}
	
	public void remove()
	{
		if(playerName.length() == 0) return;
		playerName = playerName.substring(0, playerName.length() - 1);
		Application.canvas.repaint(0,310,360,350);
	}
	

	
	public EnterNameScreen()
	{
		alphButtons = new CustomButton[26];
		for(int i = 0 ; i < 26 ; i++)
		{
			// The final copy lets each button keep its own letter: i=0 gives 'A' and i=25 gives
			// 'Z'.
			final char c = (char)('A' + i);
			alphButtons[i] = new CustomButton(ImagesResources.alphabetOff[i], ImagesResources.alphabetOn[i], null)
			{
				public void touchAction()
				{
					append(c);	
				}
			};
		}
		delButton = new CustomButton(ImagesResources.delOff, ImagesResources.delOn, null)
		{
			public void touchAction()
			{
				remove();
			}
		};
		
		okButton = new CustomButton(ImagesResources.okOff, ImagesResources.okOn, null)
		{
			public void touchAction()
			{
				okClick();
			}
		};
		add(okButton, Consts.OK_LEFT, Consts.OK_TOP);
		for(int i = 0 ; i < 26 ; i++) add(alphButtons[i], Consts.AL_X[i], Consts.AL_Y[i]);
		add(delButton, Consts.DEL_LEFT, Consts.DEL_TOP);
		add(GamePopupScreen.bird_1, 0, 0);
		add(GamePopupScreen.bird_2, 0, 0);
	}
	
	public void onShow()
	{
		GamePopupScreen.animationThread.resumeAnimation();
	}
	
	public void onHide()
	{
		// Pausing on hide stops the shared animation from running while another screen is showing.
		GamePopupScreen.animationThread.pauseAnimation();
	}

	public void onPaint(Graphics g)
	{
		ImagesResources.popupEnterName.draw(g, 0, 0);
		super.onPaint(g);
		g.setColor(0xffffff);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE));
		// The name is anchored at its top centre, so it stays centred as it grows or shrinks.
		g.drawString(playerName, Consts.NAME_LEFT, Consts.NAME_TOP, Graphics.TOP | Graphics.HCENTER);
	}
	
	public static EnterNameScreen getInstance()
	{
		if (instance==null) instance=new EnterNameScreen();
		return instance;
	}	
	
}
