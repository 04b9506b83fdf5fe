/*
 * Fragment showing a three-column grid of book sections. onCreateView builds the sections list with
 * one CategoryItem per section (an id, an Arabic title and a color resource), then sets up the
 * RecyclerView's layout. setUserVisibleHint attaches a HomeListAdapter built on that list the
 * first time it is told the page is visible, and the loaded flag keeps this from happening again;
 * a grid that onCreateView makes after that, or after a hint that came before any view, gets its
 * adapter at once.
 */
package app.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvobex.alkawnlibrary.models.CategoryItem;
import com.obvobex.alkawnlibrary.R;

import java.util.ArrayList;

import app.ui.lists.HomeListAdapter;

public class SectionsFragment extends Fragment {
    /**
     * Once set to true, this flag stops setUserVisibleHint from creating another adapter when the
     * page becomes visible again.
     */
    public boolean loaded;
    public RecyclerView sectionsRecycler;
    public ArrayList sections;

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The adapter is attached only once, the first time the page becomes visible; a hint that
        // comes before the view only sets loaded, and onCreateView attaches it then.
        if (isVisibleToUser && !loaded) {
            HomeListAdapter sectionsAdapter = new HomeListAdapter(getActivity(), sections, 1);
            if (sectionsRecycler != null) sectionsRecycler.setAdapter(sectionsAdapter);
            loaded = true;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_m_sections, container, false);
        Log.e("JaneTest123", "Page num 4");


        // A fresh list is built on every onCreateView call, replacing any previous one.
        sections = new ArrayList<>();
        sections.add(new CategoryItem(1, "تنمية بشرية", R.color.aaa));
        sections.add(new CategoryItem(2, "كتب دينية", R.color.deep_orange_400));
        sections.add(new CategoryItem(3, "روايات مترجمة", R.color.indigo_400));
        sections.add(new CategoryItem(4, "روايات عربية", R.color.blue_400));
        sections.add(new CategoryItem(5, "روايات رومانسية", R.color.aaaa));
        sections.add(new CategoryItem(6, "أدب عربي", R.color.orange_400));
        // The order of these calls sets the display order, and the ids don't follow it. For
        // example, 32 sits between 6 and 7, 33 after 23 and 34 after 29, and no call uses 24, 26
        // or 30.
        sections.add(new CategoryItem(32, "أدب مترجم", R.color.aa));
        sections.add(new CategoryItem(7, "روايات رعب", R.color.blue_grey_400));
        sections.add(new CategoryItem(8, "كتب فلسفة", R.color.a));
        sections.add(new CategoryItem(9, "كتب سياسية", R.color.red_400));
        sections.add(new CategoryItem(10, "علم الاجتماع", R.color.light_green_400));
        sections.add(new CategoryItem(11, "علم النفس", R.color.aaa));
        sections.add(new CategoryItem(12, "تاريخ وجغرافيا", R.color.deep_orange_400));
        sections.add(new CategoryItem(13, "كتب علمية", R.color.indigo_400));
        sections.add(new CategoryItem(14, "الإقتصاد والمال", R.color.blue_400));
        sections.add(new CategoryItem(15, "روايات بوليسية", R.color.aaaa));
        sections.add(new CategoryItem(16, "فن الطبخ", R.color.orange_400));
        sections.add(new CategoryItem(17, "تعلم اللغات", R.color.aa));
        sections.add(new CategoryItem(18, "بيوغرافيا ومذكرات", R.color.blue_grey_400));
        sections.add(new CategoryItem(19, "كتب أطفال", R.color.a));
        sections.add(new CategoryItem(20, "حاسوب وبرمجة", R.color.red_400));
        sections.add(new CategoryItem(21, "صحة وطب", R.color.light_green_400));
        sections.add(new CategoryItem(22, "صحافة واعلام", R.color.aaa));
        sections.add(new CategoryItem(23, "كتب ساخرة", R.color.deep_orange_400));
        sections.add(new CategoryItem(33, "شؤون المرأة", R.color.indigo_400));
        sections.add(new CategoryItem(25, "قصص قصيرة", R.color.blue_400));
        sections.add(new CategoryItem(27, "كتب الهندسة", R.color.aaaa));
        sections.add(new CategoryItem(28, "كتب قانون", R.color.orange_400));
        sections.add(new CategoryItem(29, "فنون", R.color.aa));
        sections.add(new CategoryItem(34, "روايات بلغة أجنبية", R.color.blue_grey_400));
        sections.add(new CategoryItem(31, "كتب أخرى", R.color.a));

        sectionsRecycler = rootView.findViewById(R.id.sections_rv);

        // The argument 3 is the span count, which sets three columns per row.
        GridLayoutManager sectionssLayoutManager = new GridLayoutManager(getActivity(), 3);
        sectionsRecycler.setLayoutManager(sectionssLayoutManager);
        // setHasFixedSize(true) tells the RecyclerView that adapter content changes won't change
        // its own size, so it can skip re-measuring.
        sectionsRecycler.setHasFixedSize(true);
        // With nested scrolling disabled, the grid doesn't join nested scrolling with an enclosing
        // scrolling parent, which then handles the scroll.
        sectionsRecycler.setNestedScrollingEnabled(false);
        // A grid made after the page was shown, such as again after a drawer list, gets its adapter
        // here.
        if (loaded) sectionsRecycler.setAdapter(new HomeListAdapter(getActivity(), sections, 1));
        return rootView;
    }
}
