/*
 * Copies the views of JVNewMyDeviceFragment's layout into the fragment's fields, and clears them
 * again. The constructor looks up each view by id under the given root and casts it to the field's
 * type. unbind sets the same fields to null and may run only once. Every field assigned in the
 * constructor is cleared in unbind, so a field added to one must also be added to the other.
 */
package com.dratelor.main;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draneto.CloudSee.customer.R;
import com.dratelor.base.refresh.PtrClassicFrame_MyDeviceLayout;
import com.dratelor.base.view.GifView;
import com.dratelor.base.view.TopBarLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

public class JVNewMyDeviceFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It becomes null in unbind, which is how a second unbind call is
   * detected.
   */
  private JVNewMyDeviceFragment target;

  @UiThread
  public JVNewMyDeviceFragment_ViewBinding(JVNewMyDeviceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has a
    // different type. The quoted field name is placed in that error message.
    target.mTopBarView = Utils.findRequiredViewAsType(source, R.id.topbarl, "field 'mTopBarView'", TopBarLayout.class);
    target.mSliderBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mSliderBanner'", Banner.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.ptrframe, "field 'mPtrFrame'", PtrClassicFrame_MyDeviceLayout.class);
    target.mApDeviceRecyclerView = Utils.findRequiredViewAsType(source, R.id.ap_device_recyclerview, "field 'mApDeviceRecyclerView'", RecyclerView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    // These two fields take the view as a plain View, so only its presence is checked, not its
    // type.
    target.mBannerFlyt = Utils.findRequiredView(source, R.id.banner_flyt, "field 'mBannerFlyt'");
    target.mTablayoutDevide = Utils.findRequiredView(source, R.id.tablayout_devide, "field 'mTablayoutDevide'");
    target.scoll_add_iv = Utils.findRequiredViewAsType(source, R.id.scoll_add_iv, "field 'scoll_add_iv'", SimpleDraweeView.class);
    target.scoll_add_iv_new = Utils.findRequiredViewAsType(source, R.id.scoll_add_iv_new, "field 'scoll_add_iv_new'", ImageView.class);
    target.scoll_add_iv_tip = Utils.findRequiredViewAsType(source, R.id.scoll_add_iv_tip, "field 'scoll_add_iv_tip'", SimpleDraweeView.class);
    target.mAdGifView = Utils.findRequiredViewAsType(source, R.id.alive_gif_ad, "field 'mAdGifView'", GifView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JVNewMyDeviceFragment target = this.target;
    // A second unbind fails with this exception instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference first, then clears each view field on the fragment.
    this.target = null;

    target.mTopBarView = null;
    target.mSliderBanner = null;
    target.mAppBarLayout = null;
    target.mPtrFrame = null;
    target.mApDeviceRecyclerView = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mBannerFlyt = null;
    target.mTablayoutDevide = null;
    target.scoll_add_iv = null;
    target.scoll_add_iv_new = null;
    target.scoll_add_iv_tip = null;
    target.mAdGifView = null;
  }
}
