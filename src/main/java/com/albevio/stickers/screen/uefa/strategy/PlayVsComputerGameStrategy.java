/*
 * Runs a local UEFA game against three computer players. Opponent index 3 stands for the user and
 * follows the user's choice panel. The screen asks for two click listeners. The shape listener
 * copies the panel's active type onto the user. The play listener starts a UEFAGame round among
 * the opponents that have no place yet, meaning their number is zero or less. After each round,
 * GameListener hands out places. A type held by a single player gives that player the lowest or
 * highest free number, and a two-against-two split schedules computer duels as delayed stage
 * actions. Rounds continue one second later until every opponent has a number, and then the
 * game-over message is shown.
 */
package com.albevio.stickers.screen.uefa.strategy;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.albevio.stickers.Opponents;
import com.albevio.stickers.StickersGame;
import com.albevio.stickers.manager.preferences.screen.UEFASettings;
import com.albevio.stickers.player.Player;
import com.albevio.stickers.screen.uefa.UEFAScreen;
import com.albevio.stickers.screen.uefa.game.UEFAGame;
import com.albevio.stickers.screen.uefa.game.UEFAGameFinishedListener;
import com.albevio.stickers.screen.uefa.gameitem.GameItem;
import com.albevio.stickers.screen.uefa.opponent.GameFinishedListener;
import com.albevio.stickers.screen.uefa.opponent.OpponentWithTitle;

public class PlayVsComputerGameStrategy implements UEFAStrategy {
    private UEFAScreen uefaScreen;
    private ClickListener shapeClickListener;
    private ClickListener uefaClickListener;

    @Override
    public void update(UEFAScreen uefaScreen) {
        this.uefaScreen = uefaScreen;
        uefaScreen.myChoicePanel.setNeedBlinking(true);
        initPlayers();
        initReturnListener();
        uefaScreen.clearGameTasks();
        uefaScreen.updateMyName();
        uefaScreen.clearOpponents();
        uefaScreen.setOpponentsVisible(true);
        uefaScreen.playButton.setVisible(true);
        uefaScreen.myChoicePanel.setVisible(true);
        uefaScreen.setProfileButtonVisible(true);
    }

    private void initPlayers() {
        Array<Player> players = new Array<Player>();
        // Four players are built with fixed names from Opponents.getName(i), so opponent indexes 0
        // to 3 match them.
        for (int i = 0; i < 4; i++) {
            Player player = new Player();
            player.setPlayerName(Opponents.getName(i));
            players.add(player);
        }
        uefaScreen.setPlayers(players);
        // The user's opponent starts with the type currently active in the choice panel.
        // ShapeClickListener repeats this on every shape click.
        uefaScreen.opponents.get(3).doFakeGame();
        uefaScreen.opponents.get(3).setType(uefaScreen.myChoicePanel.getActive());
    }

