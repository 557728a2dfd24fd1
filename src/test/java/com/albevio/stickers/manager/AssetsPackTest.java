/*
 * Checks, by reading files from disk and without GL, that the shipped assets match what the code
 * asks for. For each pack, the wanted region names are the FIXED names plus those builtNames
 * derives from enums and number sets. They are compared with the names regionNames reads from the
 * pack, which also asserts that the pack and its page images exist. The other tests open every box
 * atlas and its .sticker files, check font sizes, decode every sound frame by frame, and load the
 * UI skin over a mocked texture to confirm the default styles carry fonts.
 */
package com.albevio.stickers.manager;

import com.albevio.stickers.manager.box.Boxes;
import com.albevio.stickers.manager.preferences.Achievement;
import com.albevio.stickers.manager.preferences.GamePreferences;
import com.albevio.stickers.manager.sticker.StickerStorage;
import com.albevio.stickers.screen.box.ChooseBoxScreen;
import com.albevio.stickers.screen.box.panel.ChooseBoxPanel;
import com.albevio.stickers.screen.game.Hands;
import com.albevio.stickers.screen.uefa.gameitem.GameItem;
import com.albevio.stickers.sticker.StickerData;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;
import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.MP3Decoder;
import javazoom.jl.decoder.OutputBuffer;
import org.junit.Test;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

/**
 * Every resource the start and the screens load is shipped under src/main/assets/data, in the
 * folder the desktop start reads (data/images/480: non-HD game, 480-wide window). Atlases are read
 * with 0.9.9's TextureAtlasData, which loads no texture.
 */
public class AssetsPackTest {

    /**
     * When the basedir property is absent, the path resolves against the working directory.
     */
    private static final File DATA = new File(System.getProperty("basedir", "."), "src/main/assets/data");
    /**
     * Every .pack file is looked up in this one folder.
     */
    private static final File IMAGES = new File(DATA, "images/480");

    /** pack -> region names the code asks for by a fixed name (sets built by the code are added in the tests). */
    private static final String[][] FIXED = {
            {"lang", "background"},
            {"load", "background progress progress-back logo loader"},
            {"common", "background back settings faq ui-shadow message-background message-ok-button"
                    + " message-ok-button-shadow yes no left-arrow right-arrow sticker-border big-sticker-border"},
            {"menu", "shadow button game album faq settings exit achievements tapjoy"},
            {"name", "text-field text-field-shadow button button-shadow"},
            {"album", "background kinder price-background money bar bar-shadow button-shadow search buy-button sell-button"},
            {"bid", "play play-shadow empty-sticker"},
            {"uefa", "opponent start start-shadow my_profile"},
            {"game", "strength-background strength-foreground strength-background-empty strength-shadow big-hand bless"},
            {"settings", "panel panel-shadow clear-progress clear-progress-shadow active-button-shadow"
                    + " active-game-settings-button inactive-game-settings-button active-profile-button"
                    + " inactive-profile-button save-button save-button-shadow name-edit-text checkbox"
                    + " checkbox-checked checkbox-shadow button-shadow game-back-stub"},
            {"backgrounds", ""},
            {"stats", "panel panel-shadow achievements-panel achievements-panel-shadow continue continue-shadow menu menu-shadow"},
            {"faq", "panel panel-shadow"},
            {"game-mode", "computer friends network button-shadow"},
            {"humans-game", "text-field-overlay go go-button-shadow number-button-overlay number-button-shadow"},
            {"humans-bid", "shadow"},
            {"humans-stats", "continue shadow background"},
            {"achieve", "shelf"},
            {"network-game", "create-new connect create game-item-panel"},
            {"boxes", "disabled-box progress-background progress-foreground"},
    };

    /** Numbers kept in private arrays: settings NumberList, playwithhumans buttons, HumansBidScreen rows. */
    private static final int[] SETTINGS_NUMBERS = {1, 5, 10};
    private static final int[] HUMANS_GAME_NUMBERS = {1, 2, 3, 5, 7};
    private static final int HUMANS_BID_ROWS = 5;

    /**
     * Each name must exist as fonts/<name>.ttf larger than 1000 bytes; File.length() is 0 for a
     * missing file, so absence fails the same check.
     */
    private static final String[] FONTS = {"font", "Roboto-Black", "Roboto-Bold", "Roboto-Regular", "Roboto-Light",
            "TagirCTT_Normal"};

