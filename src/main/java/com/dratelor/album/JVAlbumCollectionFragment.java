/*
 * Builds the album's collection page from the file system and the preferences. Each resume rescans
 * the capture and video day folders, keeps the files whose absolute path is stored as true, and
 * groups them by day-folder name for the folder adapter. The selection count comes back from the
 * adapter through two static counters and a handler message. Toggling the top-bar button switches
 * between browsing and selecting, and each toggle and each removal rescans, so the counters
 * restart at zero.
 */
package com.dratelor.album;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.draneto.CloudSee.customer.R;
import com.dratelor.base.BaseFragment;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.bean.Filebean;
import com.dratelor.consts.AppConsts;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Album "collection" page: the collected pictures and videos (pref key = the file's path, value
 * true), one row per day folder, newest day first. "Edit" switches to selecting files, which can
 * then be removed from the collection (the files stay on disk).
 */
public class JVAlbumCollectionFragment extends BaseFragment implements View.OnClickListener {

    /** Number of selected files; JVCollectionFolderAdapter counts the taps. */
    public static int fileSelectSum;
    /** Number of collected files shown. */
    public static int fileSum;

    /** Sent by JVCollectionFolderAdapter after a tap: arg1 = selected count, arg2 = 1 when all are selected. */
    static final int WHAT_SELECT_CHANGED = 241;

