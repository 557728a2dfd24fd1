/*
 * Holds the opponents, each showing a rock, paper or scissors type, and starts all their games at
 * once. startGame gives every opponent one shared counting listener, and this object's own finish
 * listeners are called when that count reaches zero. The query methods rank opponent types with
 * Type.better, count types and pick opponents by type. getTheBest, getTheWorst and the two
 * opponent getters read the first opponent, so they need at least one opponent.
 */
package com.albevio.stickers.screen.uefa.game;

import com.badlogic.gdx.utils.Array;
import com.albevio.stickers.screen.uefa.gameitem.GameItem;
import com.albevio.stickers.screen.uefa.opponent.GameFinishedListener;
import com.albevio.stickers.screen.uefa.opponent.OpponentWithTitle;

import java.util.HashSet;
import java.util.Set;

public class UEFAGame implements UEFAGameFinishedSubject {
    private Array<OpponentWithTitle> opponents = new Array<>();
    private Array<UEFAGameFinishedListener> listeners = new Array<>();

    public void setOpponents(Array<OpponentWithTitle> opponents) {
        this.opponents = opponents;
    }

    public int getOpponentCount(){
        return opponents.size;
    }

    /**
     * Starts from the first opponent's type and switches whenever a later type beats the current
     * one, so the result depends on order: for rock, paper, scissors it goes rock to paper to
     * scissors and returns scissors.
     */
    public GameItem.Type getTheBest(){
        GameItem.Type theBest = opponents.get(0).getType();
        for(OpponentWithTitle opp : opponents){
            if(opp.getType().better(theBest)){
                theBest = opp.getType();
            }
        }
        return theBest;
    }

    /**
     * Switches whenever the current type beats the next opponent's type: for rock, scissors it
     * returns scissors.
     */
    public GameItem.Type getTheWorst(){
        GameItem.Type worst = opponents.get(0).getType();
        for(OpponentWithTitle opponent : opponents){
            if(worst.better(opponent.getType())){
                worst = opponent.getType();
            }
        }
        return worst;
    }

    @Override
    public void addUEFAGameFinishedListener(UEFAGameFinishedListener l) {
        listeners.add(l);
    }

    @Override
    public void removeUEFAGameFinishedListener(UEFAGameFinishedListener l) {
        listeners.removeValue(l, true);
    }

    @Override
    public void notifyUEFAGameFinishedListners() {
        for(UEFAGameFinishedListener l : listeners){
            l.gameFinished();
        }
    }

    public void startGame(){
        // A single counter shared by all opponents, starting at the opponent count.
        ShapeListener shapeListener = new ShapeListener(opponents.size);
        for(OpponentWithTitle opp : opponents){
            // Dropping the opponent's old finish listeners keeps the counter from an earlier
            // startGame from counting this round.
            opp.clearGameFinishedListeners();
            opp.addGameFinishedListener(shapeListener);
            // The listener is attached before starting, so a finish reported during startGame is
            // still counted.
            opp.startGame();
        }
    }

    // Notifies the game listeners once every opponent has finished
    class ShapeListener implements GameFinishedListener{
        private int count;

        public ShapeListener(int count) {
            this.count = count;
        }

        @Override
        public void gameFinished(GameItem.Type type) {
            // With three opponents the third call fires the listeners; later calls take the count
            // below zero and fire nothing. The reported type is not used.
            count--;
            if(count == 0){
                notifyUEFAGameFinishedListners();
            }
        }
    }

    /**
     * Duplicates collapse in the set; an empty opponent list gives 0.
     */
    public int getDifferentTypeCount(){
        Set<GameItem.Type> differentTypes = new HashSet<GameItem.Type>();
        for(OpponentWithTitle opp : opponents){
            differentTypes.add(opp.getType());
        }
        return differentTypes.size();
    }

    public int getTypeCount(GameItem.Type type){
        int count = 0;
        for(OpponentWithTitle opp : opponents){
            if(opp.getType() == type){
                count++;
            }
        }
        return count;
    }

    public OpponentWithTitle getTheBestOpponent(){
        GameItem.Type theBestType = getTheBest();
        for(OpponentWithTitle opp : opponents){
            // Returns the first opponent in list order with that type; the best type always comes
            // from some opponent, so the throw is reached only if the list changes in between.
            if(opp.getType() == theBestType){
                return opp;
            }
        }
        throw new IllegalStateException("There are no the best!");
    }

    public OpponentWithTitle getTheWorstOpponent(){
        GameItem.Type theWorstType = getTheWorst();
        for(OpponentWithTitle opp : opponents){
            if(opp.getType() == theWorstType){
                return opp;
            }
        }
        throw new IllegalStateException("There are no the worst!");
    }

    public Array<OpponentWithTitle> getOpponentsByType(GameItem.Type type){
        // A new Array on every call, empty when no opponent has the type.
        Array<OpponentWithTitle> toReturn = new Array<>();
        for(OpponentWithTitle opp : opponents){
            if(opp.getType() == type){
                toReturn.add(opp);
            }
        }
        return toReturn;
    }
}
