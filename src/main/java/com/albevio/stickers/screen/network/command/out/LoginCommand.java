package com.albevio.stickers.screen.network.command.out;

import ua.com.lorletia.simplencm.OutcomingCommand;

/**
 * Arguments are space-separated and not escaped, so a space inside the email or password would
 * split it into extra arguments.
 */
public class LoginCommand implements OutcomingCommand {

    private String email;
    private String password;

    public LoginCommand(String email, String password) {
        this.email = email;
        this.password = password;
    }

    @Override
    public String getCommand() {
        return "login " + email + " " + password;
    }
}
