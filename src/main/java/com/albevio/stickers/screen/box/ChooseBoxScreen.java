/*
 * Shows a carousel of boxes where the player picks one to play, sees its sticker fill rate, or
 * buys a bonus-box prize. Every display change runs through updateUI, which copies each box's lock
 * state from GamePreferences onto the panel, then refreshes the active box, progress bar and
 * arrows and checks the all-boxes achievement. On each show the player is reloaded from
 * PlayerStorage and updateBoxes unlocks boxes before updateUI runs. Money and sticker changes
 * follow the pattern reload, modify, save, reload, so myPlayer matches what was just saved.
 */
package com.albevio.stickers.screen.box;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.albevio.stickers.AdmobParams;
import com.albevio.stickers.StickersGame;
import com.albevio.stickers.common.AnswerDialog;
import com.albevio.stickers.common.GameButton;
import com.albevio.stickers.common.MessageDialog;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.manager.Localize;
import com.albevio.stickers.manager.box.Boxes;
import com.albevio.stickers.manager.player.PlayerStorage;
import com.albevio.stickers.manager.preferences.Achievement;
import com.albevio.stickers.manager.preferences.GamePreferences;
import com.albevio.stickers.manager.sticker.StickerStorage;
import com.albevio.stickers.player.Player;
import com.albevio.stickers.screen.BaseGameScreen;
import com.albevio.stickers.screen.achievement.AchievementPopup;
import com.albevio.stickers.screen.box.bonus.MoneyEffect;
import com.albevio.stickers.screen.box.bonus.StickerEffect;
import com.albevio.stickers.screen.box.panel.ChooseBoxListener;
import com.albevio.stickers.screen.box.panel.ChooseBoxPanel;
import com.albevio.stickers.sticker.Arrow;
import com.albevio.stickers.util.TextUtils;

public class ChooseBoxScreen extends BaseGameScreen implements ChooseBoxListener {
	/**
	 * The bonus box has no progress bar, shows an info dialog the first time it becomes active and
	 * opens a paid prize draw instead of starting a game.
	 */
	public static final int BONUS_BOX_NUMBER = 12;
	
	private ChooseBoxPanel chooseBoxPanel;
	private GameButton playButton;
	private Label progressLabel;
	private ProgressBar progressBar;
	private Arrow prevBox;
	private Arrow nextBox;
	private Player myPlayer;
	/**
	 * One instance is handed to GamePreferences before going to settings or FAQ, and its click
	 * reopens this screen.
	 */
	private ReturnListener returnListener = new ReturnListener();
	private boolean bonusDialogShown;
	
	public ChooseBoxScreen() {
		super("choose-box-screen");
		
		setBackground(Assets.getInstance().getTextureRegion("common", "background"));
		myPlayer = PlayerStorage.getInstance().loadMyPlayer();
		
		// initUI must run before updateUI, which reads the panel, arrows, progress bar and label
		// that initUI creates.
		initUI();
		updateUI();
	}

	private void initUI() {
		initChooseBoxPanel();
		initTitleLabel();
		initArrows();
		initProgressBar();
	}
	

	private void initChooseBoxPanel() {
		chooseBoxPanel = new ChooseBoxPanel();
		chooseBoxPanel.addChooseBoxListener(this);
		// updateUI later sets each box's lock from GamePreferences, overriding the state set here.
		chooseBoxPanel.lockBoxes();
		chooseBoxPanel.setY(Gdx.graphics.getHeight()*0.3f);
		addActor(chooseBoxPanel);
		
		// Tapping any box acts like a play button; the shared listener acts on the box the panel
		// reports as nearest, not on the event's target.
		PlayClickListener clickListener = new PlayClickListener();
		for (BoxItem boxItem : chooseBoxPanel.getBoxes()) {
			boxItem.addListener(clickListener);
		}
	}

