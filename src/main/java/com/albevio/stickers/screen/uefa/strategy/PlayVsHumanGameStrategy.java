/*
 * Runs the pass-and-play turn-order round on the UEFA screen. gameQueue holds groups of opponents
 * still to be ranked, and peekNextQueueItem picks the first group with an unplaced member (number
 * zero or below). In each iteration every such player picks a shape in turn through the choice
 * panel; once the whole group is visible the play button appears. NextHumanClickListener then runs
 * a GameStarter on that group, gives lone winners or losers the min or max number, and may narrow
 * the queue. After a one-second timer it either repeats the iteration or, when every opponent has
 * a positive number, shows the turn-queue dialog.
 */
package com.albevio.stickers.screen.uefa.strategy;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.albevio.stickers.StickersGame;
import com.albevio.stickers.common.AnswerDialog;
import com.albevio.stickers.common.MessageDialog;
import com.albevio.stickers.manager.Localize;
import com.albevio.stickers.manager.preferences.GamePreferences;
import com.albevio.stickers.manager.preferences.screen.UEFASettings;
import com.albevio.stickers.screen.uefa.UEFAScreen;
import com.albevio.stickers.screen.uefa.gameitem.GameItem;
import com.albevio.stickers.screen.uefa.opponent.GameStarter;
import com.albevio.stickers.screen.uefa.opponent.OpponentWithTitle;

public class PlayVsHumanGameStrategy implements UEFAStrategy {
  protected UEFAScreen uefaScreen;
  /**
   * Index into uefaScreen.opponents of the player now choosing; -1 until nextIteration sets it.
   */
  protected int currentPlayerIndex = -1;
  /**
   * Groups still to be played, in order; update seeds it with one group of all opponents, and a
   * 2-2 split replaces it.
   */
  protected Array<Array<OpponentWithTitle>> gameQueue;
  /**
   * Opponents who picked a shape this iteration, kept visible by showNecessaryOpponentsVisible
   * even while their number is still negative.
   */
  protected Array<OpponentWithTitle> needToShow;
  /**
   * True while a GameStarter round runs; it blocks repeated play clicks.
   */
  protected boolean gameNow;
  private ClickListener clickListener;
  private ClickListener shapeSelectListener;

  // First queued group that still contains an opponent without a place
  private Array<OpponentWithTitle> peekNextQueueItem() {
    // An opponent counts as placed only when its number is above zero, so a group with any zero or
    // negative number is returned whole, placed members included; with none left the result is a
    // new empty array.
    for (Array<OpponentWithTitle> group : gameQueue)
      for (OpponentWithTitle o : group)
        if (o.getNumber() > 0)
          continue;
        else
          return group;
    return new Array<OpponentWithTitle>();
  }

  /**
   * Does nothing in this class; the shape listener calls it with the chosen type before storing
   * that type on the current player.
   */
  public void shapeTypeSelected(GameItem.Type active) {

  }

  /**
   * Switches from choosing to playing and calls performAction(false) on every opponent, the same
   * call used for players who are not choosing.
   */
  protected void prepareToGame() {
    uefaScreen.playButton.setVisible(true);
    uefaScreen.myChoicePanel.setVisible(false);
    for (OpponentWithTitle o : uefaScreen.opponents) {
      o.performAction(false);
    }
  }

  /**
   * The group is ready once each member is visible, which showNecessaryOpponentsVisible grants
   * after a member picks a shape or when its number is zero or more.
   */
  protected boolean canPlay() {
    Array<OpponentWithTitle> opponents = peekNextQueueItem();
    for (OpponentWithTitle o : opponents)
      if (!o.isVisible())
        return false;
    return true;
  }

