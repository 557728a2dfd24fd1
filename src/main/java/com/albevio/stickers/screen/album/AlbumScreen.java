/*
 * This screen lets the player move stickers between an owned panel, a shop panel and a central
 * bar, then buy or sell everything on the bar with one button. The constructor builds the layout
 * once. Each show() reloads the saved player, rebuilds both panels and empties the bar through
 * updateAlbumInfo. StickerClickedListener moves a sticker according to its StickerState. The bar
 * accepts stickers of only one direction at a time, which decides whether the bar button carries
 * BuyClickedListener or SellClickedListener. After a buy or sell the player is saved through
 * PlayerStorage and updateShopStickers re-locks the shop stickers the player cannot afford.
 */
package com.albevio.stickers.screen.album;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.albevio.stickers.AdmobParams;
import com.albevio.stickers.StickersGame;
import com.albevio.stickers.common.BackButton;
import com.albevio.stickers.common.FAQButton;
import com.albevio.stickers.common.GameButton;
import com.albevio.stickers.common.KinderButton;
import com.albevio.stickers.common.SettingsButton;
import com.albevio.stickers.common.Shadow;
import com.albevio.stickers.common.ShadowMaker;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.manager.Localize;
import com.albevio.stickers.manager.box.Boxes;
import com.albevio.stickers.manager.player.PlayerStorage;
import com.albevio.stickers.manager.preferences.Achievement;
import com.albevio.stickers.manager.preferences.GamePreferences;
import com.albevio.stickers.manager.sticker.StickerStorage;
import com.albevio.stickers.player.Player;
import com.albevio.stickers.screen.album.money.MoneyLabel;
import com.albevio.stickers.sticker.Sticker;
import com.albevio.stickers.sticker.StickerPanel;
import com.albevio.stickers.sticker.StickerState;
import com.albevio.stickers.util.StickerUtils;
import com.albevio.stickers.util.TextUtils;

import java.util.Comparator;

import ua.com.lorletia.screen.manager.AbstractScreen;

public class AlbumScreen extends AbstractScreen {

    private MoneyLabel moneyLabel;
    /**
     * Strip in the middle that collects stickers waiting to be bought or sold; the state of its
     * first sticker tells which kind it currently holds.
     */
    private Bar bar;

    /**
     * Owned stickers (lower scroll) and not-owned stickers (upper scroll); a sticker moved to the
     * bar is removed from its panel and added back only if it returns.
     */
    private StickerPanel myStickers;
    private StickerPanel shopStickers;

    private GameButton barButton;
    /**
     * Kept so the shadow can be shown and hidden together with barButton.
     */
    private Shadow barShadow;
    private BackButton backButton;
    private SettingsButton settingsButton;
    private FAQButton faqButton;
    private GameButton viewStickersButton;
    /**
     * Loaded from PlayerStorage in updateAlbumInfo; the click listeners read and change its money
     * and stickers, then save it.
     */
    private Player myPlayer;

    /**
     * These actors are removed from the stage and forgotten each time the screen is shown.
     */
    private Array<Actor> receivedAchievements = new Array<>();

    /**
     * Orders owned names: a name found in doubleStickers compares as smaller than the other name,
     * otherwise names follow String order.
     */
    class MyStickerComparator implements Comparator<String> {

        @Override
        public int compare(String o1, String o2) {
            return doubleStickers.contains(o1, false) ? -1 : o1.compareTo(o2);
        }
    }

    /**
     * Names consulted by MyStickerComparator; it is created in the constructor, before show can
     * sort with it.
     */
    private Array<String> doubleStickers;

    public AlbumScreen() {
        super("album-screen");
        setBackground(Assets.getInstance().getTextureRegion("album", "background"));
        createBar();
        createBarButton();
        createMyStickers();
        createShopStickers();
        // The money label is created before setupLabels and createSettingsAndFaqButtons, because
        // both take their y positions from it.
        createMoneyLabel();
        initKinderButton();
        setupLabels();
        createSettingsAndFaqButtons();
        doubleStickers = new Array<>();
        initViewStickersButton();
    }

