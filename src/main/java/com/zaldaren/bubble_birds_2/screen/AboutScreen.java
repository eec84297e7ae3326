/*
 * Shows an about screen with three image buttons at fixed positions, drawn over a full-screen
 * background. The link and email buttons pass a URI to the platform through platformRequest, and
 * the back button switches to the shared HomeScreen instance. Each button press plays the button
 * sound before it acts. getInstance creates one shared instance on first use.
 */
package com.zaldaren.bubble_birds_2.screen;

import com.zaldaren.bubble_birds_2.Consts;
import com.zaldaren.bubble_birds_2.audio.SoundSystem;
import com.zaldaren.bubble_birds_2.engine.Application;
import com.zaldaren.bubble_birds_2.engine.CustomButton;
import com.zaldaren.bubble_birds_2.engine.UiScreen;
import com.zaldaren.bubble_birds_2.res.ImagesResources;

import javax.microedition.lcdui.Graphics;

public class AboutScreen extends UiScreen
{

	private static AboutScreen instance = null;
	
	private CustomButton linkButton;
	private CustomButton emailButton;
	private CustomButton backButton;
	
	public AboutScreen()
	{		
		init();		
	}
	
	public void init()
	{
		linkButton=new CustomButton(ImagesResources.aboutLinkOff,ImagesResources.aboutLinkOn,null,null)
		{
			protected void touchAction()
			{
				openLink();
			}
		};	
		
		emailButton=new CustomButton(ImagesResources.aboutEmailOff,ImagesResources.aboutEmailOn,null,null)
		{
			protected void touchAction()
			{
				openEmail();
			}
		};	
		
		backButton=new CustomButton(ImagesResources.settingsBackOff,ImagesResources.settingsBackOn,null,null)
		{
			protected void touchAction()
			{
				returnToMenu();
			}
		};
		
		// The back button reuses the settings screen's images and position constants.
		add(backButton,Consts.SETTINGS_BACK_X,Consts.SETTINGS_BACK_Y);
		add(linkButton,Consts.ABOUT_LINK_X,Consts.ABOUT_LINK_Y);
		add(emailButton,Consts.ABOUT_EMAIL_X,Consts.ABOUT_EMAIL_Y);
	}

	private void openLink()
	{
		playButtonSound();
		try
		{
			// Any exception from the platform request is ignored, so a failed request leaves this
			// screen showing.
			Application.getInstance().platformRequest("http://store.example/publisher/games");
		}
		catch (Exception e) {}

	}
	
	private void openEmail()
	{
		playButtonSound();
		try
		{
			Application.getInstance().platformRequest("mailto:support@publisher.example");
		}
		catch (Exception e) {}

	}
	
	private void returnToMenu()
	{
		playButtonSound();
		Application.setScreen(HomeScreen.getInstance());
	}	
	
	public void onPaint(Graphics g)
	{
		// The background is drawn at the origin before super.onPaint, so the buttons are painted
		// on top of it.
		ImagesResources.aboutBg.draw(g,0,0);
		super.onPaint(g);
	}
	
	public static AboutScreen getInstance()
	{
		if (instance==null) instance=new AboutScreen();
		return instance;
	}	
	
	private void playButtonSound()
	{
		// Catches Error rather than Exception, so a failed sound does not stop the navigation or
		// platform request that follows it.
		try
		{
			SoundSystem.SOUND_BUTTON.play();
		}
		catch (Error er) {}
	}
	
}
