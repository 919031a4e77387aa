/*
 * Builds the album's folder list from the file system on each resume. loadFolders scans the
 * capture directory and its direct subfolders, keeps those holding at least one picture, sorts
 * them newest first and refreshes FolderAdapter. When it draws a row, the adapter lists that
 * folder's pictures again to get the count and a reduced-size cover from the newest one. mFolders
 * is the list both of them share. A tap sends the chosen folder's path and name to the picture
 * viewer, starting at index 0.
 */
package com.dratelor.main;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.draneto.CloudSee.customer.R;
import com.dratelor.album.JVImageViewActivity;
import com.dratelor.base.BaseFragment;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.consts.AppConsts;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Photo tab: the album's folder list. Every folder under the capture directory (and the capture
 * directory itself) that holds pictures is one row with its newest picture, name and count; a
 * row opens the picture viewer on that folder. The list is read again on every resume.
 */
public class JVPhotoFragment extends BaseFragment {

    /**
     * The one picture test used throughout: regular files whose name, lower-cased, ends in .jpg,
     * .jpeg or .png. So "A.JPG" counts, but a folder named "x.png" does not.
     */
    private static final FileFilter IMAGE_FILTER = new FileFilter() {
        @Override
        public boolean accept(File file) {
            String name = file.getName().toLowerCase();
            return file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"));
        }
    };

    private final List<File> mFolders = new ArrayList<>();
    private FolderAdapter mAdapter;
    private TextView mEmptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_photo, container, false);
        TopBarLayout topBar = (TopBarLayout) root.findViewById(R.id.photo_topbar);
        topBar.setTopBar(-1, -1, R.string.photo_title, null);
        ListView listView = (ListView) root.findViewById(R.id.photo_folder_list);
        mEmptyView = (TextView) root.findViewById(R.id.photo_empty);
        mAdapter = new FolderAdapter();
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes straight into mFolders, which the adapter also reads,
                // so screen order and list order always match.
                File folder = mFolders.get(position);
                Intent intent = new Intent(getActivity(), JVImageViewActivity.class);
                intent.putExtra("FolderPath", folder.getAbsolutePath());
                intent.putExtra("FolderName", folder.getName());
                intent.putExtra("FileIndex", 0);
                startActivity(intent);
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up pictures taken or deleted while the tab was not
        // shown.
        loadFolders();
    }

    private void loadFolders() {
        mFolders.clear();
        File root = new File(AppConsts.CAPTURE_PATH);
        // The capture directory becomes a row only when it holds pictures directly, not when they
        // are only in its subfolders.
        if (hasImages(root)) {
            mFolders.add(root);
        }
        // Only one level is scanned, so pictures inside nested subfolders are never found.
        File[] dirs = root.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.isDirectory();
            }
        });
        // listFiles returns null when the capture directory is missing or unreadable. In that case
        // no folder is added and the empty message shows.
        if (dirs != null) {
            for (File dir : dirs) {
                if (hasImages(dir)) {
                    mFolders.add(dir);
                }
            }
        }
        // Newest folder first.
        Collections.sort(mFolders, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Comparing b to a sorts by folder modification time, newest first. Long.compare
                // avoids the overflow that subtracting two long times and casting to int could
                // cause.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        mAdapter.notifyDataSetChanged();
        // The empty message is shown exactly when no folder qualified.
        mEmptyView.setVisibility(mFolders.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private static boolean hasImages(File dir) {
        File[] images = dir.listFiles(IMAGE_FILTER);
        // A null result from listFiles, for a missing or unreadable folder, counts as having no
        // pictures.
        return images != null && images.length > 0;
    }

    private class FolderAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mFolders.size();
        }

        @Override
        public Object getItem(int position) {
            return mFolders.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_folder, parent, false);
            }
            File folder = mFolders.get(position);
            // The pictures are listed again for each drawn row, so the count and cover match the
            // disk even if a folder changed after loadFolders.
            File[] images = folder.listFiles(IMAGE_FILTER);
            if (images == null) {
                // An empty array lets the count read 0 and the cover be cleared instead of failing
                // on null.
                images = new File[0];
            }
            ((TextView) convertView.findViewById(R.id.photo_folder_name)).setText(folder.getName());
            ((TextView) convertView.findViewById(R.id.photo_folder_count)).setText(
                    getString(R.string.photo_folder_count, images.length));
            ImageView cover = (ImageView) convertView.findViewById(R.id.photo_folder_cover);
            if (images.length > 0) {
                // Sorted newest first by modification time; only images[0] is then used as the
                // cover.
                Arrays.sort(images, new Comparator<File>() {
                    @Override
                    public int compare(File a, File b) {
                        return Long.compare(b.lastModified(), a.lastModified());
                    }
                });
                BitmapFactory.Options options = new BitmapFactory.Options();
                // An inSampleSize of 8 decodes at one eighth of the width and height. For example,
                // a 4000x3000 photo becomes 500x375, about 1/64 of the pixels, which is enough for
                // a list thumbnail.
                options.inSampleSize = 8;
                cover.setImageBitmap(BitmapFactory.decodeFile(images[0].getAbsolutePath(), options));
            } else {
                // A recycled row must drop the previous folder's cover.
                cover.setImageDrawable(null);
            }
            return convertView;
        }
    }
}
