/*
 * Routes handler messages and notifications into overridable callbacks and registers the fragment
 * as the current notification target while it is resumed. MyHandler holds the fragment weakly and
 * forwards each message to onHandler through handlerNotify, which is the fragment itself. onResume
 * refreshes the debug flag used by showDebugMsg and sets this fragment as MainApplicationLogic's
 * current notifier, and onPause cancels any pending toast.
 */
package com.dratelor.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dratelor.base.play.IHandlerLikeNotify;
import com.dratelor.base.play.IHandlerNotify;
import com.dratelor.base.ui.RootFragment;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.modularization.MainApplicationLogic;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class BaseFragment extends RootFragment implements IHandlerNotify, IHandlerLikeNotify {
	protected MyHandler mHandler = new MyHandler(this);

	protected BaseActivity mActivity;
	/**
	 * Dispatch target for MyHandler; it is this fragment, so subclasses receive messages by
	 * overriding onHandler.
	 */
	private IHandlerNotify handlerNotify = this;
	private boolean isDebugMode;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Null until this runs; the cast throws ClassCastException if the host is not a
		// BaseActivity.
		mActivity = (BaseActivity) getActivity();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-read on each resume so that a changed LITTLE flag takes effect without recreating the
		// fragment.
		isDebugMode = MySharedPreference.getBoolean( "LITTLE");
		MainApplicationLogic.getInstance().setCurrentNotifyer(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		ToastUtil.cancel();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	protected void showDebugMsg(String msg) {
		if (isDebugMode) {
			ToastUtil.show(getActivity(), msg);
		}
	}

	protected void showDebugMsg(int id) {
		if (isDebugMode) {
			ToastUtil.show(getActivity(), id);
		}
	}

	@Override
	public void onHandler(int what, int arg1, int arg2, Object obj) {
	}

	@Override
	public void onNotify(int what, int arg1, int arg2, Object obj) {
	}

	/**
	 * Holding the fragment only weakly means queued messages do not keep it reachable; messages
	 * arriving after it is collected are dropped, and exceptions from onHandler are printed rather
	 * than thrown.
	 */
	public static class MyHandler extends Handler {
		private final WeakReference<BaseFragment> mWeakReference;

		public MyHandler(BaseFragment fragment) {
			mWeakReference = new WeakReference<>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				BaseFragment fragment = mWeakReference.get();
				if (fragment != null) {
					fragment.handlerNotify.onHandler(msg.what, msg.arg1, msg.arg2, msg.obj);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

    @Override
    public void onWorksWhenPermissionsDenied(String permissionNames, List<String> deniedPermissions) {

    }
}
