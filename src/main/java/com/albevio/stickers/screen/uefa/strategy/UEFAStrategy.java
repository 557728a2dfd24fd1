/*
 * Lets the UEFA screen delegate its setup and its play and shape clicks to an interchangeable
 * strategy object.
 */
package com.albevio.stickers.screen.uefa.strategy;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.albevio.stickers.screen.uefa.UEFAScreen;

public interface UEFAStrategy {
  void update(UEFAScreen uefaScreen);
  ClickListener getUEFAClickListener(UEFAScreen uefaScreen);
  ClickListener getShapeClickListener(UEFAScreen uefaScreen);
}
