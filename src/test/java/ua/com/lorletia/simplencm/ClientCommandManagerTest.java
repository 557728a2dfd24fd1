/*
 * Acts as the server on a loopback ServerSocket and checks how ClientCommandManager frames,
 * dispatches and shuts down commands. Frames are exchanged with DataInputStream.readUTF and
 * DataOutputStream.writeUTF. The config is rebuilt before each test with the game's own handlers,
 * and their listeners push a line naming their thread into a blocking queue. The send and receive
 * hooks record raw texts in lists. connect() must run after setUp and before any frame is read,
 * since it both builds the client and accepts its socket.
 */
package ua.com.lorletia.simplencm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;

import com.albevio.stickers.screen.network.command.in.GameListAnswerHandler;
import com.albevio.stickers.screen.network.command.in.JoinToGameAnswerHandler;
import com.albevio.stickers.screen.network.command.in.LeftFromGameAnswerHandler;
import com.albevio.stickers.screen.network.command.in.game.BidSelectedAnswerHandler;
import com.albevio.stickers.screen.network.command.in.game.GameStartedAnswerHandler;
import com.albevio.stickers.screen.network.command.in.game.UEFAActivePlayerAnswerHandler;
import com.albevio.stickers.screen.network.command.out.CloseGameCommand;
import com.albevio.stickers.screen.network.command.out.GameListCommand;
import com.albevio.stickers.screen.network.command.out.LoginCommand;
import com.albevio.stickers.screen.network.command.out.RegisterCommand;
import com.albevio.stickers.screen.network.command.out.game.UEFAActivePlayerCommand;
import com.albevio.stickers.screen.network.listener.join.JoinListener;
import com.albevio.stickers.screen.network.listener.uefaactive.UefaActivePlayerListener;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

/**
 * The test plays the server on a loopback socket; Gdx.app hands posted runnables to a single
 * thread named "game".
 */
public class ClientCommandManagerTest {

    /**
     * A missed frame or a blocked accept fails the test after 20 seconds instead of hanging the
     * run.
     */
    @Rule
    public Timeout timeout = Timeout.seconds(20);

    private ServerSocket server;
    private ExecutorService gameThread;
    private ClientCommandManagerConfig config;
    private ClientCommandManager client;
    /**
     * Each accepted socket is kept here so tearDown closes it, including the second one made in
     * the framing test.
     */
    private final List<Socket> accepted = new ArrayList<Socket>();
    private DataInputStream fromClient;
    private DataOutputStream toClient;

    // What handlers and listeners saw, in order, with the thread they ran on.
    private final BlockingQueue<String> events = new LinkedBlockingQueue<String>();
    /**
     * The hooks may be called from threads other than the test's, so both lists are synchronized.
     */
    private final List<String> sent = Collections.synchronizedList(new ArrayList<String>());
    private final List<String> received = Collections.synchronizedList(new ArrayList<String>());

    /**
     * This is kept in a field so tearDown can remove this exact listener from the singleton
     * handler. Otherwise listeners would pile up across tests.
     */
    private final UefaActivePlayerListener uefaListener =
            id -> events.add("uefa_active_player " + id + " on " + thread());

