/*
 * Drives the logged-in main screen through its tab host. The first test writes a capture folder
 * holding one image and opens the Photos tab to check the folder row and its count. It then taps
 * that row to start the image viewer. Next it moves to the Me tab to check the account name and
 * the screen that each of the three entries starts. The second test turns on the fingerprint
 * feature and hardware in the Robolectric shadows and checks that no showing dialog carries the
 * fingerprint title.
 */
package com.dratelor.main;

import static com.dratelor.support.Session.click;
import static com.dratelor.support.Session.closeAll;
import static com.dratelor.support.Session.logIn;
import static com.dratelor.support.Session.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.draneto.CloudSee.customer.R;
import com.dratelor.about.JVAboutActivity;
import com.dratelor.album.JVImageViewActivity;
import com.dratelor.consts.AppConsts;
import com.dratelor.set.JVSetActivity;
import com.dratelor.support.AppTest;
import com.dratelor.support.Screens;
import com.dratelor.usercenter.JVUserCenterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.io.File;
import java.io.FileOutputStream;

/** The main screen's Photos and Me tabs and where the Me entries lead; the fingerprint offer. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest extends AppTest {

    /**
     * Runs after every test, failed ones included, so activities opened by one test do not stay
     * open into later tests of the same run.
     */
    @After
    public void closeScreens() {
        closeAll();
    }

    @Test
    public void photosListTheCaptureFoldersAndMeShowsTheAccountAndLeadsOn() throws Exception {
        File folder = new File(AppConsts.CAPTURE_PATH, "A501");
        // mkdirs returns false when the folder is left over from an earlier run, so isDirectory
        // accepts that case; the assert fails only when the folder cannot be made.
        assertTrue(folder.mkdirs() || folder.isDirectory());
        try (FileOutputStream out = new FileOutputStream(new File(folder, "1.jpg"))) {
            // Any three bytes do here: the row's count below expects one file, and the bytes are
            // never read as an image.
            out.write(new byte[]{1, 2, 3});
        }
        server.addAccount("13800000201", "abc12345");
        JVMainActivity main = open(JVMainActivity.class, logIn("13800000201", "abc12345"));
        TabHost tabs = main.findViewById(android.R.id.tabhost);

        // Tab index 1 is the Photos tab, as the assertEquals below confirms.
        click(tabs.getTabWidget().getChildTabViewAt(1));
        assertEquals(1, tabs.getCurrentTab());
        ListView folders = main.findViewById(R.id.photo_folder_list);
        // other tests of this run may have left their own capture folders
        waitFor(() -> Screens.texts(folders).contains("A501"));
        View row = Screens.withText(folders, "A501");
        // withText gives the matching text view, so the loop climbs parents until it reaches the
        // list's direct child, the row view that getPositionForView and performItemClick need.
        while (row.getParent() != folders) {
            row = (View) row.getParent();
        }
        // The expected count text is built from the same format string with 1, matching the single
        // 1.jpg written above.
        assertTrue(Screens.texts(row).contains(main.getString(R.string.photo_folder_count, 1)));
        int position = folders.getPositionForView(row);
        folders.performItemClick(row, position, position);
        Intent viewer = nextStarted(JVImageViewActivity.class);
        // The viewer is told which folder to show through the FolderPath extra, the absolute path
        // of the folder made above.
        assertEquals(folder.getAbsolutePath(), viewer.getStringExtra("FolderPath"));

        click(tabs.getTabWidget().getChildTabViewAt(2));
        assertEquals(2, tabs.getCurrentTab());
        // The name field shows the number this session logged in with.
        assertEquals("13800000201", ((TextView) main.findViewById(R.id.mine_name)).getText().toString());
        click(main.findViewById(R.id.mine_user_center));
        // Each entry's click is followed by its own nextStarted(), so the started intents are read
        // off in the order the entries were tapped.
        assertEquals(JVUserCenterActivity.class, classOf(nextStarted()));
        click(main.findViewById(R.id.mine_settings));
        assertEquals(JVSetActivity.class, classOf(nextStarted()));
        click(main.findViewById(R.id.mine_about));
        assertEquals(JVAboutActivity.class, classOf(nextStarted()));
    }

    @Test
    public void noFingerprintOfferWithoutALockScreen() {
        // the phone has a fingerprint reader, but no lock screen and no finger set up
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ((ShadowFingerprintManager) Shadow.extract(RuntimeEnvironment.getApplication()
                .getSystemService(FingerprintManager.class))).setIsHardwareDetected(true);
        server.addAccount("13800000202", "abc12345");
        JVMainActivity main = open(JVMainActivity.class, logIn("13800000202", "abc12345"));

        // Every dialog shown so far is checked, not only the latest; one passes if it is no longer
        // showing or lacks the fingerprint title.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing() && Screens.texts(Screens.root(dialog)).contains(main.getString(R.string.finger_title)));
        }
    }
}
