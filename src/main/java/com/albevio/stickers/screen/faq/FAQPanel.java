/*
 * Draws the FAQ card: a background region, a back button with shadow, a centred localized title
 * and a vertically scrolling FAQList. Both the back button and the device back key go through
 * onBackPressed, which runs a return listener stored in GamePreferences if one exists and
 * otherwise shows the menu screen. The settings listener stores a return listener that reopens
 * "faq-screen" before showing settings, so settings can lead back here.
 */
package com.albevio.stickers.screen.faq;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.albevio.stickers.StickersGame;
import com.albevio.stickers.common.BackButton;
import com.albevio.stickers.common.SettingsButton;
import com.albevio.stickers.common.ShadowMaker;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.manager.Localize;
import com.albevio.stickers.manager.preferences.GamePreferences;
import com.albevio.stickers.util.GraphicUtils;
import com.albevio.stickers.util.TextUtils;

public class FAQPanel extends Group {

    private TextureRegion background;

    private BackButton backButton;
    private SettingsButton settingsButton;
    private ScrollPane scroll;

    public FAQPanel() {
        background = Assets.getInstance().getTextureRegion("faq", "panel");
        setSize(Gdx.graphics.getWidth() * .9166f, Gdx.graphics.getHeight() * .8150f);

        // The back button must exist first: the settings button and the title take their y from
        // it.
        initBackButton();

        initSettingsButton();

        initTitleLabel();

        scroll = new ScrollPane(new FAQList());
        // Only horizontal scrolling is disabled, and the scroll bars stay visible.
        scroll.setScrollingDisabled(true, false);
        scroll.setFadeScrollBars(false);
        scroll.setSize(getWidth(), Gdx.graphics.getHeight() * 0.7087f);
        // Sits 2.6% of panel height above the panel's bottom; its height is a fraction of the
        // screen, not of the panel.
        scroll.setPosition(0, getHeight() * 0.02600f);
        addActor(scroll);
    }

    private void initBackButton(){
        backButton = new BackButton();
        backButton.addListener(new BackClickListener());
        backButton.setPosition(getWidth() * .0431f, getHeight() * .9133f);
        addActor(backButton);
        // The shadow uses screen width for both sides, keeping it square.
        ShadowMaker.addShadowWithParentActor(backButton, "common", "ui-shadow",
                Gdx.graphics.getWidth() * .0979f, Gdx.graphics.getWidth() * .0979f);
    }

    private void initSettingsButton() {
        settingsButton = new SettingsButton();
        settingsButton.addListener(new SettingsClickListener());
        settingsButton.setPosition(getWidth() * 0.8636f, backButton.getY());
    }

    private void initTitleLabel(){
        Label titleLabel = new Label(Localize.getInstance().localized("FAQ"), Assets.getInstance().getSkin());
        TextUtils.setFont(titleLabel, "Roboto-Bold", Gdx.graphics.getHeight() / 35);
        TextUtils.setTextColor(titleLabel, GraphicUtils.createColor(85, 85, 85));
        // Centres the title vertically on the back button's row and horizontally by its preferred
        // width.
        titleLabel.setPosition((getWidth() - titleLabel.getPrefWidth()) / 2,
                backButton.getY() + (backButton.getHeight() - titleLabel.getHeight()) / 2);
        addActor(titleLabel);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        setColor(getColor());
        // The background is drawn before super.draw so the children paint over it.
        batch.draw(background, getX(), getY(), getWidth(), getHeight());
        super.draw(batch, parentAlpha);
    }

    public void onBackPressed(){
        // A stored return listener takes priority; it is called with a null event and zero
        // coordinates, so it must not depend on them.
        ClickListener returnListener = GamePreferences.getInstance().getReturnListener();
        if (returnListener != null){
            returnListener.clicked(null, 0, 0);
            return;
        }
        StickersGame.getInstance().showScreen("menu-screen");
    }

    class SettingsClickListener extends ClickListener {

        @Override
        public void clicked(InputEvent event, float x, float y) {
            // The return listener is stored before the switch so the settings screen can find it
            // and reopen this one.
            GamePreferences.getInstance().setReturnListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    StickersGame.getInstance().showScreen("faq-screen");
                }
            });
            StickersGame.getInstance().showScreen("settings-screen");
        }
    }
    
    class BackClickListener extends ClickListener{

        @Override
        public void clicked(InputEvent event, float x, float y) {
            onBackPressed();
        }
        
    }

}
