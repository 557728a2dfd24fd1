/*
 * Describes which screen edge an ad banner goes on, with shared TOP and BOTTOM instances; the
 * orientation is set only at construction.
 */
package com.albevio.stickers;

public class AdmobParams {

    public static final AdmobParams AD_BOTTOM = new AdmobParams(Orientation.BOTTOM);
    public static final AdmobParams AD_TOP = new AdmobParams(Orientation.TOP);

    public enum Orientation {
        TOP, BOTTOM
    }

    private Orientation orientation;

    public AdmobParams(Orientation orientation) {
        this.orientation = orientation;
    }

    public Orientation getOrientation() {
        return orientation;
    }
}
