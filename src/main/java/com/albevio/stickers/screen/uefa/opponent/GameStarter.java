/*
 * Runs one round across a group of opponents and reports when all started ones have revealed.
 * startGame subscribes to every opponent, counts those with a negative number and starts only
 * them. Each reveal arrives through gameFinished, which decrements that count and, at zero,
 * unsubscribes and calls the subclass's whenGameFinished. Most other methods query the active
 * opponents, those numbered zero or below, comparing types through GameItem.Type.better. startGame
 * and the queries need setOpponents to have been called first.
 */
package com.albevio.stickers.screen.uefa.opponent;

import com.badlogic.gdx.utils.Array;
import com.albevio.stickers.screen.uefa.gameitem.GameItem;

import java.util.HashSet;
import java.util.Set;

public abstract class GameStarter implements GameFinishedListener {

    /**
     * Null until setOpponents; the array overload keeps the caller's array, the Array overload
     * copies into a new one.
     */
    private OpponentWithTitle[] opponents;
    /**
     * Started opponents whose reveal has not arrived yet in this round.
     */
    private int noFinishedCounter;

    public GameStarter() {

    }

    public void setOpponents(OpponentWithTitle[] opponents) {
        this.opponents = opponents;
    }

    public void setOpponents(Array<OpponentWithTitle> opponents) {
        this.opponents = new OpponentWithTitle[opponents.size];
        for (int i = 0; i < opponents.size; i++) {
            this.opponents[i] = opponents.get(i);
        }
    }

    public void startGame() {
        noFinishedCounter = 0;
        for (OpponentWithTitle opponent : opponents) {
            opponent.addGameFinishedListener(this);
        }
        // The full count is taken before any opponent starts, so no finish is measured against a
        // partial total.
        for (OpponentWithTitle opponent : opponents) {
            if (opponent.getNumber() < 0) noFinishedCounter++;
        }
        for (OpponentWithTitle opponent : opponents) {
            if (opponent.getNumber() < 0) {
                opponent.startGame();
            }
        }
    }

    @Override
    public void gameFinished(GameItem.Type userChoose) {
        // Example: two started opponents set the count to 2; the first reveal leaves 1, the second
        // reaches 0, unsubscribes this starter and fires whenGameFinished.
        noFinishedCounter--;
        if (noFinishedCounter <= 0) {
            for (OpponentWithTitle opponent : opponents) {
                opponent.removeGameFinishedListener(this);
            }
            this.whenGameFinished();
        }
    }

    /**
     * Each opponent's next reveal keeps the type it already has instead of drawing a random one.
     */
    public void fakeGame(){
        for(OpponentWithTitle opponentWithTitle:opponents){
            opponentWithTitle.doFakeGame();
        }
    }

    /**
     * Distinct types among active opponents, e.g. rock, rock, paper gives 2; 0 when none is
     * active.
     */
    public int getCountOfDifferentTypes() {
        Set<GameItem.Type> types = new HashSet<GameItem.Type>();
        for (OpponentWithTitle opponent : getActiveOpponents()) {
            types.add(opponent.getType());
        }
        return types.size();
    }

    public int getBetterTypeCount() {
        return getBetter() == null ? 0 : getTypeCount(getBetter());
    }

    public int getWorstTypeCount() {
        return getWorst() == null ? 0 : getTypeCount(getWorst());
    }

    public int getTypeCount(GameItem.Type type) {
        int counter = 0;
        for (OpponentWithTitle opponent : getActiveOpponents()) {
            if (opponent.getType() == type) {
                counter++;
            }
        }
        return counter;
    }

    /**
     * Null when nothing is active; otherwise starts from the first active type and replaces it
     * only when another beats it, so ties keep the earlier type.
     */
    public GameItem.Type getBetter() {
        Array<OpponentWithTitle> opponentWithTitles = getActiveOpponents();
        if (opponentWithTitles.size == 0) return null;
        GameItem.Type toReturn = opponentWithTitles.get(0).getType();
        for (OpponentWithTitle opponent : opponentWithTitles) {
            if (opponent.getType().better(toReturn)) {
                toReturn = opponent.getType();
            }
        }
        return toReturn;
    }

    /**
     * Mirror of getBetter: the candidate is replaced whenever it beats the other type.
     */
    public GameItem.Type getWorst() {
        Array<OpponentWithTitle> opponentWithTitles = getActiveOpponents();
        if (opponentWithTitles.size == 0) return null;
        GameItem.Type toReturn = opponentWithTitles.get(0).getType();
        for (OpponentWithTitle opponent : opponentWithTitles) {
            if (toReturn.better(opponent.getType())) {
                toReturn = opponent.getType();
            }
        }
        return toReturn;
    }

    public Array<OpponentWithTitle> getActiveOpponents() {
        Array<OpponentWithTitle> toReturn = new Array<OpponentWithTitle>();
        for (OpponentWithTitle opponent : opponents) {
            // Zero counts as active here, while startGame only starts numbers below zero.
            if (opponent.getNumber() <= 0) {
                toReturn.add(opponent);
            }
        }
        return toReturn;
    }

    public Array<OpponentWithTitle> getOpponentsByType(GameItem.Type type) {
        Array<OpponentWithTitle> toReturn = new Array<OpponentWithTitle>();
        for (OpponentWithTitle opponent : getActiveOpponents()) {
            if (opponent.getType() == type) {
                toReturn.add(opponent);
            }
        }
        return toReturn;
    }

    /**
     * Needs at least one active opponent: otherwise the type is null, the list is empty and index
     * 0 is out of range.
     */
    public OpponentWithTitle getBestOpponent() {
        return getOpponentsByType(getBetter()).get(0);
    }

    public OpponentWithTitle getWorstOpponent() {
        return getOpponentsByType(getWorst()).get(0);
    }

    /**
     * Smallest number from 1 to the opponent count that no opponent holds, or the count when all
     * are taken; e.g. numbers 1, -1, 3 give 2.
     */
    public int getMinNumber() {
        for (int i = 1; i <= opponents.length; i++) {
            boolean canReturn = true;
            for (OpponentWithTitle opponent : opponents) {
                if (opponent.getNumber() == i) {
                    canReturn = false;
                }
            }
            if (canReturn) {
                return i;
            }
        }
        return opponents.length;
    }

    /**
     * Largest free number counting down from the opponent count, or 1 when all are taken; e.g.
     * numbers -1, -1, -1 give 3.
     */
    public int getMaxNumber() {
        for (int i = opponents.length; i > 0; i--) {
            boolean canReturn = true;
            for (OpponentWithTitle opponent : opponents) {
                if (opponent.getNumber() == i) {
                    canReturn = false;
                }
            }
            if (canReturn) {
                return i;
            }
        }
        return 1;
    }

    /**
     * Overload of the listener callback: true once every opponent has a positive number.
     */
    public boolean gameFinished() {
        return getActiveOpponents().size == 0;
    }

    /**
     * Does nothing if setOpponents was never called. The starter stops listening, so a later
     * startGame registers it once.
     */
    public void cancelGame() {
        if (opponents != null) {
            for (OpponentWithTitle opponent : opponents) {
                opponent.removeGameFinishedListener(this);
                opponent.cancelGame();
            }
        }
    }

    public abstract void whenGameFinished();

}
