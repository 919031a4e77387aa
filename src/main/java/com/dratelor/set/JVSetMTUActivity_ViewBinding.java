/*
 * Binds six views of JVSetMTUActivity's layout, two rows, two check boxes and two labels, to the
 * activity's fields by resource id, and unbind sets them back to null. The single-argument
 * constructor searches the activity's decor view.
 */
package com.dratelor.set;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draneto.CloudSee.customer.R;

public class JVSetMTUActivity_ViewBinding implements Unbinder {
  private JVSetMTUActivity target;

  @UiThread
  public JVSetMTUActivity_ViewBinding(JVSetMTUActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JVSetMTUActivity_ViewBinding(JVSetMTUActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mMTULayout1 = Utils.findRequiredViewAsType(source, R.id.set_mtu_1, "field 'mMTULayout1'", LinearLayout.class);
    target.mMTULayout2 = Utils.findRequiredViewAsType(source, R.id.set_mtu_2, "field 'mMTULayout2'", LinearLayout.class);
    target.mtuCheck700 = Utils.findRequiredViewAsType(source, R.id.set_mtu_check_1, "field 'mtuCheck700'", CheckBox.class);
    target.mtuCheck1400 = Utils.findRequiredViewAsType(source, R.id.set_mtu_check_2, "field 'mtuCheck1400'", CheckBox.class);
    target.tvText700 = Utils.findRequiredViewAsType(source, R.id.tvText700, "field 'tvText700'", TextView.class);
    target.tvText1400 = Utils.findRequiredViewAsType(source, R.id.tvText1400, "field 'tvText1400'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    JVSetMTUActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMTULayout1 = null;
    target.mMTULayout2 = null;
    target.mtuCheck700 = null;
    target.mtuCheck1400 = null;
    target.tvText700 = null;
    target.tvText1400 = null;
  }
}
