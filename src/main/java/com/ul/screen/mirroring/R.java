package com.ul.screen.mirroring;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}
  }

  public static final class array {
    private array() {}
  }

  public static final class attr {
    private attr() {}
  }

  public static final class bool {
    private bool() {}
  }

  public static final class color {
    private color() {}
  }

  public static final class dimen {
    private dimen() {}
  }

  public static final class drawable {
    private drawable() {}
  }

  public static final class font {
    private font() {}
  }

  public static final class id {
    private id() {}
  }

  public static final class layout {
    private layout() {}
  }

  public static final class menu {
    private menu() {}
  }

  public static final class mipmap {
    private mipmap() {}
  }

  public static final class raw {
    private raw() {}
  }

  public static final class string {
    private string() {}
  }

  public static final class style {
    private style() {}
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] AnimatedProgressBar = new int[] {
      2130968759, 2130968760, 2130968761, 2130968762,
      2130968763, 2130968764, 2130968765, 2130968766,
      2130968767, 2130968768, 2130968769, 2130968770,
      2130968771, 2130968772, 2130968773, 2130968774,
      2130968775
    };
    public static final int[] ViewAttributes = new int[] {
      2130969070, 2130969071, 2130969072, 2130969073,
      2130969074, 2130969075, 2130969076, 2130969077,
      2130969079, 2130969080, 2130969081, 2130969082,
      2130969083, 2130969084
    };
    public static final int[] AttributePair = new int[] {
      2130969439, 2130969440
    };
    public static final int[] CompatTextView = new int[] {
      2130969232, 2130969233, 2130969234, 2130969235,
      2130969236, 2130969237, 2130969238, 2130969239,
      2130969240, 2130969241, 2130969242, 2130969243,
      2130969244, 2130969245, 2130969246, 2130969247,
      2130969248, 2130969249, 2130969250, 2130969251,
      2130969252, 2130969253
    };
  }

  public static final class xml {
    private xml() {}
  }
}
