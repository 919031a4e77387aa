/*
 * Connects an AlarmDetails2Dialog to its layout: the constructor looks up each view by id, casts
 * it and stores it in the dialog's fields, and attaches click listeners that call the dialog's
 * handlers. unbind reverses all of it, nulling the fields and detaching the listeners, and may run
 * only once per binding.
 */
package com.dratelor.view;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draneto.CloudSee.customer.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class AlarmDetails2Dialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind; used to detect a second unbind.
   */
  private AlarmDetails2Dialog target;

  /**
   * Views whose listeners unbind must detach.
   */
  private View viewBtnPlayVideo;
  private View viewIbCancel;

  @UiThread
  public AlarmDetails2Dialog_ViewBinding(AlarmDetails2Dialog target) {
    // Without an explicit root, views are looked up in the dialog window's decor view, so its
    // content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmDetails2Dialog_ViewBinding(final AlarmDetails2Dialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this field and these methods when the
    // id is not in the layout.
    view = Utils.findRequiredView(source, R.id.btn_play_video, "field 'mLookBtn', method 'doOnclick', and method 'doOnClick'");
    target.mLookBtn = Utils.castView(view, R.id.btn_play_video, "field 'mLookBtn'", Button.class);
    viewBtnPlayVideo = view;
    // The debouncing listener ignores further clicks until the main thread has finished handling
    // the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One tap on the play button runs doOnclick and then doOnClick on the dialog, in that
        // order.
        target.doOnclick(p0);
        target.doOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_cancel, "field 'cancelBtn' and method 'doOnclick'");
    target.cancelBtn = Utils.castView(view, R.id.ib_cancel, "field 'cancelBtn'", Button.class);
    viewIbCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnclick(p0);
      }
    });
    // The remaining views have no listeners and are only stored.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.img_play_alarm, "field 'mImage'", SimpleDraweeView.class);
    target.divider = Utils.findRequiredView(source, R.id.view_divider, "field 'divider'");
    target.checkLayout = Utils.findRequiredViewAsType(source, R.id.img_play_check, "field 'checkLayout'", FrameLayout.class);
    target.mProgress = Utils.findRequiredView(source, R.id.decode_progrss, "field 'mProgress'");
    target.mProgressLook = Utils.findRequiredView(source, R.id.look_video_progress, "field 'mProgressLook'");
    target.mTime = Utils.findRequiredViewAsType(source, R.id.cur_channel_name, "field 'mTime'", TextView.class);
    target.over_msg_layout = Utils.findRequiredViewAsType(source, R.id.over_msg_layout, "field 'over_msg_layout'", ScrollView.class);
    target.alarm_device_name = Utils.findRequiredViewAsType(source, R.id.alarm_device_name, "field 'alarm_device_name'", TextView.class);
    target.alarm_device_state = Utils.findRequiredViewAsType(source, R.id.alarm_device_state, "field 'alarm_device_state'", TextView.class);
    target.alarm_device_content = Utils.findRequiredViewAsType(source, R.id.alarm_device_content, "field 'alarm_device_content'", TextView.class);
    target.alarm_device_content_more = Utils.findRequiredViewAsType(source, R.id.alarm_device_content_more, "field 'alarm_device_content_more'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmDetails2Dialog target = this.target;
    // A second unbind throws rather than passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLookBtn = null;
    target.cancelBtn = null;
    target.mImage = null;
    target.divider = null;
    target.checkLayout = null;
    target.mProgress = null;
    target.mProgressLook = null;
    target.mTime = null;
    target.over_msg_layout = null;
    target.alarm_device_name = null;
    target.alarm_device_state = null;
    target.alarm_device_content = null;
    target.alarm_device_content_more = null;

    // Detaching the listeners drops the views' references to the dialog.
    viewBtnPlayVideo.setOnClickListener(null);
    viewBtnPlayVideo = null;
    viewIbCancel.setOnClickListener(null);
    viewIbCancel = null;
  }
}
