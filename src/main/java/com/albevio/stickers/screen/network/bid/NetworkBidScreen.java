/*
 * Runs the stake step of a network game, where the player moves stickers from their own collection
 * into a bid panel until it holds exactly gameInfo.bids of them. Each click moves a sticker
 * between the two panels and swaps its click listener, so the same sticker toggles back and forth.
 * The bid button stores the chosen names in PlayersInfoStorage, then either sends
 * BidSelectedCommand and waits, or, on the server once every opponent has bid, opens the humans
 * bid screen. The server counts incoming bid notifications and sends PlayerInfoCommand when all
 * opponents are done. The awayForHelp flag, shared by show, hide and bidSelected, keeps the bid
 * and the count alive while FAQ or settings are open.
 */
package com.albevio.stickers.screen.network.bid;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.albevio.stickers.StickersGame;
import com.albevio.stickers.common.MessageDialog;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.manager.Localize;
import com.albevio.stickers.manager.player.PlayerStorage;
import com.albevio.stickers.manager.preferences.GamePreferences;
import com.albevio.stickers.manager.sticker.StickerStorage;
import com.albevio.stickers.player.Player;
import com.albevio.stickers.screen.BaseGameScreen;
import com.albevio.stickers.screen.bid.BidButton;
import com.albevio.stickers.screen.network.Network;
import com.albevio.stickers.screen.network.command.out.game.BidSelectedCommand;
import com.albevio.stickers.screen.network.command.out.game.PlayerInfoCommand;
import com.albevio.stickers.screen.network.listener.bidselected.BidSelectedListener;
import com.albevio.stickers.screen.network.listener.sticker.StickerSelectedListener;
import com.albevio.stickers.screen.network.player.PlayersInfoStorage;
import com.albevio.stickers.sticker.Sticker;
import com.albevio.stickers.sticker.StickerPanel;
import com.albevio.stickers.util.StickerUtils;
import com.albevio.stickers.util.TextUtils;

public class NetworkBidScreen extends BaseGameScreen implements StickerSelectedListener, BidSelectedListener {
    /**
     * Handed to GamePreferences before FAQ or settings open; its click reopens this screen by
     * name, which lets show() see awayForHelp and keep the current state.
     */
    private ReturnListener returnListener;
    private BidButton bidButton;

    private StickerPanel myStickers;
    private StickerPanel bidPanel;

    private Label countLabel;

    private MessageDialog msgDialog;

    /**
     * Server-only count of BidSelected notifications received since the screen was entered; reset
     * in show() so a revisited screen starts from zero, but not on return from FAQ or settings.
     */
    private int playerBiddedCount;

    /**
     * Set while FAQ or settings are open from here: bids still count, and the stickers chosen stay.
     */
    private boolean awayForHelp;

    public NetworkBidScreen() {
        super("network-bid-screen");

        setBackground(Assets.getInstance().getTextureRegion("common", "background"));

        this.returnListener = new ReturnListener();

        initBidButton();
        initHelpLabel();
        initMyStickers();
        initBidStickers();
    }

    private void initBidButton() {
        bidButton = new BidButton();
        bidButton.addListener(new BidButtonListener());
        // Centred horizontally; the vertical position is a fraction of screen height so the layout
        // scales with the display.
        bidButton.setPosition((Gdx.graphics.getWidth() - bidButton.getWidth()) / 2,
                Gdx.graphics.getHeight() * 0.43870f);

        addActor(bidButton);
    }

    private void initHelpLabel() {
        Label bidLabel = new Label(Localize.getInstance().localized("Make your stake:"), Assets.getInstance().getSkin());
        TextUtils.setFont(bidLabel, "Roboto-Bold", Gdx.graphics.getHeight() / 35);
        // Vertically centred on the back button's row, so backButton must already exist when the
        // constructor runs.
        bidLabel.setPosition(Gdx.graphics.getWidth() * 0.16350f,
                backButton.getY() + (backButton.getHeight() - bidLabel.getHeight()) / 2);
        addActor(bidLabel);
    }

