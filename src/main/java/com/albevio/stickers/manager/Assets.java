/*
 * Holds one AssetManager and a resolution-specific image folder, and uses them to queue and load
 * texture atlases, the UI skin, sounds and music, plus a font taken from FontManager. loadAll only
 * queues work, so callers must drive update or finishLoading, and may read progress, before
 * fetching assets; loadLoader and loadLang block instead. loadBox swaps the current box's atlas,
 * reads its region names as sticker names and then refreshes StickerStorage. Localized lookups try
 * a language-suffixed region before the plain one.
 */
package com.albevio.stickers.manager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;
import com.albevio.stickers.StickersGame;
import com.albevio.stickers.manager.box.Box;
import com.albevio.stickers.manager.sticker.StickerStorage;

/**
 * Loads assets (sounds, images, fonts, other) and allows to get them through
 * dispose assets
 */
public class Assets {
    /**
     * Created eagerly, so its constructor reads StickersGame and Gdx.graphics as soon as this
     * class is first used; both must already be set up by then.
     */
    private static Assets instance = new Assets();
    private AssetManager assetManager;
    /**
     * The constructor completes this folder, for example "data/images/800" or
     * "data/images/480-lr"; every pack key is built as path + "/" + name + ".pack".
     */
    private String path = "data/images/";
    private String[] packNames = new String[]{
            "menu",
            "album",
            "common",
            "bid",
            "name",
            "uefa",
            "game",
            "settings",
            "backgrounds",
            "stats",
            "faq",
            "game-mode",
            "humans-game",
            "humans-bid",
            "humans-stats",
            "achieve",
            "network-game",
            "boxes"
    };
    private BitmapFont font;
    private Box box;
    private Array<String> stickerNames;

    private Assets() {
        assetManager = new AssetManager();
        if (StickersGame.getInstance().isHd)
            path += "800";
        else
            path += "480";
        // Lets libGDX reload managed textures through this manager when the graphics context is
        // lost.
        Texture.setAssetManager(assetManager);
        // The low-resolution suffix goes after the size, so a narrow non-HD screen uses
        // "data/images/480-lr".
        if (Gdx.graphics.getWidth() < 480)
            path += "-lr";
        stickerNames = new Array<>();
    }

    // Loads all
    public void loadAll() {
        // Only queues; nothing here can be fetched until loading has been driven to completion.
        loadPacks();
        loadSkin();
        loadFonts();
        loadSounds();
    }

    // Loads atlas names from assets
    private void loadStickerNames() {
        // Cleared first so names from the previous box do not remain; needs box set and its pack
        // already loaded, because AssetManager.get fails on an asset that is not loaded.
        stickerNames.clear();
        String packName = box.getPackName();
        TextureAtlas atlas = assetManager.get(path + "/" + packName + ".pack", TextureAtlas.class);
        // Each atlas region becomes one sticker name, so the sticker count equals the region
        // count.
        for (TextureAtlas.AtlasRegion region : atlas.getRegions()) {
            stickerNames.add(region.name);
        }
    }

    public Array<String> getStickerNames() {
        return stickerNames;
    }

    // Loads textures
    private void loadPacks() {
        for (String packName : packNames) {
            loadPack(packName);
        }
    }

    private void loadPack(String packName) {
        assetManager.load(path + "/" + packName + ".pack", TextureAtlas.class);
    }

    private void unloadPack(String packName) {
        assetManager.unload(path + "/" + packName + ".pack");
        // Also blocks until every other queued asset has finished loading.
        assetManager.finishLoading();
    }

    private boolean isLoaded(String packName) {
        return assetManager.isLoaded(path + "/" + packName + ".pack");
    }

    // Loads fonts
    private void loadFonts() {
        // Fonts are generated by FontManager, not the AssetManager, so unloadAll does not touch
        // this one.
        font = FontManager.getInstance().getFont("font", 16);
    }

    // Loads sounds
    private void loadSounds() {
        assetManager.load("data/sounds/uefa.mp3", Sound.class);
        assetManager.load("data/sounds/music.mp3", com.badlogic.gdx.audio.Music.class);
        // Queues hit-1.mp3 through hit-10.mp3.
        for (int i = 1; i <= 10; i++) {
            assetManager.load("data/sounds/hit-" + i + ".mp3", Sound.class);
        }
    }

    // Loads interface skin
    public void loadSkin() {
        assetManager.load("data/skins/uiskin.json", Skin.class);
    }

    public static Assets getInstance() {
        return instance;
    }

    // Transfer class to another boxes asset for loading
    public void loadBox(Box box) {
        // The previous box's atlas is unloaded, so only the current box's textures stay loaded.
        if (this.box != null) {
            if (isLoaded(this.box.getPackName())) {
                unloadPack(this.box.getPackName());
            }
        }
        // Order matters: the new pack must be fully loaded before loadStickerNames reads it, and
        // StickerStorage is refreshed only after the name list holds the new box's names.
        this.box = box;
        loadPack(box.getPackName());
        finishLoading();
        loadStickerNames();
        StickerStorage.getInstance().updateStorage();
    }

    public TextureRegion getStickerRegion(String regionName) {
        // Only valid after loadBox has set a box.
        return getTextureRegion(box.getPackName(), regionName);
    }

    // Gets texture region with current language
    public TextureRegion getTextureRegion(String packName, String regionName) {
        TextureAtlas atlas = assetManager.get(path + "/" + packName + ".pack", TextureAtlas.class);
        Localize.Language lang = Localize.getInstance().getCurrentLanguage();
        // For region "title" this first tries "title-" plus the current language's string form,
        // then falls back to "title"; the result is null if neither region exists.
        TextureRegion localizedRegion = atlas.findRegion(regionName + "-" + lang);
        if (localizedRegion == null)
            localizedRegion = atlas.findRegion(regionName);

        return localizedRegion;
    }

    // Gets sound by name
    public com.badlogic.gdx.audio.Sound getSound(String name) {
        // AssetManager.get throws if the sound is not loaded yet, whereas getMusic returns null in
        // that case.
        return assetManager.get(name, com.badlogic.gdx.audio.Sound.class);
    }

    // Gets music
    public com.badlogic.gdx.audio.Music getMusic(String name) {
        if (assetManager.isLoaded(name, com.badlogic.gdx.audio.Music.class))
            return assetManager.get(name, com.badlogic.gdx.audio.Music.class);
        else
            return null;
    }

    public Skin getSkin() {
        return assetManager.get("data/skins/uiskin.json", Skin.class);
    }

    public BitmapFont getFont() {
        return font;
    }

    public void loadLoader() {
        // Loads synchronously, unlike loadAll, so the atlas can be used right after this returns.
        assetManager.load(path + "/load.pack", TextureAtlas.class);
        finishLoading();
    }

    public void loadLang() {
        assetManager.load(path + "/lang.pack", TextureAtlas.class);
        finishLoading();
    }

    public boolean update() {
        // Loads a step of the queue per call and returns true once everything queued is loaded;
        // call it repeatedly, e.g. each frame.
        return assetManager.update();
    }

    public void finishLoading() {
        assetManager.finishLoading();
    }

    public float progress() {
        return assetManager.getProgress();
    }

    public void unloadAll() {
        // Disposes and forgets every asset in the manager; the box field keeps its old value.
        assetManager.clear();
    }

    public Box getBox() {
        return box;
    }
}
