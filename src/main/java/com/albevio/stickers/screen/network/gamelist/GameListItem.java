/*
 * Draws one row of the game list: a background panel stretched to the row's size, with the
 * creator's name on the left, the player count in the centre and the sticker count on the right.
 * All three labels share the same font and colour and are centred vertically by createLabel.
 * GameList relies on HEIGHT for its height calculations.
 */
package com.albevio.stickers.screen.network.gamelist;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.manager.Localize;
import com.albevio.stickers.screen.network.command.in.GameInfo;
import com.albevio.stickers.util.GraphicUtils;
import com.albevio.stickers.util.TextUtils;

public class GameListItem extends Group {

    /**
     * Row height, 7.5% of the screen height; GameList uses it to compute its preferred height.
     */
    public static final float HEIGHT = Gdx.graphics.getHeight() * 0.075f;

    private Label bidCount;
    private Label playerName;
    private Label playerCountLabel;
    private int playerCount;

    private GameInfo gameInfo;

    private TextureRegion background;


    public GameListItem(GameInfo gameInfo){
        this.gameInfo = gameInfo;
        background = Assets.getInstance().getTextureRegion("network-game", "game-item-panel");
        setSize(Gdx.graphics.getWidth() * 0.9166f, HEIGHT);
        initUI();

    }

    private void initUI() {
        playerName = createLabel(Gdx.graphics.getWidth() * 0.02f);
        playerName.setText(gameInfo.name);
        addActor(playerName);
        playerCountLabel = createLabel(0);
        addActor(playerCountLabel);
        // The label text comes from gameInfo.userCount and gameInfo.maxUsers; the argument is only
        // stored for getPlayerCount.
        setPlayerCount(1);
        bidCount = createLabel(0);
        bidCount.setText(gameInfo.bids + " " + Localize.getInstance().localized("sticks."));
        // Right-aligns the sticker label with a margin of 2% of the screen width, matching the
        // name label's left margin.
        bidCount.setX(getWidth() - bidCount.getPrefWidth() - Gdx.graphics.getWidth() * 0.02f);
        addActor(bidCount);
    }

    public void setPlayerCount(int playerCount){
        this.playerCount = playerCount;
        playerCountLabel.setText(gameInfo.userCount + " / " + gameInfo.maxUsers + " " + Localize.getInstance().localized("players"));
        // Re-centred after every text change because the preferred width depends on the text.
        playerCountLabel.setX((getWidth() - playerCountLabel.getPrefWidth()) / 2f);
    }

    public int getPlayerCount(){
        return playerCount;
    }

    public int getGameId(){
        return gameInfo.gameId;
    }

    private Label createLabel(float x){
        Label toReturn = new Label("", Assets.getInstance().getSkin());
        TextUtils.setFont(toReturn, "Roboto-Black", Gdx.graphics.getHeight() / 40);
        TextUtils.setTextColor(toReturn,  GraphicUtils.createColor(85, 85, 85));
        // Centres the label vertically within the row, e.g. a 60-pixel row and a 20-pixel label
        // give y = 20.
        toReturn.setPosition(x, (getHeight() - toReturn.getHeight()) / 2f);
        return toReturn;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha){
        // The background is tinted with the row's colour and drawn before the children so the
        // labels appear on top of it.
        batch.setColor(getColor());
        batch.draw(background, getX(), getY(), getWidth(), getHeight());
        super.draw(batch, parentAlpha);
    }
}
