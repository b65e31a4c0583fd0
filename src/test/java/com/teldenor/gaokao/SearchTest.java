/*
 * Drives MainActivity and the SearchActivity it starts under Robolectric. The tests toggle filters
 * on the pager's pages, then check the main list's rows and the condition lines in its footer once
 * MainLists.back returns. open() clicks the search button, builds SearchActivity from the captured
 * intent and moves the pager to a page. The fields opened and search are kept for back().
 */
package com.teldenor.gaokao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.teldenor.gaokao.adapter.UniversityAdapter;
import com.teldenor.gaokao.setting.SearchActivity;
import com.teldenor.gaokao.setting.UserProfile;
import com.teldenor.gaokao.ui.main.MainActivity;
import com.teldenor.gaokao.ui.main.UniversityApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

/** The filter screen, opened from the main screen's search button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class SearchTest {
    private UserProfile profile;
    private MainActivity main;
    private Intent opened;
    private SearchActivity search;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // The profile is the application's shared one, so changes made by the screens show up
        // here.
        profile = ((UniversityApplication) RuntimeEnvironment.getApplication()).getUserProfile();
        profile.setReadPricacy(true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.settle();
    }

    private void open(int page) throws InterruptedException {
        main.findViewById(R.id.btn_search).performClick();
        // The shadow records the intent that main started, and it is kept for back().
        opened = shadowOf(main).getNextStartedActivity();
        search = Robolectric.buildActivity(SearchActivity.class, opened).setup().get();
        ((ViewPager2) search.findViewById(R.id.pager)).setCurrentItem(page, false);
        TestServer.settle();
    }

    private int back() throws InterruptedException {
        // Tests compare the returned count with 2 after a change on a condition page and with 1
        // after a change on page 0.
        return MainLists.back(main, opened, search);
    }

    /**
     * Searches depth-first for the first shown view of this type whose text equals text, or for
     * any such view when text is null. A text match needs type to be a kind of TextView. isShown
     * leaves out views that are hidden or sit under a hidden parent, so a match comes from what
     * the user can see.
     */
    private <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || ((TextView) view).getText().toString().equals(text))
                && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private <T extends View> T find(Class<T> type, String text) {
        return find(search.getWindow().getDecorView(), type, text);
    }

    private String footerLine(RecyclerView list, int line) {
        // The footer is the adapter's last item, and line picks one child of its condition layout.
        UniversityAdapter.ConditionViewHolder footer = (UniversityAdapter.ConditionViewHolder)
                list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
        return ((TextView) footer.getBinding().condition.getChildAt(line)).getText().toString();
    }

    @Test
    public void conditionChangeReloadsTheList() throws Exception {
        open(1);
        find(CheckBox.class, "985").performClick();
        assertEquals(Collections.singletonList("院校头衔|985"), profile.getSelectedOptions());
        assertEquals(2, back());
        RecyclerView list = MainLists.universityList(main);
        // 985 leaves three universities, and the footer's third line reports the choice.
        assertEquals(Arrays.asList("北京大学", "清华大学", "北京师范大学"), MainLists.names(list));
        assertEquals("院校类型符合： 985 ", footerLine(list, 2));

        open(1);
        // Reopening the screen restores the saved choice on the checkbox.
        assertTrue(find(CheckBox.class, "985").isChecked());
        open(2);
        find(CheckBox.class, "河北").performClick();
        assertEquals(Collections.singletonList("河北"), profile.getSelectedProvinces());
        assertEquals(2, back());
        // 985 together with 河北 matches no university.
        assertEquals(Collections.emptyList(), MainLists.names(list));
        assertEquals("院校所在地区：河北  ", footerLine(list, 1));
    }

    @Test
    public void preciseChangeFiltersTheLoadedRows() throws Exception {
        RecyclerView list = MainLists.universityList(main);
        // The five rows of page 0 plus the footer.
        assertEquals(6, list.getAdapter().getItemCount());
        open(0);
        Switch hideMissing = search.findViewById(R.id.hide_missing);
        hideMissing.performClick();
        assertTrue(profile.getHideMissing());
        assertEquals(1, back());
        // No rank is set, so no row has a probability and all are hidden.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("忽略无法计算录取概率的院校", footerLine(list, 3));
    }

    @Test
    public void pagesComeBackWhenTheScreenIsRecreated() throws Exception {
        main.findViewById(R.id.btn_search).performClick();
        opened = shadowOf(main).getNextStartedActivity();
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class, opened).setup();
        // Each page is visited before the activity is recreated.
        for (int page = 1; page <= 2; page++) {
            ((ViewPager2) controller.get().findViewById(R.id.pager)).setCurrentItem(page, false);
            TestServer.settle();
        }
        search = controller.recreate().get();
        TestServer.settle();
        // After recreation, the 河北 box on the current page and the switch on page 0 still write to
        // the profile.
        find(CheckBox.class, "河北").performClick();
        assertEquals(Collections.singletonList("河北"), profile.getSelectedProvinces());
        ((ViewPager2) search.findViewById(R.id.pager)).setCurrentItem(0, false);
        TestServer.settle();
        ((Switch) search.findViewById(R.id.hide_missing)).performClick();
        assertTrue(profile.getHideMissing());
    }
}
