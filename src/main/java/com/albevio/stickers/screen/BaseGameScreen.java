/*
 * Base screen that adds back, settings and FAQ buttons, placed as fractions of the screen size.
 * Each click is routed to an overridable method. It also reacts to TapJoy callbacks by showing a
 * message dialog on its stage, but only while the screen is active.
 */
package com.albevio.stickers.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.albevio.stickers.common.BackButton;
import com.albevio.stickers.common.FAQButton;
import com.albevio.stickers.common.MessageDialog;
import com.albevio.stickers.common.SettingsButton;
import com.albevio.stickers.common.ShadowMaker;
import com.albevio.stickers.tapjoy.TapJoyListener;

import ua.com.lorletia.screen.manager.AbstractScreen;

public class BaseGameScreen extends AbstractScreen implements TapJoyListener
{ 
	protected BackButton backButton;
	protected SettingsButton settingsButton;
	protected FAQButton faqButton;
	public BaseGameScreen(String name)
	{
		super(name);
		// Runs after super, so the stage from AbstractScreen exists before the buttons are added
		// as actors.
		initUIButtons();
	}
	
	public void showMessage(String message)
	{
		new MessageDialog(message).show(getStage());
	}
	
	private void initUIButtons()
	{
		backButton = new BackButton();
		backButton.addListener(new BackClickListener());
		// Places the button at 4.16% of the width from the left and 91.68% of the height from the
		// bottom. On a 960-pixel-wide screen the left margin is about 40 pixels.
		backButton.setPosition(Gdx.graphics.getWidth() * 0.0416f, Gdx.graphics.getHeight()*0.9168f);
		addActor(backButton);
		
		settingsButton = new SettingsButton();
		settingsButton.addListener(new SettingsClickListener());
		// Right-aligns the button with the same 4.16% margin and the back button's y. For a button
		// of width w on a 960-pixel screen, x is about 960 - w - 40.
		settingsButton.setPosition(Gdx.graphics.getWidth() - settingsButton.getWidth() - Gdx.graphics.getWidth() * 0.0416f, backButton.getY());
		addActor(settingsButton);
		
		faqButton = new FAQButton();
		faqButton.addListener(new FAQClickListener());
		// Sits one settings-button width left of the settings button, with another 2% of the
		// screen width as a gap. It must be placed after settingsButton, whose position it reads.
		faqButton.setPosition(settingsButton.getX()- settingsButton.getWidth() - Gdx.graphics.getWidth()*0.02f, settingsButton.getY());
		addActor(faqButton);
		
		// Shadows are added after positioning. Each shadow is square, with a side of 9.79% of the
		// screen width.
		ShadowMaker.addShadow(backButton, "common", "ui-shadow", Gdx.graphics.getWidth() * 0.0979f, Gdx.graphics.getWidth() * 0.0979f);
		ShadowMaker.addShadow(settingsButton, "common", "ui-shadow", Gdx.graphics.getWidth() * 0.0979f, Gdx.graphics.getWidth() * 0.0979f);
		ShadowMaker.addShadow(faqButton, "common", "ui-shadow", Gdx.graphics.getWidth() * 0.0979f, Gdx.graphics.getWidth() * 0.0979f);
	}
	
	class BackClickListener extends ClickListener
	{
		public void clicked (InputEvent event, float x, float y) 
		{
			onBackOrEscapePressed();
		}
	}
	
	class SettingsClickListener extends ClickListener
	{
		public void clicked (InputEvent event, float x, float y) 
		{
			settingsPressed();
		}
	}
	
	/**
	 * called when settings button pressed.
	 */
	protected void settingsPressed()
	{
		
	}
	
	class FAQClickListener extends ClickListener
	{
		public void clicked (InputEvent event, float x, float y) 
		{
			faqPressed();
		}
	}
	
	/**
	 * called when FAQ button pressed.
	 */
	protected void faqPressed()
	{
		
	}

	@Override
	public void tapPointsReceived(int points)
	{
		// Skips the dialog on inactive screens so that only the visible screen reacts to the
		// callback.
		if(isActive())
		{
			showMessage(points + " монеток заработано!");
		}
	}

	@Override
	public void moneyCountReceived(String balance, int money)
	{
		if(isActive())
		{
			// Shows only the integer money count. The balance string is not used.
			showMessage("У вас " + money + " монеток!");
		}
	}
}