  /**
   * Moves to the next unplaced member whose screen index is above the current one, else wraps to
   * the group's first element. Example: unplaced members at 1, 3 and 4 with current 3 gives 4;
   * from 4 it falls back to the first element.
   */
  private void nextPlayerIndex() {
    Array<OpponentWithTitle> opponents = peekNextQueueItem();
    for (OpponentWithTitle o : opponents) {
      if (o.getNumber() > 0)
        continue;
      int index = uefaScreen.opponents.indexOf(o, true);
      if (index > currentPlayerIndex) {
        currentPlayerIndex = index;
        return;
      }
    }
    currentPlayerIndex = uefaScreen.opponents.indexOf(peekNextQueueItem().get(0), true);
  }

  @Override
  public void update(UEFAScreen uefaScreen) {
    this.uefaScreen = uefaScreen;

    uefaScreen.myChoicePanel.setNeedBlinking(false);
    uefaScreen.setPlayers(GamePreferences.getInstance().getPlayers());

    initReturnListener();

    // A fresh queue holding one group of all opponents means every player chooses in the first
    // iteration.
    gameQueue = new Array<Array<OpponentWithTitle>>();
    needToShow = new Array<OpponentWithTitle>();
    gameQueue.add(uefaScreen.opponents);

    uefaScreen.clearGameTasks();
    uefaScreen.clearOpponents();
    uefaScreen.setProfileButtonVisible(false);
    nextIteration();
  }

