/*
 * Broadcasts the fixed message "show_uefa_screen" to every game participant.
 */
package com.albevio.stickers.screen.network.command.out.game;

public class UEFAScreenCommand extends GameMessageCommand{
    public UEFAScreenCommand() {
        super("show_uefa_screen");
    }
}
