/*
 * Shows four NumberButtons for 1, 3, 5 and 7 stickers that act as a single choice, with the
 * enabled flag marking the chosen one. Unselected buttons draw their overlay. The constructor
 * selects 1, each click selects that button's number, and getSelectedNumber returns the first
 * enabled button's number.
 */
package com.albevio.stickers.screen.playwithhumans;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.albevio.stickers.common.ShadowMaker;

public class StickerCountPanel extends Group {

	/**
	 * Left edges as fractions of the panel width, parallel to numbers; for example the last button
	 * sits at 0.8428 × 0.9166W ≈ 0.7725W.
	 */
	private float[] buttonPositions = { 0, 0.2824f, 0.5626f, 0.8428f };

	private int[] numbers = { 1, 3, 5, 7 };

	private Array<NumberButton> buttons;

	public StickerCountPanel() {
		setSize(Gdx.graphics.getWidth() * 0.9166f, Gdx.graphics.getHeight() * 0.0687f);
		initButtons();
		selectNumber(numbers[0]);
	}

	private void selectNumber(int number) {
		for (NumberButton numberButton : buttons) {
			// Enables only the button whose number matches; because the numbers are distinct, at
			// most one button ends up enabled.
			numberButton.setEnabled(number == numberButton.getNumber());
		}
	}

	public int getSelectedNumber() {
		for (NumberButton numberButton : buttons) {
			if (numberButton.isEnabled()) {
				return numberButton.getNumber();
			}
		}

		// Unreachable in the shown flow, since selectNumber is only called with a number from the
		// list.
		throw new IllegalStateException("No number selected!");
	}

	class ButtonSelectListener extends ClickListener {

		private int number;

		public ButtonSelectListener(int number) {
			this.number = number;
		}

		@Override
		public void clicked(InputEvent event, float x, float y) {
			selectNumber(number);
		}

	}

	private void initButtons() {
		buttons = new Array<NumberButton>();
		// The loop count of 4 must match the lengths of numbers and buttonPositions.
		for (int i = 0; i < 4; i++) {
			NumberButton button = new NumberButton(numbers[i]);
			button.setPosition(getWidth() * buttonPositions[i], 0);
			button.addListener(new ButtonSelectListener(numbers[i]));
			buttons.add(button);
			addActor(button);
			ShadowMaker.addShadowWithParentActor(button, "humans-game", "number-button-shadow",
					Gdx.graphics.getWidth() * 0.1562f, Gdx.graphics.getHeight() * 0.0762f);
		}
	}

}
