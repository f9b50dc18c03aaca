/*
 * Wraps another Drawable and forwards drawing, sizing, state, level, tint and hotspot calls to it.
 * It also registers itself as the inner drawable's callback, so invalidation and scheduling
 * requests from the inner drawable are raised again on this wrapper. setWrappedDrawable is the one
 * place that swaps the inner drawable and moves that callback registration. The forwarding methods
 * dereference wrapped directly, so a wrapper must hold a non-null drawable before it is drawn,
 * measured or given state.
 */
package graphics.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Drawable that delegates all calls to a wrapped {@link Drawable}.
 */
public abstract class DrawableWrapper extends Drawable implements Drawable.Callback {

  /**
   * Public, so assigning it directly skips the callback handoff that setWrappedDrawable performs.
   */
  public Drawable wrapped;

  public DrawableWrapper(Drawable wrapped) {
    setWrappedDrawable(wrapped);
  }

  /**
   * Detaches the old drawable's callback first so it stops invalidating this wrapper, then
   * attaches the new one; passing null leaves the wrapper with no inner drawable.
   */
  public void setWrappedDrawable(Drawable wrapped) {
    if (this.wrapped != null) {
      this.wrapped.setCallback(null);
    }

    this.wrapped = wrapped;

    if (wrapped != null) {
      wrapped.setCallback(this);
    }
  }

  @Override
  public void draw(Canvas canvas) {
    wrapped.draw(canvas);
  }

  @Override
  public int getChangingConfigurations() {
    return wrapped.getChangingConfigurations();
  }

  @Override
  public Drawable getCurrent() {
    return wrapped.getCurrent();
  }

  @Override
  public int getIntrinsicHeight() {
    return wrapped.getIntrinsicHeight();
  }

  @Override
  public int getIntrinsicWidth() {
    return wrapped.getIntrinsicWidth();
  }

  @Override
  public int getMinimumHeight() {
    return wrapped.getMinimumHeight();
  }

  @Override
  public int getMinimumWidth() {
    return wrapped.getMinimumWidth();
  }

  @Override
  public int getOpacity() {
    return wrapped.getOpacity();
  }

  @Override
  public boolean getPadding(Rect padding) {
    return wrapped.getPadding(padding);
  }

  @Override
  public int[] getState() {
    return wrapped.getState();
  }

  @Override
  public Region getTransparentRegion() {
    return wrapped.getTransparentRegion();
  }

  @Override
  public void invalidateDrawable(Drawable who) {
    invalidateSelf();
  }

  @Override
  public boolean isAutoMirrored() {
    // The DrawableCompat calls here and below apply auto-mirroring, hotspot and tint through the
    // compat layer rather than calling the drawable directly.
    return DrawableCompat.isAutoMirrored(wrapped);
  }

  @Override
  public boolean isStateful() {
    return wrapped.isStateful();
  }

  @Override
  public void jumpToCurrentState() {
    wrapped.jumpToCurrentState();
  }

  /**
   * Keeps the inner drawable's bounds equal to the wrapper's, so draw renders into the same
   * rectangle.
   */
  @Override
  public void onBoundsChange(Rect bounds) {
    wrapped.setBounds(bounds);
  }

  /**
   * The inner drawable's result decides whether Drawable.setLevel reports a change for the
   * wrapper.
   */
  @Override
  public boolean onLevelChange(int level) {
    return wrapped.setLevel(level);
  }

  /**
   * The inner drawable's schedule request is re-issued through this wrapper's own callback.
   */
  @Override
  public void scheduleDrawable(Drawable who, Runnable what, long when) {
    scheduleSelf(what, when);
  }

  @Override
  public void setAlpha(int alpha) {
    wrapped.setAlpha(alpha);
  }

  @Override
  public void setAutoMirrored(boolean mirrored) {
    DrawableCompat.setAutoMirrored(wrapped, mirrored);
  }

  @Override
  public void setChangingConfigurations(int configs) {
    wrapped.setChangingConfigurations(configs);
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    wrapped.setColorFilter(colorFilter);
  }

  @Override
  public void setDither(boolean dither) {
    wrapped.setDither(dither);
  }

  @Override
  public void setFilterBitmap(boolean filter) {
    wrapped.setFilterBitmap(filter);
  }

  @Override
  public void setHotspot(float x, float y) {
    DrawableCompat.setHotspot(wrapped, x, y);
  }

  @Override
  public void setHotspotBounds(int left, int top, int right, int bottom) {
    DrawableCompat.setHotspotBounds(wrapped, left, top, right, bottom);
  }

  /**
   * setState itself is overridden rather than onStateChange, so the state set is handed to the
   * inner drawable and getState reads it back from there.
   */
  @Override
  public boolean setState(int[] stateSet) {
    return wrapped.setState(stateSet);
  }

  @Override
  public void setTint(int tintColor) {
    DrawableCompat.setTint(wrapped, tintColor);
  }

  @Override
  public void setTintList(ColorStateList tint) {
    DrawableCompat.setTintList(wrapped, tint);
  }

  @Override
  public void setTintMode(PorterDuff.Mode tintMode) {
    DrawableCompat.setTintMode(wrapped, tintMode);
  }

  @Override
  public boolean setVisible(boolean visible, boolean restart) {
    return super.setVisible(visible, restart) || wrapped.setVisible(visible, restart);
  }

  @Override
  public void unscheduleDrawable(Drawable who, Runnable what) {
    unscheduleSelf(what);
  }
}
