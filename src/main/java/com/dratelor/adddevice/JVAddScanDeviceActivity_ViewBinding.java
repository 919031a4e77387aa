/*
 * ButterKnife view binding for the scanner activity: the constructor finds each view in the source
 * (the window's decor view by default), assigns it to the activity's field, and adds debouncing
 * click listeners that forward to doClick. unbind must be called at most once; it clears the
 * fields and detaches the listeners.
 */
package com.dratelor.adddevice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draneto.CloudSee.customer.R;
import com.dratelor.base.view.TopBarLayout;

import me.dm7.barcodescanner.zbar.ZBarScannerView;

public class JVAddScanDeviceActivity_ViewBinding implements Unbinder {
  private JVAddScanDeviceActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View view7364;

  private View view7308;

  private View view9344;

  public JVAddScanDeviceActivity_ViewBinding(JVAddScanDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JVAddScanDeviceActivity_ViewBinding(final JVAddScanDeviceActivity target, View source) {
    this.target = target;

    View view;
    // The Required lookups throw when a view is missing or has the wrong type, and the message
    // names the field.
    target.mTopBarView = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBarView'", TopBarLayout.class);
    target.mScannerView = Utils.findRequiredViewAsType(source, R.id.scan_view, "field 'mScannerView'", ZBarScannerView.class);
    view = Utils.findRequiredView(source, R.id.flash, "field 'mFlashBtn' and method 'doClick'");
    target.mFlashBtn = Utils.castView(view, R.id.flash, "field 'mFlashBtn'", ImageView.class);
    view7364 = view;
    // DebouncingOnClickListener drops a click that follows another one too quickly, so a fast
    // double tap calls doClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fileqr, "field 'mFileQr' and method 'doClick'");
    target.mFileQr = Utils.castView(view, R.id.fileqr, "field 'mFileQr'", ImageView.class);
    view7308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qr_lost_tv, "field 'qrLostTv' and method 'doClick'");
    target.qrLostTv = Utils.castView(view, R.id.qr_lost_tv, "field 'qrLostTv'", TextView.class);
    view9344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JVAddScanDeviceActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBarView = null;
    target.mScannerView = null;
    target.mFlashBtn = null;
    target.mFileQr = null;
    target.qrLostTv = null;

    view7364.setOnClickListener(null);
    view7364 = null;
    view7308.setOnClickListener(null);
    view7308 = null;
    view9344.setOnClickListener(null);
    view9344 = null;
  }
}
