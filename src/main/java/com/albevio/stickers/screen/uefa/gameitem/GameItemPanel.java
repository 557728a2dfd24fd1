/*
 * Lays out three GameItems (rock, scissors, paper) across the screen width and keeps at most one
 * of them marked active by its blinking flag. Clicking an item, while selection is allowed, makes
 * that item active and then passes its type to every registered GameItemSelectListener. Paper is
 * active at start.
 */
package com.albevio.stickers.screen.uefa.gameitem;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.albevio.stickers.screen.uefa.gameitem.listener.GameItemSelectListener;
import com.albevio.stickers.screen.uefa.gameitem.listener.GameItemSelectSubject;

public class GameItemPanel extends Group implements GameItemSelectSubject {
    private GameItem[] items;
    /**
     * Each item's x as a fraction of screen width, by index: at width 1000 the items sit at 39.5,
     * 377 and 706.2.
     */
    private float[] itemPositions = {0.0395f, 0.3770f, 0.7062f};
    private boolean allowSelect = true;
    private Array<GameItemSelectListener> selectListeners = new Array<>();

    public GameItemPanel() {
        items = new GameItem[3];
        items[0] = new GameItem(GameItem.Type.rock);
        items[1] = new GameItem(GameItem.Type.scissors);
        items[2] = new GameItem(GameItem.Type.paper);

        // Panel height matches one item, a quarter of the screen width.
        setSize(Gdx.graphics.getWidth(), items[0].getHeight());

        for (int i = 0; i < 3; i++) {
            items[i].setX(Gdx.graphics.getWidth() * itemPositions[i]);
            items[i].addListener(new SetActiveListener(items[i]));
            addActor(items[i]);
        }

        setActive(GameItem.Type.paper);
    }

    /**
     * When false, clicks are ignored, but setActive still works when called directly.
     */
    public void allowSelect(boolean allowSelect){
        this.allowSelect = allowSelect;
    }

    public void setNeedBlinking(boolean needBlinking){
        for (GameItem item : items) {
            item.setNeedBlinking(needBlinking);
        }
    }

    /**
     * Clears every item first, then marks the first match; each setBlinking call also resets the
     * item's size and position. A type with no match, such as null, leaves no item active.
     */
    public void setActive(GameItem.Type type) {
        for (GameItem item : items) {
            item.setBlinking(false);
        }
        for (GameItem item : items) {
            if (item.getType() == type) {
                item.setBlinking(true);
                break;
            }
        }
    }

    public GameItem.Type getActive() {
        for (GameItem item : items) {
            if (item.isBlinking()) {
                return item.getType();
            }
        }
        // Only reached when no item is active.
        return null;
    }

    @Override
    public void addGameItemSelectListener(GameItemSelectListener l) {
        selectListeners.add(l);
    }

    @Override
    public void removeGameItemSelectListener(GameItemSelectListener l) {
        selectListeners.removeValue(l, true);
    }

    @Override
    public void notifyGameItemSelectedListnener(GameItem.Type type) {
        for(GameItemSelectListener l : selectListeners){
            l.itemSelected(type);
        }
    }

    class SetActiveListener extends ClickListener {
        private GameItem item;

        public SetActiveListener(GameItem item) {
            this.item = item;
        }

        @Override
        public void clicked(InputEvent event, float x, float y) {
            if(allowSelect) {
                // The item becomes active before listeners are told, so a listener that calls
                // getActive sees the new type.
                setActive(item.getType());
                notifyGameItemSelectedListnener(item.getType());
            }
        }
    }
}
