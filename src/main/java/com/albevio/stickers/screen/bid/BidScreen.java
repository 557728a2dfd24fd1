/*
 * Lets the player stake up to four of their saved stickers. Owned stickers sit in a scrolled
 * StickerPanel; clicking one moves it into a StickersLiningPanel, and clicking a staked one moves
 * it back. Each show rebuilds both panels from the saved player, unless the screen is coming back
 * from FAQ, settings or a pause with unchanged stickers. The bid button stores the staked names
 * and a shuffled game pool in GamePreferences, then changes screen. The needUpdate flag links
 * show, hide and those exits.
 */
package com.albevio.stickers.screen.bid;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.albevio.stickers.AdmobParams;
import com.albevio.stickers.StickersGame;
import com.albevio.stickers.common.ShadowMaker;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.manager.Localize;
import com.albevio.stickers.manager.player.PlayerStorage;
import com.albevio.stickers.manager.preferences.GamePreferences;
import com.albevio.stickers.manager.sticker.StickerStorage;
import com.albevio.stickers.player.Player;
import com.albevio.stickers.screen.BaseGameScreen;
import com.albevio.stickers.sticker.Sticker;
import com.albevio.stickers.sticker.StickerPanel;
import com.albevio.stickers.util.StickerUtils;
import com.albevio.stickers.util.TextUtils;

public class BidScreen extends BaseGameScreen {

    /**
     * Cleared by faqPressed, settingsPressed and pause, so the next show keeps the current
     * selection and hide keeps the used stickers out of the pool; update sets it back to true.
     */
    private boolean needUpdate = true;
    private BidButton bidButton;
    private StickerPanel myStickers;
    private StickersLiningPanel myBid;

    private Player myPlayer;

    public BidScreen() {
        super("bid-screen");
        setBackground(Assets.getInstance().getTextureRegion("common", "background"));
        createBidButton();
        createHelpLabels();
        createYourStickers();
        createYourBidPanel();
    }

    private void createBidButton() {
        bidButton = new BidButton();
        bidButton.addListener(new ClickOnBidButtonListener());
        bidButton.setLessPercent(5);
        bidButton.setPosition(Gdx.graphics.getWidth() * 0.041f, Gdx.graphics.getHeight() * 0.4681f);
        addActor(bidButton);
        ShadowMaker.addShadow(bidButton, "bid", "play-shadow",
                Gdx.graphics.getWidth() * 0.9906f, Gdx.graphics.getHeight() * 0.1868f);
    }

    private void createHelpLabels() {
        Label yourStickers = new Label(Localize.getInstance().localized("Your stickers:"), Assets.getInstance().getSkin());
        TextUtils.setFont(yourStickers, "Roboto-Bold", Gdx.graphics.getHeight() / 35);
        yourStickers.setPosition((Gdx.graphics.getWidth() - yourStickers.getPrefWidth()) / 2, Gdx.graphics.getHeight() * 0.3737f);
        addActor(yourStickers);

        Label bidLabel = new Label(Localize.getInstance().localized("Make your stake:"), Assets.getInstance().getSkin());
        TextUtils.setFont(bidLabel, "Roboto-Bold", Gdx.graphics.getHeight() / 35);
        // Centred vertically on the inherited backButton so the label sits in the same row.
        bidLabel.setPosition(Gdx.graphics.getWidth() * 0.1635f, backButton.getY() +
                (backButton.getHeight() - bidLabel.getHeight()) / 2);
        addActor(bidLabel);
    }

    private void createYourStickers() {
        myStickers = new StickerPanel();
        addActor(myStickers);
        StickerUtils.wrapStickerPanelIntoScroll(myStickers, Gdx.graphics.getHeight() * 0.1062f);
    }

    private void createYourBidPanel() {
        myBid = new StickersLiningPanel();
        myBid.setPosition(0, Gdx.graphics.getHeight() * 0.68f);
        addActor(myBid);
    }

    @Override
    public void onBackOrEscapePressed() {
        StickersGame.getInstance().showScreen("game-mode-screen");
    }

    @Override
    public void show() {
        StickersGame.getInstance().adMobRequester.needAdmob(true);
        StickersGame.getInstance().adMobRequester.setAdmobParams(AdmobParams.AD_BOTTOM);
        update();
        super.show();
    }

    private void update() {
        // A skipped refresh still happens when the saved stickers no longer match the screen.
        // needUpdate returns to true afterwards, so only the first show after FAQ, settings or
        // pause keeps the selection.
        if (needUpdate || playerStickersChanged()) {
            doUpdate();
        }
        needUpdate = true;
    }

