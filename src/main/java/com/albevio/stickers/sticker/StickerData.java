package com.albevio.stickers.sticker;

import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Data of one sticker read from its .sticker file: the key = value lines that
 * TransferData.toString() prints. stickerName and cost are required; imageName defaults to the
 * sticker name.
 */
public class StickerData {

    private TransferData data = new TransferData();

    /**
     * Reads the whole stream and closes it; a missing, unreadable or incomplete file throws
     * GdxRuntimeException.
     */
    public StickerData(InputStream in) {
        if (in == null) {
            throw new GdxRuntimeException("No .sticker file to read");
        }
        Properties properties = new Properties();
        try {
            properties.load(new InputStreamReader(in, "UTF-8"));
        } catch (IOException e) {
            throw new GdxRuntimeException("Cannot read a .sticker file", e);
        } finally {
            StreamUtils.closeQuietly(in);
        }
        data.stickerName = required(properties, "stickerName");
        data.imageName = value(properties, "imageName", data.stickerName);
        data.packName = value(properties, "packName", null);
        data.stickerGroup = value(properties, "stickerGroup", "");
        String cost = required(properties, "cost");
        try {
            data.cost = Integer.parseInt(cost);
        } catch (NumberFormatException e) {
            throw new GdxRuntimeException("Sticker " + data.stickerName + " has a bad cost: " + cost, e);
        }
    }

    private static String required(Properties properties, String key) {
        String toReturn = value(properties, key, null);
        if (toReturn == null || toReturn.isEmpty()) {
            throw new GdxRuntimeException("A .sticker file has no " + key);
        }
        return toReturn;
    }

    private static String value(Properties properties, String key, String defaultValue) {
        String toReturn = properties.getProperty(key);
        return toReturn == null ? defaultValue : toReturn.trim();
    }

    /**
     * Same as the file's base name and the region name in the box atlas.
     */
    public String getStickerName() {
        return data.stickerName;
    }

    public String getImageName() {
        return data.imageName;
    }

    /**
     * Base price, without the box multiplier.
     */
    public int getCost() {
        return data.cost;
    }
}
