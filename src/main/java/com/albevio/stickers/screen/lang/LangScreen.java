/*
 * First screen where the player picks a language. It loads the language assets, shows a centred
 * prompt and the en and ru buttons, and each button's click listener stores the chosen language in
 * Localize and then moves on to the loading screen. Back, escape and pausing all end the
 * application here.
 */
package com.albevio.stickers.screen.lang;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.albevio.stickers.StickersGame;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.manager.FontManager;
import com.albevio.stickers.manager.Localize;

import ua.com.lorletia.screen.manager.AbstractScreen;

public class LangScreen extends AbstractScreen{

	public LangScreen() {
		super("lang-screen");
		// Loads the lang assets first, because the background and both buttons fetch their regions
		// from that set right after.
		Assets.getInstance().loadLang();
		
		setBackground(Assets.getInstance().getTextureRegion("lang", "background"));

		createHelpLabel();
		
		createEnButton();
		createRuButton();
	}

	private void createHelpLabel() {
		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.font = FontManager.getInstance().getFont("Roboto-Black", Gdx.graphics.getHeight() / 30);
		labelStyle.fontColor = Color.WHITE;
		
		Label helpLabel = new Label("Choose the language", labelStyle);
		// Centres horizontally using the label's width at creation; the vertical position is a
		// fixed fraction of screen height.
		helpLabel.setPosition((Gdx.graphics.getWidth() - helpLabel.getWidth()) / 2, 
				Gdx.graphics.getHeight() * 0.6331f);
		addActor(helpLabel);
	}

	private void createEnButton() {
		LangButton enButton = new LangButton(Localize.Language.en);
		// The button already carries its own press animation listener, and this second listener
		// adds the language choice; both receive the same touches.
		enButton.addListener(new LangClickedListener(Localize.Language.en));
		
		// Both buttons share the row at 46.93 percent of height; en starts at 21.25 percent of
		// width and ru at 62.18 percent.
		enButton.setPosition(Gdx.graphics.getWidth() * 0.2125f,
				Gdx.graphics.getHeight() * 0.4693f);
		
		addActor(enButton);
	}
	
	private void createRuButton() {
		LangButton ruButton = new LangButton(Localize.Language.ru);
		ruButton.addListener(new LangClickedListener(Localize.Language.ru));
		
		ruButton.setPosition(Gdx.graphics.getWidth() * 0.6218f,
				Gdx.graphics.getHeight() * 0.4693f);
		
		addActor(ruButton);
	}

	@Override
	public void onBackOrEscapePressed() {
		Gdx.app.exit();
	}

	@Override
	public void show() {
		// Ads are turned off while this screen is showing.
		StickersGame.getInstance().adMobRequester.needAdmob(false);
		super.show();
	}
	
	@Override
	public void pause() {
		// terminate the whole process when the game is paused on this screen
		Gdx.app.exit();
		System.exit(0);
		
		super.pause();
	}

	class LangClickedListener extends ClickListener{
		
		private Localize.Language lang;
		public LangClickedListener(Localize.Language lang){
			this.lang = lang;
		}
		
		@Override
		public void clicked(InputEvent event, float x, float y) {
			// The language is set before the loading screen is shown, so that screen's localized
			// texts use it.
			Localize.getInstance().setLanguage(lang);
			StickersGame.getInstance().showLoadingScreen();
		}
	}

}