	private void initTitleLabel() {
		Label titleLabel = new Label(Localize.getInstance().localized("Boxes"), Assets.getInstance().getSkin());
		TextUtils.setFont(titleLabel, "Roboto-Black", Gdx.graphics.getHeight()/30);
		titleLabel.setPosition(Gdx.graphics.getWidth()*0.3416f, Gdx.graphics.getHeight()*0.925f);
		addActor(titleLabel);
	}

	private void initPlayButton() {
		playButton = new GameButton();
		playButton.setDrawable(Assets.getInstance().getTextureRegion("humans-game", "go"));
		playButton.addListener(new PlayClickListener());
		playButton.setSize(Gdx.graphics.getWidth()*0.9166f, Gdx.graphics.getHeight()*0.14f);
		playButton.setPosition((Gdx.graphics.getWidth()-playButton.getWidth())/2, Gdx.graphics.getHeight()*0.1525f);
		addActor(playButton);
	}
	
	private void updateUI() {
		// The range from MIN_BOX_NUMBER to MAX_BOX_NUMBER is inclusive, and preferences decide the
		// lock state of every box in it.
		for (int boxNumber = Boxes.MIN_BOX_NUMBER; boxNumber <= Boxes.MAX_BOX_NUMBER; boxNumber++) {
			if (GamePreferences.getInstance().isBoxLocked(boxNumber)) {
				chooseBoxPanel.lockBox(boxNumber);
			} else {
				chooseBoxPanel.unlockBox(boxNumber);
			}
		}
		// The active box is refreshed before the progress bar, because the bar reads the lock flag
		// from that BoxItem.
		updateActiveBox();
		updateProgressBar();
		updateArrows();
		
		checkForAllBoxesAchievement();
	}

	private void checkForAllBoxesAchievement() {
		// Skipped once earned, so the popup appears only the first time at least 15 boxes are
		// found unlocked.
		if (!GamePreferences.getInstance().isAchievement(Achievement.ALL_BOXES)) {
			int totalBoxCount = 15;
			int openedBoxCount = 0;
			for (int boxNumber = Boxes.MIN_BOX_NUMBER; boxNumber <= Boxes.MAX_BOX_NUMBER; boxNumber++) {
				if (!GamePreferences.getInstance().isBoxLocked(boxNumber)) {
					openedBoxCount++;
				}
			}
			if (openedBoxCount >= totalBoxCount) {
				GamePreferences.getInstance().markAchievementAsCompleted(Achievement.ALL_BOXES);
				addActor(new AchievementPopup(Achievement.ALL_BOXES, this.getStage()));
			}
		}
	}

	private void updateProgressBar() {
		BoxItem boxItem = getActiveBoxItem();
		// Both the bar and the label are hidden for a locked box and for the bonus box.
		boolean visible = !boxItem.isLocked() && boxItem.getBoxNumber() != BONUS_BOX_NUMBER;
		progressBar.setVisible(visible);
		progressLabel.setVisible(visible);
		
		if (visible) {
			// Max is set before current because setCurrent derives the drawn width from it; 7
			// unique stickers of 20 gives "fill rate: 7/20".
			progressBar.setMax(GamePreferences.getInstance().getStickerCountInBox(boxItem.getBoxNumber()));
			int current = myPlayer.getUnicalStickerCount(boxItem.getBoxNumber());	
			progressBar.setCurrent(current);
			progressLabel.setText(Localize.getInstance().localized("fill rate: ") +
					progressBar.getCurrent() + "/" + progressBar.getMax());
			// Re-centred each time, since the text width changes with the counts.
			progressLabel.setX((Gdx.graphics.getWidth()-progressLabel.getPrefWidth())/2);
		}
	}
	
