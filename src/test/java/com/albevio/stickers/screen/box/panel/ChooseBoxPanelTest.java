package com.albevio.stickers.screen.box.panel;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;

import com.albevio.stickers.manager.AtlasDouble;
import com.albevio.stickers.screen.box.BoxItem;

/**
 * When scrolling stops, the carousel snaps to the box nearest the screen centre. On 480 wide a
 * box is 300 and the boxes are 600 apart.
 */
public class ChooseBoxPanelTest {

    @Rule
    public AtlasDouble atlases = new AtlasDouble();

    @Test
    public void theBoxNearestTheCentreIsChosen() {
        ChooseBoxPanel panel = new ChooseBoxPanel();
        // The boxes are laid out first, so their positions are set before getX is read.
        panel.validate();
        BoxItem second = panel.getBoxes().get(1);
        BoxItem third = panel.getBoxes().get(2);
        // (480 - 300) / 2 = 90, so this scroll puts the second box in the middle of the screen.
        float centredOnSecond = second.getX() - (480 - BoxItem.BOX_SIZE) / 2;

        // 350 is past half of the 600 spacing, so the third box is nearer the centre.
        panel.setScrollX(centredOnSecond + 350);

        assertEquals(third, panel.getNearestBox());
    }
}
