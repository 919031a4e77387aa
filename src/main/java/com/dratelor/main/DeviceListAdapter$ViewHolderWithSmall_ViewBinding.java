/*
 * Binds the fields of the small device-card holder to views found in an inflated item view, and
 * clears them again on unbind. It sets the same fields as the large holder except snapshot_shade,
 * which this holder does not declare. Each view is looked up by resource id through ButterKnife's
 * required-view helpers, which throw when a view is missing or has the wrong type. unbind nulls
 * every field and drops the holder, so calling it twice throws IllegalStateException.
 */
package com.dratelor.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draneto.CloudSee.customer.R;

public class DeviceListAdapter$ViewHolderWithSmall_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null here means the bindings were already cleared.
   */
  private DeviceListAdapter.ViewHolderWithSmall target;

  @UiThread
  public DeviceListAdapter$ViewHolderWithSmall_ViewBinding(DeviceListAdapter.ViewHolderWithSmall target,
      View source) {
    this.target = target;

    // card is taken as a plain View. All other fields are checked against the class passed in.
    target.card = Utils.findRequiredView(source, R.id.card, "field 'card'");
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.shareState = Utils.findRequiredViewAsType(source, R.id.dev_share_state, "field 'shareState'", TextView.class);
    target.guid = Utils.findRequiredViewAsType(source, R.id.tv_guid, "field 'guid'", TextView.class);
    target.snapshot = Utils.findRequiredViewAsType(source, R.id.iv_snapshot, "field 'snapshot'", SimpleDraweeView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'state'", TextView.class);
    target.face = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'face'", ImageView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'edit'", ImageView.class);
    target.alarm = Utils.findRequiredViewAsType(source, R.id.iv_alarm, "field 'alarm'", ImageView.class);
    target.normalFunctionLayout = Utils.findRequiredViewAsType(source, R.id.llyt_func, "field 'normalFunctionLayout'", LinearLayout.class);
    target.oneKeySet = Utils.findRequiredViewAsType(source, R.id.one_key_cfg_wifi_func, "field 'oneKeySet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceListAdapter.ViewHolderWithSmall target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call fails at the guard above instead of nulling fields a
    // second time.
    this.target = null;

    target.card = null;
    target.name = null;
    target.shareState = null;
    target.guid = null;
    target.snapshot = null;
    target.state = null;
    target.face = null;
    target.edit = null;
    target.alarm = null;
    target.normalFunctionLayout = null;
    target.oneKeySet = null;
  }
}
