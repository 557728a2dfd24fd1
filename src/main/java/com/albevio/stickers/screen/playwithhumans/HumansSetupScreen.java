/*
 * Lets the local player choose how many friends join (one to three), type their names and pick how
 * many stickers each player gets. Rows are enabled as a prefix: clicking a row's number enables
 * that row and every row above it, so the count of enabled rows equals the number of friends. Go
 * checks that each enabled row has a name, then builds a Player list with the friends first and
 * the local player last, each given random stickers in the current box. The list is stored in
 * GamePreferences before moving to the bid screen. The needUpdate flag keeps the current selection
 * when returning from settings or FAQ, and any other show resets to one friend.
 */
package com.albevio.stickers.screen.playwithhumans;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.albevio.stickers.StickersGame;
import com.albevio.stickers.common.GameButton;
import com.albevio.stickers.common.ShadowMaker;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.manager.Localize;
import com.albevio.stickers.manager.box.Boxes;
import com.albevio.stickers.manager.player.PlayerStorage;
import com.albevio.stickers.manager.preferences.GamePreferences;
import com.albevio.stickers.manager.sticker.StickerStorage;
import com.albevio.stickers.player.Player;
import com.albevio.stickers.screen.BaseGameScreen;
import com.albevio.stickers.util.TextUtils;

public class HumansSetupScreen extends BaseGameScreen {

	/**
	 * One vertical position, as a fraction of screen height, per friend row; the array length sets
	 * how many rows are built.
	 */
	private final static float[] NAME_Y_POSITIONS = { 0.725f, 0.625f, 0.525f };

	private Array<HumanInfoPanel> namePanels;

	private StickerCountPanel stickerCountPanel;

	/**
	 * When true, the next show resets the rows to one friend; it is cleared only just before
	 * opening settings or FAQ.
	 */
	private boolean needUpdate = true;

	/**
	 * Created once and handed to GamePreferences when leaving for settings or FAQ; clicking it
	 * shows this screen again.
	 */
	private ReturnBackListener returnListener;

	public HumansSetupScreen() {
		super("human-setup-screen");
		setBackground(Assets.getInstance().getTextureRegion("common", "background"));
		returnListener = new ReturnBackListener();
		initHelpLabels();
		initHumanInfoPanels();
		initStickerCountPanel();
		initGoButton();
	}

	private void disableAllPanels() {
		for (HumanInfoPanel panel : namePanels) {
			panel.setEnabled(false);
		}
	}

	/**
	 * Because rows are enabled as a prefix, this count also equals the index just past the last
	 * enabled row, which the Go listener relies on to index namePanels.
	 */
	public int getActivePlayerCount() {
		int toReturn = 0;
		for (HumanInfoPanel panel : namePanels) {
			if (panel.isEnabled()) {
				toReturn++;
			}
		}
		return toReturn;
	}

	private void initHelpLabels() {
		Label helpLabel = new Label(Localize.getInstance().localized("Choose the number of friends:"), Assets
				.getInstance().getSkin());
		TextUtils.setFont(helpLabel, "Roboto-Bold", Gdx.graphics.getHeight() / 30);
		// Centers the label horizontally using its preferred width.
		helpLabel.setPosition((Gdx.graphics.getWidth() - helpLabel.getPrefWidth()) / 2, Gdx.graphics.getHeight() * 0.8500f);
		addActor(helpLabel);

        Label bidCountLabel = new Label(Localize.getInstance().localized(
                        "How many stickers should be given to each player?"), Assets.getInstance().getSkin());
        TextUtils.setFont(bidCountLabel, "Roboto-Bold", Gdx.graphics.getHeight() / 45);
		bidCountLabel.setPosition((Gdx.graphics.getWidth() - bidCountLabel.getPrefWidth()) / 2,
                Gdx.graphics.getHeight() * 0.3775f);
		addActor(bidCountLabel);
	}

	private void initHumanInfoPanels() {
		namePanels = new Array<HumanInfoPanel>();
		for (int i = 0; i < NAME_Y_POSITIONS.length; i++) {
			// Rows are numbered from 1, which also picks the number texture for the row's button.
			HumanInfoPanel namePanel = new HumanInfoPanel(i + 1);
			namePanel.setPosition((Gdx.graphics.getWidth() - namePanel.getWidth()) / 2, Gdx.graphics.getHeight()
					* NAME_Y_POSITIONS[i]);
			namePanel.setEnabled(false);
			namePanel.getNumberButton().addListener(new NumberButtonClickListener(namePanel));
			namePanels.add(namePanel);
			addActor(namePanel);
		}

		// The first row always starts enabled, so at least one friend is selected.
		namePanels.get(0).setEnabled(true);
	}

