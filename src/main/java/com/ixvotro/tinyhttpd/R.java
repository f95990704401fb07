package com.ixvotro.tinyhttpd;

public final class R {
  public static final class string {
    private string() {}
  }

  private R() {}
}
