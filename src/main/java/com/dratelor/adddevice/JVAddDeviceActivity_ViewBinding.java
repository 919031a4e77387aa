/*
 * Connects the annotated fields of JVAddDeviceActivity to their views and sends clicks on iv_qr,
 * btn_add, mode_wave and mode_other to its doClick through debouncing listeners. The
 * single-argument constructor uses the window's decor view as the root. unbind clears the fields
 * and detaches each listener, and a second call throws.
 */
package com.dratelor.adddevice;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draneto.CloudSee.customer.R;
import com.dratelor.person.view.ClearEditText;

public class JVAddDeviceActivity_ViewBinding implements Unbinder {
  private JVAddDeviceActivity target;

  /**
   * Each clicked view is kept so unbind can remove its listener.
   */
  private View view7f0a00f6;

  private View view7f0a04fc;

  private View view7f0a06aa;

  private View view7f0a06ab;

  public JVAddDeviceActivity_ViewBinding(JVAddDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws if an id is absent from the source, so every bound id must exist in
   * the layout.
   */
  public JVAddDeviceActivity_ViewBinding(final JVAddDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.mInput = Utils.findRequiredViewAsType(source, R.id.et_add_device, "field 'mInput'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_qr, "field 'mQRCode' and method 'doClick'");
    target.mQRCode = Utils.castView(view, R.id.iv_qr, "field 'mQRCode'", ImageView.class);
    view7f0a06aa = view;
    // DebouncingOnClickListener filters out repeat clicks in quick succession, so a double tap
    // does not start the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'mAddDevice' and method 'doClick'");
    target.mAddDevice = Utils.castView(view, R.id.btn_add, "field 'mAddDevice'", Button.class);
    view7f0a00f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.addByWave = Utils.findRequiredViewAsType(source, R.id.add_by_wave, "field 'addByWave'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mode_wave, "method 'doClick'");
    view7f0a04fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mode_other, "method 'doClick'");
    view7f0a06ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JVAddDeviceActivity target = this.target;
    // A null target marks bindings already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInput = null;
    target.mQRCode = null;
    target.mAddDevice = null;
    target.addByWave = null;

    // Listeners are removed before the references are dropped, so the views no longer hold a path
    // back to the activity.
    view7f0a06aa.setOnClickListener(null);
    view7f0a06aa = null;
    view7f0a00f6.setOnClickListener(null);
    view7f0a00f6 = null;
    view7f0a04fc.setOnClickListener(null);
    view7f0a04fc = null;
    view7f0a06ab.setOnClickListener(null);
    view7f0a06ab = null;
  }
}
