/*
 * Builds the profile settings tab: a name field with a caption above it and a save button. refresh
 * fills the field from the stored player, so edits that were not saved are lost on each refresh.
 * Saving rejects an empty name, writes the name to the stored player and, in human versus human
 * mode, copies it to the last player in the stored players list. It then shows a confirmation
 * dialog.
 */
package com.albevio.stickers.screen.settings.panel.profile;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.albevio.stickers.common.AndroidDefaultTextInputListener;
import com.albevio.stickers.common.MessageDialog;
import com.albevio.stickers.common.ShadowMaker;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.manager.Localize;
import com.albevio.stickers.manager.player.PlayerStorage;
import com.albevio.stickers.manager.preferences.GamePreferences;
import com.albevio.stickers.manager.preferences.screen.GameMode;
import com.albevio.stickers.manager.preferences.screen.UEFASettings;
import com.albevio.stickers.player.Player;
import com.albevio.stickers.screen.settings.panel.SettingsPanel;
import com.albevio.stickers.util.GraphicUtils;
import com.albevio.stickers.util.TextUtils;

public class ProfileSettingsPanel extends SettingsPanel{
    private MyNameField myName;
    private MyNameField myPassword;
    private ApproveProfileButton saveButton;

    public ProfileSettingsPanel() {
        initMyName();
        initSaveButton();
        refresh();
    }

    private void initMyName() {
        myName = new MyNameField();
        // The listener gets the field and the localized "Name" title, so name entry runs through
        // AndroidDefaultTextInputListener.
        myName.addListener(new AndroidDefaultTextInputListener(myName, Localize.getInstance().localized("Name")));
        myName.setPosition((getWidth() - myName.getWidth()) / 2.0f, getHeight() * 0.6579f);
        addActor(myName);

        Label helpLabel = new Label(Localize.getInstance().localized("Your name"), Assets.getInstance().getSkin());
        TextUtils.setFont(helpLabel, "Roboto-Regular", Gdx.graphics.getHeight() / 35);
        TextUtils.setTextColor(helpLabel, GraphicUtils.createColor(85,85,85));
        // Passes a limit of 10 for the name field to TextUtils.
        TextUtils.setMaximumInputText(myName, 10);
        helpLabel.setPosition(myName.getX(), getHeight() * 0.7745f);
        addActor(helpLabel);
    }

    private void initPassword() {
        myPassword = new MyNameField();
        myPassword.setMessageText("");
        myPassword.setPosition((getWidth() - myPassword.getWidth()) / 2.0f, getHeight() * 0.5f);
        addActor(myPassword);

        Label helpLabel = new Label(Localize.getInstance().localized("Your password"), Assets.getInstance().getSkin());
        TextUtils.setFont(helpLabel, "Roboto-Regular", Gdx.graphics.getHeight() / 35);
        TextUtils.setTextColor(helpLabel, GraphicUtils.createColor(85,85,85));
        helpLabel.setPosition(myPassword.getX(), getHeight() * 0.6100f);
        addActor(helpLabel);
    }

    private void initSaveButton() {
        saveButton = new ApproveProfileButton();
        saveButton.addListener(new SaveButtonListener());
        saveButton.setPosition(getWidth() * 0.6715f, getHeight() * 0.5644f);
        addActor(saveButton);
        ShadowMaker.addShadowWithParentActor(saveButton, "settings", "save-button-shadow", Gdx.graphics.getWidth() * 0.2718f, Gdx.graphics.getHeight() * 0.0562f);
    }

    @Override
    public void refresh() {
        // Loads the stored player on every refresh rather than caching it, so the field shows the
        // latest saved name.
        Player myPlayer = PlayerStorage.getInstance().loadMyPlayer();
        String name = myPlayer.getPlayerName();
        myName.setText(name);
    }

    private void updatePassword(Player myPlayer) {
        String password = myPlayer.getPassword();
        if(password == null)
            password = "password";
        myPassword.setText(password);
    }

    class SaveButtonListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            // The "".equals check also handles a null text without throwing. Either case shows the
            // dialog and returns before anything is stored.
            if("".equals(myName.getText()) || myName.getText() == null) {
                new MessageDialog(Localize.getInstance().localized("Name shouldn't be empty!"), Gdx.graphics.getWidth() * 0.75f, Gdx.graphics.getHeight() / 2).show(getStage());
                return;
            }
            // Loads a fresh player, changes only the name and saves it, so other stored player
            // fields are kept.
            Player myPlayer = PlayerStorage.getInstance().loadMyPlayer();
            myPlayer.setPlayerName(myName.getText());
            PlayerStorage.getInstance().saveMyPlayer(myPlayer);
            saveMyNameToLastPlayerInMultiplayerGame();
            // The dialog is 75% of the screen wide and half the screen high, and is shown on the
            // panel's stage.
            new MessageDialog(Localize.getInstance().localized("Succesfully saved!"), Gdx.graphics.getWidth() * 0.75f, Gdx.graphics.getHeight() / 2).show(getStage());
        }

        /**
         * Only in HUMANS mode with a stored players list, the last player in that list gets the
         * new name.
         */
        private void saveMyNameToLastPlayerInMultiplayerGame() {
            if(UEFASettings.getInstance().getMode() == GameMode.HUMANS &&
                    GamePreferences.getInstance().getPlayers() != null) {
                Array<Player> players = GamePreferences.getInstance().getPlayers();
                Player lastPlayer = players.get(players.size - 1);
                lastPlayer.setPlayerName(myName.getText());
            }
        }
    }
}
