package com.dratelor.album;

import static com.dratelor.support.Session.click;
import static com.dratelor.support.Session.closeAll;
import static com.dratelor.support.Session.logIn;
import static com.dratelor.support.Session.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.net.Uri;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import androidx.viewpager.widget.ViewPager;

import com.draneto.CloudSee.customer.R;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.consts.AppConsts;
import com.dratelor.main.JVMainActivity;
import com.dratelor.support.AppTest;
import com.dratelor.support.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/** The picture viewer as the Photos tab's folder row opens it (page, collect, delete, share); the side-menu album. */
@RunWith(RobolectricTestRunner.class)
public class ImageViewTest extends AppTest {

    @After
    public void closeScreens() {
        closeAll();
    }

    @Test
    public void pagesCollectsDeletesAndSharesThePicturesOfAFolder() throws Exception {
        // the capture folder on this test's storage (AppConsts keeps the first test's storage folder,
        // while the FileProvider shares only files of the current one)
        File folder = new File(Environment.getExternalStorageDirectory(), AppConsts.APP_NAME + "/capture/V201");
        assertTrue(folder.mkdirs() || folder.isDirectory());
        for (String name : new String[]{"1.jpg", "2.jpg", "3.jpg"}) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                out.write(new byte[]{1, 2, 3});
            }
        }
        File[] files = folder.listFiles();   // the order the viewer lists them in
        // as JVPhotoFragment's folder row starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JVImageViewActivity.class)
                .putExtra("FolderPath", folder.getAbsolutePath()).putExtra("FolderName", folder.getName())
                .putExtra("FileIndex", 0);
        JVImageViewActivity viewer = open(JVImageViewActivity.class, intent);
        assertTrue(Screens.texts(Screens.root(viewer)).contains("V201"));
        ViewPager pager = viewer.findViewById(R.id.imagePager);
        assertEquals(3, pager.getAdapter().getCount());

        // page to the second picture and collect it
        pager.setCurrentItem(1);
        click(viewer.findViewById(R.id.btn_image_collection));
        assertEquals(viewer.getString(R.string.collection_yes), ShadowToast.getTextOfLatestToast());
        assertTrue(MySharedPreference.getBoolean(files[1].getAbsolutePath(), false));
        assertFalse(MySharedPreference.getBoolean(files[0].getAbsolutePath(), false));

        // share it from the top bar: a chooser around ACTION_SEND with a content Uri of the file
        click(viewer.findViewById(R.id.right_btn));
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertTrue(stream.toString(), stream.getPath().endsWith("V201/" + files[1].getName()));

        // delete it: confirm, the file is gone with its collected flag, two pages remain
        click(viewer.findViewById(R.id.btn_image_delete));
        click(Screens.withText(Screens.root(ShadowDialog.getLatestDialog()),
                viewer.getString(R.string.delete_confirm)));
        assertFalse(files[1].exists());
        assertFalse(MySharedPreference.getBoolean(files[1].getAbsolutePath(), false));
        assertEquals(viewer.getString(R.string.del_image_sucess), ShadowToast.getTextOfLatestToast());
        assertEquals(2, pager.getAdapter().getCount());
        assertFalse(viewer.isFinishing());
    }

    @Test
    public void theSideMenuAlbumShowsTheCollectionBesideThePhotosAndOpensACollectedPicture() throws Exception {
        File day = new File(AppConsts.CAPTURE_PATH, "2026-12-16");
        assertTrue(day.mkdirs() || day.isDirectory());
        File collected = new File(day, "08-00-00.jpg");
        File other = new File(day, "07-00-00.jpg");
        assertTrue(collected.createNewFile() || collected.exists());
        assertTrue(other.createNewFile() || other.exists());
        MySharedPreference.putBoolean(collected.getAbsolutePath(), true);   // as the viewer's collect button keeps it
        server.addAccount("13800000301", "abc12345");
        JVMainActivity main = open(JVMainActivity.class, logIn("13800000301", "abc12345"));

        // the side menu's first entry: the album
        AdapterView<?> menu = main.findViewById(R.id.left_listview);
        menu.performItemClick(null, 0, 0);
        Intent albumIntent = nextStarted(JVAlbumActivity.class);
        assertNotNull("the side menu opened no album", albumIntent);
        JVAlbumActivity album = open(JVAlbumActivity.class, albumIntent);
        ViewPager pager = album.findViewById(R.id.album_pager);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);   // a frame: the page is laid out
        Fragment page = album.getSupportFragmentManager().getFragments().get(1);
        assertTrue(page instanceof JVAlbumCollectionFragment);
        assertTrue(Screens.texts(page.getView()).contains(album.getString(R.string.album_collection)));

        GridView grid = page.getView().findViewById(R.id.filegridview);   // the day's row: the collected one only
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent viewer = nextStarted(JVImageViewActivity.class);
        assertNotNull("the collection opened no viewer", viewer);
        assertEquals(collected.getAbsolutePath(), viewer.getStringExtra("FileUrl"));
        assertTrue(viewer.getBooleanExtra("isCollectionJump", false));
    }
}
