/*
 * Lists the downloaded files that are not videos, found by walking the app's subfolder of the
 * public Downloads directory, and opens whichever one is tapped. onCreate builds the presenter and
 * adapter. onCreateView attaches the adapter and calls presenter.load, which calls straight back
 * into refresh. refresh rescans, sorts and hands the list to the adapter, whose row taps return
 * through onFileClicked.
 */
package com.dratalor.videodownloader.downloads;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratalor.videodownloader.R;
import com.dratalor.videodownloader.downloads.lists.FileAdapter;
import com.dratalor.videodownloader.downloads.lists.FileClickListener;
import com.dratalor.videodownloader.downloads.lists.ListContract;
import com.dratalor.videodownloader.downloads.lists.ListPresenter;
import com.dratalor.videodownloader.ui.audio.AudioDialogFragment;
import com.dratalor.videodownloader.ui.video.VideoActivity;
import com.dratalor.videodownloader.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AudioFragment extends Fragment implements ListContract.Refreshable, FileClickListener {
    private FileAdapter adapter;
    private ListPresenter presenter;
    /**
     * Filled by collectFiles and handed to the adapter as is; refresh empties it and scans again.
     */
    private List<File> files = new ArrayList<>();

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ListPresenter(this);
        adapter = new FileAdapter(getContext(), this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_audio, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // load calls refresh on this fragment synchronously, so the disk scan runs on the main
        // thread on every view creation, after the adapter is attached.
        presenter.load();
        return view;
    }

    // Recursively collects every non-video file below the given directory
    private void collectFiles(String path) {
        // listFiles returns null when the path is missing, not a directory or unreadable, for
        // example before any download has created the folder; files then stays empty.
        File[] childFiles = new File(path).listFiles();
        if (childFiles != null) {
            for (File file : childFiles) {
                // Utils.isVideoFile on the full path decides exclusion; directories recurse, so
                // files at any depth end up in one flat list.
                if (file.isFile() && !Utils.isVideoFile(file.getAbsolutePath())) {
                    files.add(file);
                } else if (file.isDirectory()) {
                    collectFiles(file.getAbsolutePath());
                }
            }
        }
    }

    @Override
    public final void refresh() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                + File.separator + getString(R.string.app_name);
        // collectFiles only appends, so without this clear each refresh would duplicate every
        // entry.
        files.clear();
        collectFiles(path);
        // String.compareTo on bare names is case-sensitive by character code, so "Zed.mp3" sorts
        // before "apple.mp3"; the containing folder plays no part.
        Collections.sort(files, (file, other) -> file.getName().compareTo(other.getName()));
        adapter.setFiles(files);
    }

    @Override
    public final void onFileClicked(File file) {
        // Video paths start VideoActivity with the path as the "FILE_PATH" extra; anything else
        // opens AudioDialogFragment as a child dialog with the same key in its arguments.
        if (Utils.isVideoFile(file.getAbsolutePath())) {
            Intent intent = new Intent(getContext(), VideoActivity.class);
            intent.putExtra("FILE_PATH", file.getAbsolutePath());
            startActivity(intent);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("FILE_PATH", file.getAbsolutePath());
            AudioDialogFragment dialogFragment = new AudioDialogFragment();
            dialogFragment.setArguments(bundle);
            dialogFragment.show(getChildFragmentManager(), "HHHH");

        }
    }
}
