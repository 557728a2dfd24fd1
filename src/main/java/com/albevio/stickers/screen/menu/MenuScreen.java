/*
 * Main menu. The constructor stacks five menu buttons with shadows, puts an achievements and
 * kinder pair along the bottom and a banner button at the top, and adds the logo. Each button's
 * listener switches screens by name through StickersGame. Game and Album both go to
 * "choose-box-screen" after storing a different follow-up listener in
 * GamePreferences.nextListener, while Settings, Achievements and Kinder store a return listener
 * that leads back to "menu-screen". On every show it keeps the music going, turns ads off and
 * checks the saved player for a lost or sticker-less state.
 */
package com.albevio.stickers.screen.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.albevio.stickers.StickersGame;
import com.albevio.stickers.common.GameButton;
import com.albevio.stickers.common.KinderButton;
import com.albevio.stickers.common.MessageDialog;
import com.albevio.stickers.common.ShadowMaker;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.manager.Localize;
import com.albevio.stickers.manager.player.PlayerStorage;
import com.albevio.stickers.manager.preferences.Achievement;
import com.albevio.stickers.manager.preferences.GamePreferences;
import com.albevio.stickers.player.Player;

import ua.com.lorletia.screen.manager.AbstractScreen;

public class MenuScreen extends AbstractScreen {

	public MenuScreen() {
		super("menu-screen");

		// Reuses the loading screen's background from the "load" set.
		setBackground(Assets.getInstance().getTextureRegion("load", "background"));

		createGameButton();
		createAlbumButton();
		createFAQButton();
		createSettingsButton();
		createExitButton();
		createAchievementsButton();
		createGetMoneyButton();
		
		addLogo();
	}

	private void createGameButton() {
		GameButton gameButton = new GameButton("");
		gameButton.setDrawable(Assets.getInstance().getTextureRegion(
				"menu", "game"));
		gameButton.addListener(new GameClickedListener());
		// Only y is set, so the menu buttons keep the x that GameButton gives them. The rows sit
		// at 66.25, 53.12, 39.93, 26.87 and 13.68 percent of height, evenly spaced about 13.1
		// percent apart.
		gameButton.setY(Gdx.graphics.getHeight() * 0.6625f);
		addActor(gameButton);
		// Every menu button gets the same shadow region, sized 75.83 percent of screen width by
		// 12.06 percent of height.
		ShadowMaker.addShadow(gameButton, "menu", "shadow",
				Gdx.graphics.getWidth() * 0.7583f,
				Gdx.graphics.getHeight() * 0.1206f);
	}

	private void createAlbumButton() {
		GameButton albumButton = new GameButton("");
		albumButton.setDrawable(Assets.getInstance().getTextureRegion(
				"menu", "album"));
		albumButton.addListener(new AlbumClickedListener());
		albumButton.setY(Gdx.graphics.getHeight() * 0.5312f);
		addActor(albumButton);
		ShadowMaker.addShadow(albumButton, "menu", "shadow",
				Gdx.graphics.getWidth() * 0.7583f,
				Gdx.graphics.getHeight() * 0.1206f);
	}

	private void createFAQButton() {
		GameButton faqButton = new GameButton("");
		faqButton.setDrawable(Assets.getInstance().getTextureRegion(
				"menu", "faq"));
		faqButton.addListener(new FaqClickListener());
		faqButton.setY(Gdx.graphics.getHeight() * 0.3993f);
		addActor(faqButton);
		ShadowMaker.addShadow(faqButton, "menu", "shadow",
				Gdx.graphics.getWidth() * 0.7583f,
				Gdx.graphics.getHeight() * 0.1206f);
	}

	private void createSettingsButton() {
		GameButton settingsButton = new GameButton("");
		settingsButton.setDrawable(Assets.getInstance().getTextureRegion(
				"menu", "settings"));
		settingsButton.setY(Gdx.graphics.getHeight() * 0.2687f);
		settingsButton.addListener(new SettingsClickListener());
		addActor(settingsButton);
		ShadowMaker.addShadow(settingsButton, "menu", "shadow",
				Gdx.graphics.getWidth() * 0.7583f,
				Gdx.graphics.getHeight() * 0.1206f);
	}

	private void createExitButton() {
		GameButton exitButton = new GameButton("");
		exitButton.setDrawable(Assets.getInstance().getTextureRegion(
				"menu", "exit"));
		exitButton.setY(Gdx.graphics.getHeight() * 0.1368f);
		exitButton.addListener(new ExitClickListener());
		addActor(exitButton);
		ShadowMaker.addShadow(exitButton, "menu", "shadow",
				Gdx.graphics.getWidth() * 0.7583f,
				Gdx.graphics.getHeight() * 0.1206f);
	}
	
	private void createAchievementsButton() {
		GameButton achievementsButton = new GameButton();
		achievementsButton.addListener(new AchievementClickListener());
		achievementsButton.setDrawable(Assets.getInstance().getTextureRegion(
				"menu", "achievements"));
		// Centred on the bottom edge at y zero.
		achievementsButton.setPosition((Gdx.graphics.getWidth() - achievementsButton.getWidth()) / 2, 0);
		
		addActor(achievementsButton);
		
		GameButton kinderButton = new KinderButton();
		kinderButton.addListener(new KinderClickListener());
		// getRight is x plus width, so the kinder button sits directly to the right of the
		// achievements button on the same baseline.
		kinderButton.setPosition(achievementsButton.getRight(), achievementsButton.getY());
		addActor(kinderButton);
	}
	
	private void createGetMoneyButton(){
		GetMoneyButton moneyButton = new GetMoneyButton();
		moneyButton.addListener(new GetMoneyClickListener());
		
		moneyButton.setPosition((Gdx.graphics.getWidth() - moneyButton.getWidth())/2, 
				Gdx.graphics.getHeight() - moneyButton.getHeight());
		addActor(moneyButton);
	}
	
