/*
 * A full-screen group with the spinner centered in it. Because it is touchable, the group itself
 * takes touches anywhere on the screen, so actors drawn beneath it don't receive them.
 */
package com.albevio.stickers.common;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class WaitShadow extends Group {


    private WaitActor waitActor;

    public WaitShadow(){
        setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        waitActor = new WaitActor();
        waitActor.setPosition((getWidth() - waitActor.getWidth()) / 2, (getHeight() - waitActor.getHeight()) / 2);
        addActor(waitActor);

        setTouchable(Touchable.enabled);
    }

}