    @Test
    public void everyRegionTheCodeAsksForIsPacked() {
        // Misses are collected across all packs and reported in one assertion, so a single run
        // lists every absent region as pack/name.
        List<String> missing = new ArrayList<>();
        for (String[] entry : FIXED) {
            // For "backgrounds" the entry is empty and split gives [""], which the next line
            // removes, leaving only the built names.
            List<String> wanted = new ArrayList<>(Arrays.asList(entry[1].split(" ")));
            wanted.remove("");
            wanted.addAll(builtNames(entry[0]));
            // regionNames asserts that the pack and its pages exist, so a missing pack fails here
            // before any region is compared.
            Set<String> shipped = regionNames(entry[0]);
            for (String name : wanted) {
                if (!shipped.contains(name)) missing.add(entry[0] + "/" + name);
            }
        }
        assertTrue("regions missing: " + missing, missing.isEmpty());
    }

    /** The names the code builds from a known set. */
    private static List<String> builtNames(String pack) {
        List<String> names = new ArrayList<>();
        switch (pack) {
            case "lang":
                // The lang pack needs one region per Language constant, named by its string form,
                // e.g. en and ru.
                for (Localize.Language lang : Localize.Language.values()) names.add("" + lang);
                break;
            case "backgrounds":
                // Backgrounds are numbered from 1 up to MAX_BACKGROUND_COUNT inclusive; a count of
                // 3 would ask for 1, 2 and 3.
                for (int i = 1; i <= GamePreferences.MAX_BACKGROUND_COUNT; i++) names.add("" + i);
                break;
            case "achieve":
                for (Achievement a : Achievement.values()) {
                    // Each achievement needs both its active image and an "_inactive" variant.
                    names.add(a.toImageName());
                    names.add(a.toImageName() + "_inactive");
                }
                break;
            case "game":
                for (Hands.Orientation o : Hands.Orientation.values()) names.add(o + "-hands");
                break;
            case "uefa":
                for (GameItem.Type type : GameItem.Type.values()) names.add("" + type);
                break;
            case "boxes":
                // Index 0 of BOX_ORDER is skipped; every later entry n asks for a region named
                // "box" + n.
                for (int i = 1; i < ChooseBoxPanel.BOX_ORDER.length; i++) names.add("box" + ChooseBoxPanel.BOX_ORDER[i]);
                break;
            case "settings":
                for (int n : SETTINGS_NUMBERS) {
                    // Each number needs a plain and an -active region: 1, 1-active, 5, 5-active,
                    // 10, 10-active.
                    names.add("" + n);
                    names.add(n + "-active");
                }
                break;
            case "humans-game":
                for (int n : HUMANS_GAME_NUMBERS) names.add("" + n);
                break;
            case "humans-bid":
                // Rows 1 to 5 give the regions "1" to "5".
                for (int i = 1; i <= HUMANS_BID_ROWS; i++) names.add("" + i);
                break;
            // Other packs need only their fixed names.
            default:
        }
        return names;
    }

    @Test
    public void everyBoxAtlasHoldsItsStartersAndReadableStickers() throws Exception {
        // Box numbers from MIN to MAX inclusive are checked; the bonus number is skipped because
        // it has no atlas to read.
        for (int box = Boxes.MIN_BOX_NUMBER; box <= Boxes.MAX_BOX_NUMBER; box++) {
            if (box == ChooseBoxScreen.BONUS_BOX_NUMBER) continue; // opens the bonus dialog, loads no atlas
            // The pack name comes from the Boxes entry, so a box whose pack file is missing fails
            // inside regionNames.
            String pack = Boxes.getBoxByNumber(box).getPackName();
            Set<String> regions = regionNames(pack);
            // StickerEffect picks getStickerNames().get(random(0, 10)) from whichever box is loaded.
            assertTrue(pack + " has " + regions.size() + " stickers, needs 11", regions.size() >= 11);
            // The three default stickers for this box must be regions of its atlas.
            assertTrue(pack + " lacks a starter",
                    regions.containsAll(Arrays.asList(StickerStorage.getInstance().getDefault3Stickers(box))));
            // Every region in a box atlas is treated as a sticker, so each needs a matching
            // stickers/<region>.sticker file.
            for (String region : regions) {
                File file = new File(DATA, "stickers/" + region + ".sticker");
                assertTrue("no " + file, file.isFile());
                StickerData data;
                try (InputStream in = new FileInputStream(file)) {
                    // try-with-resources closes the stream whether or not StickerData parses it.
                    data = new StickerData(in);
                }
                // StickerStorage keys the sticker by its name and finds the image by imageName in this atlas.
                assertEquals(file.getName(), region, data.getStickerName());
                assertTrue(file.getName(), regions.contains(data.getImageName()));
                // A cost of zero or less fails, whatever the sticker's name and image.
                assertTrue(file.getName(), data.getCost() > 0);
            }
        }
    }

