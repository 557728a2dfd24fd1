/*
 * Shows the player's own stickers one at a time in a full-screen viewer, with left and right
 * arrows and a position label. Navigation changes currentImageIndex, and reloadImage then starts a
 * download of that sticker's jpg name. A timer task polls every 0.1 seconds and passes the
 * download progress to the viewer. When the download finishes, the task loads the cached file into
 * the viewer or shows an error dialog that leads back to the album. The sticker list is read again
 * in show, and the settings and FAQ buttons register a listener that reopens this screen.
 */
package com.albevio.stickers.screen.fsview;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.albevio.stickers.AdmobParams;
import com.albevio.stickers.StickersGame;
import com.albevio.stickers.common.MessageDialog;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.manager.Localize;
import com.albevio.stickers.manager.player.PlayerStorage;
import com.albevio.stickers.manager.preferences.GamePreferences;
import com.albevio.stickers.manager.sticker.StickerStorage;
import com.albevio.stickers.screen.BaseGameScreen;
import com.albevio.stickers.sticker.Arrow;
import com.albevio.stickers.util.ImageDownloader;
import com.albevio.stickers.util.TextUtils;

import java.io.File;

public class StickerViewScreen extends BaseGameScreen {
    private StickerViewer stickerViewer;
    private boolean needUpdate;
    private ImageDownloader imageDownloader;
    private Array<String> playerImages;
    private Arrow previousSticker;
    private Arrow nextSticker;

    private int currentImageIndex;
    private ReturnListener returnListener = new ReturnListener();
    private Label viewPositionLabel;

    public StickerViewScreen() {
        super("sticker-view-screen");
        stickerViewer = new StickerViewer();
        addActor(stickerViewer);
        setBackground(Assets.getInstance().getTextureRegion("common", "background"));
        // Repeats every 0.1 seconds with no first delay; it acts on download results only while
        // needUpdate is set.
        Timer.schedule(new UpdateTask(), 0, 0.1f);
        imageDownloader = new ImageDownloader();
        initArrows();
        initPositionLabel();
        initHelpLabel();
    }

    private void initArrows() {
        previousSticker = new Arrow("left");
        previousSticker.addListener(new PreviousClickedListener());
        previousSticker.multSize(4);
        previousSticker.setPosition(0, (Gdx.graphics.getHeight() - previousSticker.getHeight()) / 2);
        addActor(previousSticker);

        nextSticker = new Arrow("right");
        nextSticker.addListener(new NextClickedListener());
        nextSticker.multSize(4);
        nextSticker.setPosition(Gdx.graphics.getWidth() - nextSticker.getWidth(), previousSticker.getY());
        addActor(nextSticker);

        // The list is loaded here so setArrowsVisible has a size to check; viewPositionLabel is
        // still null at this point, which is why setArrowsVisible tests it for null.
        playerImages = PlayerStorage.getInstance().loadMyPlayer().getStickers();
        setArrowsVisible();
    }

    private void initPositionLabel() {
        viewPositionLabel = new Label("/0", Assets.getInstance().getSkin());
        TextUtils.setFont(viewPositionLabel, "Roboto-Black", Gdx.graphics.getHeight() / 30);
        // Placed below the viewer by 7% of the screen height, so stickerViewer must be created
        // before this method runs, as the constructor ensures.
        viewPositionLabel.setPosition(
                (Gdx.graphics.getWidth() - viewPositionLabel.getPrefWidth()) / 2,
                stickerViewer.getY() - Gdx.graphics.getHeight() * 0.07f);
        addActor(viewPositionLabel);
    }

    private void initHelpLabel() {
        Label helpLabel = new Label(Localize.getInstance().localized("View stickers"),
                Assets.getInstance().getSkin());
        TextUtils.setFont(helpLabel, "Roboto-Black", Gdx.graphics.getHeight() / 40);
        // Centres the label vertically on the back button from the base screen.
        helpLabel.setPosition(Gdx.graphics.getWidth() * 0.1635f,
                backButton.getY() + (backButton.getHeight() - helpLabel.getHeight()) / 2);
        addActor(helpLabel);
    }


    private void nextSticker() {
        // Wraps to index 0 after the last sticker; for example, with 3 stickers index 2 becomes 0.
        currentImageIndex++;
        if (currentImageIndex > playerImages.size - 1) {
            currentImageIndex = 0;
        }
        reloadImage();
        needUpdate = true;
    }

    private void previousSticker() {
        // Stops at 0 instead of wrapping, and hides the left arrow when it would go below the
        // first sticker.
        currentImageIndex--;
        if (currentImageIndex < 0) {
            currentImageIndex = 0;
            previousSticker.setVisible(false);
        }
        reloadImage();
        needUpdate = true;
    }

