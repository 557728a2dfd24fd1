/*
 * Callback pair for an accepted or refused login.
 */
package com.albevio.stickers.screen.network.listener.login;

public interface LoginListener {
    void loginOk();
    void loginNo();
}
