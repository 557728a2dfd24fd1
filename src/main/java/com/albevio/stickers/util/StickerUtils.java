package com.albevio.stickers.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.albevio.stickers.sticker.StickerPanel;

public class StickerUtils {

    /**
     * Wrap StickerPanel into a horizontal ScrollPane and add it to the panel's stage or, failing that, its parent.
     * @param panel to wrap.
     * @param y for place sticker panel.
     * @param x for place sticker panel.
     * @param width to set sticker panel.
     */
    public static void wrapStickerPanelIntoScroll(StickerPanel panel, float y, float x, float width){
        Stage stage = panel.getStage();
        Group parent = panel.getParent();
        // At least one container is needed to receive the scroll pane.
        if (stage == null && parent == null)
            throw new IllegalArgumentException("Stage or actor shouldn't be null!");
        Table cTable = new Table();
        cTable.add(panel).expandX().height(panel.getHeight()).center();
        ScrollPane scroll = new ScrollPane(cTable);
        // Only horizontal scrolling is allowed.
        scroll.setScrollingDisabled(false, true);
        scroll.setFadeScrollBars(false);
        // Height is 24.68% of screen height times the panel scale, e.g. 800 px and scale 1 gives
        // about 197 px.
        scroll.setSize(width, Gdx.graphics.getHeight() * 0.2468f * panel.getScaleFactor());
        scroll.setX(x);
        scroll.setY(y);
        // The stage takes priority over the parent when both exist.
        if (stage != null)
            stage.addActor(scroll);
        else
            parent.addActor(scroll);
    }

    /**
     * Wrap StickerPanel into a full-width horizontal ScrollPane placed at x = 0.
     * @param panel to wrap.
     * @param y for place sticker panel.
     */
    public static void wrapStickerPanelIntoScroll(StickerPanel panel, float y){
        wrapStickerPanelIntoScroll(panel, y, 0, Gdx.graphics.getWidth());
    }

}
