package com.ks.frame.evaluate;

public final class R {
  private R() {}
}
