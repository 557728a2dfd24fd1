/*
 * Shows a row of three picker buttons for the values 1, 5 and 10. They are laid out left to right,
 * and a ButtonGroup with a minimum and maximum check count of 1 makes them act as radio buttons.
 * Clicking a button stores its value as the auto background game count. setActive checks the
 * button for a stored value, and the group unchecks the previous one.
 */
package com.albevio.stickers.screen.settings.panel.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.albevio.stickers.common.ShadowMaker;
import com.albevio.stickers.manager.preferences.GamePreferences;

public class NumberList extends Group {

    private int[] numberValues = {1,5,10};
    private NumberButton[] numbers;

    public NumberList() {
        setSize(Gdx.graphics.getWidth() * 0.3137f, Gdx.graphics.getHeight() * 0.045f);
        numbers = new NumberButton[3];
        for(int i = 0; i < 3; i++) {
            numbers[i] = new NumberButton(numberValues[i]);
            if (i > 0) {
                // The first button stays at x 0. Each later button starts after its left neighbour
                // plus a gap of 2.12% of the screen width.
                numbers[i].setPosition(numbers[i - 1].getX() + numbers[i-1].getWidth() + Gdx.graphics.getWidth() * 0.0212f, 0);
            }
            numbers[i].addListener(new NumberSelectedListener(numberValues[i]));
            addActor(numbers[i]);
            // The shadow is slightly larger than the button (10.41% by 5.12% of the screen against
            // 9.37% by 4.5%), so it shows around the edges.
            ShadowMaker.addShadowWithParentActor(numbers[i], "settings", "button-shadow", Gdx.graphics.getWidth() * 0.1041f, Gdx.graphics.getHeight() * 0.0512f);
        }
        ButtonGroup group = new ButtonGroup(numbers);
        group.setMaxCheckCount(1);
        group.setMinCheckCount(1);
    }
    /**
     * Checks the button whose number equals the given value and stops at the first match. A value
     * other than 1, 5 or 10 changes nothing.
     */
    public void setActive(int number) {
        for(NumberButton numberButton : numbers) {
            if(numberButton.getNumber() == number) {
                numberButton.setChecked(true);
                break;
            }
        }
    }

    class NumberSelectedListener extends ClickListener {
        private int number;

        public NumberSelectedListener(int number) {
            this.number = number;
        }
        @Override
        public void clicked(InputEvent event, float x, float y) {
            GamePreferences.getInstance().setAutoBackgroundGameCount(number);
        }
    }
}
