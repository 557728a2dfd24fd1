/*
 * A block for one opponent: a number on top, the opponent piece below and a freely placed name
 * label under it. Round control is forwarded to the inner Opponent, whose gameFinished becomes a
 * notification to the registered GameFinishedListeners with the revealed type. performAction runs
 * an endless grow-and-shrink pulse of the whole block, rebuilt from its base size each time.
 */
package com.albevio.stickers.screen.uefa.opponent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.screen.uefa.RomeNumber;
import com.albevio.stickers.screen.uefa.gameitem.GameItem;
import com.albevio.stickers.util.TextUtils;

public class OpponentWithTitle extends Table implements GameFinishedSubject {

    private String name;
    private Opponent opponent;
    private Label nameLabel;
    private Action increaseAction;
    private RomeNumber number;
    private Array<GameFinishedListener> gameFinishedListeners;

    /**
     * Builds only the inner opponent through Opponent(boolean), with no number, label, listener
     * list, size or pulse action.
     */
    public OpponentWithTitle(String name, boolean fake) {
        this.name = name;
        opponent = new Opponent(false) {
            @Override
            public void gameFinished() {
                notifyGameFinishedListeners(getType());
            }
        };
    }

    public OpponentWithTitle(String name) {
        this.name = name;
        // Order matters: the size must be set before createAction takes its deltas from it, and
        // the opponent must exist before it is placed in the table and the label is positioned
        // from it.
        setOpponentSize();
        gameFinishedListeners = new Array<GameFinishedListener>();
        createOpponent();
        createLabelAndNumber();
        createAction();
    }

    public void setOpponentVisible(boolean visible) {
        opponent.setVisible(visible);
    }

    private void setOpponentSize() {
        setSize(Gdx.graphics.getWidth() * 0.1479f, Gdx.graphics.getHeight() * 0.1289f);
    }

    private void createLabelAndNumber() {
        number = new RomeNumber();
        add(number).expand().center().padBottom(10).row();
        add(opponent).expand().center().row();
        createLabel();
    }

    private void createLabel() {
        nameLabel = new Label(name, Assets.getInstance().getSkin());
        // Integer division: a 1080 px tall screen gives font size 27.
        TextUtils.setFont(nameLabel, "Roboto-Regular", (Gdx.graphics.getHeight() / 40));
        // Centred under the opponent, 10 px below its bottom edge; a label wider than the opponent
        // gets a negative x.
        nameLabel.setPosition((opponent.getWidth() - nameLabel.getPrefWidth()) / 2, opponent.getY() - nameLabel.getHeight() - 10);
        // Added as a free actor, not a table cell, so its position is only what this method,
        // setPlayerName, asLeft and asRight set.
        addActor(nameLabel);
    }

    public void asLeft() {
        if (nameLabel.getX() <= 0)
            nameLabel.setX(0);
    }

    public void asRight() {
        // A label at least as wide as the block gets its right edge aligned with the block's; e.g.
        // width 160 and label 200 give x = -40.
        if (nameLabel.getPrefWidth() >= getWidth())
            nameLabel.setX(getWidth() - nameLabel.getPrefWidth());
    }

    private void createOpponent() {
        opponent = new Opponent() {
            @Override
            public void gameFinished() {
                notifyGameFinishedListeners(getType());
            }
        };
    }

    private Action createAction() {
        float time = 0.5f;
        // Deltas are one fifth of the current size, e.g. width 200 gives 40 px growth with a -20
        // px move that keeps the centre fixed; each half lasts 0.5 s.
        float deltaX = getWidth() / 5;
        float deltaY = getHeight() / 5;
        Action sizeAction = Actions.sizeBy(deltaX, deltaY, time);
        Action moveAction = Actions.moveBy(-deltaX / 2, -deltaY / 2, time);
        Action normalOrderAction = Actions.parallel(sizeAction, moveAction);
        Action backSizeAction = Actions.sizeBy(-deltaX, -deltaY, time);
        Action backMoveAction = Actions.moveBy(deltaX / 2, deltaY / 2, time);
        Action backOrderAction = Actions.parallel(backSizeAction, backMoveAction);
        increaseAction = Actions.forever(Actions.sequence(normalOrderAction, backOrderAction));
        return increaseAction;
    }

    public void rotateToAngle(float amount) {
        opponent.setRotation(amount);
    }

    public void performAction(boolean needPerform) {
        // The size is reset before rebuilding because a pulse removed halfway leaves the block
        // enlarged, and the new deltas come from the current size.
        removeAction(increaseAction);
        setOpponentSize();
        increaseAction = createAction();
        if (needPerform) {
            addAction(increaseAction);
        }
    }

    public void setPlayerName(String playerName) {
        // Re-centred because new text changes the preferred width; any earlier asLeft or asRight
        // shift must be applied again.
        nameLabel.setText(playerName);
        nameLabel.setPosition((opponent.getWidth() - nameLabel.getPrefWidth()) / 2, opponent.getY() - nameLabel.getHeight() - 10);
    }

    public void setShowDefault(boolean showDefault) {
        opponent.setShowDefault(showDefault);
    }

    public void setType(GameItem.Type type) {
        opponent.setType(type);
    }

    public GameItem.Type getType() {
        return opponent.getType();
    }

    public void doFakeGame() {
        opponent.doFakeGame();
    }

    public void doRealGame() {
        opponent.doRealGame();
    }

    public void startGame() {
        opponent.startGame();
    }

    public void setNumber(int number) {
        this.number.setNumber(number);
    }

    public int getNumber() {
        return this.number.getNumber();
    }


    @Override
    public void addGameFinishedListener(GameFinishedListener listener) {
        gameFinishedListeners.add(listener);
    }

    @Override
    public void removeGameFinishedListener(GameFinishedListener listener) {
        // Removes by identity and only the first match, so a listener added twice stays registered
        // once.
        gameFinishedListeners.removeValue(listener, true);
    }

    @Override
    public void notifyGameFinishedListeners(GameItem.Type type) {
        for (GameFinishedListener gameFinishedListener : gameFinishedListeners) {
            gameFinishedListener.gameFinished(type);
        }
    }

    public String getOpponentName() {
        // Returns the label's current text, which setPlayerName may have changed from the
        // constructor name.
        return this.nameLabel.getText().toString();
    }

    public void setTextColor(Color textColor) {
        nameLabel.getStyle().fontColor = textColor;
    }

    /**
     * Stops the reveal animation before it runs, so gameFinished is not reported for this round,
     * and restores the default size and placeholder; the opponent is no longer in a game.
     */
    public void cancelGame() {
        opponent.clearActions();
        opponent.cancelGame();
        // Same square as the Opponent constructor, undoing a pulse cut short by clearActions.
        opponent.setSize(Gdx.graphics.getWidth() * 0.1354f, Gdx.graphics.getWidth() * 0.1354f);
        opponent.setShowDefault(true);
    }

    @Override
    public void clearGameFinishedListeners() {
        this.gameFinishedListeners.clear();
        // Also clears this block's own actions, which stops the endless pulse.
        clearActions();
    }

    public boolean isGameNow(){
        return opponent.isGameNow();
    }
}
