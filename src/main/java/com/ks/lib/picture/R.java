package com.ks.lib.picture;

public final class R {
  public static final class attr {
    private attr() {}

    public static int actualImageResource = 0x7f04002a;

    public static int actualImageScaleType = 0x7f04002b;

    public static int actualImageUri = 0x7f04002c;

    public static int backgroundImage = 0x7f04005c;

    public static int fadeDuration = 0x7f040291;

    public static int failureImage = 0x7f040292;

    public static int failureImageScaleType = 0x7f040293;

    public static int overlayImage = 0x7f04041e;

    public static int placeholderImage = 0x7f040438;

    public static int placeholderImageScaleType = 0x7f040439;

    public static int pressedStateOverlayImage = 0x7f040451;

    public static int progressBarAutoRotateInterval = 0x7f040454;

    public static int progressBarImage = 0x7f040455;

    public static int progressBarImageScaleType = 0x7f040456;

    public static int retryImage = 0x7f0404a1;

    public static int retryImageScaleType = 0x7f0404a2;

    public static int roundAsCircle = 0x7f0404aa;

    public static int roundBottomEnd = 0x7f0404ab;

    public static int roundBottomLeft = 0x7f0404ac;

    public static int roundBottomRight = 0x7f0404ad;

    public static int roundBottomStart = 0x7f0404ae;

    public static int roundTopEnd = 0x7f0404b0;

    public static int roundTopLeft = 0x7f0404b1;

    public static int roundTopRight = 0x7f0404b2;

    public static int roundTopStart = 0x7f0404b3;

    public static int roundWithOverlayColor = 0x7f0404b4;

    public static int roundedCornerRadius = 0x7f0404bb;

    public static int roundingBorderColor = 0x7f0404bc;

    public static int roundingBorderPadding = 0x7f0404bd;

    public static int roundingBorderWidth = 0x7f0404be;

    public static int viewAspectRatio = 0x7f040611;
  }

  public static final class id {
    private id() {}

    public static int center = 0x7f090145;

    public static int centerCrop = 0x7f090146;

    public static int centerInside = 0x7f090147;

    public static int fitBottomStart = 0x7f09020d;

    public static int fitCenter = 0x7f09020e;

    public static int fitEnd = 0x7f09020f;

    public static int fitStart = 0x7f090210;

    public static int fitXY = 0x7f090212;

    public static int focusCrop = 0x7f090236;

    public static int none = 0x7f090467;
  }

  public static final class string {
    private string() {}

    public static int app_name = 0x7f120020;
  }

  public static final class styleable {
    private styleable() {}

    public static int[] GenericDraweeHierarchy = {
      0x7f04002b, 0x7f04005c, 0x7f040291, 0x7f040292,
      0x7f040293, 0x7f04041e, 0x7f040438, 0x7f040439,
      0x7f040451, 0x7f040454, 0x7f040455, 0x7f040456,
      0x7f0404a1, 0x7f0404a2, 0x7f0404aa, 0x7f0404ab,
      0x7f0404ac, 0x7f0404ad, 0x7f0404ae, 0x7f0404b0,
      0x7f0404b1, 0x7f0404b2, 0x7f0404b3, 0x7f0404b4,
      0x7f0404bb, 0x7f0404bc, 0x7f0404bd, 0x7f0404be,
      0x7f040611
    };

    public static int GenericDraweeHierarchy_actualImageScaleType = 0;

    public static int GenericDraweeHierarchy_backgroundImage = 1;

    public static int GenericDraweeHierarchy_fadeDuration = 2;

    public static int GenericDraweeHierarchy_failureImage = 3;

    public static int GenericDraweeHierarchy_failureImageScaleType = 4;

    public static int GenericDraweeHierarchy_overlayImage = 5;

    public static int GenericDraweeHierarchy_placeholderImage = 6;

    public static int GenericDraweeHierarchy_placeholderImageScaleType = 7;

    public static int GenericDraweeHierarchy_pressedStateOverlayImage = 8;

    public static int GenericDraweeHierarchy_progressBarAutoRotateInterval = 9;

    public static int GenericDraweeHierarchy_progressBarImage = 10;

