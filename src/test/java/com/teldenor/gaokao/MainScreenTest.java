/*
 * Drives MainActivity under Robolectric with TestServer, a profile set to score 600 and rank 4891,
 * and a tall window so whole lists are laid out. Helpers launch the screen, switch to a
 * followed-list page, scroll a row into place, and open a row's menu and pick an entry by index.
 * TestServer.settle follows each step that loads data. The tests cover the profile header, paging
 * of the university list, filtering by byPass and hideMissing, following from the list, reordering
 * and removing in the list and on the 冲击 page, and recreation.
 */
package com.teldenor.gaokao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.teldenor.gaokao.adapter.UniversityAdapter;
import com.teldenor.gaokao.databinding.RowUniversityBinding;
import com.teldenor.gaokao.setting.SearchActivity;
import com.teldenor.gaokao.setting.SettingsActivity;
import com.teldenor.gaokao.setting.UserProfile;
import com.teldenor.gaokao.ui.main.MainActivity;
import com.teldenor.gaokao.ui.main.RushFragment;
import com.teldenor.gaokao.ui.main.UniversityApplication;
import com.teldenor.gaokao.ui.main.UniversityDetail;
import com.teldenor.gaokao.ui.main.UniversityFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The main screen against the stand-in data server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MainScreenTest {
    private UserProfile profile;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // This is the application's shared profile. Its province and genre are left unset here,
        // and the header test reads them as 北京 and 综合.
        profile = ((UniversityApplication) RuntimeEnvironment.getApplication()).getUserProfile();
        profile.setReadPricacy(true);
        profile.setScore(600);
        profile.setOrder(4891);
    }

    private void launch() throws InterruptedException {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        TestServer.settle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // The list of the 冲击 (1), 稳妥 (2) or 保底 (3) page.
    private RecyclerView rushList(int page) throws InterruptedException {
        ((ViewPager2) activity.findViewById(R.id.view_pager)).setCurrentItem(page, false);
        // Waiting after the switch lets the page's fragment be created. ViewPager2 can keep other
        // pages, so only the resumed RushFragment is taken.
        TestServer.settle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RushFragment && fragment.isResumed()) {
                return RushFragment.getBinding((RushFragment) fragment).getRoot();
            }
        }
        throw new AssertionError("no 冲击 list");
    }

    private static RecyclerView.ViewHolder holderAt(RecyclerView list, int position) throws InterruptedException {
        // Scrolling first makes the row be laid out so that it has a view holder.
        list.scrollToPosition(position);
        TestServer.settle();
        return list.findViewHolderForAdapterPosition(position);
    }

    private static RowUniversityBinding row(RecyclerView list, int position) {
        // Works only for a laid-out university row. The footer's holder is of another type and
        // fails the cast.
        return ((UniversityAdapter.UniversityViewHolder) list.findViewHolderForAdapterPosition(position)).getBinding();
    }

    // Opens the row's menu and presses the item.
    private void menu(RowUniversityBinding row, int item) throws InterruptedException {
        row.btnAdd.performClick();
        // The menu is the latest AlertDialog. On an unfollowed row, item 0 adds to 冲 and item 1
        // adds to 稳. On a followed row, 0 moves it up, 1 removes it and 2 moves it down.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(item);
        TestServer.settle();
    }

    private static String score(com.teldenor.gaokao.component.ScoreComponent component) {
        return ((TextView) component.findViewById(R.id.text_score)).getText().toString();
    }

    @Test
    public void headerShowsProfileStoresRankAndOpensScreens() throws Exception {
        launch();
        assertEquals("北京", text(R.id.profile_province));
        assertEquals("综合", text(R.id.profile_genre));
        assertEquals("600", text(R.id.profile_score));
        assertEquals("4891", text(R.id.profile_order));
        // Launching stores the 综合 rank table in the profile. Its row for 600 has 159 students, the
        // per-point count behind the rate below.
        assertEquals(Integer.valueOf(159), profile.getRanks().get("综合").getNum());

        // Robolectric records the started intents without launching them, so each one is taken and
        // checked by class.
        activity.findViewById(R.id.profile_container).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        activity.findViewById(R.id.btn_search).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
    }

    @Test
    public void listLoadsPagesUntilTheEnd() throws Exception {
        launch();
        RecyclerView list = MainLists.universityList(activity);
        assertEquals(Arrays.asList("北京大学", "清华大学", "北京师范大学", "北京邮电大学", "中央财经大学"), MainLists.names(list));
        RowUniversityBinding peking = row(list, 0);
        assertNotNull(peking.image.getDrawable());
        assertEquals("北京 · 海淀区 ｜ 教育部 ｜ 41110", peking.location.getText().toString());
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < peking.propertyContainer.getChildCount(); i++) {
            tags.add(((TextView) peking.propertyContainer.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("211", "985", "双一流", "公办", "本科"), tags);
        assertEquals("152", score(peking.lowOrderConainer));
        // 152 is the lowest rank and 675 the lowest score, both from the same 2020 line as the
        // info text.
        assertEquals("675", score(peking.lowScoreConainer));
        // 50 - (4891 - 152) / 159 people per point
        assertEquals("21%", score(peking.rateConainer));
        assertEquals("*北京地区2020年度综合录取概况，数据仅供参考", peking.textInfo.getText().toString());

        // Each tap loads one more page. The university count goes from 5 to 10, then 12, then
        // stays at 12, and the adapter count is that plus the footer.
        for (int loaded : new int[] {10, 12, 12}) {
            UniversityAdapter.ConditionViewHolder footer = (UniversityAdapter.ConditionViewHolder)
                    holderAt(list, list.getAdapter().getItemCount() - 1);
            assertEquals("点击加载更多符合条件的院校...", footer.getBinding().loadMore.getText().toString());
            footer.getBinding().loadMore.performClick();
            // A second tap while the page loads skips no page.
            footer.getBinding().loadMore.performClick();
            TestServer.settle();
            assertEquals(loaded + 1, list.getAdapter().getItemCount());
        }
        // With 12 rows loaded, position 12 is the footer, which now reports that nothing is left.
        UniversityAdapter.ConditionViewHolder footer = (UniversityAdapter.ConditionViewHolder) holderAt(list, 12);
        assertEquals("已经没有符合条件的院校", footer.getBinding().loadMore.getText().toString());
        // The ninth child of the condition container holds the count line, which ends with a
        // space.
        TextView count = (TextView) footer.getBinding().condition.getChildAt(8);
        assertEquals("共装载12所高校，符合当前条件12所 ", count.getText().toString());
    }

    @Test
    public void byPassAndHideMissingFilterTheLoadedRows() throws Exception {
        launch();
        RecyclerView list = MainLists.universityList(activity);
        profile.setByPass(30);
        // toggleRefresh is called after each profile change so that the list is rebuilt with it.
        activity.getRepository().toggleRefresh();
        TestServer.settle();
        // 北京大学 (21%) and 清华大学 (20%) fall below 30%.
        assertEquals(Arrays.asList("北京师范大学", "北京邮电大学", "中央财经大学"), MainLists.names(list));
        assertEquals("34%", score(row(list, 0).rateConainer));
        profile.setOrder(0);
        profile.setHideMissing(true);
        activity.getRepository().toggleRefresh();
        TestServer.settle();
        // Rank 0 together with hideMissing leaves no university row, so the single item is the
        // footer.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void followFromTheListShowsNumberAndBadge() throws Exception {
        launch();
        RecyclerView list = MainLists.universityList(activity);
        menu(row(list, 0), 0);
        menu(row(list, 1), 0);
        menu(row(list, 2), 1);
        // Labels follow the position within each followed list: two rows in 冲 and one in 稳.
        assertEquals("冲1", row(list, 0).btnText.getText().toString());
        assertEquals("冲2", row(list, 1).btnText.getText().toString());
        assertEquals("稳1", row(list, 2).btnText.getText().toString());
        assertEquals(Arrays.asList(1, 2), profile.getRushUniversitys());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // Tab 1 counts 冲 and tab 2 counts 稳. Tab 3 has no badge while its list is empty.
        assertEquals(2, tabs.getTabAt(1).getBadge().getNumber());
        assertEquals(1, tabs.getTabAt(2).getBadge().getNumber());
        assertNull(tabs.getTabAt(3).getBadge());
    }

    @Test
    public void rowMenuMovesAndRemovesInTheList() throws Exception {
        profile.setRushUniversitys(new ArrayList<>(Arrays.asList(1, 2, 3)));
        launch();
        RecyclerView list = MainLists.universityList(activity);
        menu(row(list, 2), 0);
        // Item 0 moves the third row's uid 3 ahead of uid 2, and the two rows' labels swap.
        assertEquals(Arrays.asList(1, 3, 2), profile.getRushUniversitys());
        assertEquals("冲2", row(list, 2).btnText.getText().toString());
        assertEquals("冲3", row(list, 1).btnText.getText().toString());
        menu(row(list, 0), 2);
        // Item 2 moves uid 1 down from first to second.
        assertEquals(Arrays.asList(3, 1, 2), profile.getRushUniversitys());
        menu(row(list, 0), 1);
        // Item 1 removes uid 1, and the remaining rows renumber.
        assertEquals(Arrays.asList(3, 2), profile.getRushUniversitys());
        assertEquals("关注", row(list, 0).btnText.getText().toString());
        assertEquals("冲2", row(list, 1).btnText.getText().toString());
    }

    @Test
    public void rushTabListsMovesRemovesAndOpensDetail() throws Exception {
        profile.setRushUniversitys(new ArrayList<>(Arrays.asList(1, 2, 3)));
        launch();
        RecyclerView rush = rushList(1);
        assertEquals(Arrays.asList("北京大学", "清华大学", "北京师范大学"), MainLists.names(rush));
        // On the 冲击 page, rows follow the profile's order, so moving uid 2 up also reorders the
        // rows.
        menu(row(rush, 1), 0);
        assertEquals(Arrays.asList(2, 1, 3), profile.getRushUniversitys());
        assertEquals(Arrays.asList("清华大学", "北京大学", "北京师范大学"), MainLists.names(rush));
        menu(row(rush, 0), 2);
        assertEquals(Arrays.asList(1, 2, 3), profile.getRushUniversitys());
        menu(row(rush, 1), 1);
        assertEquals(Arrays.asList(1, 3), profile.getRushUniversitys());
        assertEquals(Arrays.asList("北京大学", "北京师范大学"), MainLists.names(rush));

        // After the removal, row 1 is uid 3, which the started intent carries.
        row(rush, 1).getRoot().performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(UniversityDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals(3, detail.getIntExtra("uid", 0));
    }

    @Test
    public void pagesComeBackWhenTheScreenIsRecreated() throws Exception {
        profile.setStableUniversitys(new ArrayList<>(Collections.singletonList(5)));
        launch();
        // Showing the stable page before recreation makes it one of the pages that must come back.
        rushList(2);
        activity = controller.recreate().get();
        TestServer.settle();
        assertEquals(Collections.singletonList("中央财经大学"), MainLists.names(rushList(2)));
        // Five rows and the footer.
        assertEquals(6, MainLists.universityList(activity).getAdapter().getItemCount());
    }
}
