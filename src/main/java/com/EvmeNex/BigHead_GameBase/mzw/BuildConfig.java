package com.EvmeNex.BigHead_GameBase.mzw;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
