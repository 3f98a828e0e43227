package com.dalrono.android.maclock;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
