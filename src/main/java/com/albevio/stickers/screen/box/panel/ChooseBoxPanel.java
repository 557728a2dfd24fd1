/*
 * Runs a horizontal-only carousel of 15 boxes that snaps to whichever box is nearest the centre
 * once scrolling stops, then tells registered ChooseBoxListeners which box it landed on. The
 * constructor builds a padded strip of boxes; act checks every frame for a resting pane and calls
 * scrollToTheNearestBox, which uses getNearestBox and then notifies. nextBox and previousBox shift
 * the scroll by one box pitch and leave the snapping to act.
 */
package com.albevio.stickers.screen.box.panel;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Array;
import com.albevio.stickers.screen.box.BoxItem;

public class ChooseBoxPanel extends ScrollPane implements ChooseBoxSubject{

    /**
     * Maps carousel slot to box number: the loop reads slots 1 to 15, and slot i shows box
     * BOX_ORDER[i].
     */
    public static final int[] BOX_ORDER = {0,1,2,5,3,7,4,6,8,9,10,11,13,14,15,12};

    private Array<BoxItem> boxItems;
    private Group boxPanel;
    float addDistance;
    private Array<ChooseBoxListener> chooseBoxListeners;

    public ChooseBoxPanel() {
        super(null);
        // Padding at both ends so the first and last box can sit in the middle of the screen; a
        // box is centred when scrollX equals its x minus this value.
        addDistance =  (Gdx.graphics.getWidth() - BoxItem.BOX_SIZE) / 2f;
        setSize(Gdx.graphics.getWidth(), BoxItem.BOX_SIZE);
        setFadeScrollBars(false);
        setScrollingDisabled(false, true);
        initBoxPanel();
        chooseBoxListeners = new Array<>();
    }

    private void initBoxPanel(){
        boxItems = new Array<>();
        float distanceBetweenBoxes = BoxItem.BOX_SIZE;
        int boxCount = 15;
        // Each box is followed by a gap one box wide. Example: screen 720, BOX_SIZE 200 gives
        // addDistance 260 and width 3000 + 2800 + 520 = 6320.
        float totalBoxPanelWidth = boxCount * BoxItem.BOX_SIZE + (boxCount - 1) * distanceBetweenBoxes + 2 * addDistance;
        boxPanel = new Group();
        boxPanel.setSize(totalBoxPanelWidth, BoxItem.BOX_SIZE);
        for (int i = 1; i <= boxCount; i++){
            BoxItem boxItem = new BoxItem(BOX_ORDER[i]);
            boxItems.add(boxItem);
            if (i != 1) {
                // Slot i sits at addDistance plus (i - 1) pitches of two box widths, e.g. 260,
                // 660, 1060 with the numbers above; the else branch yields the same value for slot
                // 1.
                boxItem.setPosition(addDistance +  (i - 1) * distanceBetweenBoxes + (i - 1) * BoxItem.BOX_SIZE, 0);

            }else{
                boxItem.setX(addDistance);
            }
            boxPanel.addActor(boxItem);
        }
        setWidget(boxPanel);
    }

    /**
     * Returns the box whose x is closest to the centred position for the current scroll; because
     * the comparison is strict, a tie goes to the earlier box.
     */
    public BoxItem getNearestBox(){
        float scrollPosition = getScrollX() + (Gdx.graphics.getWidth() - BoxItem.BOX_SIZE) / 2f;
        float epsilon = Float.MAX_VALUE;
        BoxItem theNearestBox = boxItems.get(0);
        for (BoxItem boxItem : boxItems){
            // A box is centred when its x equals scrollPosition, as scrollToTheNearestBox checks.
            float boxX = boxItem.getX();
            if (Math.abs(boxX - scrollPosition) < epsilon){
                epsilon = Math.abs(boxX - scrollPosition);
                theNearestBox = boxItem;
            }
        }
        return theNearestBox;
    }

    private void scrollToTheNearestBox() {
        BoxItem boxItem = getNearestBox();
        float compensedScrollX = getScrollX() +  addDistance;
        // The 1-pixel tolerance stops a centred box from being snapped and reported again, so
        // listeners hear only when a snap is actually needed.
        if (Math.abs(compensedScrollX - boxItem.getX()) > 1){
            // The target rectangle begins addDistance left of the box and is one pane wide, so
            // centring it centres the box.
            scrollToCenter(boxItem.getX() - addDistance, boxItem.getY(), getWidth(), getHeight());
            notifyChooseBoxListeners(boxItem);
        }
    }

    @Override
    public void act(float delta) {
        // Snapping waits until fling velocity is zero and no drag is in progress, so it never
        // fights the user's gesture.
        if (getVelocityX() == 0 && !isPanning()){
            scrollToTheNearestBox();
        }
        super.act(delta);
    }

    public void lockBox(int boxNumber){
        getBoxItemByNumber(boxNumber).lock();
    }

    public void unlockBox(int boxNumber) {
        getBoxItemByNumber(boxNumber).unlock();
    }

    public void lockBoxes(){
        for (BoxItem boxItem : boxItems){
            boxItem.lock();
        }
    }

    /**
     * Searches by box number, not slot; an unknown number throws IllegalArgumentException, which
     * lockBox and unlockBox pass on.
     */
    public BoxItem getBoxItemByNumber(int number){
        for (BoxItem boxItem : boxItems){
            if (boxItem.getBoxNumber() == number){
                return boxItem;
            }
        }
        throw new IllegalArgumentException("Box with number " + number + " not found!");
    }

    public Array<BoxItem> getBoxes() {
        return boxItems;
    }

    @Override
    public void addChooseBoxListener(ChooseBoxListener l) {
        chooseBoxListeners.add(l);
    }

    @Override
    public void removeChooseBoxListener(ChooseBoxListener l) {
        // Identity comparison: only the same listener instance is removed, and only its first
        // occurrence.
        chooseBoxListeners.removeValue(l, true);
    }

    @Override
    public void notifyChooseBoxListeners(BoxItem boxItem) {
        for (ChooseBoxListener l : chooseBoxListeners){
            l.boxChoosed(boxItem);
        }
    }

    public void nextBox() {
        // Moves by one pitch (box plus gap); act then snaps to whichever box is nearest.
        setScrollX(getScrollX() + BoxItem.BOX_SIZE * 2);
    }

    public void previousBox() {
        setScrollX(getScrollX() - BoxItem.BOX_SIZE * 2);
    }

}
