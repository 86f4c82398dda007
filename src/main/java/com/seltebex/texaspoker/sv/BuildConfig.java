package com.seltebex.texaspoker.sv;

public final class BuildConfig {
public static final boolean DEBUG = false;
}