    private void initReturnListener() {
        UEFASettings.getInstance().setReturnListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Leaving this mode returns to the bid screen.
                StickersGame.getInstance().showScreen("bid-screen");
            }
        });
    }

    @Override
    public ClickListener getUEFAClickListener(UEFAScreen uefaScreen) {
        this.uefaScreen = uefaScreen;
        // Listeners are created once and reused, but uefaScreen is reassigned on every call, so
        // the inner classes always work on the screen passed most recently.
        if (uefaClickListener == null) {
            uefaClickListener = new NewClickListener();
        }
        return uefaClickListener;
    }

    @Override
    public ClickListener getShapeClickListener(UEFAScreen uefaScreen) {
        this.uefaScreen = uefaScreen;
        if (shapeClickListener == null) {
            shapeClickListener = new ShapeClickListener();
        }
        return shapeClickListener;
    }

    class ShapeClickListener extends ClickListener {

        @Override
        public void clicked(InputEvent event, float x, float y) {
            uefaScreen.opponents.get(3).doFakeGame();
            uefaScreen.opponents.get(3).setType(uefaScreen.myChoicePanel.getActive());
            uefaScreen.opponents.get(3).setShowDefault(false);
        }
    }

    class NewClickListener extends ClickListener {

        private UEFAGame game;
        /**
         * Computer duels scheduled after a two-versus-two split that have not started yet.
         */
        private int duelsWaiting;

        @Override
        public void clicked(InputEvent event, float x, float y) {
            // A click starts a round only while nothing is running, waiting duels included, and
            // the user still has no place.
            if (!isGameNow() && amIPlay()) {
                System.out.println("Play!");
                game = new UEFAGame();
                startGame();
            }
        }

        public boolean isGameNow() {
            // A waiting duel counts, so a round started now can't take in the duel's pair.
            if (duelsWaiting > 0) {
                return true;
            }
            for (OpponentWithTitle opp : uefaScreen.opponents) {
                if (opp.isGameNow()) {
                    return true;
                }
            }
            return false;
        }

        private boolean amIPlay() {
            // A number of zero or less means unplaced. Places are handed out from 1 upward by
            // getMinNumber, getMaxNumber and the duel listener.
            return uefaScreen.opponents.get(3).getNumber() <= 0;
        }

        private void startGame() {
            // The round's players are fixed when the round starts, and each round gets its own
            // finish listener.
            game.setOpponents(getActiveOpponents());
            game.addUEFAGameFinishedListener(new GameListener());
            game.startGame();
        }

        private Array<OpponentWithTitle> getActiveOpponents() {
            Array<OpponentWithTitle> toReturn = new Array<OpponentWithTitle>();
            for (OpponentWithTitle opp : uefaScreen.opponents) {
                if (opp.getNumber() <= 0) {
                    toReturn.add(opp);
                }
            }
            return toReturn;
        }

        class GameListener implements UEFAGameFinishedListener {

            @Override
            public void gameFinished() {
                // Places are decided only when exactly two distinct types appeared. With one type,
                // or with three or more, nobody is placed and the next round repeats with the same
                // players.
                if (game.getDifferentTypeCount()==2) {
                    checkForAbsoluteWinnerAndLooser();
                }
                // Once every opponent holds a number, the game ends after a one-second delay.
                // Otherwise ContinueGameRunnable decides whether to go on.
                if (getActiveOpponents().size == 0) {
                    gameOver();
                } else {
                    checkForComputerTurn();
                }
            }

            private void gameOver() {
                uefaScreen.getStage().addAction(
                        Actions.sequence(
                                Actions.delay(1),
                                Actions.run(new GameOverRunnable())
                        ));
            }

            private void checkForComputerTurn() {
                uefaScreen.getStage().addAction(
                        Actions.sequence(
                                Actions.delay(1),
                                Actions.run(new ContinueGameRunnable())
                        ));
            }

            private void checkForAbsoluteWinnerAndLooser() {
                // For example, with types A, A, A, B where A is best, the best count is 3 and the
                // worst count is 1, so only the B player is placed, taking getMaxNumber. With A,
                // B, B, B, the A player takes getMinNumber.
                if (game.getTypeCount(game.getTheBest()) == 1) {
                    game.getTheBestOpponent().setNumber(getMinNumber());
                }
                if (game.getTypeCount(game.getTheWorst()) == 1) {
                    game.getTheWorstOpponent().setNumber(getMaxNumber());
                }
                // In a two-against-two split, the best pair duels for places 1 and 2 and the worst
                // pair for 3 and 4. A pair that includes the user gets no duel, so its places stay
                // open for later rounds.
                if (game.getTypeCount(game.getTheBest()) == 2 &&
                        game.getTypeCount(game.getTheWorst()) == 2) {
                    Array<OpponentWithTitle> theBest = game.getOpponentsByType(game.getTheBest());
                    Array<OpponentWithTitle> theWorst = game.getOpponentsByType(game.getTheWorst());
                    if (!theBest.contains(uefaScreen.opponents.get(3), true)) {
                        uefaScreen.getStage().addAction(
                                Actions.sequence(
                                        Actions.delay(1),
                                        Actions.run(new OneTurnGameRunnable(
                                                game.getOpponentsByType(
                                                        game.getTheBest()), 1))
                                ));
                    }
                    if (!theWorst.contains(uefaScreen.opponents.get(3), true)) {
                        uefaScreen.getStage().addAction(
                                Actions.sequence(
                                        Actions.delay(1),
                                        Actions.run(new OneTurnGameRunnable(
                                                game.getOpponentsByType(
                                                        game.getTheWorst()), 3))
                                ));
                    }


                }
            }

            private void makeOneTurnGame(Array<OpponentWithTitle> players, int winNumber) {
                for (OpponentWithTitle opp : players) {
                    // The user is never put into a computer duel. This check repeats at run time
                    // the test made when the duel was scheduled.
                    if (opp == uefaScreen.opponents.get(3)) {
                        return;
                    }
                }
                if (players.size != 2) {
                    throw new IllegalStateException("There are should be two players!");
                }
                GameFinishedListener oneTurnListener = new OneTurnGameFinishListener(players, winNumber);
                for (OpponentWithTitle opp : players) {
                    // Old listeners are removed so that, for these two opponents, only the duel
                    // listener reacts when each one finishes.
                    opp.clearGameFinishedListeners();
                    opp.addGameFinishedListener(oneTurnListener);
                    opp.startGame();
                }
            }

            public int getMinNumber() {
                // Returns the smallest number from 1 to size that no opponent holds. For example,
                // with numbers {1, 4} and four opponents it returns 2. If every number is taken it
                // falls back to size.
                for (int i = 1; i <= uefaScreen.opponents.size; i++) {
                    boolean canReturn = true;
                    for (OpponentWithTitle opponent : uefaScreen.opponents) {
                        if (opponent.getNumber() == i) {
                            canReturn = false;
                        }
                    }
                    if (canReturn) {
                        return i;
                    }
                }
                return uefaScreen.opponents.size;
            }

            public int getMaxNumber() {
                // Returns the largest free number. With {1, 4} held and four opponents it returns
                // 3, and it falls back to 1 when none is free.
                for (int i = uefaScreen.opponents.size; i > 0; i--) {
                    boolean canReturn = true;
                    for (OpponentWithTitle opponent : uefaScreen.opponents) {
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


            class OneTurnGameFinishListener implements GameFinishedListener {

                private Array<OpponentWithTitle> players;
                int count;
                private int winNumber;

                public OneTurnGameFinishListener(Array<OpponentWithTitle> players, int winNumber) {
                    this.players = players;
                    this.winNumber = winNumber;
                    // count starts at the number of duelists and goes down as each one finishes.
                    // Places are assigned only once both have finished.
                    count = players.size;
                    for (OpponentWithTitle opp : players) {
                        opp.doFakeGame();
                    }
                    setupTypes();
                }

                private void setupTypes() {
                    Array<GameItem.Type> availableTypes = new Array<GameItem.Type>();
                    for (GameItem.Type t : GameItem.Type.values()) {
                        availableTypes.add(t);
                    }
                    // After the shuffle, each duelist gets a different random type. This needs at
                    // least as many Type values as there are players.
                    availableTypes.shuffle();
                    for (int i = 0; i < players.size; i++) {
                        players.get(i).setType(availableTypes.get(i));
                    }
                }

                @Override
                public void gameFinished(GameItem.Type type) {
                    count--;
                    if (count == 0) {
                        GameItem.Type first = players.get(0).getType();
                        GameItem.Type second = players.get(1).getType();
                        // If the first type is not better, the second player takes the lower
                        // number winNumber and the first takes winNumber + 1.
                        if (first.better(second)) {
                            players.get(0).setNumber(winNumber);
                            players.get(1).setNumber(winNumber + 1);
                        } else {
                            players.get(1).setNumber(winNumber);
                            players.get(0).setNumber(winNumber + 1);
                        }
                        for (OpponentWithTitle opp : players) {
                            // Both duelists return to real games once their places are set.
                            opp.doRealGame();
                        }
                    }
                }
            }

            class OneTurnGameRunnable implements Runnable {

                private Array<OpponentWithTitle> players;
                private int winNumber;

                public OneTurnGameRunnable(Array<OpponentWithTitle> players, int winNumber) {
                    this.players = players;
                    this.winNumber = winNumber;
                    // The counter goes up when the duel is scheduled, not when it runs, so
                    // isGameNow already reports busy during the one-second delay.
                    duelsWaiting++;
                }

                @Override
                public void run() {
                    // The counter is lowered just before the duel starts. From then on the
                    // duelists' own isGameNow covers the running duel.
                    duelsWaiting--;
                    makeOneTurnGame(players, winNumber);
                }
            }

            class GameOverRunnable implements Runnable {

                @Override
                public void run() {
                    uefaScreen.showGameOverMessageAndRemoveBidStickersFromMyPlayer();
                }
            }
        }

        class ContinueGameRunnable implements Runnable {

            @Override
            public void run() {
                // A new round starts by itself only when the user already has a place and nothing
                // is running. While the user is unplaced, the next round waits for a play click.
                if (!amIPlay() && !isGameNow()) {
                    game = new UEFAGame();
                    startGame();
                }
            }
        }
    }

}
