/*
 * Registers login callbacks; notify takes a single flag for success or refusal.
 */
package com.albevio.stickers.screen.network.listener.login;

public interface LoginSubject {
    void addLoginListener(LoginListener listener);
    void removeLoginListener(LoginListener listener);
    void notifyLoginListeners(boolean ok);
}
