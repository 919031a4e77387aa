/*
 * Binds JVAddDeviceQRLostActivity's table, text, edit field and add button from its layout into
 * its fields, and clears them on unbind.
 */
package com.dratelor.adddevice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draneto.CloudSee.customer.R;

public class JVAddDeviceQRLostActivity_ViewBinding implements Unbinder {
  private JVAddDeviceQRLostActivity target;

  @UiThread
  public JVAddDeviceQRLostActivity_ViewBinding(JVAddDeviceQRLostActivity target) {
    // Searches the activity's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JVAddDeviceQRLostActivity_ViewBinding(JVAddDeviceQRLostActivity target, View source) {
    this.target = target;

    // Field names and ids differ: detailLayout comes from ls_num and ystNameTV from ls_hint_pwd. A
    // missing id or a view of the wrong type throws here.
    target.detailLayout = Utils.findRequiredViewAsType(source, R.id.ls_num, "field 'detailLayout'", TableLayout.class);
    target.ystNameTV = Utils.findRequiredViewAsType(source, R.id.ls_hint_pwd, "field 'ystNameTV'", TextView.class);
    target.numEdit = Utils.findRequiredViewAsType(source, R.id.ed_num, "field 'numEdit'", EditText.class);
    target.addBtn = Utils.findRequiredViewAsType(source, R.id.add_device_btn, "field 'addBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JVAddDeviceQRLostActivity target = this.target;
    // Unbinding twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailLayout = null;
    target.ystNameTV = null;
    target.numEdit = null;
    target.addBtn = null;
  }
}