    @Before
    public void setUp() throws IOException {
        // Port 0 picks a free port, and binding to loopback keeps the server local.
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        // The single thread is named game, so each event records whether its handler ran there.
        gameThread = Executors.newSingleThreadExecutor(r -> new Thread(r, "game"));
        Application app = mock(Application.class);
        // Runnables posted through Gdx.app run on that thread, which is why the events below end
        // in "on game".
        doAnswer(call -> {
            gameThread.execute(call.getArgument(0));
            return null;
        }).when(app).postRunnable(any(Runnable.class));
        Gdx.app = app;

        // Built as Network.createConfig() builds it, with the project's handlers that need no
        // running game; listeners record what reaches them.
        config = new ClientCommandManagerConfig();
        config.serverHost = server.getInetAddress().getHostAddress();
        config.serverPort = server.getLocalPort();
        // With an empty final part, each frame carries exactly the command's text.
        config.outcomingMessageFinalPart = "";
        config.commandHandlers = new HashMap<String, IncomingCommandHandler>();

        GameListAnswerHandler gameList = new GameListAnswerHandler();
        // The listener reports how many games came in, plus the first game's id and name.
        gameList.addGameListListener(games -> events.add("games_list " + games.size + ": "
                + games.first().gameId + " " + games.first().name + " on " + thread()));
        config.commandHandlers.put("games_list", gameList);

        JoinToGameAnswerHandler join = new JoinToGameAnswerHandler();
        join.addJoinListener(new JoinListener() {
            @Override
            public void joinOk(int gameId, int playerId) {
                events.add("join_ok game " + gameId + " player " + playerId + " on " + thread());
            }

            @Override
            public void joinNo(int gameId, int playerId) {
                events.add("join_no game " + gameId + " player " + playerId);
            }
        });
        // One join handler serves both the ok and the no answer.
        config.commandHandlers.put("join_ok", join);
        config.commandHandlers.put("join_no", join);

        LeftFromGameAnswerHandler left = new LeftFromGameAnswerHandler();
        // The left-game handler has no listener, and no message in these tests uses it.
        config.commandHandlers.put("left_from_game", left);
        config.commandHandlers.put("left_from_game_error", left);

        GameStartedAnswerHandler gameStarted = new GameStartedAnswerHandler();
        gameStarted.addGameStartedListener(id -> events.add("game_started " + id + " on " + thread()));
        config.commandHandlers.put("game_started", gameStarted);

        BidSelectedAnswerHandler bidSelected = new BidSelectedAnswerHandler();
        bidSelected.addBidSelectedListener(() -> events.add("bid_selected on " + thread()));
        config.commandHandlers.put("bid_selected", bidSelected);
        // A shorter key the relayed message also starts with: the longest key must win.
        config.commandHandlers.put("bid", cmd -> events.add("bid <" + cmd + ">"));

        UEFAActivePlayerAnswerHandler.getInstance().addUefaActivePlayerListener(uefaListener);
        config.commandHandlers.put("uefa_active_player", UEFAActivePlayerAnswerHandler.getInstance());

        // Anything that matches no key is recorded along with the thread it ran on.
        config.unhandledIncomingCommandHandler = cmd -> events.add("unhandled <" + cmd + "> on " + thread());
        config.beforeCommandSendCommandHandler = sent::add;
        config.beforeIncomingCommandHandler = received::add;
    }

    @After
    public void tearDown() throws IOException {
        // The handler is a singleton, so its listener is removed before anything else is torn
        // down.
        UEFAActivePlayerAnswerHandler.getInstance().removeUefaActivePlayerListener(uefaListener);
        if (client != null) {
            client.close();
        }
        for (Socket socket : accepted) {
            socket.close();
        }
        server.close();
        // Any task still queued for the game thread is dropped and the thread is interrupted.
        gameThread.shutdownNow();
        // This leaves no mocked application behind for other test classes.
        Gdx.app = null;
    }

    @Test
    public void sendsEachCommandAsOneFrameOfItsTextAndTheFinalPart() throws Exception {
        connect();
        client.sendCommand(new RegisterCommand("a@b.c", "pw"));
        client.sendCommand(new LoginCommand("a@b.c", "pw"));
        client.sendCommand(new UEFAActivePlayerCommand(3));

        // Network's final part is "", so each frame is exactly the command's text.
        assertEquals("reg a@b.c pw", fromClient.readUTF());
        assertEquals("login a@b.c pw", fromClient.readUTF());
        // The UEFA command is sent as a broadcast carrying its own text after a colon.
        assertEquals("game_message_to_all uefa_active_player:3", fromClient.readUTF());
        // The send hook saw the same three texts in the same order.
        assertEquals(Arrays.asList("reg a@b.c pw", "login a@b.c pw",
                "game_message_to_all uefa_active_player:3"), sent);

        // The library default final part is appended to the frame; the hook sees the bare text.
        client.close();
        // The client is rebuilt with the changed config to show that a non-empty final part ends
        // up inside the frame.
        config.outcomingMessageFinalPart = "\r\n";
        connect();
        client.sendCommand(new GameListCommand());
        assertEquals("games_list\r\n", fromClient.readUTF());
        // The hook records the text before the final part is added.
        assertEquals("games_list", sent.get(sent.size() - 1));
    }

