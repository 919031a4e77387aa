/*
 * Connects JVWelcomeActivity's logo image and ad container fields to their views by id, and clears
 * them again on unbind.
 */
package com.dratelor.welcome;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draneto.CloudSee.customer.R;

public class JVWelcomeActivity_ViewBinding implements Unbinder {
  private JVWelcomeActivity target;

  @UiThread
  public JVWelcomeActivity_ViewBinding(JVWelcomeActivity target) {
    // The one-argument form searches the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JVWelcomeActivity_ViewBinding(JVWelcomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.iv_bottom = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_bottom'", ImageView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JVWelcomeActivity target = this.target;
    // A second unbind fails at once instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_bottom = null;
    target.llContainer = null;
  }
}