	private void updateActiveBox() {
		BoxItem boxItem = getActiveBoxItem();
		boolean locked = GamePreferences.getInstance().isBoxLocked(boxItem.getBoxNumber());
		if (locked) {
			boxItem.lock();
		} else {
			boxItem.unlock();
		}
		
		// The flag is set before the dialog is shown, so later updateUI calls made while the bonus
		// box is still active don't open it again.
		if (boxItem.getBoxNumber() == BONUS_BOX_NUMBER && !bonusDialogShown) {
			this.bonusDialogShown = true;
			new MessageDialog(Localize.getInstance().localized("Bonus box.\nYou can get:\n1) 1000, 3000, 5000 coins;\n2) kinder toy;\n3) 20 random stickers."), false).show(this.getStage());
		}
	}

	private void updateArrows() {
		BoxItem boxItem = getActiveBoxItem();
		// Both arrows are reset to visible first, so moving away from an end box shows its hidden
		// arrow again.
		prevBox.setVisible(true);
		nextBox.setVisible(true);
		// Arrows follow the panel's display order, not box numbers. The first and last boxes of
		// the panel (BOX_ORDER from index 1) hide the matching arrow.
		if (boxItem.getBoxNumber() == ChooseBoxPanel.BOX_ORDER[1]) {
			prevBox.setVisible(false);
		}
		if (boxItem.getBoxNumber() == ChooseBoxPanel.BOX_ORDER[ChooseBoxPanel.BOX_ORDER.length-1]) {
			nextBox.setVisible(false);
		}
	}
	
	private void initArrows() {
		// Each arrow sits a margin of 5.2% of screen width in from its edge and is centred
		// vertically on the panel; prevBox copies nextBox's size and y.
		float offset = Gdx.graphics.getWidth()*0.052f;
		nextBox = new Arrow("right");
		nextBox.addListener(new NextArrowClickListener());
		nextBox.setSize(Gdx.graphics.getWidth()*0.095f, Gdx.graphics.getHeight()*0.0887f);
		nextBox.setPosition(Gdx.graphics.getWidth()-nextBox.getWidth()-offset, 
				chooseBoxPanel.getY() + (chooseBoxPanel.getHeight()-nextBox.getHeight())/2f);
		addActor(nextBox);
		prevBox = new Arrow("left");
		prevBox.addListener(new PreviousBoxClickListener());
		prevBox.setSize(nextBox.getWidth(), nextBox.getHeight());
		prevBox.setPosition(offset, nextBox.getY());
		addActor(prevBox);
	}
	
	private void initProgressBar() {
		progressBar = new ProgressBar();
		// Centred horizontally at 21.25% of screen height, below the panel, which is placed at
		// 30%.
		progressBar.setPosition((Gdx.graphics.getWidth()-progressBar.getWidth())/2, Gdx.graphics.getHeight()*0.2125f);
		addActor(progressBar);
		
		// Placeholder text that is measured to centre the label; updateProgressBar centres it again
		// for each new text.
		progressLabel = new Label("заполненность: 3/3", Assets.getInstance().getSkin());
		TextUtils.setFont(progressLabel, "Roboto-Black", Gdx.graphics.getHeight()/30);
		progressLabel.setPosition((Gdx.graphics.getWidth()-progressLabel.getPrefWidth())/2,
				progressBar.getY()+progressBar.getHeight()+Gdx.graphics.getHeight()*0.02f);
		addActor(progressLabel);
	}

	@Override
	public void onBackOrEscapePressed() {
		StickersGame.getInstance().showScreen("menu-screen");		
	}

	@Override
	public void show() {
		super.show();
		// Reloads the player and unlocks boxes before redrawing, so progress made on other screens
		// is shown.
		StickersGame.getInstance().adMobRequester.setAdmobParams(AdmobParams.AD_BOTTOM);
		StickersGame.getInstance().adMobRequester.needAdmob(true);
		
		updateMyPlayer();
		updateBoxes();
		updateUI();
	}