    private void initViewStickersButton() {
        viewStickersButton = new GameButton();
        viewStickersButton.addListener(new ViewStickersButtonClickListener());
        viewStickersButton.setDrawable(Assets.getInstance().getTextureRegion("album", "search"));
        // A square with a side of 8.33% of screen width; sizes and positions on this screen are
        // fractions of the screen size, so the layout scales with resolution.
        viewStickersButton.setSize(Gdx.graphics.getWidth() * 0.0833f, Gdx.graphics.getWidth() * 0.0833f);
        viewStickersButton.setPosition(Gdx.graphics.getWidth() * 0.8608f, Gdx.graphics.getHeight() * 0.3502f);
        viewStickersButton.setLessPercent(10);
        addActor(viewStickersButton);
    }

    /**
     * Rebuilds the screen from saved data: it empties the bar, reloads the player, fills the shop
     * with every sticker name the player does not own and the owned panel with the player's names,
     * then hides the bar button. Shop stickers get their click listeners from updateShopStickers,
     * which needs myPlayer and the emptied bar, so it runs after both.
     */
    private void updateAlbumInfo() {
        bar.clearStickers();
        StickerStorage stickerStorage = StickerStorage.getInstance();

        // Scratch list used for the shop panel and then, after clear, reused for the owned panel.
        Array<Sticker> tmpStickers = new Array<>(50);

        myPlayer = PlayerStorage.getInstance().loadMyPlayer();
        moneyLabel.setMoney(myPlayer.getMoney());
        Array<String> allStickers = StickerStorage.getInstance().getStickerNames();
        Array<String> stickersInMe = myPlayer.getStickers();
        // Owned names are sorted by MyStickerComparator; shop names below use plain String order.
        stickersInMe.sort(new MyStickerComparator());
        Array<String> stickersInShop = new Array<>();
        for (String stickerName : allStickers) {
            // contains with false compares with equals rather than identity, so names match by
            // text.
            if (!stickersInMe.contains(stickerName, false)) stickersInShop.add(stickerName);
        }

        stickersInShop.sort();
        shopStickers.clearAllStickers();

        for (String stickerName : stickersInShop) {
            Sticker inShopSticker = StickerStorage.getInstance().getSticker(stickerName);
            inShopSticker.setStickerState(StickerState.in_shop);
            tmpStickers.add(inShopSticker);
        }
        shopStickers.addStickers(tmpStickers);
        updateShopStickers();
        myStickers.clearAllStickers();
        tmpStickers.clear();
        for (String stickerName : stickersInMe) {
            Sticker inMeSticker = stickerStorage.getSticker(stickerName);
            inMeSticker.setStickerState(StickerState.in_player);
            // Owned stickers get a click listener unconditionally; only shop stickers are gated by
            // price.
            inMeSticker.addListener(new StickerClickedListener(inMeSticker));
            tmpStickers.add(inMeSticker);
        }

        myStickers.addStickers(tmpStickers);
        // The bar is empty after clearStickers, so the buy/sell button is hidden.
        barButton.setVisible(false);
        shopStickers.invalidateStickers();
        myStickers.invalidateStickers();

    }

    /**
     * Recomputes which shop stickers the player can afford, given the money already committed to
     * shop stickers on the bar. Example: money 100 with 40 of shop cost on the bar leaves 60. With
     * a sell multiplier of 2, a sticker costing 25 needs 50 and gets a click listener. One costing
     * 35 needs 70, so it is locked and gets enableIncreaseOnClick instead.
     */
    private void updateShopStickers() {
        int totalAvailableMoney = myPlayer.getMoney() - bar.getTotalCostFromShop();
        for (Sticker sticker : shopStickers.getAllStickers()) {
            // Listeners are cleared first so that repeated calls do not stack
            // StickerClickedListeners on the same sticker.
            sticker.clearListeners();
            if (sticker.cost() * Boxes.getSellMultiplier(Boxes.getBoxNumber()) <= totalAvailableMoney) {
                sticker.addListener(new StickerClickedListener(sticker));
            }else {
                sticker.enableIncreaseOnClick();
            }
            // Locked exactly when the sticker received no click listener above.
            sticker.setLocked(sticker.cost() * Boxes.getSellMultiplier(Boxes.getBoxNumber()) > totalAvailableMoney);
        }
        System.out.println("avail money: "+totalAvailableMoney+"\nonBarCost is "+bar.getTotalCostFromShop());
    }

    private void createBar() {
        bar = new Bar();
        bar.setPosition(Gdx.graphics.getWidth() * 0.0416f, Gdx.graphics.getHeight() * 0.4056f);
        addActor(bar);
        ShadowMaker.addShadow(bar, "album", "bar-shadow", Gdx.graphics.getWidth() * 0.9312f, Gdx.graphics.getHeight() * 0.3418f * 0.9f);
    }