    /**
     * Rebuilt from scratch by loadFiles; a day gets a key only when it has at least one collected
     * file.
     */
    private final LinkedHashMap<String, ArrayList<Filebean>> mFileMap = new LinkedHashMap<>();
    private JVCollectionFolderAdapter mAdapter;
    private TopBarLayout mTopBar;
    private TextView mEmptyView;
    private View mEditBar;
    private Button mSelectAllBtn;
    private Button mRemoveBtn;
    /**
     * True in select mode; loadFiles clears it when no collected files remain, so an empty page
     * can't stay in select mode.
     */
    private boolean mSelecting;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_album_collection, container, false);
        mTopBar = (TopBarLayout) root.findViewById(R.id.collection_topbar);
        mTopBar.setTopBar(-1, -1, R.string.album_collection, this);
        ListView listView = (ListView) root.findViewById(R.id.collection_list);
        mEmptyView = (TextView) root.findViewById(R.id.collection_empty);
        mEditBar = root.findViewById(R.id.collection_edit_bar);
        mSelectAllBtn = (Button) root.findViewById(R.id.collection_select_all);
        mRemoveBtn = (Button) root.findViewById(R.id.collection_remove);
        mSelectAllBtn.setOnClickListener(this);
        mRemoveBtn.setOnClickListener(this);
        // The adapter gets the fragment so it can report selection changes back, see
        // WHAT_SELECT_CHANGED.
        mAdapter = new JVCollectionFolderAdapter(this);
        listView.setAdapter(mAdapter);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rescanning on every resume picks up files that were collected or uncollected on other
        // screens in the meantime.
        loadFiles();
    }

    /**
     * Reads the collected files of the capture and video day folders again; selection is cleared.
     */
    private void loadFiles() {
        // The map and both counters are rebuilt below; the selection count resets because every
        // Filebean is created anew.
        mFileMap.clear();
        fileSum = 0;
        fileSelectSum = 0;
        List<File> dayDirs = new ArrayList<>();
        addDayDirs(dayDirs, AppConsts.CAPTURE_PATH);
        addDayDirs(dayDirs, AppConsts.VIDEO_PATH);
        // Day folders are named yyyy-MM-dd, so the names sort by date; newest first.
        List<String> days = new ArrayList<>();
        // The same day name under both the capture and the video root yields one entry in days, so
        // that day gets a single row.
        for (File dir : dayDirs) {
            if (!days.contains(dir.getName())) {
                days.add(dir.getName());
            }
        }
        Collections.sort(days, Collections.<String>reverseOrder());
        for (String day : days) {
            ArrayList<Filebean> list = new ArrayList<>();
            // Both folders of one day feed one list: the capture folder comes first because its
            // root was scanned first, then the video folder, each sorted newest first.
            for (File dir : dayDirs) {
                if (dir.getName().equals(day)) {
                    addCollectedFiles(list, dir);
                }
            }
            // Days whose folders hold no collected file are left out, so fileSum counts only the
            // files that are shown.
            if (!list.isEmpty()) {
                mFileMap.put(day, list);
                fileSum += list.size();
            }
        }
        // Covers removing every file while selecting: the page falls back to browse mode.
        if (fileSum == 0) {
            mSelecting = false;
        }
        // The map keeps the day order (setData lists the keys in iteration order).
        mAdapter.setData("", mFileMap, new ArrayList<File>(), !mSelecting);
        mAdapter.notifyDataSetChanged();
        mEmptyView.setVisibility(fileSum == 0 ? View.VISIBLE : View.GONE);
        // For an empty page -1 is passed instead of a text resource; otherwise Cancel shows while
        // selecting and Edit while browsing.
        mTopBar.setRightTextRes(fileSum == 0 ? -1 : (mSelecting ? R.string.cancel : R.string.edit));
        mEditBar.setVisibility(mSelecting ? View.VISIBLE : View.GONE);
        // A fresh load has nothing selected, so the remove button is disabled and the label offers
        // select all.
        updateEditBar(0, false);
    }

    private static void addDayDirs(List<File> dayDirs, String path) {
        // listFiles returns null when the path is missing or is not a folder; in that case nothing
        // is added.
        File[] dirs = new File(path).listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.isDirectory();
            }
        });
        if (dirs != null) {
            dayDirs.addAll(Arrays.asList(dirs));
        }
    }

    private static void addCollectedFiles(ArrayList<Filebean> list, File dir) {
        File[] files = dir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                // A file counts as collected when the boolean pref under its absolute path is
                // true; a missing entry reads as false.
                return file.isFile() && MySharedPreference.getBoolean(file.getAbsolutePath(), false);
            }
        });
        if (files == null) {
            return;
        }
        // Files are named HH-mm-ss; newest first.
        Arrays.sort(files, Collections.<File>reverseOrder());
        for (File file : files) {
            Filebean bean = new Filebean();
            bean.setFolderpath(dir.getAbsolutePath());
            bean.setFilename(file.getName());
            bean.setFilepath(file.getAbsolutePath());
            // Only a .mp4 ending, in any letter case, marks a video; every other file is treated
            // as a picture.
            bean.setVideo(file.getName().toLowerCase().endsWith(".mp4"));
            list.add(bean);
        }
    }

    private void updateEditBar(int selectSum, boolean allSelected) {
        mSelectAllBtn.setText(allSelected ? R.string.album_show_select_allnot : R.string.album_show_select_all);
        // The label is formatted with the count, for example 3 selected gives the remove text with
        // 3; a count of zero disables the button.
        mRemoveBtn.setText(getString(R.string.album_collection_remove, selectSum));
        mRemoveBtn.setEnabled(selectSum > 0);
    }

    private void selectAll(boolean select) {
        for (ArrayList<Filebean> list : mFileMap.values()) {
            for (Filebean bean : list) {
                bean.setSelect(select);
            }
        }
        // All or none: after a select-all the counter equals fileSum, so onClick's comparison
        // reads false and the next tap clears the selection.
        fileSelectSum = select ? fileSum : 0;
        mAdapter.notifyDataSetChanged();
        updateEditBar(fileSelectSum, select);
    }

    private void removeSelected() {
        for (ArrayList<Filebean> list : mFileMap.values()) {
            for (Filebean bean : list) {
                if (bean.isSelect()) {
                    // Only the pref entry is removed; the file stays on disk and simply stops
                    // passing the filter in addCollectedFiles.
                    MySharedPreference.remove(bean.getFilepath());
                }
            }
        }
        ToastUtil.show(getActivity(), R.string.collection_no);
        mSelecting = false;
        // With mSelecting already false, the rescan returns to browse mode and the removed files
        // are gone.
        loadFiles();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.right_btn) {
            // Switching mode reloads the files, which clears the selection.
            mSelecting = !mSelecting;
            loadFiles();
        } else if (id == R.id.collection_select_all) {
            // Example: with 5 files and 2 selected, 2 != 5, so all get selected; with 5 of 5
            // selected, all get cleared.
            selectAll(fileSelectSum != fileSum);
        } else if (id == R.id.collection_remove) {
            removeSelected();
        }
    }

    @Override
    public void onNotify(int what, int arg1, int arg2, Object obj) {
        // Reposting through the fragment's handler delivers the notice to onHandler on that
        // handler's thread instead of the caller's.
        mHandler.sendMessage(mHandler.obtainMessage(what, arg1, arg2, obj));
    }

    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj) {
        // Ignored while browsing, so a late message can't change the edit bar after select mode
        // has ended.
        if (what == WHAT_SELECT_CHANGED && mSelecting) {
            updateEditBar(arg1, arg2 == 1);
        }
    }
}
