/*
 * Replaces in-field typing on Android with a native text dialog. A click on the field builds an
 * InputTextConfig with localized Save and Cancel labels and the given title, then hands it to the
 * game's hardPart. The inner listener writes the accepted text back into the field. On other
 * platforms the field keeps its own listeners and clicks do nothing here.
 */
package com.albevio.stickers.common;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.albevio.stickers.StickersGame;
import com.albevio.stickers.harddeps.InputTextConfig;
import com.albevio.stickers.harddeps.InputTextListener;
import com.albevio.stickers.manager.Localize;

public class AndroidDefaultTextInputListener extends ClickListener {

    private TextField textField;
    private String title;

    public AndroidDefaultTextInputListener(TextField textField, String title) {
        this.textField = textField;
        this.title = title;

        // Clearing happens in the constructor, so on Android every listener the field already has,
        // including its own typing handlers, is dropped. Add this listener to the field after
        // constructing it.
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            textField.clearListeners();
        }
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // A disabled field opens no dialog.
        if (Gdx.app.getType() == Application.ApplicationType.Android && !textField.isDisabled()) {
            InputTextConfig config = new InputTextConfig();
            config.approveButtonText = Localize.getInstance().localized("Save");
            config.cancelButtonText = Localize.getInstance().localized("Cancel");
            config.title = title;
            config.textListener = new MyTextInputListener();
            StickersGame.getInstance().hardPart.showTextInputDialog(config);
        }
    }

    class MyTextInputListener implements InputTextListener {

        @Override
        public void textOk(String text) {
            textField.setText(text);
        }

        @Override
        public void textCancel() {
        }
    }
}
