/*
 * Runs the UEFA screen for a networked game, where the server decides whose turn it is. update
 * resets the round state from the shared PlayersInfoStorage list and starts an iteration. Each
 * iteration hides the opponents, shows a waiting dialog and sends an active-player command for the
 * chosen index. The server's reply, activePlayer, either opens this client's choice panel and
 * reveals the opponents or keeps a waiting dialog. A shape choice is sent back as a number command
 * carrying currentPlayerIndex.
 */
package com.albevio.stickers.screen.uefa.strategy;

import com.badlogic.gdx.utils.Array;
import com.albevio.stickers.common.MessageDialog;
import com.albevio.stickers.player.Player;
import com.albevio.stickers.screen.network.Network;
import com.albevio.stickers.screen.network.command.in.game.UEFAActivePlayerAnswerHandler;
import com.albevio.stickers.screen.network.command.in.game.UefaNumberAnswerHandler;
import com.albevio.stickers.screen.network.command.out.game.UEFAActivePlayerCommand;
import com.albevio.stickers.screen.network.command.out.game.UEFANumberCommand;
import com.albevio.stickers.screen.network.listener.uefaactive.UefaActivePlayerListener;
import com.albevio.stickers.screen.network.listener.uefanumber.UEFANumberListener;
import com.albevio.stickers.screen.network.player.PlayersInfoStorage;
import com.albevio.stickers.screen.uefa.UEFAScreen;
import com.albevio.stickers.screen.uefa.gameitem.GameItem;
import com.albevio.stickers.screen.uefa.opponent.OpponentWithTitle;

public class PlayNetworkGameUEFAStrategy extends PlayVsHumanGameStrategy
        implements UefaActivePlayerListener, UEFANumberListener {
    private MessageDialog msgDialog;

    public PlayNetworkGameUEFAStrategy() {
        // Clearing before adding leaves this instance as the only listener on each handler, so a
        // strategy built earlier stops reacting to server answers.
        UEFAActivePlayerAnswerHandler.getInstance().clearUefaActivePlayerListeners();
        UEFAActivePlayerAnswerHandler.getInstance().addUefaActivePlayerListener(this);
        UefaNumberAnswerHandler.getInstance().clearListeners();
        UefaNumberAnswerHandler.getInstance().addUEFANumberListener(this);
    }

    @Override
    public void update(UEFAScreen uefaScreen) {
        this.uefaScreen = uefaScreen;
        // Player positions in the shared storage list are the indexes used for currentPlayerIndex
        // and for uefaScreen.opponents.
        uefaScreen.setPlayers(PlayersInfoStorage.getInstance().getPlayers());
        initReturnListener();

        gameQueue = new Array<Array<OpponentWithTitle>>();
        needToShow = new Array<OpponentWithTitle>();
        // The queue starts with one round holding every opponent on the screen.
        gameQueue.add(uefaScreen.opponents);
        uefaScreen.clearGameTasks();
        uefaScreen.clearOpponents();
        uefaScreen.setProfileButtonVisible(false);
        nextIteration();
    }


    @Override
    protected void nextIteration() {
        needToShow.clear();
        // This index is only what gets announced to the server; activePlayer may replace it with
        // this client's own position.
        currentPlayerIndex = getMinimalPlayerIndex();

        uefaScreen.playButton.setVisible(false);
        uefaScreen.setOpponentsShowDefault();
        uefaScreen.setOpponentsVisible(false);
        showNecessaryOpponentsVisible();
    }

    @Override
    protected void showNecessaryOpponentsVisible() {
        // showMessage hides any dialog already open, so the dialogs don't stack.
        showMessage("Ждем...");
        Player activePlayer = PlayersInfoStorage.getInstance().getPlayers().get(currentPlayerIndex);
        // The answer comes back asynchronously through activePlayer.
        Network.getInstance().sendCommand(new UEFAActivePlayerCommand(activePlayer.getPlayerId()));
    }


    private void showOpponents() {
        uefaScreen.setOpponentsVisible(false);
        for (OpponentWithTitle opponent : uefaScreen.opponents) {
            // Opponents that already hold a number of zero or more, or that are listed in
            // needToShow, are revealed without the active flag. needToShow is emptied at every
            // iteration.
            if (opponent.getNumber() >= 0 || needToShow.contains(opponent, true)) {
                opponent.setVisible(true);
                opponent.performAction(false);
            }
        }
        // The current player is handled last, so performAction(true) overrides a false set in the
        // loop for the same opponent.
        uefaScreen.opponents.get(currentPlayerIndex).setVisible(true);
        uefaScreen.opponents.get(currentPlayerIndex).performAction(true);
    }


    @Override
    public void activePlayer(int playerId) {
        // Only this client's own id opens the choice panel. If the id is not in the player list,
        // currentPlayerIndex keeps its earlier value.
        if (playerId == Network.getInstance().getPlayerId()) {
            for (int i = 0; i < PlayersInfoStorage.getInstance().getPlayers().size; i++) {
                if (PlayersInfoStorage.getInstance().getPlayers().get(i).getPlayerId() == playerId) {
                    currentPlayerIndex = i;
                    break;
                }
            }
            hideMessage();
            uefaScreen.myChoicePanel.setVisible(true);
            showOpponents();
        } else {
            uefaScreen.myChoicePanel.setVisible(false);
            showMessage("Ждем выбора других игроков...");
        }
    }

    private void showMessage(String msg) {
        hideMessage();
        // The dialog has no OK button, so only hideMessage can close it.
        msgDialog = new MessageDialog(msg);
        msgDialog.setOkayButtonVisibility(false);
        msgDialog.show(uefaScreen.getStage());
    }

    private void hideMessage() {
        // msgDialog is null until the first showMessage call.
        if (msgDialog != null) {
            msgDialog.hide();
        }
    }

    @Override
    public void uefaNumberReceived(int playerIndex, GameItem.Type shapeType) {
    }


    @Override
    public void shapeTypeSelected(GameItem.Type activeType) {
        Network.getInstance().sendCommand(new UEFANumberCommand(currentPlayerIndex, activeType));
    }
}
