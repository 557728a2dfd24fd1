/*
 * A button skinned from the "name" texture group and sized as a fraction of the screen. Every
 * instance hides the on-screen keyboard when clicked, on top of any listener its owner adds.
 */
package com.albevio.stickers.screen.name;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.albevio.stickers.common.GameButton;
import com.albevio.stickers.manager.Assets;

public class OkButton extends GameButton {

    public OkButton() {
        super("");

        setDrawable(Assets.getInstance().getTextureRegion("name", "button"));
        setSize(Gdx.graphics.getWidth() * 0.4166f, Gdx.graphics.getHeight() * 0.0712f);

        setLessPercent(5);

        // Because this is added in the constructor, it sits before any listener the owner adds
        // later, such as NameScreen's OK handler.
        addListener(new HideKeyboardListener());
    }

    class HideKeyboardListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            Gdx.input.setOnscreenKeyboardVisible(false);
        }
    }
}
