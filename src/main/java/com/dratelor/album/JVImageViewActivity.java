/*
 * Full-screen pager over the image files of one folder. initSettings reads the intent extras into
 * fileArray and fileIndex. initUi reads both, so it needs initSettings to have run first. When
 * isCollectionJump is set, fileArray holds only the file whose path equals the FileUrl extra. The
 * bottom buttons toggle a favorite flag stored in MySharedPreference under the file's absolute
 * path, or delete the file after a confirmation dialog; tapping the image shows or hides the
 * bottom bar, and the top bar's right button shares the file. Page selection, favorites, deletion
 * and sharing all act on fileArray[fileIndex].
 */
package com.dratelor.album;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draneto.CloudSee.customer.R;
import com.dratelor.base.BaseActivity;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.commons.FileUtil;
import com.dratelor.person.view.TouchImageView;

import java.io.File;
import java.io.FileFilter;

public class JVImageViewActivity extends BaseActivity {

    @BindView(R.id.imagePager)
    ViewPager imagePager;
    /**
     * One page per entry; replaced with a fresh folder listing after a deletion.
     */
    private File[] fileArray;

    /**
     * Not bound by ButterKnife; initUi gets it from getTopBarView.
     */
    TopBarLayout topBarLayout;

    @BindView(R.id.btn_image_share)
    Button btn_image_share;

    @BindView(R.id.btn_image_collection)
    Button btn_image_collection;

    @BindView(R.id.btn_image_delete)
    Button btn_image_delete;

    @BindView(R.id.ll_image)
    RelativeLayout ll_image;

    @BindView(R.id.rl_bottom_operate)
    RelativeLayout rl_bottom_operate;

    @BindView(R.id.text_bg)
    TextView text_bg;

    BrowseAdapter adapter;

    /**
     * Created on the first delete request and reused for later dialogs.
     */
    private CustomDialog.Builder builder;

    private String currentFolderPath;

    /**
     * Index of the page on screen. It starts from the FileIndex extra, is forced to 0 in
     * collection mode, and is updated by onPageSelected and deleteImage.
     */
    private int fileIndex;

    private String folderName;

    private boolean isCollectionJump = false;