	private void addLogo(){
		Logo logo = new Logo();
		// The logo sits above the top row of buttons, at 79.18 percent of height.
		logo.setPosition((Gdx.graphics.getWidth() - logo.getWidth()) / 2,
				Gdx.graphics.getHeight() * 0.7918f);
		addActor(logo);				
	}
	
	
	@Override
	public void onBackOrEscapePressed() {
		Gdx.app.exit();
	}

	@Override
	public void show() {
		
		if(GamePreferences.getInstance().isMusic()){
			// Checking isPlaying first means that coming back to the menu does not restart a track
			// already playing; if music is off in preferences, nothing here starts or stops it.
			boolean alreadyPlay = Assets.getInstance().getMusic("data/sounds/music.mp3").isPlaying();
			
			if(!alreadyPlay){
				Assets.getInstance().getMusic("data/sounds/music.mp3").play();
				Assets.getInstance().getMusic("data/sounds/music.mp3").setLooping(true);
			}
		}

		StickersGame.getInstance().adMobRequester.needAdmob(false);
		
		// checkForLoose runs before checkForNoStickers, and each loads the player afresh, so the
		// second check sees whatever the first one saved after resurrect.
		checkForLoose();
		checkForNoStickers();
		super.show();
	}
	
	private void checkForLoose(){
		Player myPlayer = PlayerStorage.getInstance().loadMyPlayer();
		
		// Both conditions must hold: with 9 money and no stickers the player is resurrected, while
		// with 10 money and no stickers only the no-stickers dialog can appear.
		if(myPlayer.getMoney() < 10 && myPlayer.getStickers().size == 0){
			myPlayer.resurrect();
			// Saved right away so the resurrected state persists and is what checkForNoStickers
			// reloads.
			PlayerStorage.getInstance().saveMyPlayer(myPlayer);
			
			new MessageDialog(Localize.getInstance().localized("You have no money and no sticker! It is loose! But we give you one more chance!"))
				.show(getStage());
		}
	}
	
	private void checkForNoStickers(){
		Player myPlayer = PlayerStorage.getInstance().loadMyPlayer();
		
		if(myPlayer.getStickers().size == 0){
			new MessageDialog(Localize.getInstance().localized("You do not have any stickers now! Click the \"Album\" to buy some more!"))
				.show(getStage());
		}
	}

	class GameClickedListener extends ClickListener {

		@Override
		public void clicked(InputEvent event, float x, float y) {

			// This field carries the screen that follows "choose-box-screen": Game stores a
			// listener that opens "game-mode-screen", and Album stores one that opens
			// "album-screen".
			GamePreferences.getInstance().nextListener = new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					StickersGame.getInstance().showScreen("game-mode-screen");
				}
			};
			StickersGame.getInstance().showScreen("choose-box-screen");
		}
	}

	class AlbumClickedListener extends ClickListener {

		@Override
		public void clicked(InputEvent event, float x, float y) {

			GamePreferences.getInstance().nextListener = new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					StickersGame.getInstance().showScreen("album-screen");
				}

			};

			// Same intermediate screen as the game button; only the stored follow-up differs.
			StickersGame.getInstance().showScreen("choose-box-screen");
		}
	}

	class FaqClickListener extends ClickListener {

		@Override
		public void clicked(InputEvent event, float x, float y) {
			StickersGame.getInstance().showScreen("faq-screen");
		}

	}

	class SettingsClickListener extends ClickListener {

		@Override
		public void clicked(InputEvent event, float x, float y) {
			// The return listener is stored before switching, so it is already in place when the
			// settings screen is shown.
			GamePreferences.getInstance().setReturnListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					StickersGame.getInstance().showScreen("menu-screen");
				}
			});
			StickersGame.getInstance().showScreen("settings-screen");
		}
	}

	class ExitClickListener extends ClickListener {

		@Override
		public void clicked(InputEvent event, float x, float y) {
			// Shares the back and escape path, so the exit button and the back key end the app the
			// same way.
			onBackOrEscapePressed();
		}
	}
	
	class AchievementClickListener extends ClickListener{

		@Override
		public void clicked(InputEvent event, float x, float y) {
			GamePreferences.getInstance().setReturnListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					StickersGame.getInstance().showScreen("menu-screen");
				}
			});
			// The set of achievements to list is placed on the shared screen instance before it is
			// shown, because this button and the kinder button open the same "achievement-screen".
			StickersGame.getInstance().achievementScreen.setAchieventsToShow(Achievement.GAME_ACHIEVS);
			StickersGame.getInstance().showScreen("achievement-screen");
		}
	}
	
	class KinderClickListener extends ClickListener{

		@Override
		public void clicked(InputEvent event, float x, float y) {
			GamePreferences.getInstance().setReturnListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					StickersGame.getInstance().showScreen("menu-screen");
				}
			});
			// Same screen as the achievements button, but given the kinder set with an extra true
			// flag.
			StickersGame.getInstance().achievementScreen.setAchieventsToShow(true, Achievement.KINDERS);
			StickersGame.getInstance().showScreen("achievement-screen");
		}		
	}
	
	class GetMoneyListener extends ClickListener{

		@Override
		public void clicked(InputEvent event, float x, float y) {
			super.clicked(event, x, y);
		}
		
	}
	
	class GetMoneyClickListener extends ClickListener{

		@Override
		public void clicked(InputEvent event, float x, float y) {
			// tapjoyRequester can be null, in which case the click does nothing.
			if(StickersGame.getInstance().tapjoyRequester != null){
				StickersGame.getInstance().tapjoyRequester.showOffers();
			}
		}
		
	}
}