    /**
     * A single button under the bar whose drawable and listener are swapped between buy and sell;
     * it starts hidden, with its shadow, until a sticker is put on the bar. The
     * BarButtonClickedListener added here stays only until the first sticker goes onto the bar,
     * when the button's listener list is cleared.
     */
    private void createBarButton() {
        barButton = new GameButton("");
        barButton.setVisible(false);
        barButton.addListener(new BarButtonClickedListener());
        barButton.setSize(Gdx.graphics.getWidth() * 0.5333f, Gdx.graphics.getHeight() * .0500f);
        barButton.setPosition(Gdx.graphics.getWidth() * 0.2333f, Gdx.graphics.getHeight() * 0.42f);
        barButton.setFontColor(Color.WHITE);
        addActor(barButton);
        barShadow = ShadowMaker.addShadow(barButton, "album", "button-shadow", Gdx.graphics.getWidth() * 0.5520f, Gdx.graphics.getHeight() * 0.06180f);
        barShadow.setVisible(false);
    }

    private void createMyStickers() {
        myStickers = new StickerPanel(0.9f);
        addActor(myStickers);
        // Wrapped into a scroll at 13.12% of screen height, below the bar; the shop panel is
        // placed at 72.37%, above it.
        StickerUtils.wrapStickerPanelIntoScroll(myStickers, Gdx.graphics.getHeight() * 0.1312f);
    }

    private void createShopStickers() {
        shopStickers = new StickerPanel(0.9f);
        // Turns on needMultiplePricesX3 for the shop panel; updateBarPrices does the same for the
        // bar only while it holds shop stickers.
        shopStickers.needMultiplePricesX3(true);
        addActor(shopStickers);
        StickerUtils.wrapStickerPanelIntoScroll(shopStickers, Gdx.graphics.getHeight() * 0.7237f);
    }

    private void setupLabels() {
        Label label = createHelpLabel("Sell:");
        TextUtils.setFont(label, "Roboto-Bold", Gdx.graphics.getHeight() / 35);
        TextUtils.setTextColor(label, Color.WHITE);
        // Centred horizontally using the label's preferred width; the Buy label is shifted left by
        // 3% of width and shares the money label's y.
        label.setPosition((Gdx.graphics.getWidth() - label.getPrefWidth()) / 2, Gdx.graphics.getHeight() * 0.3706f);

        addActor(label);

        label = createHelpLabel("Buy :");
        TextUtils.setFont(label, "Roboto-Bold", Gdx.graphics.getHeight() / 35);
        TextUtils.setTextColor(label, Color.WHITE);
        label.setPosition((Gdx.graphics.getWidth() - label.getPrefWidth()) / 2 - Gdx.graphics.getWidth() * .0300f, moneyLabel.getY());

        addActor(label);

    }

    private void createMoneyLabel() {
        moneyLabel = new MoneyLabel();
        // The right edge sits 5 pixels from the screen edge; y leaves one button height (8.33% of
        // width) below the top.
        moneyLabel.setPosition(Gdx.graphics.getWidth() - moneyLabel.getWidth() - 5, Gdx.graphics.getHeight() - Gdx.graphics.getWidth() * 0.0833f);
        addActor(moneyLabel);
    }

    private void initKinderButton() {
        GameButton button = new KinderButton();
        button.addListener(new KinderClickListener());
        button.setPosition(Gdx.graphics.getWidth() * 0.0595f, Gdx.graphics.getHeight() * 0.3364f);
        addActor(button);
    }