	private void initStickerCountPanel() {
		stickerCountPanel = new StickerCountPanel();
		stickerCountPanel.setPosition((Gdx.graphics.getWidth() - stickerCountPanel.getWidth()) / 2,
				Gdx.graphics.getHeight() * 0.2737f);
		addActor(stickerCountPanel);
	}

	private void initGoButton() {
		GameButton goButton = new GameButton("");
		goButton.addListener(new GoButtonClickListener());
		goButton.setDrawable(Assets.getInstance().getTextureRegion("humans-game", "go"));
		goButton.setSize(Gdx.graphics.getWidth() * 0.9185f, Gdx.graphics.getHeight() * 0.1375f);
		goButton.setPosition((Gdx.graphics.getWidth() - goButton.getWidth()) / 2, Gdx.graphics.getHeight() * 0.0462f);
		addActor(goButton);
		ShadowMaker.addShadow(goButton, "humans-game", "go-button-shadow", Gdx.graphics.getWidth() * 0.9916f,
				Gdx.graphics.getHeight() * 0.1862f);

	}

	class NumberButtonClickListener extends ClickListener {

		private HumanInfoPanel humanInfoPanel;

		public NumberButtonClickListener(HumanInfoPanel humanInfoPanel) {
			this.humanInfoPanel = humanInfoPanel;
		}

		@Override
		public void clicked(InputEvent event, float x, float y) {
			// For example, clicking row 2 first disables all rows, then enables rows 1 and 2 and
			// stops, leaving row 3 disabled.
			disableAllPanels();
			// enable every panel up to and including the clicked one
			for (HumanInfoPanel panel : namePanels) {
				panel.setEnabled(true);
				if (panel == humanInfoPanel) {
					break;
				}
			}
		}

	}

	@Override
	public void show() {
		StickersGame.getInstance().adMobRequester.needAdmob(false);
		// Runs before super.show so the row state is settled before the screen is shown.
		performUpdateIfItNeed();
		super.show();
	}

	private void performUpdateIfItNeed() {
		if (needUpdate) {
			disableAllPanels();
			namePanels.get(0).setEnabled(true);
		}
		// Re-armed after every show, so only a show that directly follows a settings or FAQ press
		// skips the reset.
		needUpdate = true;
	}

	@Override
	public void onBackOrEscapePressed() {
		StickersGame.getInstance().showScreen("game-mode-screen");
	}

	@Override
	protected void settingsPressed() {
		setupReturnListenerAndDisableUpdate();
		StickersGame.getInstance().showScreen("settings-screen");
	}

	@Override
	protected void faqPressed() {
		setupReturnListenerAndDisableUpdate();
		StickersGame.getInstance().showScreen("faq-screen");
	}

	private void setupReturnListenerAndDisableUpdate() {
		// Cleared here so the return from settings or FAQ keeps the rows the player had enabled.
		needUpdate = false;
		GamePreferences.getInstance().setReturnListener(returnListener);
	}

	class ReturnBackListener extends ClickListener {
		@Override
		public void clicked(InputEvent event, float x, float y) {
			StickersGame.getInstance().showScreen("human-setup-screen");
		}
	}

	class GoButtonClickListener extends ClickListener {

		private Array<Player> players;

		@Override
		public void clicked(InputEvent event, float x, float y) {
			if (!isAllFriendsHaveNames()) {
				showMessage(Localize.getInstance().localized("Enter the names of all friends!"));
			} else {
				players = new Array<Player>();
				// the friends come first, the local player is added last
				for (int i = 0; i < getActivePlayerCount() + 1; i++) {
					Player player = new Player();
					if (i == getActivePlayerCount()) {
						player.setPlayerName(PlayerStorage.getInstance().loadMyPlayer().getPlayerName());
					}
                    else {
						player.setPlayerName(namePanels.get(i).getHumanName());
					}
					// Clears this box's stickers, then fills it with a random set whose size is
					// the count picked in the sticker panel.
					player.getPlayerData().stickers.get(Boxes.getBoxNumber()).clear();
					player.getPlayerData().stickers.get(Boxes.getBoxNumber()).addAll(
							StickerStorage.getInstance().getRandomStickers(stickerCountPanel.getSelectedNumber()));
					players.add(player);
				}
				GamePreferences.getInstance().setPlayers(players);
				StickersGame.getInstance().showScreen("humans-bid-screen");
			}
		}

		private boolean isAllFriendsHaveNames() {
			for (HumanInfoPanel namePanel : namePanels) {
				if (namePanel.isEnabled()) {
					// Only enabled rows are checked, and a row fails only when its text is empty.
					if (namePanel.getHumanName().length() < 1) {
						return false;
					}
				}
			}

			return true;
		}

	}

}
