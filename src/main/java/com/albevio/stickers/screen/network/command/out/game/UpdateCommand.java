/*
 * Broadcasts the fixed message "update" to every game participant.
 */
package com.albevio.stickers.screen.network.command.out.game;

public class UpdateCommand extends GameMessageCommand {
    public UpdateCommand() {
        super("update");
    }
}
