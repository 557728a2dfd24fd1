/*
 * Sets up box 1 once for the whole class, then drives Player's buy and sell methods with stickers
 * whose data is parsed from small key = value texts. Every test but the first starts from a player
 * whose sticker list is emptied and whose money is set by hand. That way the money and the list
 * reflect only the purchases and sales the test makes.
 */
package com.albevio.stickers.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;

import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.manager.box.Box;
import com.albevio.stickers.sticker.Sticker;
import com.albevio.stickers.sticker.StickerData;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.utils.Array;

/**
 * A new player has box 1's starters. Buying costs a sticker's cost times the current box's
 * multiplier (3 in box 1); selling refunds the bare cost.
 */
public class PlayerMoneyTest {

    /**
     * Assets.loadBox would load the box atlas, which needs GL; the box it would set is set
     * directly.
     */
    @BeforeClass
    public static void box1() throws Exception {
        // No application is running, so Gdx.graphics is given a mock that reports a 480 by 800
        // screen before the box and the players are built.
        Gdx.graphics = mock(Graphics.class);
        when(Gdx.graphics.getWidth()).thenReturn(480);
        when(Gdx.graphics.getHeight()).thenReturn(800);
        // The Assets singleton's private field is set through reflection. Because this runs in a
        // @BeforeClass method, box 1 stays in place for every test in the class.
        Field box = Assets.class.getDeclaredField("box");
        box.setAccessible(true);
        box.set(Assets.getInstance(), new Box("box1"));
    }

    /**
     * Only the cost changes between the stickers built here. Every bought sticker is therefore
     * listed under the name football-40.
     */
    private static Sticker stickerCosting(int cost) {
        Sticker sticker = new Sticker();
        String file = "stickerName = football-40\nimageName = football-40\ncost = " + cost + "\n";
        sticker.setStickerData(
                new StickerData(new ByteArrayInputStream(file.getBytes(StandardCharsets.UTF_8))));
        return sticker;
    }

    /** A player with no stickers in box 1, so only what is bought is there. */
    private static Player playerWith(int money) {
        Player player = new Player();
        // A new player starts with box 1's three starters, as the first test shows. Clearing them
        // leaves an empty list to compare against.
        player.getStickers().clear();
        player.setMoney(money);
        return player;
    }

    @Test
    public void aNewPlayerHasTheStartersOfBox1() {
        // Both Arrays are ordered, so the names must match in this exact order.
        assertEquals(new Array<>(new String[]{"football-40", "other-49", "other-50"}),
                new Player().getStickers());
    }

    @Test
    public void buyingTakesCostTimesMultiplierAndAddsTheSticker() {
        Player player = playerWith(150);

        // The price is 50 × 3 = 150, which is all of the player's money.
        player.buySticker(stickerCosting(50));

        assertEquals(0, player.getMoney());
        assertEquals(new Array<>(new String[]{"football-40"}), player.getStickers());
    }

    @Test
    public void buyingWithTooLittleMoneyThrowsAndChangesNothing() {
        // This is one short of the 150 that a sticker costing 50 takes in box 1.
        Player player = playerWith(149);

        try {
            player.buySticker(stickerCosting(50));
            fail("NoMoneyException expected");
        } catch (NoMoneyException expected) {
            // The state is checked inside the catch, so a partial change made before the throw
            // would show up here.
            assertEquals(149, player.getMoney());
            assertEquals(0, player.getStickers().size);
        }
    }

    @Test
    public void sellingRefundsTheBareCostAndRemovesOneCopy() {
        Player player = playerWith(300);
        Sticker sticker = stickerCosting(50);
        // Two purchases cost 150 + 150 and bring 300 down to 0, leaving two copies of football-40
        // in the list.
        player.buySticker(sticker);
        player.buySticker(sticker);

        player.sellSticker(sticker);

        // Selling adds back the bare cost, so 0 + 50 gives 50 rather than 150.
        assertEquals(50, player.getMoney());
        assertEquals(new Array<>(new String[]{"football-40"}), player.getStickers());
    }
}