    private void createSettingsAndFaqButtons() {
        backButton = new BackButton();
        backButton.addListener(new BackClickListener());
        // Back, settings and FAQ buttons form a row from left to right, each placed 2% of width
        // after the previous one's right edge, aligned with the money label.
        backButton.setPosition(Gdx.graphics.getWidth() * 0.0420f, moneyLabel.getY() - moneyLabel.getHeight() / 2);
        addActor(backButton);
        settingsButton = new SettingsButton();
        settingsButton.addListener(new SettingsClickListener());
        settingsButton.setPosition(backButton.getX() + backButton.getWidth() + Gdx.graphics.getWidth() * 0.0200f, backButton.getY());
        addActor(settingsButton);
        faqButton = new FAQButton();
        faqButton.addListener(new FaqClickListener());
        faqButton.setPosition(settingsButton.getX() + settingsButton.getWidth() + Gdx.graphics.getWidth() * 0.0200f, settingsButton.getY());
        addActor(faqButton);
        // Each of the three buttons gets a square shadow 9.79% of width wide.
        ShadowMaker.addShadow(backButton, "common", "ui-shadow", Gdx.graphics.getWidth() * 0.0979f, Gdx.graphics.getWidth() * 0.0979f);
        ShadowMaker.addShadow(settingsButton, "common", "ui-shadow", Gdx.graphics.getWidth() * 0.0979f, Gdx.graphics.getWidth() * 0.0979f);
        ShadowMaker.addShadow(faqButton, "common", "ui-shadow", Gdx.graphics.getWidth() * 0.0979f, Gdx.graphics.getWidth() * 0.0979f);

    }

    /**
     * Builds a label with localized text and a copy of the skin's label style, so setting the font
     * and black colour here does not change the shared skin style; callers then override font and
     * colour through TextUtils.
     */
    private Label createHelpLabel(String s) {
        Label label = new Label(Localize.getInstance().localized(s), Assets.getInstance().getSkin());
        Label.LabelStyle lStyle = new Label.LabelStyle(label.getStyle());
        lStyle.font = Assets.getInstance().getFont();
        lStyle.fontColor = Color.BLACK;
        label.setStyle(lStyle);
        return label;
    }

    @Override
    public void onBackOrEscapePressed() {
        // Back leads to the box selection screen.
        StickersGame.getInstance().showScreen("choose-box-screen");
    }

    /**
     * Each time the screen appears, it requests a bottom banner ad, rebuilds all panels from saved
     * data and removes leftover achievement actors before the base class show runs.
     */
    @Override
    public void show() {
        StickersGame.getInstance().adMobRequester.needAdmob(true);
        StickersGame.getInstance().adMobRequester.setAdmobParams(AdmobParams.AD_BOTTOM);
        updateAlbumInfo();
        clearReceivedAchievements();
        super.show();
    }

    private void clearReceivedAchievements() {
        for (Actor actor: receivedAchievements) {
            actor.remove();
        }
        receivedAchievements.clear();
    }

