package com.ks.frame.evaluate.taisdk;

public final class R {
  private R() {}

  public static final class string {
    public static int app_name = 0x7f120020;

    public static int network_error = 0x7f12011e;

    private string() {}
  }
}
