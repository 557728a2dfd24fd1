/*
 * Shows progress while all game assets load, then hands control back to the game. The constructor
 * loads the loader's own assets and queues everything else. Each render polls Assets.update and
 * feeds Assets.progress to the bar and the percentage label. Once update reports completion, it
 * either resumes the last screen or starts a new game, depending on StickersGame.needResumeGame;
 * show uses the same flag to pick the label's prefix.
 */
package com.albevio.stickers.screen.loading;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.albevio.stickers.AdmobParams;
import com.albevio.stickers.StickersGame;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.manager.FontManager;
import com.albevio.stickers.manager.Localize;
import com.albevio.stickers.screen.menu.Logo;

import ua.com.lorletia.screen.manager.AbstractScreen;

public class LoadingScreen extends AbstractScreen{

	private ProgressBar progressBar;
	private Label progressLabel;
	private String loadingText;
	
	public LoadingScreen() {
		super("loading-screen");
		Assets.getInstance().loadLoader();
		// loadLoader runs first because the background, bar and logo below take their regions from
		// the "load" set.
		Assets.getInstance().loadAll();
		
		setBackground(Assets.getInstance().getTextureRegion("load", "background"));
		
		createProgressBar();
		createProgressLabel();
		createLogo();
	}

	private void createProgressBar() {
		progressBar = new ProgressBar();
		progressBar.setPosition((Gdx.graphics.getWidth() - progressBar.getWidth()) / 2,
				(Gdx.graphics.getHeight() * 0.4475f));
		addActor(progressBar);
	}

	private void createProgressLabel() {
		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.font = FontManager.getInstance().getFont("Roboto-Black", Gdx.graphics.getHeight()/ 30);
		labelStyle.fontColor = Color.WHITE;

		// The placeholder text gives the label a width to centre on before the first render
		// replaces it.
		progressLabel = new Label("loading ... 00%", labelStyle);
		progressLabel.setPosition((Gdx.graphics.getWidth() - progressLabel.getPrefWidth()) / 2,
				Gdx.graphics.getHeight() * 0.54f);
		addActor(progressLabel);
		
		loadingText = Localize.getInstance().localized("loading ... ");
	}
	
	private void createLogo(){
		Logo logo = new Logo();
		logo.setPosition((Gdx.graphics.getWidth() - logo.getWidth()) / 2,
				Gdx.graphics.getHeight() * 0.6706f);
		addActor(logo);
	}
	
	@Override
	public void render(float delta) {
		if(Assets.getInstance().update()){
			if(StickersGame.getInstance().needResumeGame){
				StickersGame.getInstance().showLastScreen();
			}else{
				StickersGame.getInstance().startGame();
			}
		}
		
		progressBar.setProgressValue(Assets.getInstance().progress());
		// The fraction is truncated, not rounded: progress 0.437 gives 43, shown as "loading ...
		// 43%" with the English prefix.
		progressLabel.setText(loadingText 
				+ (int)(Assets.getInstance().progress() * 100)  + "%");
		// The text width changes with the digits, so the label is re-centred every frame.
		progressLabel.setX((Gdx.graphics.getWidth() - progressLabel.getPrefWidth()) / 2);
		
		super.render(delta);
	}

	@Override
	public void show() {
		if(StickersGame.getInstance().needResumeGame){
			// show recomputes the prefix each time, so it follows the resume flag and the language
			// current at that moment.
			loadingText = Localize.getInstance().localized("resuming ... ");
		}else{
			loadingText = Localize.getInstance().localized("loading ... ");
		}
		StickersGame.getInstance().adMobRequester.needAdmob(true);
		// Ads are enabled and placed at the bottom while loading.
		StickersGame.getInstance().adMobRequester.setAdmobParams(AdmobParams.AD_BOTTOM);
		super.show();
	}
}
