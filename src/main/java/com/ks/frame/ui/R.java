package com.ks.frame.ui;

public final class R {
  public static final class Id {
    private Id() {}

    public static int pllayout = 0x7f09049b;
  }
}
