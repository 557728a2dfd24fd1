/*
 * A text field drawn over a custom background texture that can be switched to a locked look.
 * setEnabled stores a flag and turns input on or off, and draw paints an extra overlay texture on
 * top of the normal rendering for as long as the flag is off.
 */
package com.albevio.stickers.screen.name;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.util.TextUtils;

public class NameField extends TextField {

    /**
     * NameScreen passes this to TextUtils.setMaximumInputText for every field it builds, so names,
     * emails and passwords all share the same 10-character cap.
     */
    public static final int MAX_TEXT_LENGTH = 10;

    private boolean enabled = true;
    private TextureRegion overlayRegion;

    public NameField() {
        super("Some text", Assets.getInstance().getSkin());

        // Both text and hint are cleared here, so a new field starts blank until the caller sets
        // its own hint.
        setMessageText("");
        setText("");
        TextUtils.setTextureRegionAsBackground(this, Assets.getInstance().getTextureRegion("name", "text-field"), 1);

        this.overlayRegion = Assets.getInstance().getTextureRegion("humans-game", "text-field-overlay");
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        setDisabled(!enabled);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        if (!enabled) {
            // This draws after super.draw so that it covers the field, stretched to the actor's
            // full bounds.
            batch.draw(overlayRegion, getX(), getY(), getWidth(), getHeight());
        }
    }

    public boolean isEnabled() {
        return enabled;
    }
}