    @Override
    protected void initSettings() {

        Intent intent = getIntent();
        currentFolderPath = intent.getStringExtra("FolderPath");
        fileIndex = intent.getIntExtra("FileIndex", 0);
        folderName = intent.getStringExtra("FolderName");
        isCollectionJump = intent.getBooleanExtra("isCollectionJump", false);

        // A null or empty FolderPath leaves fileArray null. listFiles also returns null when the
        // path is not a readable directory. initUi closes the viewer when fileArray is null or
        // empty, and otherwise needs a fileIndex inside it.
        if (currentFolderPath != null && !"".equalsIgnoreCase(currentFolderPath)) {
            File currentFolder = new File(currentFolderPath);
            // The filter keeps only an exact absolute-path match with FileUrl, so fileArray has
            // zero or one entry. If FileUrl is absent, nothing matches and initUi closes the
            // screen.
            if (isCollectionJump) {
                fileIndex = 0;
                final String collectionImageUrl = intent.getStringExtra("FileUrl");
                fileArray = currentFolder.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File pathname) {
                        if (pathname.getAbsolutePath().equals(collectionImageUrl)) {
                            return true;
                        }
                        return false;
                    }
                });

            } else {
                // The FileIndex extra is used unchanged as an index into this listing.
                fileArray = currentFolder.listFiles();
            }
        }

    }

    private String getStr(int id) {
        return getResources().getString(id);
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.imageview_layout);
        ButterKnife.bind(this);

        // Returning here keeps the later fileArray[fileIndex] reads from running on a null or
        // empty array.
        if (fileArray == null || fileArray.length == 0) {
            finish();
            return;
        }

        // 设置适配器
        adapter = new BrowseAdapter(fileArray);
        imagePager.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        btn_image_share.setOnClickListener(mOnClickListener);
        btn_image_collection.setOnClickListener(mOnClickListener);
        btn_image_delete.setOnClickListener(mOnClickListener);

        // Jumps to the requested file, for example FileIndex 2 shows the third entry.
        imagePager.setCurrentItem(fileIndex);
        topBarLayout = getTopBarView();
        if (null != topBarLayout) {
            // The counter reads fileIndex+1 over the total, e.g. "3/7"; it is set once here, and
            // onPageSelected only updates the collection button.
            topBarLayout.setTopBar(R.drawable.selector_back_icon,
                    R.drawable.interlocution_share, (fileIndex + 1) + "/" + fileArray.length,
                    JVImageViewActivity.this);
        }
        topBarLayout.setTitle(folderName);
        topBarLayout.setTitleColor(Color.BLACK);

        // The collection button starts out showing whether a true flag is stored under the current
        // file's path.
        if (MySharedPreference.getBoolean(fileArray[fileIndex].getAbsolutePath(), false)) {

            btn_image_collection.setBackgroundResource(R.drawable.tool_icon_collect1_sel);
        } else {

            btn_image_collection.setBackgroundResource(R.drawable.tool_icon_collect1_nor);

        }

        imagePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeping fileIndex in step with the visible page makes the collect, delete and
                // share actions target the page on screen.
                fileIndex = position;

                if (MySharedPreference.getBoolean(fileArray[fileIndex].getAbsolutePath(), false)) {

                    btn_image_collection.setBackgroundResource(R.drawable.tool_icon_collect1_sel);
                } else {

                    btn_image_collection.setBackgroundResource(R.drawable.tool_icon_collect1_nor);
                }
            }
        });

    }

    /**
     * Toggles the favorite. A stored true flag is removed, otherwise one is written, and the
     * button and toast follow the new state.
     */
    protected void collectionOperate() {
        if (MySharedPreference.getBoolean(fileArray[fileIndex].getAbsolutePath(), false)) {

            MySharedPreference.remove(fileArray[fileIndex].getAbsolutePath());
            ToastUtil.show(JVImageViewActivity.this, getStr(R.string.collection_no));
            btn_image_collection.setBackgroundResource(R.drawable.tool_icon_collect1_nor);
        } else {
            MySharedPreference.putBoolean(fileArray[fileIndex].getAbsolutePath(), true);
            ToastUtil.show(JVImageViewActivity.this, getStr(R.string.collection_yes));
            btn_image_collection.setBackgroundResource(R.drawable.tool_icon_collect1_sel);
        }

    }

    /**
     * Shared by the bottom buttons and by every page's image view, whose id is currentimage.
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.currentimage:
                    // Tapping the image alternates between a white background with the bottom bar
                    // and a black background without it.
                    if (rl_bottom_operate.getVisibility() == View.GONE) {
                        ll_image.setBackgroundColor(Color.WHITE);
                        rl_bottom_operate.setVisibility(View.VISIBLE);

                    } else {
                        ll_image.setBackgroundColor(Color.BLACK);
                        rl_bottom_operate.setVisibility(View.GONE);
                    }
                    break;

                case R.id.share_layout:

                    break;

                case R.id.btn_share:
                    break;

                case R.id.btn_image_collection:
                    collectionOperate();
                    break;

                case R.id.btn_image_delete:
                    showDialog();
                    break;

                default:
                    break;
            }

        }
    };

    /**
     * Only the confirm button deletes; both buttons dismiss the dialog.
     */
    private void showDialog() {

        if (null == builder) {
            builder = new CustomDialog.Builder(JVImageViewActivity.this);
        }
        builder.setMessage(getString(R.string.delete_tips))
                .setPositiveButton(getString(R.string.delete_confirm),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                deleteImage();
                                dialog.dismiss();
                            }
                        })
                .setNegativeButton(getString(R.string.delete_cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
    }

    protected void deleteImage() {
        try {

            // The favorite key is removed after the file itself, so no flag is left for a missing
            // file.
            FileUtil.delete(fileArray[fileIndex]);
            MySharedPreference.remove(fileArray[fileIndex].getAbsolutePath());

            // In collection mode the only listed file is gone, so the viewer closes.
            if (isCollectionJump) {
                finish();
            } else if (currentFolderPath != null && !"".equalsIgnoreCase(currentFolderPath)) {

                File currentFolder = new File(currentFolderPath);

                File[] newfileArray = currentFolder.listFiles();

                // A folder left empty is deleted as well, and the screen closes.
                if (newfileArray == null || newfileArray.length == 0) {
                    currentFolder.delete();
                    finish();
                } else {
                    // Clearing the pages and setting the adapter again makes the pager rebuild
                    // every page from the new listing.
                    imagePager.removeAllViews();
                    fileArray = newfileArray;
                    adapter.setData(newfileArray);
                    adapter.notifyDataSetChanged();
                    imagePager.setAdapter(adapter);
                    // Steps back one page. Deleting index 3 of 5 leaves 4 files and shows index 2,
                    // while deleting index 0 stays on index 0.
                    fileIndex = fileIndex == 0 ? 0 : fileIndex - 1;
                    imagePager.setCurrentItem(fileIndex);
                    imagePager.postInvalidate();
                    imagePager.invalidate();
                }

            } else {
                finish();
            }
            // The success toast is shown on every path that throws nothing, including those that
            // call finish.
            ToastUtil.show(JVImageViewActivity.this, getStr(R.string.del_image_sucess));

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(JVImageViewActivity.this, getStr(R.string.del_image_fail));
        }
    }

    /**
     * Builds one page per File, decoding the whole file with BitmapFactory.decodeFile each time a
     * page is created.
     */
    class BrowseAdapter extends PagerAdapter {

        private LayoutInflater inflater;
        private File[] filesArray;

        public BrowseAdapter(File[] filesArray) {
            this.filesArray = filesArray;
            inflater = getLayoutInflater();
        }

        /**
         * Only swaps the array; the caller calls notifyDataSetChanged.
         */
        public void setData(File[] fileArray) {

            this.filesArray = fileArray;
        }

        // 获得size
        @Override
        public int getCount() {
            return filesArray.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Inflated without attaching to the container, then added explicitly below so the view
            // can be returned as the page key.
            View view = inflater.inflate(R.layout.big_image, container, false);
            TouchImageView iv = (TouchImageView) view.findViewById(R.id.currentimage);
            // decodeFile returns null when the file cannot be decoded as an image.
            Bitmap bitmap = BitmapFactory.decodeFile(filesArray[position].getAbsolutePath());

            iv.setImageBitmap(bitmap);
            iv.setMaxZoom(4f);

            iv.setOnClickListener(mOnClickListener);

            // 这里面要做的事情就是将imageview Add到ViewGroup中
            ViewPager vp = (ViewPager) container;
            vp.addView(view, 0);
            return view;// 这里必须要实例化一个对象，并且将这个对象返回了。因此instantiateItem这个函数中不要尝试返回null
        }

        /**
         * Removes the same view that instantiateItem added and returned.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        // 来判断显示的是否是同一张图片,这里我们将两个参数相比较返回即可
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return arg0 == arg1;
        }

    }

    @Override
    protected void freeMe() {

    }

    @Override
    protected int getTitleLayout() {

        return super.getTitleLayout();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_btn) {
            finish();
        } else if (v.getId() == R.id.right_btn) {
            Log.i("YBLLLDATA", "   share  00000   ");
            Log.i("YBLLLDATA", "   share  1111   " + fileArray[fileIndex].getAbsolutePath());
            File imageFile = new File(fileArray[fileIndex].getAbsolutePath());
            Log.i("YBLLLDATA", "   share  22222   " + fileArray[fileIndex].getAbsolutePath());
            String authority = getFileProviderName(this);
            Log.i("YBLLLDATA", "   share  33333   " + fileArray[fileIndex].getAbsolutePath());
            Uri contentUri = FileProvider.getUriForFile(this, authority, imageFile);
            Log.i("YBLLLDATA", "   share  4444   " + fileArray[fileIndex].getAbsolutePath());
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            shareIntent.setType("image/*");
            Log.i("YBLLLDATA", "   share  5555   " + fileArray[fileIndex].getAbsolutePath());
            startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share)));
        }
    }

    /**
     * The authority must match a FileProvider declared for this app, or getUriForFile cannot build
     * the URI.
     */
    public static final String getFileProviderName(Context context) {
        return context.getPackageName() + ".fileprovider";
    }

    /**
     * Returns -1 when the path does not exist, otherwise 0, even when no app can take the share.
     */
    public int shareImage(Context context, String filePath) {

        Log.i("YBLLLDATA", "   shareImage   1111   " + filePath);
        File file = new File(filePath);
        if (!file.exists()) {
            return -1;
        }

        Intent intent = new Intent(Intent.ACTION_SEND);

        // From API 24 the file is shared through a content URI with a read grant; older versions
        // use a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {// SDK 24 及以上使用 FileProvider
            intent.putExtra(Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(context, getFileProviderName(context), file));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);// 加这句话的作用是为了防止报错Permission Denial...
        } else {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        }
        intent.setType("image/*");
        Intent chooser = Intent.createChooser(intent, context.getString(R.string.album_files));
        // The chooser starts only when at least one activity can handle the send intent.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(chooser);
        }

        return 0;
    }

    @Override
    protected void saveSettings() {

    }

    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj) {

    }

    @Override
    public void onNotify(int what, int arg1, int arg2, Object obj) {

    }

}
