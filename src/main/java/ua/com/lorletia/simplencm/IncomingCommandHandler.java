/*
 * Callback that receives one command as a string.
 */
package ua.com.lorletia.simplencm;

public interface IncomingCommandHandler {

    void onCommand(String command);

}
