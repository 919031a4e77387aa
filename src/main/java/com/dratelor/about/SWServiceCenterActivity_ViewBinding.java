/*
 * Binds four views from SWServiceCenterActivity's layout into its fields and clears them again on
 * unbind.
 */
package com.dratelor.about;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draneto.CloudSee.customer.R;

public class SWServiceCenterActivity_ViewBinding implements Unbinder {
  private SWServiceCenterActivity target;

  @UiThread
  public SWServiceCenterActivity_ViewBinding(SWServiceCenterActivity target) {
    // The decor view is the root searched for the ids, so the activity's layout must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SWServiceCenterActivity_ViewBinding(SWServiceCenterActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type; the quoted field
    // name goes into that message.
    target.tv_about_mail = Utils.findRequiredViewAsType(source, R.id.tv_about_mail, "field 'tv_about_mail'", TextView.class);
    target.tv_about_qq = Utils.findRequiredViewAsType(source, R.id.tv_about_qq, "field 'tv_about_qq'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SWServiceCenterActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no view references after unbind.
    target.tv_about_mail = null;
    target.tv_about_qq = null;
    target.tv_phone = null;
    target.ll_phone = null;
  }
}
