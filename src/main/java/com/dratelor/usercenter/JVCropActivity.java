/*
 * Lets the user crop a picture that arrives either as a "uri" extra or as a Parcelable "bitmap"
 * extra. The cropped picture is returned under "bitmap" with RESULT_OK. A picture loaded from a
 * uri is first shrunk so its longer side is at most 400 px before it goes to ClipImageLayout.
 * After clip(), scaleImage resizes the crop so its shorter side is 160.
 */
package com.dratelor.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageButton;

import com.draneto.CloudSee.customer.R;
import com.dratelor.base.utils.MyLog;
import com.dratelor.view.zoomimagelayout.ClipImageLayout;

import java.io.IOException;

public class JVCropActivity extends Activity implements View.OnClickListener {

	/**
	 * 输出的大小
	 */
	public static final float BITMAP_OUT_WIDTH = 160;
	public static final float BITMAP_OUT_HEIGHT = 160;

	private ClipImageLayout clipImageLayout;
	private ImageButton mClose, mSure;
	// 默认的缩放图片大小
	protected static final int DEFAULT_SCALEIMAGE_SIZE = 400;
    //相册uri
	private Uri mUri;
	private Bitmap mBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_crop);

		clipImageLayout = (ClipImageLayout) findViewById(R.id.crop_activity);
		mClose = (ImageButton) findViewById(R.id.crop_close);
		mSure = (ImageButton) findViewById(R.id.crop_sure);
		mClose.setOnClickListener(this);
		mSure.setOnClickListener(this);

		// 获取传递过来的图片 uri
		mUri = getIntent().getParcelableExtra("uri");
		// The uri takes priority over the bitmap. If neither extra is present, the layout gets no
		// picture.
		mBitmap = getIntent().getParcelableExtra("bitmap");
		if (mUri != null) {
			MyLog.e(this.getLocalClassName(), "uri = " + mUri);
			Bitmap bitmap = null;
			//如果原图太大，先对原图尺寸进行缩放
			try {
				bitmap = MediaStore.Images.Media
						.getBitmap(this.getContentResolver(), mUri);

				// Example: a 1200x800 picture is wider than tall, so it becomes 400 wide and
				// (int)(800/1200*400) = 266 high.
				if (bitmap.getHeight() > DEFAULT_SCALEIMAGE_SIZE
						|| bitmap.getWidth() > DEFAULT_SCALEIMAGE_SIZE) {
					if (bitmap.getWidth() > bitmap.getHeight()) {
						bitmap = Bitmap.createScaledBitmap(
								bitmap,
								DEFAULT_SCALEIMAGE_SIZE,
								(int) ((float) bitmap.getHeight()
										/ (float) bitmap.getWidth() * (float) DEFAULT_SCALEIMAGE_SIZE),
								true);
					} else {
						bitmap = Bitmap.createScaledBitmap(
								bitmap,
								(int) ((float) bitmap.getWidth()
										/ (float) bitmap.getHeight() * (float) DEFAULT_SCALEIMAGE_SIZE),
								DEFAULT_SCALEIMAGE_SIZE, true);
					}
				}
				clipImageLayout.setZoomBitmap(bitmap);
			} catch (IOException e) {
				e.printStackTrace();
				// When the picture cannot be read, the activity closes without setting a result.
				finish();
			}
		}else if (mBitmap != null) {
			clipImageLayout.setZoomBitmap(mBitmap);
		}

		super.onCreate(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// 关闭
		if (id == R.id.crop_close) {
			finish();
		//保存图片
		} else if (id == R.id.crop_sure) {
			Intent intent = new Intent();
			intent.putExtra("bitmap", scaleImage(clipImageLayout.clip()));
			setResult(Activity.RESULT_OK,intent);
			finish();
		}
	}

	/**
	 * 把图片缩放到合适的大小
	 */
	protected Bitmap scaleImage(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// 计算缩放比例
		float scale = BITMAP_OUT_WIDTH
				/ ((width > height) ? (float) height : (float) width);
		// 取得想要缩放的matrix参数
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		// 得到新的图片
		return Bitmap.createBitmap(bitmap, 0, 0, width, height,
				matrix, true);
	}

	/**
	 * 传递过来的图片Uri 缩放到较合适的大小
	 * */
	private void setScaleImage(Uri uri) {
		String path = uri.getPath();
		BitmapFactory.Options options = new BitmapFactory.Options();
		// 只返回图片的大小
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);

		// 计算缩放比
		int h = options.outHeight / DEFAULT_SCALEIMAGE_SIZE;
		int w = options.outWidth / DEFAULT_SCALEIMAGE_SIZE;
		int scale = 1;

		scale = h > w ? h : w;
		if (scale <= 0) {
			scale = 1;
		}

		if (scale <= 1) {
			clipImageLayout.setZoomBitmap(uri);
			return;
		}

		options.inSampleSize = scale;
		options.inJustDecodeBounds = false;
		Bitmap bit = BitmapFactory.decodeFile(path, options);
		clipImageLayout.setZoomBitmap(bit);
	}

}
