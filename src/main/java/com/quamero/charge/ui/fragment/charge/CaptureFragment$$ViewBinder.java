/*
 * Connects a CaptureFragment to its inflated layout and later undoes that connection. bind finds
 * the preview surface, the viewfinder and the flash icon by id and stores them in the fragment's
 * fields. It also sends clicks on the flash and photo icons to the fragment's onClick through
 * debouncing listeners. The returned InnerUnbinder keeps both clicked views so that unbind can
 * detach their listeners after the fields are cleared, and it may be used only once.
 */
package com.quamero.charge.ui.fragment.charge;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.quamero.charge.R;
import com.quamero.charge.util.qrcode.view.ViewfinderView;

// Generated code from Butter Knife. Do not modify!
public class CaptureFragment$$ViewBinder<T extends com.quamero.charge.ui.fragment.charge.CaptureFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each click view can be recorded on it as soon as its
    // listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.surface_preview, "field 'mPreView'");
    target.mPreView = finder.castView(view, R.id.surface_preview, "field 'mPreView'");
    view = finder.findRequiredView(source, R.id.view_finder, "field 'mViewFinder'");
    target.mViewFinder = finder.castView(view, R.id.view_finder, "field 'mViewFinder'");
    view = finder.findRequiredView(source, R.id.iv_qr_capture_flash, "field 'mIvFlashState' and method 'onClick'");
    target.mIvFlashState = finder.castView(view, R.id.iv_qr_capture_flash, "field 'mIvFlashState'");
    // Kept here so unbind can still remove this listener after the fragment's own field has been
    // nulled.
    unbinder.flashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The photo icon has no field on the fragment, so the unbinder is the only holder of this
    // view.
    view = finder.findRequiredView(source, R.id.iv_qr_capture_photo, "method 'onClick'");
    unbinder.photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply an unbinder that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.quamero.charge.ui.fragment.charge.CaptureFragment> implements Unbinder {
    private T target;

    View flashView;

    View photoView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled at the end of the first call, so a second unbind fails here instead of
      // touching a cleared fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mPreView = null;
      target.mViewFinder = null;
      flashView.setOnClickListener(null);
      target.mIvFlashState = null;
      photoView.setOnClickListener(null);
    }
  }
}
