/*
 * Fixed set of three channel widths. Each one ties a string, a drawable and a color resource id to
 * an int type code.
 */
package com.solritra.broker.modules.trading.channel;

import com.solritra.tournaments.R;

public enum ChannelType {
  /**
   * Type codes rise with width: NARROW is 1, AVERAGE 2 and WIDE 3.
   */
  WIDE(R.string.wide, R.drawable.ic_channel_wide, R.color.colorBrightGreen, 3),
  AVERAGE(R.string.average, R.drawable.ic_channel_average, R.color.colorBrandYellow, 2),
  NARROW(R.string.narrow, R.drawable.ic_channel_narrow, R.color.colorRedCoral, 1);

  private final int color;
  private final int image;
  private final int title;
  /**
   * The only non-resource value here; the three codes are distinct, so a code maps back to exactly
   * one constant.
   */
  private final int type;

  ChannelType(int title, int image, int color, int type) {
    this.title = title;
    this.image = image;
    this.color = color;
    this.type = type;
  }

  public final int getColor() {
    return this.color;
  }

  public final int getImage() {
    return this.image;
  }

  public final int getTitle() {
    return this.title;
  }

  public final int getType() {
    return this.type;
  }
}