	// unlocks the following box once all stickers of a box are collected
	private void updateBoxes() {
		// Walks panel positions 1 to 14 and unlocks the box at the next position, so BOX_ORDER
		// needs an entry at index 15.
		for (int i = 1; i < 15; i++) {
			int boxNumber = ChooseBoxPanel.BOX_ORDER[i];
			int stickerCountInBox = GamePreferences.getInstance().getStickerCountInBox(boxNumber);
			int stickerCountInPlayer = myPlayer.getUnicalStickerCount(boxNumber);
			// A box counts as filled when the player's unique stickers in it reach the box's
			// total, e.g. 20 of 20.
			if (stickerCountInPlayer >= stickerCountInBox) {
				if (GamePreferences.getInstance().isBoxLocked(ChooseBoxPanel.BOX_ORDER[i+1])) {
					GamePreferences.getInstance().setBoxLocked(ChooseBoxPanel.BOX_ORDER[i+1], false);
					// A newly unlocked box that holds none of the player's stickers gets three
					// starter stickers; saving and then reloading keeps myPlayer in step with
					// storage for the remaining iterations.
					if (myPlayer.getStickers(ChooseBoxPanel.BOX_ORDER[i+1]).size == 0) {
						myPlayer.add3Stickers(ChooseBoxPanel.BOX_ORDER[i+1]);
						PlayerStorage.getInstance().saveMyPlayer(myPlayer);
						updateMyPlayer();
					}
				}
			}
		}
	}

	private void updateMyPlayer() {
		myPlayer = PlayerStorage.getInstance().loadMyPlayer();
	}
	
	@Override
	protected void settingsPressed() {
		setupReturnListenerAndGoToScreen("settings-screen");
	}
	
	@Override
	protected void faqPressed() {
		setupReturnListenerAndGoToScreen("faq-screen");
	}

	private void setupReturnListenerAndGoToScreen(String screenName) {
		// The return listener is stored before switching, so the target screen can bring the
		// player back here.
		GamePreferences.getInstance().setReturnListener(returnListener);
		StickersGame.getInstance().showScreen(screenName);
	}
	
	private BoxItem getActiveBoxItem() {
		// The nearest box is what every update and the play listener treat as the selected box.
		return chooseBoxPanel.getNearestBox();
	}
	
	@Override
	public void boxChoosed(BoxItem boxItem) {
		// The passed box is not needed, because updateUI reads the nearest box itself.
		updateUI();
	}
	
	class PreviousBoxClickListener extends ClickListener {
		public void clicked(InputEvent event, float x, float y) {
			// Moves the panel and then refreshes everything, since the arrows, the bar and the
			// bonus dialog depend on the new active box.
			chooseBoxPanel.previousBox();
			updateUI();
		}
	}
	
	class NextArrowClickListener extends ClickListener {
		@Override
		public void clicked(InputEvent event, float x, float y) {
			chooseBoxPanel.nextBox();
			updateUI();
		}
	}
	
	class PlayClickListener extends ClickListener {
		public void clicked(InputEvent event, float x, float y) {
			BoxItem boxItem = getActiveBoxItem();
			// Locked boxes ignore taps. The bonus box opens the prize purchase, and any other box
			// is stored as the current box before GamePreferences.nextListener is run.
			if (!boxItem.isLocked()) {
				if (boxItem.getBoxNumber() == BONUS_BOX_NUMBER) {
					bonusBoxClicked();
				} else {
					Boxes.setBox(Boxes.getBoxByNumber(boxItem.getBoxNumber()));
					GamePreferences.getInstance().nextListener.clicked(event, x, y);
				}
			}
		}

		private void bonusBoxClicked() {
			// Money is checked before the dialog opens and is taken only after the player
			// confirms.
			if (hasPlayer3kMoney()) {
				new AnswerDialog(Localize.getInstance().localized("It costs 3000 coins. Do you want to open?")) {
					@Override
					public void okayPressed() {
						remove3kMoneyFromPlayer();
						
						// MathUtils.random(1, 3) includes both ends, so each of the three prizes
						// has an equal chance.
						switch (getRandomBonusNumber()) {
						case 1: addRandomKinder(); break;
						case 2: addRandomStickers(); break;
						case 3: addRandomMoney(); break;
						}
					}
				}.show(getStage());
			} else {
				new MessageDialog(Localize.getInstance().localized("You haven't enough money!")).show(getStage()); 
			}
		}

