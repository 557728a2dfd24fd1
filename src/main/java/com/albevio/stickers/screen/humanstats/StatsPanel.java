/*
 * Draws a fixed-size card with one player's name, current sticker total, change since the previous
 * round and a preview of up to ten stickers. The constructor lays out the child actors once at
 * fractions of the panel size. update then only swaps text and sticker images, and draw paints the
 * background texture beneath the children.
 */
package com.albevio.stickers.screen.humanstats;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.manager.Localize;
import com.albevio.stickers.player.Player;
import com.albevio.stickers.util.GraphicUtils;
import com.albevio.stickers.util.TextUtils;

public class StatsPanel extends Group {

    //Fields
    private TextureRegion background;
    //UI labels
    private Label wonOrLostStickerCountTitle, wonOrLostStickerNumber, allStickerCountTitle,
            allStickerCountNumber, playerName;
    private StickerPreviewList stickerPreviewList;

    public StatsPanel(){
        super();
        background = Assets.getInstance().getTextureRegion("humans-stats", "background");
        // Sized from the screen rather than the parent, at about 92% of screen width and 16% of
        // height. Children are placed as fractions of this size, so setSize must come before
        // initUI.
        setSize(Gdx.graphics.getWidth() * 0.9187f,
                Gdx.graphics.getHeight() * 0.1575f);
        initUI();
    }

    private void initUI(){
        initStickerPreviewList();
        // The name label has to be built before the count labels, because both take their x
        // position from playerName.getX().
        initPlayerNameLabel();
        initAllStickerCount();
        initWonOrLostStickerCount();
    }

    private void initStickerPreviewList(){
        stickerPreviewList = new StickerPreviewList();
        stickerPreviewList.setPosition(getWidth() * 0.4440f, getHeight() * 0.0873f);
        addActor(stickerPreviewList);
    }

    private void initPlayerNameLabel(){
        playerName = new Label("", Assets.getInstance().getSkin());
        TextUtils.setFont(playerName, "Roboto-Bold", Gdx.graphics.getHeight() / 40);
        playerName.getStyle().fontColor = GraphicUtils.createColor(85, 85, 85);
        playerName.setPosition(getWidth() * 0.0226f, getHeight() * 0.7619f);
        addActor(playerName);
    }

    private void initAllStickerCount(){
        allStickerCountTitle = new Label(
                Localize.getInstance().localized("Total number:"), Assets.getInstance().getSkin());
        TextUtils.setFont(allStickerCountTitle, "Roboto-Black", Gdx.graphics.getHeight() / 50);
        allStickerCountTitle.getStyle().fontColor = GraphicUtils.createColor(85, 85, 85);
        allStickerCountTitle.setPosition(playerName.getX(), getHeight() * 0.5079f);
        addActor(allStickerCountTitle);

        allStickerCountNumber = new Label("1", Assets.getInstance().getSkin());
        TextUtils.setFont(allStickerCountNumber, "Roboto-Bold", Gdx.graphics.getHeight() / 40);
        allStickerCountNumber.getStyle().fontColor = GraphicUtils.createColor(85, 85, 85);
        // The number column starts at 37% of the panel width, shared by both counts so their
        // numbers line up.
        allStickerCountNumber.setPosition(
                getWidth() * 0.3718f, allStickerCountTitle.getY());
        addActor(allStickerCountNumber);
    }

    private void initWonOrLostStickerCount(){
        wonOrLostStickerCountTitle = new Label(
                Localize.getInstance().localized("Total number:"), Assets.getInstance().getSkin());
        TextUtils.setFont(wonOrLostStickerCountTitle, "Roboto-Black", Gdx.graphics.getHeight() / 50);
        wonOrLostStickerCountTitle.getStyle().fontColor = GraphicUtils.createColor(85, 85, 85);
        wonOrLostStickerCountTitle.setPosition(
                playerName.getX(), getHeight() * 0.3333f);
        addActor(wonOrLostStickerCountTitle);

        wonOrLostStickerNumber = new Label("1", Assets.getInstance().getSkin());
        TextUtils.setFont(wonOrLostStickerNumber, "Roboto-Bold", Gdx.graphics.getHeight() / 40);
        wonOrLostStickerNumber.getStyle().fontColor =
                GraphicUtils.createColor(85, 85, 85);
        wonOrLostStickerNumber.setPosition(getWidth() * 0.3718f, wonOrLostStickerCountTitle.getY());
        addActor(wonOrLostStickerNumber);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        setColor(getColor());
        // The background is drawn first so that the labels and the sticker preview drawn by
        // super.draw appear on top of it.
        batch.draw(background, getX(), getY(), getWidth(), getHeight());
        super.draw(batch, parentAlpha);
    }

    public void update(Player player){
        playerName.setText(player.getPlayerName());
        stickerPreviewList.setStickers(player.getStickers());
        // The total is the full size of the player's sticker list, even though the preview is
        // capped at ten.
        allStickerCountNumber.setText(player.getStickers().size + "");
        updateWonOrLostStickerCount(player);

    }

    private void updateWonOrLostStickerCount(Player player){
        // Difference from the count stored in player data; e.g. 7 stickers now and 10 before gives
        // -3, shown as "Lost by round:" with 3, while no change gives "Won by round:" with 0.
        int winStickerCount = player.getStickers().size - player.getPlayerData().previousStickerCount;
        String result = Localize.getInstance().localized("Won by round:");
        if (winStickerCount < 0) {
            winStickerCount = Math.abs(winStickerCount);
            result = Localize.getInstance().localized("Lost by round:");
        }

        wonOrLostStickerCountTitle.setText(result);
        wonOrLostStickerNumber.setText("" + Math.abs(winStickerCount));
    }
}
