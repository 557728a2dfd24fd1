package com.albevio.stickers.tapjoy;

/**
 * Stand-in for the TapJoy offer wall, which can't be had here: it shows no offers and earns
 * nothing, so no points ever come back to the game.
 */
public class UnpaidTapJoyRequester implements TapJoyRequester {

    @Override
    public void showOffers() {
    }

    @Override
    public void updateMoney() {
    }

    @Override
    public void spendMoney(int money) {
    }
}
