package com.ks.belvabex;

public final class R {
  public static final class color {
    private color() {}

    public static int colorAccent = 0x7f06017c;

    public static int colorPrimary = 0x7f06017e;

    public static int colorPrimaryDark = 0x7f06017f;
  }

  public static final class drawable {
    private drawable() {}

    public static int first_logo = 0x7f0801ff;

    public static int main_ic_privacy_bg = 0x7f0802b0;

    public static int splash_bg = 0x7f080325;
  }

  public static final class id {
    private id() {}

    public static int btn_agree = 0x7f0900b9;

    public static int btn_no_agree = 0x7f0900cc;

    public static int tv_content = 0x7f0906ab;

    public static int tv_title = 0x7f090704;
  }

  public static final class layout {
    private layout() {}

    public static int activity_splash = 0x7f0c0035;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int launch_icon = 0x7f0e000d;

    public static int launch_icon_round = 0x7f0e000e;
  }

  public static final class string {
    private string() {}

    public static int app_name = 0x7f120020;
  }

  public static final class style {
    private style() {}

    public static int App = 0x7f130008;

    public static int FirstStyle = 0x7f1300f4;

    public static int InitStyle = 0x7f1300fa;
  }

  public static final class xml {
    private xml() {}

    public static int network_security_config = 0x7f150004;
  }
}
