/*
 * Shows a ChooseBoxPanel on the common background for manual checks. Pressing back or escape
 * switches to the screen registered as "menu-screen".
 */
package com.albevio.stickers.screen;

import com.albevio.stickers.StickersGame;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.screen.box.panel.ChooseBoxPanel;

import ua.com.lorletia.screen.manager.AbstractScreen;

public class TestScreen extends AbstractScreen
{

	public TestScreen()
	{
		super("test");
		setBackground(Assets.getInstance().getTextureRegion("common", "background"));
		testBoxesSlice();
	}
	
	private void testBoxesSlice()
	{
		ChooseBoxPanel panel = new ChooseBoxPanel();
		addActor(panel);
	}

	@Override
	public void onBackOrEscapePressed()
	{
		StickersGame.getInstance().showScreen("menu-screen");
	}

}
