/*
 * Static helpers that build a Shadow behind an actor and give it a region from the named atlas
 * pack. addShadow puts the shadow on the actor's stage and throws IllegalStateException if the
 * actor has none. addShadowWithParentActor puts the shadow in the actor's parent group, so the
 * actor must already have been added to one.
 */
package com.albevio.stickers.common;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.albevio.stickers.manager.Assets;

public class ShadowMaker {
    public static Shadow addShadow(Actor actor,
                                   String packName, String regionName,
                                   float width, float height) {
        return addShadow(actor, packName, regionName, width, height, true);
    }

    public static Shadow addShadowWithParentActor(Actor actor,
                                                  String packName, String regionName,
                                                  float width, float height) {
        return addShadow(actor, packName, regionName, width, height, false);
    }

    private static Shadow addShadow(Actor actor,
                                   String packName, String regionName,
                                   float width, float height,
                                   boolean toStage) {
        Shadow shadow = new Shadow(actor, width, height, toStage);
        // Replaces the default shadow image set in the Shadow constructor.
        shadow.setTextureRegion(Assets.getInstance().getTextureRegion(packName, regionName));
        return shadow;
    }
}