    // True when the stickers shown on screen (album plus bid) differ from the player's saved stickers.
    private boolean playerStickersChanged() {
        Array<String> playerStickers = PlayerStorage.getInstance().loadMyPlayer().getStickers();
        Array<Sticker> albumStickers = myStickers.getAllStickers();
        Array<Sticker> onBidStickers = myBid.getAllStickers();
        albumStickers.addAll(onBidStickers);
        // Only sizes and membership are compared. Saved [a, b, c] against shown a, b plus staked c
        // gives false, shown a, b alone gives true, and repeated names are not counted.
        if (playerStickers.size == albumStickers.size) {
            for (Sticker sticker : albumStickers) {
                if (!playerStickers.contains(sticker.getStickerName(), false)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    private void doUpdate() {
        // Both panels are emptied, and every saved name gets a sticker from StickerStorage with a
        // listener that stakes it, so earlier bid choices are discarded.
        myBid.clearAllStickers();
        myPlayer = PlayerStorage.getInstance().loadMyPlayer();
        myStickers.clearAllStickers();
        Array<Sticker> stickers = new Array<Sticker>();
        for (String stickerName : myPlayer.getStickers()) {
            Sticker mySticker = StickerStorage.getInstance().getSticker(stickerName);
            stickers.add(mySticker);
            mySticker.addListener(new ClickOnMyStickerListener(mySticker));
        }
        myStickers.addStickers(stickers);
    }

    @Override
    protected void faqPressed() {
        // Keeps the selection for when the return listener shows this screen again.
        needUpdate = false;
        GamePreferences.getInstance().setReturnListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                StickersGame.getInstance().showScreen("bid-screen");
            }
        });
        StickersGame.getInstance().showScreen("faq-screen");
    }

    @Override
    protected void settingsPressed() {
        GamePreferences.getInstance().setShowFirstSettingsPage(true);
        needUpdate = false;
        GamePreferences.getInstance().setReturnListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                StickersGame.getInstance().showScreen("bid-screen");
            }
        });
        StickersGame.getInstance().showScreen("settings-screen");
    }

    @Override
    public void pause() {
        // Resuming keeps the selection, as it does after FAQ or settings.
        needUpdate = false;
    }

    @Override
    public void hide() {
        // Stickers go back to the storage pool only when the next show will rebuild the panels;
        // after FAQ, settings or pause they stay in use on screen.
        if (needUpdate) {
            StickerStorage.getInstance().returnUsedStickersToPool();
        }
        super.hide();
    }

    class BackPressedListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            onBackOrEscapePressed();
        }
    }

    class ClickOnMyStickerListener extends ClickListener {

        private Sticker sticker;

        public ClickOnMyStickerListener(Sticker sticker) {
            this.sticker = sticker;
        }

        @Override
        public void clicked(InputEvent event, float x, float y) {
            // addSticker returns null when the name is already staked or all four slots are full,
            // and then the sticker stays in the album panel.
            Sticker bidSticker = myBid.addSticker(sticker.getStickerName());
            if (bidSticker != null) {
                bidSticker.enableIncreaseOnClick();
                bidSticker.addListener(new ClickOnBidStickerListener(bidSticker));
                myStickers.removeSticker(sticker.getStickerName());
            }
        }
    }

    class ClickOnBidStickerListener extends ClickListener {
        private Sticker sticker;

        public ClickOnBidStickerListener(Sticker sticker) {
            this.sticker = sticker;
        }

        @Override
        public void clicked(InputEvent event, float x, float y) {
            // The album gets a new sticker from storage with its own staking listener, and then
            // the bid slot is emptied by name.
            Sticker mySticker = StickerStorage.getInstance().getSticker(sticker.getStickerName());
            mySticker.addListener(new BidScreen.ClickOnMyStickerListener(mySticker));
            Array<Sticker> stickers = new Array<Sticker>();
            stickers.add(mySticker);
            myStickers.addStickers(stickers);
            myBid.removeSticker(sticker.getStickerName());
        }
    }

    class ClickOnBidButtonListener extends ClickListener {

        @Override
        public void clicked(InputEvent event, float x, float y) {
            // An empty bid only shows a message. Otherwise the staked names, the game pool and the
            // lost count are saved before the screen changes.
            if (myBid.getStickerCount() > 0) {
                markStickersToRemoveFromMyPlayer();
                saveStickersInPreferences();
                StickersGame.getInstance().showScreen("uefa-screen");
            } else {
                showMessage(Localize.getInstance().localized("Choose at least one sticker!"));
            }
        }

        private void markStickersToRemoveFromMyPlayer() {
            // Only names are stored; the sticker objects stay in the bid panel.
            GamePreferences.getInstance().setBidStickers(myBid.getStickerNames());
        }

        private void saveStickersInPreferences() {
            Array<String> canAddNames = new Array<String>();
            myPlayer = PlayerStorage.getInstance().loadMyPlayer();
            for (String stickerName : StickerStorage.getInstance().getStickerNames()) {
                canAddNames.add(stickerName);
            }
            canAddNames.shuffle();
            // Starting at -1 makes index 0 the first one read, and past the end the index wraps to
            // 0. With two staked names and four stored names, the loop adds shuffled names 0 to 3
            // and then 0 and 1, reaching 8.
            int index = -1;
            Array<String> opponentsBid = new Array<String>();
            for (String bid : myBid.getStickerNames()) {
                opponentsBid.add(bid);
            }
            // Fill the game pool up to four times the bid with random stickers, cycling through the shuffled names.
            while (opponentsBid.size < myBid.getStickerCount() * 4) {
                index++;
                if (index > canAddNames.size - 1) {
                    index = 0;
                }
                opponentsBid.add(canAddNames.get(index));
            }
            // Shuffling mixes the staked names in with the added ones.
            opponentsBid.shuffle();
            GamePreferences.getInstance().setGameStickers(opponentsBid);
            // The running lost count grows by the number of staked stickers when the bid is
            // placed.
            int prevTotalLoosedStickerCount = GamePreferences.getInstance().getTotalCountOfLoosedStickers();
            GamePreferences.getInstance().setTotalCountOfLoosedStickers(myBid.getStickerCount()
                    + prevTotalLoosedStickerCount);
        }
    }
}
