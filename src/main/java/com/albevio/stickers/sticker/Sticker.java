package com.albevio.stickers.sticker;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Pool;
import com.albevio.stickers.common.IncreaseSizeListener;
import com.albevio.stickers.manager.Assets;

/**
 * One sticker on screen, drawn in its frame, face up or on its back. Instances come from the
 * pool in StickerStorage and are reset when they go back to it.
 */
public class Sticker extends Actor implements Pool.Poolable {

    /**
     * Hits counted since resetHitCount after which a sticker on its back turns face up whatever
     * the odds. The desk keeps the count only for its last sticker, so a weak hand still ends the
     * round.
     */
    private static final int HITS_TO_TURN = 3;
    /**
     * Shorter than the desk's 0.5 s wait, so the jump has ended when the desk reads the result.
     */
    private static final float JUMP_TIME = 0.3f;
    /**
     * Inset of the image inside its frame, as a share of the width.
     */
    private static final float BORDER_INSET = 0.05f;
    /**
     * A locked sticker is drawn at this brightness.
     */
    private static final float LOCKED_SHADE = 0.5f;

    private StickerData data;
    private StickerState state;
    private boolean onBack;
    /**
     * What is drawn; it follows onBack at once, or halfway through the turning animation.
     */
    private boolean backDrawn;
    private boolean locked;
    private int hitCount;
    private IncreaseSizeListener increaseListener;
    private TextureRegion image, back, border;

    /**
     * One shared Runnable, so a turn allocates none per hit. It changes only the drawn side,
     * because onBack has already changed.
     */
    private final Runnable showFace = new Runnable() {
        @Override
        public void run() {
            backDrawn = false;
        }
    };

    public Sticker() {
        // The constructor and the pool share reset, so a new sticker and a reused one start alike.
        reset();
    }

    /**
     * Back to a fresh sticker: no data, no parent, actions or listeners of an earlier use, face
     * up, unlocked, base size, only the press feedback listener.
     */
    @Override
    public void reset() {
        // A pooled sticker first leaves the panel or desk it was last in.
        remove();
        clearActions();
        // This also drops the press listener; enableIncreaseOnClick at the end adds it back.
        clearListeners();
        data = null;
        image = null;
        state = StickerState.somewhere;
        onBack = false;
        backDrawn = false;
        locked = false;
        hitCount = 0;
        // Same base size as StickerPanel at scale 1. On 480x800 that is about 64.5 x 150.5.
        setSize(Gdx.graphics.getWidth() * 0.1343f, Gdx.graphics.getHeight() * 0.1881f);
        setPosition(0, 0);
        setRotation(0);
        setScale(1);
        setColor(Color.WHITE);
        setVisible(true);
        setTouchable(Touchable.enabled);
        enableIncreaseOnClick();
    }

    /**
     * Null data (an unknown name) leaves a sticker that draws nothing and costs 0.
     */
    public void setStickerData(StickerData data) {
        this.data = data;
        // The next draw then looks up the image for the new data.
        image = null;
    }

    public String getStickerName() {
        return data == null ? null : data.getStickerName();
    }

    /**
     * Base price from the sticker's data, without the box multiplier.
     */
    public int cost() {
        return data == null ? 0 : data.getCost();
    }

    public StickerState getStickerState() {
        return state;
    }

    public void setStickerState(StickerState state) {
        this.state = state;
    }

    /**
     * Grows a little while pressed; safe to call again, also after clearListeners.
     */
    public void enableIncreaseOnClick() {
        // Removing the old listener first keeps a second call from adding a second one.
        removeListener(increaseListener);
        increaseListener = new IncreaseSizeListener(this);
        addListener(increaseListener);
    }

    public void disableIncreaseOnClick() {
        removeListener(increaseListener);
    }

    /**
     * Drawn darker; clicks are left to the caller.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Turns at once, with no animation.
     */
    public void setStickerOnBack(boolean onBack) {
        this.onBack = onBack;
        backDrawn = onBack;
    }

    public boolean isOnBack() {
        return onBack;
    }

    public void resetHitCount() {
        hitCount = 0;
    }

    /**
     * One hit on the desk: the sticker jumps away from where it lies and, if it is on its back and
     * needRotate is set or its hit count reaches HITS_TO_TURN, turns face up. It is face up
     * (isOnBack false) from this call on; the animation shows the turn halfway through.
     */
    public void performRotation(boolean needRotate) {
        // Counted on every hit, face up too. Only resetHitCount or reset clears it.
        hitCount++;
        float angle = MathUtils.random(0f, 360f);
        // Example: a sticker 64 wide moves 19.2 to 51.2 units in a random direction.
        float distance = getWidth() * MathUtils.random(0.3f, 0.8f);
        Action jump = Actions.parallel(
                Actions.moveBy(MathUtils.cosDeg(angle) * distance, MathUtils.sinDeg(angle) * distance,
                        JUMP_TIME, Interpolation.pow2Out),
                Actions.rotateBy(MathUtils.random(-45f, 45f), JUMP_TIME));
        if (onBack && (needRotate || hitCount >= HITS_TO_TURN)) {
            onBack = false;
            // The width goes to 0, the drawn side switches, then the width comes back, which looks
            // like a flip. Each half takes 0.15 s, so the flip ends with the jump.
            addAction(Actions.parallel(jump, Actions.sequence(
                    Actions.scaleTo(0, getScaleY(), JUMP_TIME / 2),
                    Actions.run(showFace),
                    Actions.scaleTo(1, getScaleY(), JUMP_TIME / 2))));
        } else {
            addAction(jump);
        }
    }

    @Override
    protected void sizeChanged() {
        // Rotation and scaling on the desk turn the sticker about its centre.
        setOrigin(getWidth() / 2, getHeight() / 2);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        if (data == null) {
            return;
        }
        Color color = getColor();
        // Only r, g and b are lowered, so a locked sticker is darker, not more transparent.
        float shade = locked ? LOCKED_SHADE : 1;
        batch.setColor(color.r * shade, color.g * shade, color.b * shade, color.a * parentAlpha);
        // At width 64 the inset is 3.2 on every side, so the image is 57.6 wide.
        draw(batch, backDrawn ? getBack() : getImage(), getWidth() * BORDER_INSET);
        // The frame goes over the image, covering its inset edges.
        draw(batch, getBorder(), 0);
        // The batch colour is shared, so it goes back to white for whatever is drawn next.
        batch.setColor(Color.WHITE);
    }

    private void draw(SpriteBatch batch, TextureRegion region, float inset) {
        if (region != null) {
            // The origin moves by the inset as well, so the smaller image still turns about the
            // sticker's centre.
            batch.draw(region, getX() + inset, getY() + inset, getOriginX() - inset, getOriginY() - inset,
                    getWidth() - inset * 2, getHeight() - inset * 2, getScaleX(), getScaleY(), getRotation());
        }
    }

    /**
     * The image is looked up in the current box on first draw, so no atlas is needed before. This
     * is StickerStorage.getStickerRegion with the data at hand: an image missing from the box
     * draws nothing instead of failing.
     */
    private TextureRegion getImage() {
        if (image == null) {
            image = Assets.getInstance().getStickerRegion(data.getImageName());
        }
        return image;
    }

    private TextureRegion getBack() {
        if (back == null) {
            // back and border survive reset, being the same for every sticker.
            back = Assets.getInstance().getTextureRegion("game", "sticker-back");
        }
        return back;
    }

    private TextureRegion getBorder() {
        if (border == null) {
            border = Assets.getInstance().getTextureRegion("common", "sticker-border");
        }
        return border;
    }
}
