/*
 * A single client connection to the game server. connect builds a ClientCommandManager from a
 * config that maps each incoming command name to a handler, and many of those handlers are wired
 * to screens held by StickersGame. Login is a chain: tryToLogin connects and sends a register
 * command with the stored email and password. registerResult then sends the login command whatever
 * its argument, and loginResult passes the outcome to every registered LoginListener. The player
 * id, game id and current gameInfo are kept here as shared state that amIServer compares.
 */
package com.albevio.stickers.screen.network;

import com.badlogic.gdx.utils.Array;
import com.albevio.stickers.StickersGame;
import com.albevio.stickers.manager.player.PlayerStorage;
import com.albevio.stickers.player.Player;
import com.albevio.stickers.screen.network.bid.NetworkBidScreen;
import com.albevio.stickers.screen.network.command.in.CloseGameAnswerHandler;
import com.albevio.stickers.screen.network.command.in.CreateGameAnswerHandler;
import com.albevio.stickers.screen.network.command.in.GameInfo;
import com.albevio.stickers.screen.network.command.in.GameListAnswerHandler;
import com.albevio.stickers.screen.network.command.in.JoinToGameAnswerHandler;
import com.albevio.stickers.screen.network.command.in.LeftFromGameAnswerHandler;
import com.albevio.stickers.screen.network.command.in.LoginAnswerHandler;
import com.albevio.stickers.screen.network.command.in.RegisterAnswerHandler;
import com.albevio.stickers.screen.network.command.in.UsersCountAnswerHandler;
import com.albevio.stickers.screen.network.command.in.game.BidSelectedAnswerHandler;
import com.albevio.stickers.screen.network.command.in.game.GameStartedAnswerHandler;
import com.albevio.stickers.screen.network.command.in.game.PlayerInfoAnswerHandler;
import com.albevio.stickers.screen.network.command.in.game.UEFAActivePlayerAnswerHandler;
import com.albevio.stickers.screen.network.command.in.game.UEFAScreenCommandAnswerHandler;
import com.albevio.stickers.screen.network.command.in.game.UefaNumberAnswerHandler;
import com.albevio.stickers.screen.network.command.in.game.UpdateCommandAnswerHandler;
import com.albevio.stickers.screen.network.command.out.LoginCommand;
import com.albevio.stickers.screen.network.command.out.RegisterCommand;
import com.albevio.stickers.screen.network.listener.login.LoginListener;
import com.albevio.stickers.screen.network.listener.login.LoginSubject;
import com.albevio.stickers.screen.network.player.PlayersInfoStorage;

import java.io.IOException;
import java.util.HashMap;

import ua.com.lorletia.simplencm.ClientCommandManager;
import ua.com.lorletia.simplencm.ClientCommandManagerConfig;
import ua.com.lorletia.simplencm.IncomingCommandHandler;
import ua.com.lorletia.simplencm.OutcomingCommand;

public class Network implements LoginSubject {

    /**
     * A loopback address, so the client only reaches a server on the same device.
     */
    public static final String HOST = "127.0.0.1";
    public static final int PORT = 9999;
    /**
     * Created eagerly when the class loads; getInstance always returns this one object.
     */
    private static Network instance = new Network();
    private ClientCommandManager cm;
    private int playerId;
    private int gameId;
    public GameInfo gameInfo;
    private Array<LoginListener> loginListeners = new Array<LoginListener>();

    private Network() {
    }

    public static Network getInstance() {
        return instance;
    }

    /**
     * An existing manager is closed before a new one replaces it, so each tryToLogin starts from a
     * fresh connection. An IOException from the constructor reaches the caller.
     */
    public void connect() throws IOException {
        if (cm != null) {
            cm.close();
        }
        cm = new ClientCommandManager(createConfig());
    }

    /**
     * Throws IllegalStateException if connect has never been called.
     */
    public void sendCommand(OutcomingCommand cmd) {
        if (cm == null) {
            throw new IllegalStateException("You should call connect() before send commands");
        }

        cm.sendCommand(cmd);
    }


