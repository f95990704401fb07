package com.ul.screen.mirroring;

public final class BuildConfig {
}
