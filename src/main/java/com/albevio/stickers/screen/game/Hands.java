/*
 * Draws one player's hands area at a screen edge with a name label beside it, and can make the
 * area blink. The constructor sizes and places the group from the screen width for its
 * orientation, then builds the label. reLocateLabel must run after any change to the text or size,
 * because the label's place depends on its preferred width. performAction starts or stops an
 * endless fade loop, and draw tints the background with the group's alpha so the blink shows.
 * GameDesk reads the orientation and the my flag when a turn is played.
 */
package com.albevio.stickers.screen.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.util.TextUtils;

public class Hands extends Group {
    private TextureRegion background;
    /**
     * Set only by myOpponent and never cleared; GameDesk awards its achievements only while the
     * active hands have this flag.
     */
    private boolean my;
    private Label playerName;
    private Orientation orientation;

    public enum Orientation {
        left, top, right, bottom
    }

    public Hands(Orientation orientation) {
        // The region name is built from the enum constant, so left looks up "left-hands".
        background = Assets.getInstance().getTextureRegion("game", orientation + "-hands");

        // Both sides come from the screen width alone, which keeps each area's aspect ratio on any
        // screen height.
        float w = Gdx.graphics.getWidth();
        this.orientation = orientation;

        switch (orientation) {
            case bottom:
                // On a 1000 px wide screen this is about 276 by 230, placed at x = (1000 - 276) /
                // 2 = 362 on the bottom edge.
                setSize(w * 0.276f, w * 0.23020f);
                setPosition((Gdx.graphics.getWidth() - getWidth()) / 2, 0);
                break;
            case left:
                setSize(w * 0.2229f, w * 0.2614f);
                setPosition(0, (Gdx.graphics.getHeight() - getHeight()) / 2);
                break;
            case right:
                setSize(w * 0.227f, w * 0.2489f);
                setPosition(Gdx.graphics.getWidth() - getWidth(), (Gdx.graphics.getHeight() - getHeight()) / 2);
                break;
            case top:
                setSize(w * 0.276f, w * 0.2052f);
                setPosition((Gdx.graphics.getWidth() - getWidth()) / 2, Gdx.graphics.getHeight() - getHeight());
                break;
        }
        initNameLabel();
    }

    private void initNameLabel() {
        // The starting text is shown until setPlayerName replaces it.
        playerName = new Label("Петров Олег", Assets.getInstance().getSkin());
        // The font size is one fortieth of the screen height, using integer division: 30 px on a
        // 1200 px tall screen.
        TextUtils.setFont(playerName, "Roboto-Regular", Gdx.graphics.getHeight() / 40);
        TextUtils.setTextColor(playerName, Color.WHITE);
        addActor(playerName);
        // Runs after the font is set, because the placement uses the label's preferred width.
        reLocateLabel();
    }

    private void reLocateLabel() {
        playerName.setPosition(0, 0);
        // Centres the label on the area; a label wider than the area gets a negative x and
        // overhangs both sides.
        playerName.setX((getWidth() - playerName.getPrefWidth()) / 2);
        if (orientation == Orientation.bottom) {
            // Only the bottom area, at the screen's lower edge, puts its label above itself; the
            // others put it below, with the same gap of 2.43% of the screen height.
            playerName.setY(getHeight() + Gdx.graphics.getHeight() * 0.0243f);
        } else {
            playerName.setY(-playerName.getHeight() - Gdx.graphics.getHeight() * 0.0243f);
        }

        // A wide label on the right area is shifted left so its right end sits 5% of the screen
        // width inside the screen edge. Example on a 1000 px screen: area width 227, label 300, x
        // = 227 - 300 - 50 = -123.
        if (orientation == Orientation.right && playerName.getPrefWidth() > getWidth()) {
            playerName.setX(getWidth() - playerName.getPrefWidth() - Gdx.graphics.getWidth() * 0.05f);
        }

        if (orientation == Orientation.left && playerName.getPrefWidth() > getWidth()) {
            playerName.setX(Gdx.graphics.getWidth() * 0.05f);
        }

        // This inward nudge of 2% of the screen width is applied after the cases above, so it adds
        // to both the centred and the shifted position; the example above ends at -143.
        if (orientation == Orientation.left) {
            playerName.setX(playerName.getX() + Gdx.graphics.getWidth() * 0.02f);
        } else if (orientation == Orientation.right) {
            playerName.setX(playerName.getX() - Gdx.graphics.getWidth() * 0.02f);
        }
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // Background is drawn before the children so the label appears over it, faded with the
        // area while it blinks.
        batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
        batch.draw(background, getX(), getY(), getWidth(), getHeight());
        // The batch is set back to white so the children and any actors drawn later are not
        // tinted.
        batch.setColor(Color.WHITE);
        super.draw(batch, parentAlpha);
    }

    public void performAction(boolean perform) {
        // Dropping the actions stops any blink, and the white colour restores full alpha, so a
        // stopped area is always fully opaque even if it stopped mid-fade.
        clearActions();
        setColor(Color.WHITE);
        if (perform) {
            addAction(createAction());
        }
    }

    public Action createAction() {
        // Each cycle lasts one second; starting at full alpha, the first fade-in shows no change,
        // so the first visible effect is the fade-out.
        return Actions.forever(Actions.sequence(Actions.fadeIn(0.5f), Actions.fadeOut(0.5f)));
    }

    public void setPlayerName(String playerName) {
        this.playerName.setText(playerName);
        // The new text changes the preferred width, so the label is placed again.
        reLocateLabel();
    }

    public void myOpponent() {
        my = true;
    }

    public boolean isMy() {
        return my;
    }

    public void setTextColor(Color textColor) {
        // Changes the colour in the label's style rather than the actor's colour.
        playerName.getStyle().fontColor = textColor;
    }

    public Orientation getOrientation() {
        return orientation;
    }

    public String getPlayerName() {
        return playerName.getText().toString();
    }
}
