/*
 * Receives the outcome of a text-input dialog: the entered text or a cancellation.
 */
package com.albevio.stickers.harddeps;

public interface InputTextListener {
    public void textOk(String text);

    public void textCancel();
}
