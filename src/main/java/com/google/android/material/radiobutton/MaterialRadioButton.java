/*
 * Radio button that can tint itself from the theme. The constructor applies any buttonTint from
 * XML and reads useMaterialThemeColors, and onAttachedToWindow applies the theme tint list only
 * when that flag is on and no tint is present. The tint list maps four combinations of the enabled
 * and checked states to colours made from colorControlActivated, colorOnSurface and colorSurface,
 * and is built on first use and kept in materialThemeColorsTintList.
 */
package com.google.android.material.radiobutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import b.b.h.r;

import c.c.b.b.s.m;

import de.quavitec.tube.videodownloader.R;

/** Represents radio button type that can be added to the layout. */
public class MaterialRadioButton extends r {

  /**
   * Row order must match the colour indices built in getMaterialThemeColorsTintList; a
   * ColorStateList returns the first row that matches, so enabled+checked comes first.
   */
  public static final int[][] ENABLED_CHECKED_STATES = new int[][]{
          {android.R.attr.state_enabled, android.R.attr.state_checked},
          {android.R.attr.state_enabled, -android.R.attr.state_checked},
          {-android.R.attr.state_enabled, android.R.attr.state_checked},
          {-android.R.attr.state_enabled, -android.R.attr.state_checked}
  };

  /**
   * Null until getMaterialThemeColorsTintList first builds it.
   */
  public ColorStateList materialThemeColorsTintList;
  /**
   * Read in the constructor and acted on at attach time; setUseMaterialThemeColors also updates
   * it.
   */
  public boolean useMaterialThemeColors;

  public MaterialRadioButton(Context context, AttributeSet attrs) {
    super(
        c.c.b.b.b0.a.a_2.a(context, attrs, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
        attrs,
        R.attr.radioButtonStyle
    );

    // Attributes are read from the view's own context, the one passed to super, not from the
    // caller's context.
    context = getContext();
    TypedArray a =
        m.d(
            context,
            attrs,
            R.styleable.MaterialRadioButton,
            R.attr.radioButtonStyle,
            R.style.Widget_MaterialComponents_CompoundButton_RadioButton);

    // The tint is set only when buttonTint is present; otherwise the existing button tint stays.
    if (a.hasValue(R.styleable.MaterialRadioButton_android_buttonTint)) {
      // An explicit buttonTint wins: onAttachedToWindow then sees a non-null tint list and does
      // not apply the theme colours.
      setButtonTintList(
          c.c.b.b.a_2.i(context, a, R.styleable.MaterialRadioButton_android_buttonTint));
    }

    // Theme colours stay off unless the attribute is set to true.
    useMaterialThemeColors =
        a.getBoolean(R.styleable.MaterialRadioButton_useMaterialThemeColors, false);

    // No reads from the array are allowed after recycle, so this must stay last.
    a.recycle();
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();

    // Apply the theme tint list when theme colors are enabled and no button tint is set.
    if (useMaterialThemeColors && getButtonTintList() == null) {
      // Runs on every attach, but once the tint is set getButtonTintList is no longer null, so
      // later attaches leave it alone.
      setUseMaterialThemeColors(true);
    }
  }

  /**
   * Passing false sets the tint to null, which also drops any tint applied from XML.
   */
  public void setUseMaterialThemeColors(boolean useDefaultRadioButtonColor) {
    this.useMaterialThemeColors = useDefaultRadioButtonColor;
    // With true the cached theme list replaces whatever tint was set, including one from XML.
    setButtonTintList(useDefaultRadioButtonColor ? getMaterialThemeColorsTintList() : null);
  }

  private ColorStateList getMaterialThemeColorsTintList() {
    // Built once and cached in materialThemeColorsTintList, so later theme changes do not rebuild
    // it.
    if (materialThemeColorsTintList == null) {
      // Resolved through this view, so the attributes come from its own themed context.
      int colorControlActivated =
          c.c.b.b.a_2.h(this, R.attr.colorControlActivated);
      int colorOnSurface =
          c.c.b.b.a_2.h(this, R.attr.colorOnSurface);
      int colorSurface =
          c.c.b.b.a_2.h(this, R.attr.colorSurface);

      int[] rb_colorsList = new int[4];

      // Entries 0 to 3 pair with the rows of ENABLED_CHECKED_STATES in order; the two disabled
      // rows share 0.38 whatever the checked state.
      rb_colorsList[0] =
      c.c.b.b.a_2.p(colorSurface, colorControlActivated, 1.0F);
      // Enabled and unchecked, with colorOnSurface at 0.54; LaunchTest expects rgb(117, 117, 117)
      // for black on white.
      rb_colorsList[1] =
      c.c.b.b.a_2.p(colorSurface, colorOnSurface, 0.54F);
      rb_colorsList[2] =
      c.c.b.b.a_2.p(colorSurface, colorOnSurface, 0.38F);
      rb_colorsList[3] =
      c.c.b.b.a_2.p(colorSurface, colorOnSurface, 0.38F);
      // The states array is shared by every instance; only the colour array belongs to this
      // button.
      materialThemeColorsTintList = new ColorStateList(ENABLED_CHECKED_STATES, rb_colorsList);
    }
    return materialThemeColorsTintList;
  }
}
