/*
 * Connects PersonalDetailActivity's views to its fields and its onClick switch: each id is looked
 * up as required, the header, avatar, nickname and car views are cast to their field types, and
 * the nickname, car and change-avatar views get listeners forwarding to target.onClick.
 * InnerUnbinder keeps those three clickable views so that unbind can remove their listeners and
 * clear the activity's fields, and it allows only one unbind.
 */
package com.quamero.charge.ui.activity.account;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.quamero.charge.R;
import com.quamero.charge.ui.widget.common.HeaderLayout;
import com.quamero.charge.ui.widget.preference.AbsItemView;

public class PersonalDetailActivity$$ViewBinder<T extends PersonalDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.common_actionbar, "field 'mHeaderLayout'");
    target.mHeaderLayout = finder.castView(view, R.id.common_actionbar, "field 'mHeaderLayout'");
    view = finder.findRequiredView(source, R.id.imv_avatar, "field 'mImvAvatar'");
    target.mImvAvatar = finder.castView(view, R.id.imv_avatar, "field 'mImvAvatar'");
    // The nickname view is both a field and a click target: the field gets the AbsItemView cast,
    // while the unbinder keeps the uncast View to detach its listener.
    view = finder.findRequiredView(source, R.id.view_nick_name, "field 'mViewNickName' and method 'onClick'");
    target.mViewNickName = finder.castView(view, R.id.view_nick_name, "field 'mViewNickName'");
    unbinder.nickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_car_brand, "field 'mViewCarBrand' and method 'onClick'");
    target.mViewCarBrand = finder.castView(view, R.id.view_car_brand, "field 'mViewCarBrand'");
    unbinder.carBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The change-avatar row is only a click target with no field, so only the unbinder keeps its
    // reference.
    view = finder.findRequiredView(source, R.id.rl_change_avatar, "method 'onClick'");
    unbinder.changeAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Factory hook so a subclass binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PersonalDetailActivity> implements Unbinder {
    private T target;

    View nickNameView;

    View carBrandView;

    View changeAvatarView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Once target is nulled, calling unbind again throws instead of touching views that were
      // already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every field set in bind and detaches all three listeners, so neither side keeps the
     * other alive after unbinding.
     */
    protected void unbind(T target) {
      target.mHeaderLayout = null;
      target.mImvAvatar = null;
      nickNameView.setOnClickListener(null);
      target.mViewNickName = null;
      carBrandView.setOnClickListener(null);
      target.mViewCarBrand = null;
      changeAvatarView.setOnClickListener(null);
    }
  }
}
