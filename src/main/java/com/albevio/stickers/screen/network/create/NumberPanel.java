/*
 * Row of NumberButtons that acts as a single-choice selector, where the enabled state of a button
 * marks the chosen value. The constructor builds one button per given value, spreads them evenly
 * across about 92% of the screen width and selects the first value. Clicking a button re-runs
 * selectButton with that button's value, and getSelectedNumber reports the first enabled button.
 */
package com.albevio.stickers.screen.network.create;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.albevio.stickers.screen.playwithhumans.NumberButton;

public class NumberPanel extends Group {

    private int [] numbers;
    private NumberButton [] buttons;

    /**
     * Needs at least one value: numbers[0] is read to make the initial selection.
     */
    public NumberPanel(int ...  numbers){
        this.numbers = numbers;
        setSize(Gdx.graphics.getWidth() * 0.9166f, NumberButton.HEIGHT);
        initButtons();
        selectButton(numbers[0]);
    }

    private void initButtons() {
        NumberButton [] buttons = new NumberButton[numbers.length];
        for(int i = 0; i < numbers.length; i++){
            buttons[i] = new NumberButton(numbers[i]);
            buttons[i].addListener(new ButtonClickListener(numbers[i]));
            addActor(buttons[i]);
        }
        buttons[0].setX(0);
        // The gap is the unused width split among the spaces between buttons: a 660-pixel panel
        // with three 100-pixel buttons leaves 360, a gap of 180, and x positions 0, 280 and 560.
        float totalButtonWidth = buttons.length * NumberButton.WIDTH;
        float elapsedWidth = getWidth() - totalButtonWidth;
        float distanceBetweenButtons = elapsedWidth / (buttons.length - 1);
        for(int i = 1; i < buttons.length; i++){
            buttons[i].setX(buttons[i - 1].getX() + buttons[i - 1].getWidth() + distanceBetweenButtons);
        }
        this.buttons = buttons;
    }

    private void selectButton(int number){
        for(NumberButton b : buttons){
            // Enables every button whose number matches and disables all the others, so a value
            // that is not in the panel leaves nothing selected.
            b.setEnabled(b.getNumber() == number);
        }
    }

    public int getSelectedNumber(){
        for(NumberButton b: buttons){
            if(b.isEnabled()){
                return b.getNumber();
            }
        }
        // Reached only when no button is enabled, for example after selectButton was given a value
        // that is not in the panel.
        throw new IllegalStateException("No enabled button!");
    }

    class ButtonClickListener extends ClickListener {

        private int number;

        public ButtonClickListener(int number) {
            this.number = number;
        }

        @Override
        public void clicked(InputEvent event, float x, float y) {
            selectButton(number);
        }
    }
}
