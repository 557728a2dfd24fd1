/*
 * A first-run screen that asks for a player name, plus email and password when USE_NETWORK is on,
 * and stores them in the player kept by PlayerStorage before moving on to the menu. Each time it
 * is shown, it opens a greeting dialog and then loads the stored player; a player who already has
 * a real name is sent straight to the menu. The OK listener writes into the same Player object
 * that prepareMyPlayer loaded, so show must run before OK can be pressed. All layout values are
 * fractions of the current screen size.
 */
package com.albevio.stickers.screen.name;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.albevio.stickers.StickersGame;
import com.albevio.stickers.common.AndroidDefaultTextInputListener;
import com.albevio.stickers.common.FAQButton;
import com.albevio.stickers.common.MessageDialog;
import com.albevio.stickers.common.ShadowMaker;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.manager.FontManager;
import com.albevio.stickers.manager.Localize;
import com.albevio.stickers.manager.player.PlayerStorage;
import com.albevio.stickers.manager.preferences.GamePreferences;
import com.albevio.stickers.player.Player;
import com.albevio.stickers.screen.menu.Logo;
import com.albevio.stickers.util.TextUtils;

import ua.com.lorletia.screen.manager.AbstractScreen;

public class NameScreen extends AbstractScreen {

    /**
     * This is read both in the constructor and in the OK handler. When it is false, the email and
     * password fields are never created and stay null, so every use of them sits behind this flag.
     */
    public static boolean USE_NETWORK = false;
    public static String EMAIL_REGEXP = "([a-zA-Z0-9]+(?:[._+-][a-zA-Z0-9]+)*)@([a-zA-Z0-9]+(?:[.-][a-zA-Z0-9]+)*[.][a-zA-Z]{2,})";
    /**
     * String.matches needs the whole string to match, so leading or trailing spaces make the
     * address invalid. The argument must not be null.
     */
    private boolean isEmailValid(String email) {
        return email.matches(EMAIL_REGEXP);
    }

    private NameField nameField;
    private NameField emailField;
    private NameField passwordField;
    private OkButton okButton;
    private FAQButton faqButton;
    private Player myPlayer;

    public NameScreen() {
        super("name-screen");
        setBackground(Assets.getInstance().getTextureRegion("load", "background"));

        // The second argument is the field's y as a fraction of screen height. Name sits at
        // 0.4775, above email at 0.3712 and password at 0.2625.
        nameField = createField("Input your name:", 0.4775f);
        nameField.addListener(new AndroidDefaultTextInputListener(nameField, Localize.getInstance().localized("Name")));

        if (USE_NETWORK) {
            emailField = createField("Input your email:", 0.3712f);
            emailField.addListener(new AndroidDefaultTextInputListener(emailField, Localize.getInstance().localized("Email")));

            passwordField = createField("Input your password", 0.2625f);
            passwordField.addListener(new AndroidDefaultTextInputListener(passwordField, Localize.getInstance().localized("Password")));
        }

        createOkButton();
        createHelpLabel();
        createFAQButton();
        createLogo();
    }

    /**
     * Builds, styles, sizes and adds one field and its shadow. On a 480x800 screen the field is
     * 330x70, centred at x = (480 - 330) / 2 = 75. For the name field, y = 800 * 0.4775 = 382.
     */
    private NameField createField(String text, float yPosition) {
        NameField nameField = new NameField();
        nameField.setMessageText(Localize.getInstance().localized(text));
        nameField.setSize(Gdx.graphics.getWidth() * 0.6875f, Gdx.graphics.getHeight() * 0.0875f);
        nameField.setPosition((Gdx.graphics.getWidth() - nameField.getWidth()) / 2.0f, Gdx.graphics.getHeight() * yPosition);

        // The copied style gets the new font and colour, so the style object the field was built
        // with stays unchanged.
        TextField.TextFieldStyle style = new TextField.TextFieldStyle(nameField.getStyle());
        // Integer division: a height of 800 gives font size 25.
        style.font = FontManager.getInstance().getFont("Roboto-Light", Gdx.graphics.getHeight() / 32);
        style.fontColor = Color.BLACK;

        nameField.setStyle(style);

        TextUtils.setMaximumInputText(nameField, NameField.MAX_TEXT_LENGTH);
        addActor(nameField);
        ShadowMaker.addShadow(nameField, "name", "text-field-shadow", Gdx.graphics.getWidth() * 0.7354f, Gdx.graphics.getHeight() * 0.1143f);

        return nameField;
    }