    public static int GenericDraweeHierarchy_progressBarImageScaleType = 11;

    public static int GenericDraweeHierarchy_retryImage = 12;

    public static int GenericDraweeHierarchy_retryImageScaleType = 13;

    public static int GenericDraweeHierarchy_roundAsCircle = 14;

    public static int GenericDraweeHierarchy_roundBottomEnd = 15;

    public static int GenericDraweeHierarchy_roundBottomLeft = 16;

    public static int GenericDraweeHierarchy_roundBottomRight = 17;

    public static int GenericDraweeHierarchy_roundBottomStart = 18;

    public static int GenericDraweeHierarchy_roundTopEnd = 19;

    public static int GenericDraweeHierarchy_roundTopLeft = 20;

    public static int GenericDraweeHierarchy_roundTopRight = 21;

    public static int GenericDraweeHierarchy_roundTopStart = 22;

    public static int GenericDraweeHierarchy_roundWithOverlayColor = 23;

    public static int GenericDraweeHierarchy_roundedCornerRadius = 24;

    public static int GenericDraweeHierarchy_roundingBorderColor = 25;

    public static int GenericDraweeHierarchy_roundingBorderPadding = 26;

    public static int GenericDraweeHierarchy_roundingBorderWidth = 27;

    public static int GenericDraweeHierarchy_viewAspectRatio = 28;

    public static int[] SimpleDraweeView = {
      0x7f04002a, 0x7f04002b, 0x7f04002c, 0x7f04005c,
      0x7f040291, 0x7f040292, 0x7f040293, 0x7f04041e,
      0x7f040438, 0x7f040439, 0x7f040451, 0x7f040454,
      0x7f040455, 0x7f040456, 0x7f0404a1, 0x7f0404a2,
      0x7f0404aa, 0x7f0404ab, 0x7f0404ac, 0x7f0404ad,
      0x7f0404ae, 0x7f0404b0, 0x7f0404b1, 0x7f0404b2,
      0x7f0404b3, 0x7f0404b4, 0x7f0404bb, 0x7f0404bc,
      0x7f0404bd, 0x7f0404be, 0x7f040611
    };

    public static int SimpleDraweeView_actualImageResource = 0;

    public static int SimpleDraweeView_actualImageScaleType = 1;

    public static int SimpleDraweeView_actualImageUri = 2;

    public static int SimpleDraweeView_backgroundImage = 3;

    public static int SimpleDraweeView_fadeDuration = 4;

    public static int SimpleDraweeView_failureImage = 5;

    public static int SimpleDraweeView_failureImageScaleType = 6;

    public static int SimpleDraweeView_overlayImage = 7;

    public static int SimpleDraweeView_placeholderImage = 8;

    public static int SimpleDraweeView_placeholderImageScaleType = 9;

    public static int SimpleDraweeView_pressedStateOverlayImage = 10;

    public static int SimpleDraweeView_progressBarAutoRotateInterval = 11;

    public static int SimpleDraweeView_progressBarImage = 12;

    public static int SimpleDraweeView_progressBarImageScaleType = 13;

    public static int SimpleDraweeView_retryImage = 14;

    public static int SimpleDraweeView_retryImageScaleType = 15;

    public static int SimpleDraweeView_roundAsCircle = 16;

    public static int SimpleDraweeView_roundBottomEnd = 17;

    public static int SimpleDraweeView_roundBottomLeft = 18;

    public static int SimpleDraweeView_roundBottomRight = 19;

    public static int SimpleDraweeView_roundBottomStart = 20;

    public static int SimpleDraweeView_roundTopEnd = 21;

    public static int SimpleDraweeView_roundTopLeft = 22;

    public static int SimpleDraweeView_roundTopRight = 23;

    public static int SimpleDraweeView_roundTopStart = 24;

    public static int SimpleDraweeView_roundWithOverlayColor = 25;

    public static int SimpleDraweeView_roundedCornerRadius = 26;

    public static int SimpleDraweeView_roundingBorderColor = 27;

    public static int SimpleDraweeView_roundingBorderPadding = 28;

    public static int SimpleDraweeView_roundingBorderWidth = 29;

    public static int SimpleDraweeView_viewAspectRatio = 30;
  }
}