    private void initMyStickers() {
        Label yourStickers = new Label(Localize.getInstance().localized("Your stickers:"), Assets.getInstance().getSkin());
        TextUtils.setFont(yourStickers, "Roboto-Bold", Gdx.graphics.getHeight() / 35);
        yourStickers.setPosition((Gdx.graphics.getWidth() - yourStickers.getPrefWidth()) / 2, Gdx.graphics.getHeight() * 0.33370f);
        addActor(yourStickers);

        myStickers = new StickerPanel();
        addActor(myStickers);

        StickerUtils.wrapStickerPanelIntoScroll(myStickers, Gdx.graphics.getHeight() * 0.07620f);
    }

    private void initBidStickers() {
        bidPanel = new StickerPanel();
        addActor(bidPanel);

        StickerUtils.wrapStickerPanelIntoScroll(bidPanel, Gdx.graphics.getHeight() * 0.64930f);

        // Placeholder only; show() replaces it with "0/" plus the game's bid count.
        countLabel = new Label("0/0", Assets.getInstance().getSkin());
        TextUtils.setFont(countLabel, "Roboto-Black", Gdx.graphics.getHeight() / 30);
        countLabel.setPosition((Gdx.graphics.getWidth() - countLabel.getWidth()) / 2, Gdx.graphics.getHeight() * 0.6f);
        addActor(countLabel);
    }

    private void showScreen(String screenName) {
        // Set before switching screens because the switch calls hide(), which must see the flag to
        // keep the used stickers out of the pool.
        awayForHelp = true;
        GamePreferences.getInstance().setReturnListener(returnListener);
        StickersGame.getInstance().showScreen(screenName);
    }

    @Override
    protected void faqPressed() {
        showScreen("faq-screen");
    }

    @Override
    protected void settingsPressed() {
        showScreen("settings-screen");
    }

    @Override
    public void onBackOrEscapePressed() {
        StickersGame.getInstance().showScreen("choose-network-game-screen");
    }

    private void updateBidLabel() {
        // For example, 2 stickers in the bid panel with bids = 3 shows "2/3".
        countLabel.setText(bidPanel.getStickerCount() + "/" + Network.getInstance().gameInfo.bids);
    }

    @Override
    public void show() {
        super.show();

        // Coming back from FAQ or settings keeps the bid panel, counter, dialog and bid count
        // exactly as they were.
        if (awayForHelp) {
            awayForHelp = false;
            return;
        }

        countLabel.setText("0/" + Network.getInstance().gameInfo.bids);

        // A fresh entry starts with an empty bid and reloads the player's stickers, because hide()
        // returned the previous ones to the pool.
        bidPanel.clearAllStickers();

        updateMyStickers();

        playerBiddedCount = 0;

        if (Network.getInstance().amIServer()) {
            // Only the server waits for the others; clients go straight to choosing their bid.
            showWaitForPlayersBidDialog();
        }
    }

    private void showWaitForPlayersBidDialog() {
        // Hides any earlier dialog so only one message is shown at a time.
        if (msgDialog != null) {
            msgDialog.hide();
        }
        msgDialog = new MessageDialog("Wait for other players bid!") {
            @Override
            public void okayPressed() {
            }
        };
        msgDialog.show(getStage());
    }

    private void updateMyStickers() {
        // Each sticker name the player owns is looked up in StickerStorage and given a listener
        // that moves it into the bid panel.
        Player myPlayer = PlayerStorage.getInstance().loadMyPlayer();

        Array<Sticker> myStickersArray = new Array<Sticker>();

        for (String stickerName : myPlayer.getStickers()) {
            Sticker sticker = StickerStorage.getInstance().getSticker(stickerName);
            sticker.addListener(new MyStickerClickListener(sticker));

            myStickersArray.add(sticker);
        }

        // Clearing first keeps repeated visits from stacking duplicate stickers in the panel.
        myStickers.clearAllStickers();
        myStickers.addStickers(myStickersArray);
    }

    /**
     * Stickers handed out by StickerStorage are given back when leaving for anywhere but FAQ or
     * settings, which is why show() must reload them.
     */
    @Override
    public void hide() {
        if (!awayForHelp) {
            StickerStorage.getInstance().returnUsedStickersToPool();
        }

        super.hide();
    }

