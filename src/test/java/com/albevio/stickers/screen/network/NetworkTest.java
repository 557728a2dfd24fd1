/*
 * Redirects standard output while the before-send handler receives a login command's text. It then
 * checks that only the command word is logged, never the address or password.
 */
package com.albevio.stickers.screen.network;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import com.albevio.stickers.screen.network.command.out.LoginCommand;

public class NetworkTest {

    @Test
    public void aSentLoginIsLoggedWithoutItsCredentials() {
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // Output is restored in finally, so a failing call does not leave System.out redirected
        // for later tests.
        System.setOut(new PrintStream(log, true));
        try {
            Network.getInstance().new BeforeCommandHandler()
                    .onCommand(new LoginCommand("ann@example.com", "secret").getCommand());
        } finally {
            System.setOut(out);
        }
        assertEquals("Sent <login>", log.toString().trim());
    }
}
