package com.dratelor.finger.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draneto.CloudSee.customer.R;
import com.dratelor.person.view.CircleImageView;

public class JVFaceBiologicActivity_ViewBinding implements Unbinder {
  private JVFaceBiologicActivity target;

  @UiThread
  public JVFaceBiologicActivity_ViewBinding(JVFaceBiologicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JVFaceBiologicActivity_ViewBinding(JVFaceBiologicActivity target, View source) {
    this.target = target;

    target.imageFinger = Utils.findRequiredViewAsType(source, R.id.image_finger, "field 'imageFinger'", ImageView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvPwdLogin = Utils.findRequiredViewAsType(source, R.id.tv_pwd_login, "field 'tvPwdLogin'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    target.userCenterHeadImg = Utils.findRequiredViewAsType(source, R.id.user_center_head_img, "field 'userCenterHeadImg'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JVFaceBiologicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageFinger = null;
    target.tvHint = null;
    target.tvPwdLogin = null;
    target.tvCancel = null;
    target.tvSkip = null;
    target.userCenterHeadImg = null;
  }
}