    /**
     * Every call makes new handler objects and reads the screens from StickersGame at that moment.
     * Each connect therefore wires the handlers to whichever screen objects exist then.
     */
    private ClientCommandManagerConfig createConfig() {
        ClientCommandManagerConfig config = new ClientCommandManagerConfig();
        config.serverHost = HOST;
        config.serverPort = PORT;
        config.outcomingMessageFinalPart = "";
        config.commandHandlers = new HashMap<String, IncomingCommandHandler>();

        RegisterAnswerHandler registerAnswer = new RegisterAnswerHandler();

        // One handler object is registered under both the success and failure names, so it gets
        // both answers and must tell them apart from the command string it receives.
        config.commandHandlers.put("reg_ok", registerAnswer);
        config.commandHandlers.put("reg_no", registerAnswer);

        LoginAnswerHandler loginAnswerHandler = new LoginAnswerHandler();

        config.commandHandlers.put("login_ok", loginAnswerHandler);
        config.commandHandlers.put("login_no", loginAnswerHandler);

        CreateGameAnswerHandler createGameHandler = new CreateGameAnswerHandler();
        // Both the create-game screen and the game list hear about created games; listeners are
        // added in this order.
        createGameHandler.addCreateGameListener(StickersGame.getInstance().createNetworkGameScreen);
        createGameHandler.addCreateGameListener(StickersGame.getInstance().gameListScreen);

        config.commandHandlers.put("new_game", createGameHandler);
        config.commandHandlers.put("create_game_error", createGameHandler);

        CloseGameAnswerHandler closeGameAnswerHandler = new CloseGameAnswerHandler();
        closeGameAnswerHandler.addCloseGameListener(StickersGame.getInstance().gameListScreen);

        config.commandHandlers.put("close_game", closeGameAnswerHandler);

        GameListAnswerHandler gameListAnswerHandler = new GameListAnswerHandler();
        gameListAnswerHandler.addGameListListener(StickersGame.getInstance().gameListScreen);
        config.commandHandlers.put("games_list", gameListAnswerHandler);

        JoinToGameAnswerHandler joinToGameAnswerHandler = new JoinToGameAnswerHandler();
        joinToGameAnswerHandler.addJoinListener(StickersGame.getInstance().createNetworkGameScreen);
        joinToGameAnswerHandler.addJoinListener(StickersGame.getInstance().gameListScreen);
        config.commandHandlers.put("join_ok", joinToGameAnswerHandler);
        config.commandHandlers.put("join_no", joinToGameAnswerHandler);

        LeftFromGameAnswerHandler leftFromGameAnswerHandler = new LeftFromGameAnswerHandler();
        config.commandHandlers.put("left_from_game", leftFromGameAnswerHandler);
        config.commandHandlers.put("left_from_game_error", leftFromGameAnswerHandler);

        UsersCountAnswerHandler usersCountAnswerHandler = new UsersCountAnswerHandler();
        config.commandHandlers.put("users_count", usersCountAnswerHandler);

        GameStartedAnswerHandler gameStartedHandler = new GameStartedAnswerHandler();
        gameStartedHandler.addGameStartedListener(StickersGame.getInstance().gameListScreen);
        config.commandHandlers.put("game_started", gameStartedHandler);

        BidSelectedAnswerHandler bidSelectedAnswerHandler = new BidSelectedAnswerHandler();
        bidSelectedAnswerHandler.addBidSelectedListener(StickersGame.getInstance().getScreen(NetworkBidScreen.class));
        config.commandHandlers.put("bid_selected", bidSelectedAnswerHandler);

        PlayerInfoAnswerHandler playerInfoAnswerHandler = new PlayerInfoAnswerHandler();
        config.commandHandlers.put("player_info", playerInfoAnswerHandler);

        UpdateCommandAnswerHandler updateCommandAnswerHandler = new UpdateCommandAnswerHandler();
        config.commandHandlers.put("update", updateCommandAnswerHandler);

        UEFAScreenCommandAnswerHandler uefaScreenCommandAnswerHandler = new UEFAScreenCommandAnswerHandler();
        config.commandHandlers.put("show_uefa_screen", uefaScreenCommandAnswerHandler);

        // Unlike the handlers above, these two are shared instances, so the same objects are
        // reused across every connection.
        config.commandHandlers.put("uefa_active_player", UEFAActivePlayerAnswerHandler.getInstance());
        config.commandHandlers.put("uefa_number", UefaNumberAnswerHandler.getInstance());

        // Unmatched commands are only printed. The two hooks log each outgoing and incoming
        // message before it is handled.
        config.unhandledIncomingCommandHandler = new UnhandledMessageHandler();
        config.beforeCommandSendCommandHandler = new BeforeCommandHandler();
        config.beforeIncomingCommandHandler = new IncomeCommandHandler();
        return config;
    }

