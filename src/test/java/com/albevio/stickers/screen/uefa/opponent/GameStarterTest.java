/*
 * Each opponent is a Mockito mock whose listener add and remove calls land in an Array the test
 * owns. That lets the test fire gameFinished itself. A GameStarter subclass counts its
 * whenGameFinished calls, and the test checks that a round started after a cancelled one ends only
 * when both opponents have reported.
 */
package com.albevio.stickers.screen.uefa.opponent;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import org.junit.Test;

import com.albevio.stickers.screen.uefa.gameitem.GameItem;
import com.badlogic.gdx.utils.Array;

/**
 * A round ends once every started opponent has reported.
 */
public class GameStarterTest {

    /**
     * This counts calls to whenGameFinished. It is an instance field, so each test starts from 0.
     */
    private int finished;

    /** An opponent that keeps its listeners as OpponentWithTitle does and reports on demand. */
    private static OpponentWithTitle opponent(final Array<GameFinishedListener> listeners) {
        OpponentWithTitle opponent = mock(OpponentWithTitle.class);
        when(opponent.getNumber()).thenReturn(-1);
        doAnswer(call -> { listeners.add(call.getArgument(0)); return null; })
                .when(opponent).addGameFinishedListener(any());
        // Removal matches by identity, so exactly the listener object that was added is dropped.
        doAnswer(call -> { listeners.removeValue(call.getArgument(0), true); return null; })
                .when(opponent).removeGameFinishedListener(any());
        return opponent;
    }

    private static void report(Array<GameFinishedListener> listeners) {
        // The loop walks over a copy, so a listener that unregisters itself while reporting does
        // not change the Array being walked.
        for (GameFinishedListener listener : new Array<>(listeners)) {
            listener.gameFinished(GameItem.Type.rock);
        }
    }

    @Test
    public void aRoundAfterACancelledOneEndsWhenAllOpponentsReport() {
        Array<GameFinishedListener> first = new Array<>(), second = new Array<>();
        GameStarter starter = new GameStarter() {
            @Override
            public void whenGameFinished() {
                finished++;
            }
        };
        starter.setOpponents(new OpponentWithTitle[]{opponent(first), opponent(second)});
        starter.startGame();
        // The cancel and restart must leave both opponents counted for the new round. One report
        // leaves the count at 0, and the second brings it to 1.
        starter.cancelGame();
        starter.startGame();

        report(first);
        assertEquals(0, finished);
        report(second);
        assertEquals(1, finished);
    }
}
