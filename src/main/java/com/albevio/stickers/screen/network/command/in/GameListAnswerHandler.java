/*
 * Parses a game list reply into GameInfo objects and hands the whole list to each registered
 * listener. After the command token, each space-separated token describes one game, with its
 * fields joined by underscores in a fixed order.
 */
package com.albevio.stickers.screen.network.command.in;

import com.badlogic.gdx.utils.Array;
import com.albevio.stickers.screen.network.listener.gamelist.GameListListener;
import com.albevio.stickers.screen.network.listener.gamelist.GameListSubject;

import ua.com.lorletia.simplencm.IncomingCommandHandler;

public class GameListAnswerHandler implements IncomingCommandHandler,
		GameListSubject {
	private Array<GameListListener> listeners = new Array<GameListListener>();

	@Override
	public void onCommand(String cmd) {
		String[] cmdParts = cmd.split(" ");

		Array<GameInfo> games = new Array<GameInfo>();

		// Index 0 is the command name and is skipped; a reply with no game tokens still notifies
		// listeners, with an empty list.
		for (int i = 1; i < cmdParts.length; i++) {
			String gamePart = cmdParts[i];
			String[] gameParts = gamePart.split("_");

			GameInfo game = new GameInfo();
			// A token "5_Room_2_4_1_3" gives gameId 5, name "Room", userCount 2, maxUsers 4,
			// background 1, bids 3; a name containing an underscore would shift every later field.
			game.gameId = Integer.parseInt(gameParts[0]);
			game.name = gameParts[1];
			game.userCount = Integer.parseInt(gameParts[2]);
			game.maxUsers = Integer.parseInt(gameParts[3]);
			game.background = Integer.parseInt(gameParts[4]);
			game.bids = Integer.parseInt(gameParts[5]);

			games.add(game);
		}

		notifyGameListListeners(games);
	}

	@Override
	public void addGameListListener(GameListListener l) {
		listeners.add(l);
	}

	@Override
	public void removeGameListListener(GameListListener l) {
		listeners.removeValue(l, true);
	}

	@Override
	public void notifyGameListListeners(Array<GameInfo> games) {
		for (GameListListener l : listeners) {
			l.gameListReceived(games);
		}
	}
}