    class UnhandledMessageHandler implements IncomingCommandHandler {
        @Override
        public void onCommand(String command) {
            System.out.println("Command received: " + command);
        }
    }

    class IncomeCommandHandler implements IncomingCommandHandler {
        @Override
        public void onCommand(String command) {
            System.out.println("Received <" + command + ">");
        }
    }

    /**
     * The split keeps the first space-separated token, so a command string "x y z" prints as Sent
     * <x>.
     */
    class BeforeCommandHandler implements IncomingCommandHandler {

        @Override
        public void onCommand(String command) {
            // Only the command's name: its arguments can hold the email and password.
            System.out.println("Sent <" + command.split(" ")[0] + ">");
        }
    }


    /**
     * A standalone entry point that only opens the connection.
     */
    public static void main(String[] args) throws IOException {
        Network.getInstance().connect();
    }

    /**
     * Any exception while connecting is reported to the listeners as a failed login, and nothing
     * is sent. On success the player is reloaded from storage, so the latest saved email and
     * password are used.
     */
    public void tryToLogin() {
        try {
            connect();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Can't connect " + e);
            notifyLoginListeners(false);
            return;
        }
        Player myPlayer = PlayerStorage.getInstance().loadMyPlayer();

        sendCommand(new RegisterCommand(myPlayer.getEmail(), myPlayer.getPassword()));
    }

    /**
     * The result is ignored: a login is sent after every register answer, success or not, so
     * accounts that already exist still log in.
     */
    public void registerResult(boolean result) {
        Player myPlayer = PlayerStorage.getInstance().loadMyPlayer();
        sendCommand(new LoginCommand(myPlayer.getEmail(), myPlayer.getPassword()));
    }

    public void loginResult(boolean isSuccessfull) {
        notifyLoginListeners(isSuccessfull);
    }

    @Override
    public void addLoginListener(LoginListener loginListener) {
        loginListeners.add(loginListener);
    }

    @Override
    public void removeLoginListener(LoginListener loginListener) {
        loginListeners.removeValue(loginListener, true);
    }

    /**
     * Listeners are called in the order they were added, each with loginOk or loginNo according to
     * the flag.
     */
    @Override
    public void notifyLoginListeners(boolean isSuccesful) {
        for (LoginListener listener : loginListeners) {
            if (isSuccesful) {
                listener.loginOk();
            } else {
                listener.loginNo();
            }
        }
    }

    public void setPlayerId(int playerId) {
        // The id is also copied into PlayersInfoStorage, so both hold the same value after every
        // call.
        this.playerId = playerId;
        PlayersInfoStorage.getInstance().setId(playerId);
    }

    public int getPlayerId() {
        return playerId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public int getGameId() {
        return gameId;
    }

    /**
     * Call this only after connect(); it relies on the manager that connect created.
     */
    public void disconnect() {
        cm.flushMessagesAndClose();
    }

    public boolean amIServer() {
        // Compares the current game's id with this player's id. For example, playerId 7 with
        // gameInfo.gameId 7 gives true, and a null gameInfo gives false.
        return gameInfo != null && gameInfo.gameId == playerId;
    }
}
