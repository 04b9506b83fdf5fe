/*
 * Lists the files in the app's external Downloads folder. View creation and onResume rebuild the
 * list through loadDownloads. Each rebuild makes a fresh adapter and shows the empty view when
 * there are no files.
 */
package app.library;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvobex.alkawnlibrary.R;
import com.obvobex.alkawnlibrary.models.TitledUri;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class DownloadedFragment extends Fragment {
    public RelativeLayout emptyView;
    public RecyclerView recyclerView;

    @Override
    public final void onResume() {
        // The folder is rescanned each time the page resumes.
        loadDownloads();
        super.onResume();
    }

    public final void loadDownloads() {
        File[] listFiles = requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).listFiles();
        // Files compare by pathname, so rows appear in name order within the folder, for example
        // "a.pdf" before "b.pdf".
        Arrays.sort(listFiles);
        ArrayList<TitledUri> uriList = new ArrayList<>();
        for (File file : listFiles) {
            uriList.add(new TitledUri(file.getName(), Uri.fromFile(file)));
        }
        RecyclerView recyclerView2 = this.recyclerView;
        recyclerView2.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
        this.recyclerView.setHasFixedSize(true);
        // Every reload replaces the old adapter with a new one instead of updating its list.
        RecyclerView.Adapter adapter = new DownloadedAdapter(this, getActivity(), uriList);
        this.recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // 0 is VISIBLE and 8 is GONE, so the placeholder shows only when the folder has no files.
        if (uriList.isEmpty()) {
            this.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lib_downloaded, container, false);
        this.emptyView = (RelativeLayout) view.findViewById(R.id.no_dow);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.rv_downloaded);
        // Both views must be found before loading, because loadDownloads writes to recyclerView
        // and emptyView.
        loadDownloads();
        return view;
    }
}