    /**
     * Takes 10 from the player's money, saves the player and rebuilds the album; it is only
     * attached until a sticker is placed on the bar.
     */
    class BarButtonClickedListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            myPlayer.getPlayerData().money -= 10;
            PlayerStorage.getInstance().saveMyPlayer(myPlayer);
            updateAlbumInfo();
        }
    }

    class BackClickListener extends ClickListener {

        @Override
        public void clicked(InputEvent event, float x, float y) {
            onBackOrEscapePressed();
        }
    }

    /**
     * Opens the achievement screen filtered to Achievement.KINDERS; the return listener is
     * registered in GamePreferences before the switch, so the achievement screen can lead back
     * here.
     */
    class KinderClickListener extends ClickListener {

        @Override
        public void clicked(InputEvent event, float x, float y) {
            StickersGame.getInstance().achievementScreen.setAchieventsToShow(true, Achievement.KINDERS);
            GamePreferences.getInstance().setReturnListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    StickersGame.getInstance().showScreen("album-screen");
                }
            });
            StickersGame.getInstance().showScreen("achievement-screen");
        }
    }

    /**
     * Asks for the first settings page and registers a return path to the album before opening
     * settings.
     */
    class SettingsClickListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            GamePreferences.getInstance().setShowFirstSettingsPage(true);
            GamePreferences.getInstance().setReturnListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    StickersGame.getInstance().showScreen("album-screen");
                }
            });
            StickersGame.getInstance().showScreen("settings-screen");

        }
    }

    /**
     * Same return-path pattern, for the FAQ screen.
     */
    class FaqClickListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            GamePreferences.getInstance().setReturnListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    StickersGame.getInstance().showScreen("album-screen");
                }
            });
            StickersGame.getInstance().showScreen("faq-screen");
        }
    }

    /**
     * Moves its sticker one step according to StickerState: shop to bar, bar back to shop, owned
     * to bar, or bar back to owned. Each instance is bound to one sticker; every move attaches a
     * fresh listener to the sticker fetched from StickerStorage.
     */
    class StickerClickedListener extends ClickListener {

        private Sticker sticker;

        public StickerClickedListener(Sticker sticker) {
            this.sticker = sticker;
        }

        @Override
        public void clicked(InputEvent event, float x, float y) {
            switch (sticker.getStickerState()) {
                case in_shop:
                    handleOnShopSticker();
                    // Shop moves change the money committed on the bar, so the affordability of
                    // the remaining shop stickers is recomputed.
                    updateShopStickers();
                    break;

                case on_bar_from_shop:
                    handleOnBarFromShopSticker();
                    updateShopStickers();
                    break;


                // Moves of owned stickers don't touch the shop cost, so no shop refresh follows.
                case in_player:
                    handleInPlayerSticker();
                    break;

                case on_bar_from_player:
                    handleOnBarFromPlayerSticker();
                    break;

                case somewhere:
                    // A sticker that is in no place is rejected with a RuntimeException naming the
                    // sticker.
                    throw new RuntimeException("Illegal state in sticker : " + sticker.getStickerName());
            }
            // Runs after every move so that the bar's price display matches what the bar now
            // holds.
            updateBarPrices();
        }

        /**
         * Turns multiplied prices on the bar on when its first sticker came from the shop, and off
         * when it came from the player; with an empty bar the previous setting is left as is.
         */
        private void updateBarPrices() {
            boolean isStickersToBuy = false;
            if (bar.getAllStickers().size > 0){
                Sticker firstSticker = bar.getAllStickers().get(0);
                if (firstSticker.getStickerState() == StickerState.on_bar_from_shop){
                    isStickersToBuy = true;
                }
                bar.getStickerPanel().needMultiplePricesX3(isStickersToBuy);
            }
        }

        /**
         * Accepts the sticker only if the bar is empty or already holds shop stickers, and the
         * player's money covers the sticker's base cost; otherwise the click does nothing. The
         * sticker goes to the bar and leaves the shop panel, and the bar button turns into a buy
         * button with BuyClickedListener as its only listener.
         */
        private void handleOnShopSticker() {
            if ((bar.getStickerCount() <= 0 || bar.getAllStickers().get(0).getStickerState() == StickerState.on_bar_from_shop) && sticker.cost() <= myPlayer.getMoney()) {
                Sticker fromShopToBarSticker = StickerStorage.getInstance().getSticker(sticker.getStickerName());
                Array<Sticker> barStickers = new Array<>();
                barStickers.add(fromShopToBarSticker);
                bar.getStickerPanel().addStickers(barStickers);
                fromShopToBarSticker.setStickerState(StickerState.on_bar_from_shop);
                fromShopToBarSticker.addListener(new StickerClickedListener(fromShopToBarSticker));
                shopStickers.removeSticker(sticker.getStickerName());
                barButton.setDrawable(Assets.getInstance().getTextureRegion("album", "buy-button"));
                barButton.getListeners().clear();
                barButton.addListener(new BuyClickedListener());
                barButton.setVisible(true);
                barShadow.setVisible(true);
                barButton.setLessPercent(2);
            }
        }

        /**
         * Returns the sticker to the shop panel; when the bar becomes empty, the button and its
         * shadow are hidden, so a buy with nothing on the bar cannot be pressed.
         */
        private void handleOnBarFromShopSticker() {
            Sticker fromBarToShopSticker = StickerStorage.getInstance().getSticker(sticker.getStickerName());
            fromBarToShopSticker.setStickerState(StickerState.in_shop);
            fromBarToShopSticker.addListener(new StickerClickedListener(fromBarToShopSticker));
            Array<Sticker> stickers = new Array<>();
            stickers.add(fromBarToShopSticker);
            shopStickers.addStickers(stickers);
            bar.removeSticker(sticker.getStickerName());

            if (bar.getStickerCount() == 0) {
                barButton.setVisible(false);
                barShadow.setVisible(false);
            }
        }

        /**
         * Mirror of handleOnShopSticker for selling: it is allowed when the bar is empty or holds
         * owned stickers, with no money check, and it switches the bar button to a sell button
         * with SellClickedListener.
         */
        private void handleInPlayerSticker() {
            if (bar.getStickerCount() <= 0 || bar.getAllStickers().get(0).getStickerState() == StickerState.on_bar_from_player) {
                Sticker fromMeToBarSticker = StickerStorage.getInstance().getSticker(sticker.getStickerName());
                Array<Sticker> barStickers = new Array<>();
                barStickers.add(fromMeToBarSticker);
                bar.getStickerPanel().addStickers(barStickers);
                fromMeToBarSticker.setStickerState(StickerState.on_bar_from_player);
                fromMeToBarSticker.addListener(new StickerClickedListener(fromMeToBarSticker));
                myStickers.removeSticker(sticker.getStickerName());
                barButton.setDrawable(Assets.getInstance().getTextureRegion("album", "sell-button"));
                barButton.setVisible(true);
                barShadow.setVisible(true);
                barButton.getListeners().clear();
                barButton.addListener(new SellClickedListener());
                barButton.setLessPercent(2);
            }
        }

        /**
         * Puts the sticker back among the owned ones and hides the button once the bar is empty.
         */
        private void handleOnBarFromPlayerSticker() {
            Sticker fromBarToMeSticker = StickerStorage.getInstance().getSticker(sticker.getStickerName());
            fromBarToMeSticker.setStickerState(StickerState.in_player);
            fromBarToMeSticker.addListener(new StickerClickedListener(fromBarToMeSticker));
            Array<Sticker> stickers = new Array<>();
            stickers.add(fromBarToMeSticker);
            myStickers.addStickers(stickers);
            bar.removeSticker(sticker.getStickerName());

            if (bar.getStickerCount() == 0) {
                barButton.setVisible(false);
                barShadow.setVisible(false);
            }
        }
    }

    /**
     * Sells every sticker on the bar, adds each back to the shop panel unless it is already there,
     * saves the player, shows the new balance, empties the bar and recomputes shop affordability.
     * Sold stickers are not re-added to the owned panel, because they already left it when they
     * were moved to the bar.
     */
    class SellClickedListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {

            for (Sticker sticker : bar.getAllStickers()) {
                myPlayer.sellSticker(sticker);
                // The stickerExists check keeps duplicates out of the shop panel.
                if (!shopStickers.stickerExists(sticker.getStickerName())) {
                    Sticker shopSticker = StickerStorage.getInstance().getSticker(sticker.getStickerName());
                    shopStickers.addStickers(new Array<>(new Sticker[]{shopSticker}));
                    shopSticker.setStickerState(StickerState.in_shop);
                    shopSticker.addListener(new StickerClickedListener(shopSticker));
                }
            }

            PlayerStorage.getInstance().saveMyPlayer(myPlayer);
            moneyLabel.setMoney(myPlayer.getMoney());
            bar.clearStickers();
            barButton.setVisible(false);
            barShadow.setVisible(false);
            updateShopStickers();
        }
    }

    /**
     * Buys everything on the bar only if money covers the bar total times the sell multiplier for
     * the current box; for example, a bar total of 30 with a multiplier of 2 needs 60. If money is
     * short, nothing happens and the stickers stay on the bar.
     */
    class BuyClickedListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            int totalCost = bar.getTotalCost() * Boxes.getSellMultiplier(Boxes.getBoxNumber());
            Array<Sticker> allStickers = bar.getAllStickers();
            if (myPlayer.getMoney() >= totalCost) {


                for (Sticker sticker : allStickers) {
                    // Each bought sticker is added to the owned panel; it already left the shop
                    // panel when it was placed on the bar.
                    myPlayer.buySticker(sticker);
                    Sticker myNewSticker = StickerStorage.getInstance().getSticker(sticker.getStickerName());
                    myStickers.addStickers(new Array<>(new Sticker[]{myNewSticker}));
                    myNewSticker.setStickerState(StickerState.in_player);
                    myNewSticker.addListener(new StickerClickedListener(myNewSticker));
                }

                // Saving, the balance update, the bar reset and the shop refresh happen once,
                // after the loop.
                PlayerStorage.getInstance().saveMyPlayer(myPlayer);
                moneyLabel.setMoney(myPlayer.getMoney());
                bar.clearStickers();
                barButton.setVisible(false);
                barShadow.setVisible(false);
                updateShopStickers();
            }
        }
    }

    /**
     * Opens the sticker viewer only when the saved player owns at least one sticker, reading from
     * PlayerStorage rather than from myPlayer.
     */
    class ViewStickersButtonClickListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            if (PlayerStorage.getInstance().loadMyPlayer().getStickers().size>0) {
                StickersGame.getInstance().showScreen("sticker-view-screen");
            }
        }
    }

}