    @Override
    public void stickersSelected(int playerId) {
    }

    /**
     * Counted only while this screen is active or waits behind FAQ or settings, and only on the
     * server; clients ignore bid notifications.
     */
    @Override
    public void bidSelected() {
        // Notifications that arrive while another screen is showing, other than FAQ or settings,
        // are dropped and not counted.
        if ((isActive() || awayForHelp) && Network.getInstance().amIServer()) {
            playerBiddedCount++;

            // With maxUsers = 4, the third notification brings the count to 3 = 4 - 1 and triggers
            // this block.
            if (allOpponentsMadeBid()) {
                if (msgDialog != null) {
                    msgDialog.hide();
                }
                msgDialog = new MessageDialog("All players made bid! Press Ok, made your bid and start game!");
                // PlayerInfoCommand goes out as soon as the last opponent has bid, before the host
                // has made their own bid.
                Network.getInstance().sendCommand(new PlayerInfoCommand());
                msgDialog.show(getStage());
            }
        }
    }

    private boolean allOpponentsMadeBid() {
        // Exact equality: for example, with maxUsers = 3 the check is true only when exactly 2
        // notifications have been counted.
        return playerBiddedCount == Network.getInstance().gameInfo.maxUsers - 1;
    }

    /**
     * Moves a sticker out of the bid panel and back into the player's own panel, then lets it be
     * clicked back in.
     */
    class BidStickerClickListener extends ClickListener {
        private Sticker sticker;

        public BidStickerClickListener(Sticker sticker) {
            this.sticker = sticker;
        }

        @Override
        public void clicked(InputEvent event, float x, float y) {
            // Listeners are cleared and the click-to-enlarge behaviour is turned back on before
            // the new listener is attached, so each sticker holds only the listener for the panel
            // it now sits in.
            sticker.clearListeners();
            sticker.enableIncreaseOnClick();

            bidPanel.removeSticker(sticker.getStickerName());
            myStickers.addSticker(sticker);
            sticker.addListener(new MyStickerClickListener(sticker));

            updateBidLabel();
        }
    }

    class MyStickerClickListener extends ClickListener {
        private Sticker sticker;

        public MyStickerClickListener(Sticker sticker) {
            this.sticker = sticker;
        }

        @Override
        public void clicked(InputEvent event, float x, float y) {
            // The bid is capped at gameInfo.bids; with bids = 3 and three stickers already placed,
            // the click does nothing.
            if (bidPanel.getAllStickers().size < Network.getInstance().gameInfo.bids) {
                sticker.clearListeners();
                sticker.enableIncreaseOnClick();

                myStickers.removeSticker(sticker.getStickerName());
                bidPanel.addSticker(sticker);
                sticker.addListener(new BidStickerClickListener(sticker));

                updateBidLabel();
            }
        }
    }

    class BidButtonListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            // The bid must be complete; with bids = 3, two chosen stickers show the "bid more"
            // message and nothing is sent.
            if (bidPanel.getAllStickers().size == Network.getInstance().gameInfo.bids) {
                // Stored before branching so both the server path and the waiting path have the
                // chosen names.
                PlayersInfoStorage.getInstance().setBidStickers(bidPanel.getStickerNames());
                // When the server has already seen every opponent's bid, it moves on directly
                // without sending BidSelectedCommand; clients, and a server still waiting,
                // announce the bid and wait.
                if (Network.getInstance().amIServer() && allOpponentsMadeBid()) {
                    StickersGame.getInstance().showScreen("humans-bid-screen");
                } else {
                    Network.getInstance().sendCommand(new BidSelectedCommand());
                    if (msgDialog != null) {
                        msgDialog.hide();
                    }
                    msgDialog = new MessageDialog("You made your bid! Waiting for other players...") {
                        @Override
                        public void okayPressed() {
                        }
                    };
                    msgDialog.show(getStage());
                }
            } else {
                new MessageDialog(Localize.getInstance().localized("You should bid more stickers!")).show(getStage());
            }
        }
    }

    class ReturnListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            StickersGame.getInstance().showScreen("network-bid-screen");
        }
    }
}