    /**
     * Shows both arrows, then hides the previous arrow at the first index and the next arrow at
     * the last. With one sticker both are hidden, and with an empty list both are also hidden,
     * since 0 >= -1. The label is one-based, so index 0 of 5 reads 1/5.
     */
    private void setArrowsVisible() {
        nextSticker.setVisible(true);
        previousSticker.setVisible(true);
        if (currentImageIndex == 0) {
            previousSticker.setVisible(false);
        }
        if (currentImageIndex >= playerImages.size - 1) {
            nextSticker.setVisible(false);
        }
        if (viewPositionLabel != null) {
            viewPositionLabel.setText(currentImageIndex + 1 + "/" + playerImages.size);
        }
    }

    /**
     * Hidden actors receive no touches, so the index cannot change while a download runs.
     */
    private void hideArrows() {
        previousSticker.setVisible(false);
        nextSticker.setVisible(false);
    }

    private void reloadImage() {
        // With an empty list this clears needUpdate and starts nothing.
        if (playerImages.size == 0) {
            needUpdate = false;
        } else {
            // An index past the end can remain from an earlier visit after show reads a shorter
            // list, so it falls back to the first sticker.
            if (currentImageIndex >= playerImages.size) {
                currentImageIndex = 0;
            }
            String imageName = playerImages.get(currentImageIndex);
            String jpgName = StickerStorage.getInstance().toJpgName(imageName);
            imageDownloader.setImageName(jpgName);
            // The downloader's cache folder is created on external storage before loading starts,
            // in case it does not exist yet.
            File cacheDir = Gdx.files.external("stickers_cache").file();
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            imageDownloader.startLoading();
        }
    }

    @Override
    public void show() {
        StickersGame.getInstance().adMobRequester.needAdmob(true);
        StickersGame.getInstance().adMobRequester.setAdmobParams(AdmobParams.AD_BOTTOM);
        // needUpdate is set before reloadImage so that an empty list can clear it again.
        // currentImageIndex is kept from the previous visit, and reloadImage clamps it.
        needUpdate = true;
        playerImages = PlayerStorage.getInstance().loadMyPlayer().getStickers();
        reloadImage();
        super.show();
    }

    @Override
    public void onBackOrEscapePressed() {
        StickersGame.getInstance().showScreen("album-screen");
    }

    private void showScreenAndSetupReturnListener(String screen) {
        // The listener is stored before the screen switches, so the settings or FAQ screen has a
        // way back here.
        GamePreferences.getInstance().setReturnListener(returnListener);
        StickersGame.getInstance().showScreen(screen);
    }

    @Override
    protected void settingsPressed() {
        showScreenAndSetupReturnListener("settings-screen");
    }

    @Override
    protected void faqPressed() {
        showScreenAndSetupReturnListener("faq-screen");
    }

    class ReturnListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            // Reopens this screen by the same name given to the base constructor.
            StickersGame.getInstance().showScreen("sticker-view-screen");
        }
    }

    class NextClickedListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            // Moves the index and refreshes the arrows and label; the next timer tick hides the
            // arrows again while the new download runs.
            nextSticker();
            setArrowsVisible();
        }
    }

    class PreviousClickedListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            previousSticker();
            setArrowsVisible();
        }
    }

    // Polls the downloader and shows the sticker once it has been fetched.
    class UpdateTask extends Timer.Task {
        @Override
        public void run() {
            // Progress is passed on every tick, even when needUpdate is false.
            stickerViewer.setProgress(imageDownloader.getDownloadPercent());
            if (needUpdate) {
                if (imageDownloader.isFinished()) {
                    // The string ok marks success. The image is then read from stickers_cache
                    // under the toXyzName form of the name, not the jpg name given to the
                    // downloader.
                    if (imageDownloader.error().equals("ok")) {
                        stickerViewer.update("stickers_cache/" +
                                StickerStorage.getInstance().toXyzName(playerImages.get(currentImageIndex)));
                        setArrowsVisible();
                        needUpdate = false;
                    } else {
                        // needUpdate is cleared before the dialog is built, so later ticks do not
                        // open more dialogs.
                        needUpdate = false;
                        setArrowsVisible();
                        new MessageDialog(Localize.getInstance().
                                localized("Active Internet connection needs for view stickers!")) {
                            @Override
                            public void okayPressed() {
                                StickersGame.getInstance().showScreen("album-screen");
                            }
                        }.show(getStage());
                    }
                } else {
                    // Until the downloader reports that it is finished, the viewer drops its
                    // texture so the spinning loader shows instead.
                    stickerViewer.startLoading();
                    hideArrows();
                }
            }
        }
    }

}
