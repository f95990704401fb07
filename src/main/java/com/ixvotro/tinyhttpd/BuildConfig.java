package com.ixvotro.tinyhttpd;

public final class BuildConfig {
}
