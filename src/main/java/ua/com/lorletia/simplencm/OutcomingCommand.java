/*
 * Supplies the text of one outgoing command.
 */
package ua.com.lorletia.simplencm;

public interface OutcomingCommand {

    String getCommand();

}
