/*
 * Binds the device-list footer holder's card, loading animation and error layout by id when
 * constructed, and clears them again in unbind, following ButterKnife's Unbinder contract.
 * findRequiredViewAsType fails at bind time if an id is absent or the view has another type,
 * naming the field in the message.
 */
package com.dratelor.main;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draneto.CloudSee.customer.R;
import com.dratelor.base.view.GifView;

public class DeviceListAdapter$ViewHolderWidthFooter_ViewBinding implements Unbinder {
  private DeviceListAdapter.ViewHolderWidthFooter target;

  @UiThread
  public DeviceListAdapter$ViewHolderWidthFooter_ViewBinding(DeviceListAdapter.ViewHolderWidthFooter target,
      View source) {
    this.target = target;

    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", LinearLayout.class);
    target.devLoading = Utils.findRequiredViewAsType(source, R.id.devLoading, "field 'devLoading'", GifView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceListAdapter.ViewHolderWidthFooter target = this.target;
    // unbind works only once. The first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card = null;
    target.devLoading = null;
    target.errorLayout = null;
  }
}
