package com.albevio.stickers;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