    private void createOkButton() {
        okButton = new OkButton();
        okButton.addListener(new OkClickedListener());
        // Without the email and password fields the button moves up to 0.36 of the height. Its top
        // edge is then at 0.36 + 0.0712 = 0.4312, just below the name field at 0.4775.
        if (USE_NETWORK) {
            okButton.setPosition(Gdx.graphics.getWidth() * 0.2916f, Gdx.graphics.getHeight() * 0.15f);
        } else {
            okButton.setPosition(Gdx.graphics.getWidth() * 0.2916f, Gdx.graphics.getHeight() * 0.36f);
        }
        addActor(okButton);
        ShadowMaker.addShadow(okButton, "name", "button-shadow", Gdx.graphics.getWidth() * 0.4625f, Gdx.graphics.getHeight() * 0.0931f);
    }

    private void createHelpLabel() {
        Label helpLabel = new Label(Localize.getInstance().localized("Input your name:"), Assets.getInstance().getSkin());

        TextUtils.setFont(helpLabel, "Roboto-Bold", Gdx.graphics.getHeight() / 35);
        TextUtils.setTextColor(helpLabel, Color.WHITE);
        // The label is centred using its preferred width, the width its text needs in the chosen
        // font.
        helpLabel.setPosition((Gdx.graphics.getWidth() - helpLabel.getPrefWidth()) / 2.0f, Gdx.graphics.getHeight() * 0.5931f);

        addActor(helpLabel);
    }

    private void createFAQButton() {
        faqButton = new FAQButton();
        faqButton.addListener(new FaqClickListener());
        faqButton.setPosition(Gdx.graphics.getWidth() * 0.8687f, Gdx.graphics.getHeight() * 0.9168f);
        addActor(faqButton);
        // Both shadow dimensions are taken from the screen width, so the shadow is square.
        ShadowMaker.addShadow(faqButton, "common", "ui-shadow", Gdx.graphics.getWidth() * 0.0979f, Gdx.graphics.getWidth() * 0.0979f);
    }

    private void createLogo() {
        Logo logo = new Logo();
        logo.setPosition((Gdx.graphics.getWidth() - logo.getWidth()) / 2.0f, Gdx.graphics.getHeight() * 0.6818f);
        addActor(logo);
    }

    @Override
    public void show() {
        StickersGame.getInstance().adMobRequester.needAdmob(true);
        super.show();
        // The greeting is shown before the stored player is checked, so it is built on every show,
        // even when prepareMyPlayer moves straight on to the menu.
        showInitText();
        prepareMyPlayer();
    }

    private void showInitText() {
        String text = "Hello, my friend! You are in famous stickers game now. First of all, I want to know what's your name. If you want know more you always can press \"FAQ\" button. Good luck!";
        MessageDialog dialog = new MessageDialog(Localize.getInstance().localized(text));
        dialog.show(getStage());
    }

    private void prepareMyPlayer() {
        myPlayer = PlayerStorage.getInstance().loadMyPlayer();
        // A non-empty name other than the literal "empty" counts as already entered, so this
        // screen is skipped. Any other name keeps the player here.
        if (myPlayer.getPlayerName().length() != 0 && !myPlayer.getPlayerName().equals("empty")) {
            StickersGame.getInstance().showScreen("menu-screen");
        }
    }

    class OkClickedListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            // An empty name opens a dialog and leaves the screen as it is; nothing is saved.
            if ("".equals(nameField.getText()) || nameField.getText() == null) {
                new MessageDialog(Localize.getInstance().localized("Data shouldn't be empty!")).show(getStage());
            } else {
                // Only the email is checked, and only when networking is on; the password is
                // accepted as typed.
                if (USE_NETWORK && !isEmailValid(emailField.getText())) {
                    new MessageDialog(Localize.getInstance().localized("Incorrect email!")).show(getStage());
                } else {
                    myPlayer.setPlayerName(nameField.getText());

                    if (USE_NETWORK) {
                        myPlayer.setEmail(emailField.getText());
                        myPlayer.setPassword(passwordField.getText());
                    }

                    // The player is saved before the screen changes, so the menu and later screens
                    // load the updated name.
                    PlayerStorage.getInstance().saveMyPlayer(myPlayer);

                    StickersGame.getInstance().showScreen("menu-screen");
                }
            }
        }
    }

    class FaqClickListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            // The return listener is registered before the switch so that the FAQ screen can bring
            // the player back here.
            GamePreferences.getInstance().setReturnListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    StickersGame.getInstance().showScreen("name-screen");
                }
            });
            StickersGame.getInstance().showScreen("faq-screen");
        }
    }
}
