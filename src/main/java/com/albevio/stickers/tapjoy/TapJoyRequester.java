/*
 * Three requests without return values: show offers, update money, spend an amount.
 */
package com.albevio.stickers.tapjoy;

public interface TapJoyRequester {

    void showOffers();

    void updateMoney();

    void spendMoney(int money);

}