  protected void initReturnListener() {
    UEFASettings.getInstance().setReturnListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        // OK discards the round in progress and shows the human setup screen.
        new AnswerDialog(Localize.getInstance().localized("Are you sure? Current game will be lost!")) {

          @Override
          public void okayPressed() {
            StickersGame.getInstance().showScreen("human-setup-screen");
          }
        }.show(uefaScreen.getStage());
      }
    });
  }

  protected void nextIteration() {
    needToShow.clear();
    currentPlayerIndex = getMinimalPlayerIndex();
    uefaScreen.playButton.setVisible(false);
    uefaScreen.setOpponentsShowDefault();
    uefaScreen.myChoicePanel.setVisible(true);
    showNecessaryOpponentsVisible();
  }

  protected void showNecessaryOpponentsVisible() {
    // Hides all, then shows those with number zero or more or already chosen; the current player
    // is shown last with performAction(true) even if the filter skipped them.
    uefaScreen.setOpponentsVisible(false);
    for (OpponentWithTitle o : uefaScreen.opponents)
      if (!(o.getNumber() >= 0 || needToShow.contains(o, true)))
        continue;
      else {
        o.setVisible(true);
        o.performAction(false);
      }
    uefaScreen.opponents.get(currentPlayerIndex).setVisible(true);
    uefaScreen.opponents.get(currentPlayerIndex).performAction(true);
  }

  protected int getMinimalPlayerIndex() {
    Array<OpponentWithTitle> opponents = peekNextQueueItem();
    for (OpponentWithTitle o : opponents)
      if (o.getNumber() <= 0) {
        return uefaScreen.opponents.indexOf(o, true);
      }
    // Fallback when the group has no member with number zero or below, as with the empty group
    // returned once all are placed.
    return 0;
  }

  @Override
  public ClickListener getUEFAClickListener(UEFAScreen uefaScreen) {
    this.uefaScreen = uefaScreen;
    // One listener is created lazily and reused; each call only rebinds uefaScreen.
    if (clickListener == null)
      clickListener = new NextHumanClickListener();
    return clickListener;
  }

  @Override
  public ClickListener getShapeClickListener(UEFAScreen uefaScreen) {
    this.uefaScreen = uefaScreen;
    if (shapeSelectListener == null)
      shapeSelectListener = new ShapeSelectClickListener();
    return shapeSelectListener;
  }

  class ShapeSelectClickListener extends ClickListener {
    @Override
    public void clicked(InputEvent event, float x, float y) {
      shapeTypeSelected(uefaScreen.myChoicePanel.getActive());
      // Stores the panel's active type on the current player and marks them as chosen before
      // checking whether the group is complete.
      uefaScreen.opponents.get(currentPlayerIndex).setType(uefaScreen.myChoicePanel.getActive());
      needToShow.add(uefaScreen.opponents.get(currentPlayerIndex));
      if (canPlay()) {
        prepareToGame();
      } else {
        // Preselects a random type for the next player, each Type value equally likely.
        uefaScreen.myChoicePanel.setActive(GameItem
            .Type.values()[MathUtils.random(0, GameItem.Type.values().length - 1)]);
        nextPlayerIndex();
        showNecessaryOpponentsVisible();
      }
    }
  }

  class NextHumanClickListener extends ClickListener {
    private GameStarter gameStarter;

    @Override
    public void clicked(InputEvent event, float x, float y) {
      // Clicks during a running round are ignored until whenGameFinished clears gameNow.
      if (!gameNow)
        performGame();
    }

    private void performGame() {
      uefaScreen.playButton.setVisible(false);
      gameNow = true;
      gameStarter = new GameStarter() {
        @Override
        public void whenGameFinished() {
          // Called by GameStarter when the round ends; rankings are updated before deciding
          // whether to finish or repeat.
          gameNow = false;
          checkForWinnersAndLoosers();
          checkForGameover();
        }
      };
      Array<OpponentWithTitle> opponents = peekNextQueueItem();
      gameStarter.setOpponents(opponents);
      gameStarter.fakeGame();
      gameStarter.startGame();

    }

    private void checkForWinnersAndLoosers() {
      // Numbers are set only when exactly two types appear: a lone holder of the better type takes
      // the minimum, a lone holder of the worse type the maximum. With one or three types nothing
      // changes, so the next iteration replays the same group.
      if (gameStarter.getCountOfDifferentTypes() == 2) {
        if (gameStarter.getBetterTypeCount() == 1)
          gameStarter.getBestOpponent().setNumber(gameStarter.getMinNumber());
        if (gameStarter.getWorstTypeCount() == 1)
          gameStarter.getWorstOpponent().setNumber(gameStarter.getMaxNumber());

        // With four active players split 2-2 the queue becomes the better-type pair first, then
        // all opponents. Example: types A, A, B, B with A better gives [A pair, all opponents].
        if (gameStarter.getActiveOpponents().size == 4) {
          if (gameStarter.getBetterTypeCount() == 2 &&
              gameStarter.getWorstTypeCount() == 2) {
            gameQueue.clear();
            gameQueue.add(gameStarter.getOpponentsByType(gameStarter.getBetter()));
            gameQueue.add(uefaScreen.opponents);
          }
        }
      }
    }

    private void checkForGameover() {
      if (gameFinished()) {
        showMessageAndGoToNextScreen();
      } else {
        continueUEFA();
      }
    }

    private void showMessageAndGoToNextScreen() {
      // After one second a dialog lists the turn queue; OK saves it to GamePreferences and shows
      // the game screen.
      Timer.Task nextScreen = new Timer.Task() {
        @Override
        public void run() {
          uefaScreen.msgDialog = new MessageDialog(uefaScreen.getStringWithTurnQueue(), false) {
            @Override
            public void okayPressed() {
              GamePreferences.getInstance().setTurnQueue(uefaScreen.getTurnQueue());
              StickersGame.getInstance().showScreen("game-screen");
            }
          };
          uefaScreen.msgDialog.show(uefaScreen.getStage());
        }
      };

      // Recorded in the screen's gameTasks list, as continueUEFA's task is.
      uefaScreen.gameTasks.add(nextScreen);
      Timer.schedule(nextScreen, 1);
    }

    private void continueUEFA() {
      Timer.Task task = new Timer.Task() {
        @Override
        public void run() {
          nextIteration();
        }
      };
      uefaScreen.gameTasks.add(task);
      Timer.schedule(task, 1);
    }

    /**
     * The game ends only when every opponent has a positive number; a zero still counts as
     * unplaced.
     */
    private boolean gameFinished() {
      for (OpponentWithTitle o : uefaScreen.opponents) {
        if (o.getNumber() <= 0)
          return false;
      }
      return true;
    }
  }
}