    @Test
    public void dispatchesOnTheGameThreadByFirstPartThenLongestPrefixElseUnhandled() throws Exception {
        connect();
        // Each message tests a different route. games_list matches on its first word, and join_ok
        // carries the player before the game. game_started_7 and uefa_active_player:3 match as
        // prefixes. bid_selected_5 must reach bid_selected rather than the shorter bid key, and
        // "hello there" matches nothing.
        List<String> messages = Arrays.asList("games_list 5_room_2_4_1_3", "join_ok 3 7",
                "game_started_7", "bid_selected_5", "uefa_active_player:3", "hello there");
        for (String message : messages) {
            toClient.writeUTF(message);
        }
        toClient.flush();

        assertEquals("games_list 1: 5 room on game", next());
        // The numbers arrive as 3 then 7 but reach the listener as game 7 and player 3.
        assertEquals("join_ok game 7 player 3 on game", next());
        assertEquals("game_started 7 on game", next());
        assertEquals("bid_selected on game", next());
        assertEquals("uefa_active_player 3 on game", next());
        assertEquals("unhandled <hello there> on game", next());
        // The receive hook sees every message, the unhandled one included, in arrival order.
        assertEquals(messages, received);
        // No extra event arrives, which shows the bid handler never ran for bid_selected_5.
        assertNull(events.poll(50, TimeUnit.MILLISECONDS));
    }

    @Test
    public void flushMessagesAndCloseSendsWhatWasQueuedThenCloses() throws Exception {
        connect();
        // 100 commands are queued before close_game, so the flush has a backlog to drain.
        for (int i = 0; i < 100; i++) {
            client.sendCommand(new UEFAActivePlayerCommand(i));
        }
        client.sendCommand(new CloseGameCommand());
        client.flushMessagesAndClose();
        // This command comes after the flush and close, so it must never reach the server.
        client.sendCommand(new GameListCommand());

        for (int i = 0; i < 100; i++) {
            assertEquals("game_message_to_all uefa_active_player:" + i, fromClient.readUTF());
        }
        assertEquals("close_game", fromClient.readUTF());
        // Once the queue is drained the connection closes, so the next read hits end of stream.
        assertThrows(EOFException.class, fromClient::readUTF);
        // That makes 101 texts, the 100 commands plus close_game, with nothing counted for the one
        // sent after closing.
        assertEquals(101, sent.size());
    }

    @Test
    public void closeTwiceIsHarmlessAndLaterCommandsAreDropped() throws Exception {
        connect();
        client.close();
        client.close();
        // Closing twice, then flushing and sending after a close, must all pass quietly.
        client.flushMessagesAndClose();
        client.sendCommand(new GameListCommand());

        assertThrows(EOFException.class, fromClient::readUTF);
        // Nothing was sent, so the send hook never ran.
        assertTrue(sent.isEmpty());
        // The reader ended by our own close calls no handler.
        assertNull(events.poll(50, TimeUnit.MILLISECONDS));
        // The reader stopped before any message came in, so the receive hook never ran.
        assertTrue(received.isEmpty());
    }

    @Test
    public void constructorThrowsIOExceptionWhenNoServerListens() throws Exception {
        server.close();
        // The server socket is closed, so the constructor's connection attempt fails with
        // IOException.
        assertThrows(IOException.class, () -> new ClientCommandManager(config));
    }

    private void connect() throws IOException {
        // The constructor connects at once, so accept below returns the client's socket.
        client = new ClientCommandManager(config);
        Socket socket = server.accept();
        accepted.add(socket);
        // Reads in the test time out after 5 seconds instead of blocking until the rule's
        // 20-second timeout.
        socket.setSoTimeout(5000);
        fromClient = new DataInputStream(socket.getInputStream());
        toClient = new DataOutputStream(socket.getOutputStream());
    }

    private String next() throws InterruptedException {
        // This waits up to 5 seconds for the next event. The assertion below turns a timeout into
        // a clear failure.
        String event = events.poll(5, TimeUnit.SECONDS);
        assertNotNull("nothing reached a handler", event);
        return event;
    }

    private static String thread() {
        return Thread.currentThread().getName();
    }
}
