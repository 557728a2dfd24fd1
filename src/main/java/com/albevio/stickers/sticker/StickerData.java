package com.albevio.stickers.sticker;

import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Data of one sticker read from its .sticker file: the key = value lines that
 * TransferData.toString() prints; imageName defaults to the sticker name.
 */
public class StickerData {

    private TransferData data = new TransferData();

    /**
     * Reads the whole stream and closes it; an unreadable file, or one without a cost, throws
     * GdxRuntimeException.
     */
    public StickerData(InputStream in) {
        Properties properties = new Properties();
        try {
            // A UTF-8 reader, since Properties.load on a bare stream reads ISO-8859-1 and would
            // garble Cyrillic values.
            properties.load(new InputStreamReader(in, "UTF-8"));
        } catch (IOException e) {
            throw new GdxRuntimeException("Cannot read a .sticker file", e);
        } finally {
            StreamUtils.closeQuietly(in);
        }
        data.stickerName = properties.getProperty("stickerName");
        // Without imageName the atlas region looked up has the sticker's own name.
        data.imageName = properties.getProperty("imageName", data.stickerName);
        data.packName = properties.getProperty("packName");
        // stickerGroup is empty, never null, when the file lacks it.
        data.stickerGroup = properties.getProperty("stickerGroup", "");
        try {
            // A missing cost gives parseInt null, which also throws NumberFormatException. Absent
            // and non-numeric costs both end here.
            data.cost = Integer.parseInt(properties.getProperty("cost"));
        } catch (NumberFormatException e) {
            throw new GdxRuntimeException("Sticker " + data.stickerName + " has no cost", e);
        }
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
