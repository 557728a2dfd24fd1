/*
 * Connection and handler settings for a command client. It holds the host, the port, handlers
 * keyed by string, and three hooks named for before-incoming, before-send and unhandled commands.
 */
package ua.com.lorletia.simplencm;

import java.util.Map;

public class ClientCommandManagerConfig {

    public String incomingMessagePartDelimiter;
    public String outcomingMessageFinalPart;

    public String serverHost;
    public int serverPort;
    public Map<String, IncomingCommandHandler> commandHandlers;

    public IncomingCommandHandler beforeIncomingCommandHandler;
    public IncomingCommandHandler beforeCommandSendCommandHandler;
    public IncomingCommandHandler unhandledIncomingCommandHandler;

    public ClientCommandManagerConfig(){
        // Defaults split incoming messages on single spaces and end each outgoing message with CR
        // LF.
        incomingMessagePartDelimiter = " ";
        outcomingMessageFinalPart = "\r\n";
    }

}
