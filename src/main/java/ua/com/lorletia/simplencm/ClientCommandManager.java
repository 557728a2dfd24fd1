package ua.com.lorletia.simplencm;

import com.badlogic.gdx.Gdx;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.regex.Pattern;

/**
 * One connection to the command server. Every message, both ways, is one
 * DataOutputStream.writeUTF frame; outgoing ones are the command text plus the config's final
 * part, incoming ones are passed on whole. A writer thread sends the queued commands, so
 * sendCommand never blocks; a reader thread posts each incoming message to the game thread
 * (Gdx.app.postRunnable), where the hooks and the handler run.
 */
public class ClientCommandManager {

    private static final int CONNECT_TIMEOUT_MILLIS = 5000;
    // Queued by flushMessagesAndClose after the last command; compared by identity.
    private static final String END = new String("end");

    private final ClientCommandManagerConfig config;
    private final Socket socket = new Socket();
    private final DataInputStream in;
    private final DataOutputStream out;
    private final BlockingQueue<String> outgoing = new LinkedBlockingQueue<String>();
    private final Thread writer;

    // No more commands are accepted: a close was asked for or the connection is gone.
    private volatile boolean closing;
    // close() or flushMessagesAndClose() was called: incoming messages are no longer handled.
    private volatile boolean closed;

    public ClientCommandManager(ClientCommandManagerConfig config) throws IOException {
        this.config = config;
        try {
            // Called from a click on the render thread, so do not wait long for the server.
            socket.connect(new InetSocketAddress(config.serverHost, config.serverPort), CONNECT_TIMEOUT_MILLIS);
            // Sends each short command at once instead of holding it back to join later writes.
            socket.setTcpNoDelay(true);
            in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
        } catch (IOException e) {
            // Closes the socket on a failed connect; no thread has started yet, so nothing else
            // would close it.
            closeSocket();
            throw e;
        }
        writer = start("command-writer", new Runnable() {
            @Override
            public void run() {
                writeLoop();
            }
        });
        start("command-reader", new Runnable() {
            @Override
            public void run() {
                readLoop();
            }
        });
    }

    /**
     * Queues the command; after a close it is dropped, and only that is logged, as the text can
     * hold a password.
     */
    public void sendCommand(OutcomingCommand command) {
        String text = command.getCommand();
        // Same lock as close and flushMessagesAndClose, so no command can be queued behind END,
        // where it would never be sent. The before-send hook runs under this lock.
        synchronized (outgoing) {
            if (closing) {
                System.out.println("Not sent, connection closed");
                return;
            }
            if (config.beforeCommandSendCommandHandler != null) {
                config.beforeCommandSendCommandHandler.onCommand(text);
            }
            // With no final part configured, the command text goes out as it is.
            String finalPart = config.outcomingMessageFinalPart == null ? "" : config.outcomingMessageFinalPart;
            outgoing.add(text + finalPart);
        }
    }

    /**
     * Closes at once; queued commands are dropped. Safe to call more than once.
     */
    public void close() {
        synchronized (outgoing) {
            closing = true;
            closed = true;
            outgoing.clear();
        }
        // The interrupt wakes the writer from take(). Closing the socket makes a blocked write or
        // the reader's readUTF throw; that stays quiet because closing is already set.
        writer.interrupt();
        closeSocket();
    }

    /**
     * Returns at once; the writer sends every command queued so far, then closes the socket.
     */
    public void flushMessagesAndClose() {
        synchronized (outgoing) {
            if (closing) {
                return;
            }
            closing = true;
            closed = true;
            outgoing.add(END);
        }
    }

    private void writeLoop() {
        try {
            String message;
            // The != compares identity, so a command that reads "end" is a different String and is
            // still sent.
            while ((message = outgoing.take()) != END) {
                out.writeUTF(message);
                // Flushes only when nothing more is queued, so a burst of commands goes out in one
                // flush. The last command is always flushed.
                if (outgoing.isEmpty()) {
                    out.flush();
                }
            }
            out.flush();
        } catch (InterruptedException e) {
            // close(): whatever is still queued is dropped.
        } catch (IOException e) {
            if (!closing) {
                System.out.println("Can't send, connection lost: " + e);
            }
        }
        // Once the writer stops for any reason, later sendCommand calls drop their commands
        // instead of queueing them to no one.
        closing = true;
        closeSocket();
    }

    private void readLoop() {
        try {
            while (true) {
                final String message = in.readUTF();
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked when the game thread runs the message, so messages posted before
                        // close() are dropped too.
                        if (!closed) {
                            dispatch(message);
                        }
                    }
                });
            }
        } catch (IOException e) {
            // Our own close ends the reader quietly; messages read before a lost connection are
            // still handled.
            if (!closing) {
                System.out.println("Connection lost: " + e);
            }
        }
        // Lets the writer finish (or fail on) what is queued, then close the socket.
        synchronized (outgoing) {
            if (!closing) {
                closing = true;
                outgoing.add(END);
            }
        }
    }

    private void dispatch(String message) {
        if (config.beforeIncomingCommandHandler != null) {
            config.beforeIncomingCommandHandler.onCommand(message);
        }
        IncomingCommandHandler handler = findHandler(message);
        if (handler == null) {
            handler = config.unhandledIncomingCommandHandler;
        }
        if (handler != null) {
            handler.onCommand(message);
        }
    }

    /**
     * The handler under the message's first part, else under the longest key the message starts
     * with (relayed game messages such as "bid_selected_5" or "uefa_active_player:3"), else null.
     */
    private IncomingCommandHandler findHandler(String message) {
        Map<String, IncomingCommandHandler> handlers = config.commandHandlers;
        if (handlers == null) {
            return null;
        }
        // The delimiter is quoted, so it matches literally and never as a regex. The limit of 2
        // keeps only the text before the first delimiter. With ":" as the delimiter,
        // "uefa_active_player:3" gives "uefa_active_player".
        String firstPart = message.split(Pattern.quote(config.incomingMessagePartDelimiter), 2)[0];
        IncomingCommandHandler handler = handlers.get(firstPart);
        if (handler != null) {
            return handler;
        }
        String longestKey = null;
        for (String key : handlers.keySet()) {
            // Longest prefix wins. With the keys "bid" and "bid_selected_", "bid_selected_5" goes
            // to "bid_selected_". Two distinct keys of equal length cannot both be prefixes, so
            // the result does not depend on map order.
            if (message.startsWith(key) && (longestKey == null || key.length() > longestKey.length())) {
                longestKey = key;
            }
        }
        return longestKey == null ? null : handlers.get(longestKey);
    }

    private void post(Runnable runnable) {
        if (Gdx.app != null) {
            Gdx.app.postRunnable(runnable);
        } else {
            // Outside a running game there is no game thread to hand the message to.
            runnable.run();
        }
    }

    private static Thread start(String name, Runnable body) {
        Thread thread = new Thread(body, name);
        // Daemon threads do not keep the JVM running after the game exits.
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    private void closeSocket() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
