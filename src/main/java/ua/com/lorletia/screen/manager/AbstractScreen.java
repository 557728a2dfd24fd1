/*
 * Gives each screen a private stage and a ScreenConfig holding its name, background region, clear
 * colour and active flag. Each frame, render clears to the config colour, draws the background
 * when the config allows it, then advances and draws the stage, so actors always sit on top. show
 * marks the screen active and routes input to the stage, hide only clears the flag, and dispose
 * frees the stage.
 */
package ua.com.lorletia.screen.manager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Screen with its own stage: draws the background region stretched over the screen behind the
 * actors, takes the input while shown and sends BACK and ESCAPE to onBackOrEscapePressed.
 */
public abstract class AbstractScreen implements Screen {

    private final ScreenConfig config;
    private final Stage stage;

    public AbstractScreen(String screenName) {
        config = new ScreenConfig();
        config.screenName = screenName;
        // Sized to the window when the screen is built; resize later updates the viewport without
        // keeping the aspect ratio.
        stage = new Stage(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), false) {
            @Override
            public boolean keyDown(int keyCode) {
                if (keyCode == Keys.BACK || keyCode == Keys.ESCAPE) {
                    onBackOrEscapePressed();
                    // Returning true consumes the key, so stage listeners never get BACK or
                    // ESCAPE, even when onBackOrEscapePressed does nothing.
                    return true;
                }
                return super.keyDown(keyCode);
            }
        };
    }

    public Stage getStage() {
        return stage;
    }

    public void addActor(Actor actor) {
        stage.addActor(actor);
    }

    public String getScreenName() {
        return config.screenName;
    }

    protected void setBackground(TextureRegion region) {
        config.background = region;
    }

    protected boolean isActive() {
        return config.active;
    }

    /**
     * Does nothing here, so either key is swallowed unless a subclass overrides this.
     */
    public void onBackOrEscapePressed() {
    }

    @Override
    public void render(float delta) {
        Color color = config.backgroundColor;
        Gdx.gl.glClearColor(color.r, color.g, color.b, color.a);
        Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        if (config.needDrawBackgroundImage && config.background != null) {
            SpriteBatch batch = stage.getSpriteBatch();
            // The camera is updated and its matrix set here because stage.draw, which does this
            // itself, runs only afterwards.
            stage.getCamera().update();
            batch.setProjectionMatrix(stage.getCamera().combined);
            batch.setColor(Color.WHITE);
            batch.begin();
            batch.draw(config.background, 0, 0, stage.getWidth(), stage.getHeight());
            batch.end();
        }
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        stage.setViewport(width, height, false);
    }

    @Override
    public void show() {
        config.active = true;
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void hide() {
        config.active = false;
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        stage.dispose();
    }
}
