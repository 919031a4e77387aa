package com.dratelor.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draneto.CloudSee.customer.R;

public class JVBindTipActivity_ViewBinding implements Unbinder {
  private JVBindTipActivity target;

  private View viewBtnBind;
  private View viewBtnRegister;

  @UiThread
  public JVBindTipActivity_ViewBinding(JVBindTipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JVBindTipActivity_ViewBinding(final JVBindTipActivity target, View source) {
    this.target = target;

    View view;
    target.mIvPlatform = Utils.findRequiredViewAsType(source, R.id.iv_platform, "field 'mIvPlatform'", ImageView.class);
    target.mTvBindTip = Utils.findRequiredViewAsType(source, R.id.tv_bind_tip, "field 'mTvBindTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_bind, "method 'doClick'");
    viewBtnBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'doClick'");
    viewBtnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JVBindTipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPlatform = null;
    target.mTvBindTip = null;

    viewBtnBind.setOnClickListener(null);
    viewBtnBind = null;
    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
  }
}