		private int getRandomBonusNumber() {
			return MathUtils.random(1, 3);
		}

		private void addRandomKinder() {
			// Collects the kinder toys not yet earned; when none remain the prize falls back to
			// money, so a paid draw always gives something.
			Array<Achievement> unusedKinders = new Array<Achievement>();
			for (Achievement achievement : Achievement.KINDERS) {
				if (!GamePreferences.getInstance().isAchievement(achievement)) {
					unusedKinders.add(achievement);
				}
			}
			if (unusedKinders.size > 0) {
				Achievement randomKinder = unusedKinders.random();
				GamePreferences.getInstance().achievementComplete(randomKinder);
				addActor(new AchievementPopup(randomKinder, ChooseBoxScreen.this.getStage(), false));
				// The all-kinders check runs after a two-second delay on the stage, so its popup
				// follows the kinder popup.
				getStage().addAction(Actions.sequence(Actions.delay(2f), Actions.run(new Runnable() {
					@Override
					public void run() {
						checkForAllKindersAchievement();
					}
				})));
			} else {
				addRandomMoney();
			}
		}
		
		private void checkForAllKindersAchievement() {
			if (!GamePreferences.getInstance().isAchievement(Achievement.ALL_KINDERS)) {
				// The kinder just earned is counted, because it was completed before the delayed
				// call.
				int totalKinderCount = Achievement.KINDERS.length;
				int openedKinderCount = 0;
				for (Achievement achievement : Achievement.KINDERS) {
					if (GamePreferences.getInstance().isAchievement(achievement)) {
						openedKinderCount++;
					}
				}
				if (openedKinderCount >= totalKinderCount) {
					addActor(new AchievementPopup(Achievement.ALL_KINDERS, getStage()));
					GamePreferences.getInstance().markAchievementAsCompleted(Achievement.ALL_KINDERS);
				}
			}
		}

		private void addRandomStickers() {
			// Reloading first picks up any change saved since myPlayer was loaded, and the 20
			// names are then appended to the player's sticker list.
			Array<String> stickerNames = StickerStorage.getInstance().getRandomStickers(20);
			updateMyPlayer();
			myPlayer.getStickers().addAll(stickerNames);
			PlayerStorage.getInstance().saveMyPlayer(myPlayer);
			updateMyPlayer();
			
			addActor(new StickerEffect());
			updateUI();
		}

		private void addRandomMoney() {
			int moneyCount = 0;
			// The amount is drawn evenly from 1000, 3000 and 5000 coins.
			switch (MathUtils.random(1, 3)) {
			case 1: moneyCount = 1000; break;
			case 2: moneyCount = 3000; break;
			case 3: moneyCount = 5000; break;
			}
			
			updateMyPlayer();
			myPlayer.setMoney(myPlayer.getMoney() + moneyCount);
			PlayerStorage.getInstance().saveMyPlayer(myPlayer);
			updateMyPlayer();
			
			addActor(new MoneyEffect(moneyCount));
		}

		private void remove3kMoneyFromPlayer() {
			updateMyPlayer();
			// The balance was checked against the in-memory player when the dialog opened; here
			// the stored player is reloaded, charged 3000 and saved.
			myPlayer.setMoney(myPlayer.getMoney() - 3000);
			PlayerStorage.getInstance().saveMyPlayer(myPlayer);
			updateMyPlayer();
		}

		private boolean hasPlayer3kMoney() {
			return myPlayer.getMoney() >= 3000;
		}
	}
	
	class ReturnListener extends ClickListener {
		public void clicked(InputEvent event, float x, float y) {
			// Reopens this screen by name, and its show then reloads the player and refreshes the
			// boxes.
			StickersGame.getInstance().showScreen("choose-box-screen");
		}
	}
}
