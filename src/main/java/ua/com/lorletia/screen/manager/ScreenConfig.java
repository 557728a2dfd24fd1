/*
 * Mutable settings for one screen; a new config defaults to a black background with drawing of the
 * background image switched on.
 */
package ua.com.lorletia.screen.manager;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ScreenConfig {

    public String screenName;
    public boolean active;
    public Color backgroundColor;
    public TextureRegion background;
    public boolean needDrawBackgroundImage;

    public ScreenConfig(){
        this.backgroundColor = Color.BLACK;
        this.needDrawBackgroundImage = true;
    }

}
