/*
 * Promotional image popup for the main activity. setAndShow stores the image URL, the link and the
 * labels, shows an optional copyable number strip, starts an asynchronous image download and shows
 * the dialog. Tapping the image opens the link in a web view. Long-pressing saves the downloaded
 * bitmap. Tapping the strip copies its number to the clipboard.
 */
package com.dratelor.view;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.draneto.CloudSee.customer.R;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.web.RequestError;
import com.dratelor.base.web.VolleyUtil;
import com.dratelor.consts.QRCodeUtil;
import com.dratelor.main.JVMainActivity;
import com.dratelor.web.JVWebViewNativeActivity;

public class DropScreenDialog extends Dialog implements View.OnClickListener{

	private String mImgUrl,name,subName;
	private String mJumpUrl;
	private JVMainActivity mActivity;
	private ImageView iv_close;
	private ImageView iv_big;
	private RelativeLayout mRlBottom,mRlTop;
	private Bitmap mBitmap;
	private TextView mNumber;

	public DropScreenDialog(Context context) {
		super(context, R.style.customDialog);
		// The context must be a JVMainActivity, or this cast throws.
		this.mActivity = (JVMainActivity) context;
		setContentView(R.layout.dialog_drop_screen);
		mRlTop = (RelativeLayout) findViewById(R.id.rl_top_drop_screen);
		iv_close = (ImageView) findViewById(R.id.iv_close);
		iv_big = (ImageView) findViewById(R.id.iv_big);
		mRlBottom = (RelativeLayout) findViewById(R.id.rl_bottom_drop_screen);
		mNumber = (TextView) findViewById(R.id.tv_number);
		iv_big.setOnLongClickListener(mLongClick);
		iv_big.setOnClickListener(this);
		iv_close.setOnClickListener(this);
		mNumber.setOnClickListener(this);
		DisplayMetrics mDM = getScreenDM(mActivity);
		// The top panel is 72% of the screen width wide and 120% of it tall. For example, 1080 px
		// gives 777 x 1296.
		mRlTop.setLayoutParams(new RelativeLayout.LayoutParams(
				(int) (mDM.widthPixels * 0.72), (int) (mDM.widthPixels * 1.20)));
		mRlBottom.setOnClickListener(this);
		this.setCanceledOnTouchOutside(false);
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.iv_big) {
			// Without a link, tapping the image does nothing.
			if(!TextUtils.isEmpty(mJumpUrl)){
			this.dismiss();
			Intent in = new Intent(mActivity, JVWebViewNativeActivity.class);
			in.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			// The name string is passed under the key "titleResId".
			in.putExtra("titleResId", name);
			in.putExtra("url", mJumpUrl);
			mActivity.startActivity(in);
			}
		} else if (id == R.id.iv_close) {
			this.dismiss();
		} else if (id == R.id.rl_bottom_drop_screen || id == R.id.tv_number) {
			ClipboardManager clipboard = (ClipboardManager) mActivity
					.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(mNumber.getText());
			ToastUtil
					.show(mActivity, mActivity.getString(R.string.service_center_copy));
		}
	}
	
	View.OnLongClickListener mLongClick = new View.OnLongClickListener() {

		@Override
		public boolean onLongClick(View v) {
			// Until a download succeeds mBitmap is null, and saveImg then shows the failure toast.
			saveImg(mBitmap);
			return true;
		}
	};
	
	public void setAndShow(String url,String jumpUrl,String name,String subName){
		this.mImgUrl = url;
		this.mJumpUrl = jumpUrl;
		this.name = name;
		this.subName = subName;
		// A subName of "alipay" followed by at least one character shows the text after the
		// prefix, for example "alipay12345" shows "12345". Otherwise the strip is hidden.
		if(!TextUtils.isEmpty(subName)&&this.subName.startsWith("alipay")&&this.subName.length()>6){
			mNumber.setText(this.subName.substring(6, this.subName.length()));
			mRlBottom.setVisibility(View.VISIBLE);
		}else{
			mRlBottom.setVisibility(View.GONE);		
		}
		// The download is asynchronous, so the dialog appears before the image arrives.
		downloadBigImg(mImgUrl);
		this.show();
	}
	

	private void saveImg(Bitmap bitmap) {
		boolean result = false;
		if (bitmap != null) {
			result = QRCodeUtil.saveImageToGallery(mActivity, bitmap);
		}
		if (result) {
			ToastUtil.show(mActivity,
					mActivity.getResources().getString(R.string.save_photo));
		} else {
			ToastUtil.show(mActivity,
					mActivity.getResources().getString(R.string.str_qr_save_failed));
		}
	}

	public static DisplayMetrics getScreenDM(Context mContext) {
		DisplayMetrics outMetrics = new DisplayMetrics();
		WindowManager manager = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		manager.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics;
	}
	
	private void downloadBigImg(String url) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		String requestTag = "load_big_img";
		// Cancelling the earlier request with the same tag keeps only the latest download's image.
		VolleyUtil.cancel(requestTag);
		VolleyUtil.loadImage(requestTag, url,
				0, 0, new Response.Listener<Bitmap>() {

					@Override
					public void onResponse(Bitmap response) {
						
						// Only a non-null bitmap replaces the shown image and the one saved on
						// long press.
						if (response != null) {
							mBitmap = response;
							iv_big.setImageBitmap(response);
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						RequestError err = (RequestError) error;
					}
				});
	}

}
