/*
 * Vertical list of joinable games that sits inside a ScrollPane and stacks rows from the top down.
 * Rows are added one at a time, replaced all together, or removed by game id. Each change re-runs
 * invalidateGameItems to reposition every row. The reported height grows with the row count, so
 * the scroll pane can scroll past the visible area. Clicking a row stores that game in Network and
 * sends a join request.
 */
package com.albevio.stickers.screen.network.gamelist;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.albevio.stickers.screen.network.Network;
import com.albevio.stickers.screen.network.command.in.GameInfo;
import com.albevio.stickers.screen.network.command.out.JoinToGameCommand;

public class GameList extends WidgetGroup {

    /**
     * Vertical gap between rows, 1.25% of the screen height.
     */
    public static final float DISTANCE_BETWEEN_ITEMS = Gdx.graphics.getHeight() * 0.0125f;

    private Array<GameListItem> gameItems;

    public GameList(){
        setSize(Gdx.graphics.getWidth() * 0.9166f, Gdx.graphics.getHeight() * 0.8375f);
        gameItems = new Array<GameListItem>();
    }

    public void addGameItem(GameInfo gameInfo){
        GameListItem item = new GameListItem(gameInfo);
        item.addListener(new WaitListener(gameInfo));
        gameItems.add(item);
        addActor(item);
        invalidateGameItems();
    }

    public void setGameItems(Array<GameInfo> gameItems){
        // Old rows are taken off the stage before the array is cleared; clearing alone would leave
        // them drawn.
        for(GameListItem item: this.gameItems){
            item.remove();
        }
        this.gameItems.clear();
        for(GameInfo gameInfo: gameItems){
            System.out.println(gameInfo.name);
            GameListItem item = new GameListItem(gameInfo);
            item.addListener(new WaitListener(gameInfo));
            this.gameItems.add(item);
            addActor(item);
        }
        invalidateGameItems();
    }

    private void invalidateGameItems(){
        // Places the first row against the top edge and each later row below the previous one plus
        // the gap: with height 800, rows 60 high and a gap of 10, the y values are 740, 670 and
        // 600.
        if(gameItems.size > 0){
            gameItems.get(0).setY(getHeight() - gameItems.get(0).getHeight());
            for(int i = 1; i < gameItems.size; i++){
                GameListItem prevItem = gameItems.get(i - 1);
                gameItems.get(i).setY(prevItem.getY() - prevItem.getHeight() - DISTANCE_BETWEEN_ITEMS);
            }
        }
    }

    @Override
    public float getPrefWidth(){
        return getWidth();
    }

    @Override
    public float getPrefHeight(){
        // Three 60-pixel rows with a gap of 10 need 200; with no rows the sum is negative, so the
        // screen-fraction minimum applies.
        float toReturn = gameItems.size * GameListItem.HEIGHT + (gameItems.size - 1) * DISTANCE_BETWEEN_ITEMS;
        return Math.max(Gdx.graphics.getHeight() * 0.8375f, toReturn);
    }

    @Override
    public float getHeight(){
        // Returning the preferred height keeps the top-down layout anchored to the grown content
        // instead of the size set in the constructor.
        return getPrefHeight();
    }

    public void removeGame(int gameId){
        GameListItem itemToRemove = null;
        for(GameListItem item : gameItems){
            // Removes only the first row with a matching id; the list is re-laid out even when no
            // row matches.
            if(item.getGameId() == gameId){
                itemToRemove = item;
                break;
            }
        }
        if(itemToRemove != null){
            removeActor(itemToRemove);
            gameItems.removeValue(itemToRemove, true);
        }
        invalidateGameItems();
    }

    class WaitListener extends ClickListener {

        private GameInfo gameInfo;

        public WaitListener(GameInfo gameInfo) {
            this.gameInfo = gameInfo;
        }

        @Override
        public void clicked(InputEvent event, float x, float y) {
            // The id is stored before the join is sent so that the joinOk reply can be matched
            // against Network's game id.
            Network.getInstance().gameInfo = gameInfo;
            Network.getInstance().setGameId(gameInfo.gameId);
            Network.getInstance().sendCommand(new JoinToGameCommand(gameInfo.gameId));
        }
    }
}