    @Test
    public void fontsAndSoundsAreThere() throws Exception {
        for (String font : FONTS) {
            assertTrue(font, new File(DATA, "fonts/" + font + ".ttf").length() > 1000);
        }
        // Twelve sounds are checked: music, uefa, and hit-1 to hit-10.
        List<String> sounds = new ArrayList<>(Arrays.asList("music", "uefa"));
        for (int i = 1; i <= 10; i++) sounds.add("hit-" + i);
        for (String sound : sounds) {
            // Decoded the way the desktop backend's Mp3 does it: jlayer's Bitstream and MP3Decoder.
            Bitstream bitstream = new Bitstream(new FileInputStream(new File(DATA, "sounds/" + sound + ".mp3")));
            MP3Decoder decoder = new MP3Decoder();
            OutputBuffer samples = null;
            int frames = 0;
            // Frames are read until readFrame returns null at the end of the stream, and each one
            // is counted; every frame must be MPEG-1 layer 3.
            for (Header header; (header = bitstream.readFrame()) != null; frames++) {
                assertEquals(sound, Header.MPEG1, header.version());
                assertEquals(sound, 3, header.layer());
                if (samples == null) {
                    // The buffer is built once, from the first frame's mode: 1 channel for
                    // single-channel, else 2. It is set on the decoder before the first
                    // decodeFrame so decoded samples have somewhere to go.
                    samples = new OutputBuffer(header.mode() == Header.SINGLE_CHANNEL ? 1 : 2, false);
                    decoder.setOutputBuffer(samples);
                }
                decoder.decodeFrame(header, bitstream);
                // closeFrame finishes the current frame before the next readFrame, and reset
                // rewinds the buffer so samples do not pile up across frames.
                bitstream.closeFrame();
                samples.reset();
            }
            bitstream.close();
            // An empty file yields no frame and fails here.
            assertTrue(sound + " has no frames", frames > 0);
        }
    }

    @Test
    public void skinHasTheDefaultStylesTheWidgetsNeed() {
        FileHandle skins = new FileHandle(new File(DATA, "skins"));
        // SkinLoader loads uiskin.atlas as a dependency; the font texture is default-font.png beside the .fnt.
        TextureAtlasData atlas = new TextureAtlasData(skins.child("uiskin.atlas"), skins, false);
        assertTrue("no default-font.png", skins.child("default-font.png").exists());
        // Every page image the skin atlas names must exist beside it.
        for (TextureAtlasData.Page page : atlas.getPages()) assertTrue("no " + page.textureFile, page.textureFile.exists());
        // No GL here: regions on a mock texture, and the font's page comes in as a region of that name.
        Texture texture = mock(Texture.class);
        // A nonzero size keeps TextureRegion's UV arithmetic, which divides pixel bounds by the
        // texture size, from producing infinities.
        when(texture.getWidth()).thenReturn(256);
        when(texture.getHeight()).thenReturn(256);
        Skin skin = new Skin();
        for (TextureAtlasData.Region r : atlas.getRegions()) {
            // Each region is added under its atlas name, so drawables the JSON names by string
            // resolve to it.
            skin.add(r.name, new TextureRegion(texture, r.left, r.top, r.width, r.height));
        }
        skin.add("default-font", new TextureRegion(texture, 0, 0, 256, 256));
        // The JSON is loaded only after the regions and font page are added, because its styles
        // refer to them by name.
        skin.load(skins.child("uiskin.json"));
        // Label/TextButton/TextField/Dialog(title, skin) take the "default" style; each needs its font.
        assertNotNull("LabelStyle font", skin.get(LabelStyle.class).font);
        assertNotNull("TextButtonStyle font", skin.get(TextButtonStyle.class).font);
        assertNotNull("TextFieldStyle font", skin.get(TextFieldStyle.class).font);
        assertNotNull("WindowStyle titleFont", skin.get(WindowStyle.class).titleFont);
    }

    private static Set<String> regionNames(String pack) {
        FileHandle packFile = new FileHandle(new File(IMAGES, pack + ".pack"));
        assertTrue("no " + packFile, packFile.exists());
        // Page image files are resolved against the pack's own folder.
        TextureAtlasData data = new TextureAtlasData(packFile, packFile.parent(), false);
        for (TextureAtlasData.Page page : data.getPages()) {
            assertTrue("no page " + page.textureFile, page.textureFile.exists());
        }
        Set<String> names = new HashSet<>();
        // Regions that share a name, such as indexed frames, collapse into one entry of the set.
        for (TextureAtlasData.Region region : data.getRegions()) names.add(region.name);
        return names;
    }
}
