/*
 * Drives UniversityDetail under Robolectric with TestServer, after setting the profile to 河北, 物理类
 * and rank 12000 before each test. Helpers open the screen by uid, switch the ViewPager2 to a page
 * and find its fragment by type, and read texts, tab titles, chart values and list columns.
 * TestServer.settle follows each step that starts a load, so the asserts see loaded data. The
 * tests cover the header and its four tabs, the follow button's menu, genre tabs when the
 * profile's genre matches none, recreation, optional row fields and zero-filled chart gaps.
 */
package com.teldenor.gaokao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.teldenor.gaokao.room.base.GaoKaoRepository;
import com.teldenor.gaokao.room.university.University;
import com.teldenor.gaokao.setting.UserProfile;
import com.teldenor.gaokao.ui.main.CourseScoreFragment;
import com.teldenor.gaokao.ui.main.EnrollFragment;
import com.teldenor.gaokao.ui.main.IntroduceFragment;
import com.teldenor.gaokao.ui.main.MainActivity;
import com.teldenor.gaokao.ui.main.ScoreLineFragment;
import com.teldenor.gaokao.ui.main.UniversityApplication;
import com.teldenor.gaokao.ui.main.UniversityDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A university's detail screen against the stand-in data server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class DetailTest {
    private UserProfile profile;
    private ActivityController<UniversityDetail> controller;
    private UniversityDetail detail;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // This is the application's shared profile, so the screens built later read the values set
        // here.
        profile = ((UniversityApplication) RuntimeEnvironment.getApplication()).getUserProfile();
        profile.setReadPricacy(true);
        profile.setProvince("河北");
        profile.setGenre("物理类");
        profile.setOrder(12000);
    }

    private void open(int uid) throws InterruptedException {
        // The university is passed as the "uid" extra, the same key the main screen's rows put on
        // the intent they start.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UniversityDetail.class).putExtra("uid", uid);
        // setup runs the activity through create, start and resume, so its pages exist before
        // settle waits for their data.
        controller = Robolectric.buildActivity(UniversityDetail.class, intent).setup();
        detail = controller.get();
        TestServer.settle();
    }

    private <T extends Fragment> View page(int position, Class<T> type) throws InterruptedException {
        ((ViewPager2) detail.findViewById(R.id.viewPage)).setCurrentItem(position, false);
        // Waiting after the switch lets the new page's fragment be created and loaded before the
        // fragments are searched.
        TestServer.settle();
        // ViewPager2's pages are added to the activity's fragment manager, so the first fragment
        // of the asked type there is the page.
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static List<String> tabs(View parent, int id) {
        TabLayout tabs = parent.findViewById(id);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        return titles;
    }

    private static List<Float> values(LineChart chart, int set) {
        List<Float> values = new ArrayList<>();
        // Returns the Y values of one data set in entry order. Set 0 is the chart's first line and
        // set 1 its second.
        for (Entry entry : chart.getData().getDataSets().get(set).getEntries()) {
            values.add(entry.getY());
        }
        return values;
    }

    // The texts of a list's row views with this id, and how many of them are shown.
    private static List<String> column(View page, int id) {
        // Every page that this helper reads keeps its list under the id listView.
        RecyclerView list = page.findViewById(R.id.listView);
        List<String> column = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Only rows laid out now have view holders, which the tall window from @Config allows
            // for these short lists.
            View view = list.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
            // A view that is hidden, by itself or by a parent, counts as "-", so a row without
            // that field gives "-" instead of its text.
            column.add(view.isShown() ? ((TextView) view).getText().toString() : "-");
        }
        return column;
    }

    @Test
    public void detailFromTheListShowsHeaderAndFourTabs() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.settle();
        // Clicking the first row records the started intent. The test builds the detail activity
        // from it, because Robolectric does not launch it by itself.
        RecyclerView list = MainLists.universityList(main);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        detail = Robolectric.buildActivity(UniversityDetail.class, intent).setup().get();
        TestServer.settle();

        View header = detail.findViewById(R.id.header);
        assertEquals("北京大学", text(header, R.id.name));
        // The info line combines the profile's province 河北 and genre 物理类 with the year 2020.
        assertEquals("*河北地区2020年度物理类录取概况，数据仅供参考", text(header, R.id.text_info));
        assertEquals(Arrays.asList("历年录取", "招生信息", "专业分数", "学校概况"), tabs(detail.getWindow().getDecorView(), R.id.tab));

        View lines = page(0, ScoreLineFragment.class);
        // The score-line page has one tab per genre that 河北 has, with 历史类 before 物理类.
        assertEquals(Arrays.asList("河北历史类趋势", "河北物理类趋势"), tabs(lines, R.id.tab_genre));
        ((TabLayout) lines.findViewById(R.id.tab_genre)).getTabAt(1).select();
        TestServer.settle();
        LineChart scores = lines.findViewById(R.id.chart_score);
        // Tab 1 (物理类) is selected, and the fifth point of the lowest-score line is 673, the lower
        // of the two major scores on the 专业分数 page.
        assertEquals(673f, values(scores, 0).get(4), 0);
        // Two lines are drawn. In the zero-gap test below, the second line holds req_score.
        assertEquals(2, scores.getData().getDataSets().size());
        assertEquals(218f, values((LineChart) lines.findViewById(R.id.chart_order), 0).get(4), 0);

        View enrolls = page(1, EnrollFragment.class);
        // The tip puts province, year and genre on separate lines.
        assertEquals("河北\n2020\n物理类", text(enrolls, R.id.tip));
        // The profile's genre 物理类 is one of the school's genres, so the genre tabs are hidden and
        // only that genre is shown.
        assertEquals(View.GONE, enrolls.findViewById(R.id.tab_genre).getVisibility());
        assertEquals(Arrays.asList("数学与应用数学", "计算机科学与技术"), column(enrolls, R.id.course));
        View majors = page(2, CourseScoreFragment.class);
        assertEquals("河北\n2020\n物理类", text(majors, R.id.tip));
        assertEquals(Arrays.asList("684", "673"), column(majors, R.id.score));

        View about = page(3, IntroduceFragment.class);
        assertEquals("www.pku.edu.cn", text(about, R.id.url));
        // The first info block pairs the count 52 with its label.
        assertEquals("52", text(about.findViewById(R.id.info1), R.id.content));
        assertEquals("博士授权点", text(about.findViewById(R.id.info1), R.id.desc));
        assertEquals(5, column(about, R.id.course).size());
        TextView description = about.findViewById(R.id.web);
        assertTrue(description.getText().toString().startsWith("北京大学创办于1898年，初名京师大学堂，是中国第一所国立综合性大学。\n"));
        // The description toggles: the first click limits it to 3 lines, and the second opens it
        // to 1000.
        description.performClick();
        assertEquals(3, description.getMaxLines());
        description.performClick();
        assertEquals(1000, description.getMaxLines());
    }

    @Test
    public void actionButtonAddsMovesAndRemoves() throws Exception {
        // The stable list starts with uid 5, so adding uid 1 puts it second, which shows as 稳2.
        profile.setStableUniversitys(new ArrayList<>(Collections.singletonList(5)));
        // The main screen is built first so that its tab badge can show how it follows changes
        // made on the detail screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        open(1);
        View button = detail.findViewById(R.id.btn_add);
        TextView number = detail.findViewById(R.id.btn_text);
        button.performClick();
        // After each click, the menu entry named here is picked.
        Popups.pick("加入稳妥");
        assertEquals("稳2", number.getText().toString());
        button.performClick();
        // Moving up turns [5, 1] into [1, 5], and the label follows the new position.
        Popups.pick("稳妥升一");
        assertEquals(Arrays.asList(1, 5), profile.getStableUniversitys());
        assertEquals("稳1", number.getText().toString());
        button.performClick();
        Popups.pick("稳妥降一");
        assertEquals(Arrays.asList(5, 1), profile.getStableUniversitys());
        // Tab 2's badge on the main screen counts both stable entries.
        assertEquals(2, ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).getBadge().getNumber());
        button.performClick();
        Popups.pick("取消稳妥");
        // Removing leaves [5], the button goes back to 关注, and the badge drops to 1.
        assertEquals(Collections.singletonList(5), profile.getStableUniversitys());
        assertEquals("关注", number.getText().toString());
        assertEquals(1, ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).getBadge().getNumber());
    }

    @Test
    public void everyGenreWithTabsWhenTheProfileGenreHasNone() throws Exception {
        // 综合 is none of the school's genres, so the pages show one tab per genre and start on the
        // first, 历史类.
        profile.setGenre("综合");
        open(1);
        View enrolls = page(1, EnrollFragment.class);
        assertEquals(Arrays.asList("河北2020年历史类", "河北2020年物理类"), tabs(enrolls, R.id.tab_genre));
        assertEquals("河北\n2020\n历史类", text(enrolls, R.id.tip));
        ((TabLayout) enrolls.findViewById(R.id.tab_genre)).getTabAt(1).select();
        // Selecting tab 1 switches the tip and the rows to 物理类.
        TestServer.settle();
        assertEquals("河北\n2020\n物理类", text(enrolls, R.id.tip));
        assertEquals(Arrays.asList("数学与应用数学", "计算机科学与技术"), column(enrolls, R.id.course));

        View majors = page(2, CourseScoreFragment.class);
        assertEquals(Arrays.asList("河北2020年历史类", "河北2020年物理类"), tabs(majors, R.id.tab_genre));
        ((TabLayout) majors.findViewById(R.id.tab_genre)).getTabAt(0).select();
        TestServer.settle();
        // The 专业分数 page keeps its own selected genre apart from the 招生信息 page's choice.
        assertEquals(Arrays.asList("经济学", "汉语言文学"), column(majors, R.id.course));

        // Back on the screen, each page loads again and keeps one tab per genre.
        controller.pause().stop().restart().resume();
        TestServer.settle();
        assertEquals(Arrays.asList("河北2020年历史类", "河北2020年物理类"), tabs(enrolls, R.id.tab_genre));
        assertEquals(Arrays.asList("河北2020年历史类", "河北2020年物理类"), tabs(majors, R.id.tab_genre));
    }

    @Test
    public void pagesComeBackWhenTheScreenIsRecreated() throws Exception {
        open(1);
        // Keeping all four pages, so the fragment manager builds each again.
        ((ViewPager2) detail.findViewById(R.id.viewPage)).setOffscreenPageLimit(3);
        TestServer.settle();
        // recreate destroys the activity and builds a new one, so detail is replaced by the new
        // instance before the pages are read again.
        detail = controller.recreate().get();
        TestServer.settle();
        assertEquals(Arrays.asList("河北历史类趋势", "河北物理类趋势"), tabs(page(0, ScoreLineFragment.class), R.id.tab_genre));
        assertEquals(Arrays.asList("数学与应用数学", "计算机科学与技术"), column(page(1, EnrollFragment.class), R.id.course));
        assertEquals(Arrays.asList("684", "673"), column(page(2, CourseScoreFragment.class), R.id.score));
        assertEquals("www.pku.edu.cn", text(page(3, IntroduceFragment.class), R.id.url));
    }

    @Test
    public void rowsShowOnlyTheBadgesAndCourseGroupsTheyHave() throws Exception {
        open(1);
        // Neither enroll row for uid 1 shows a subject requirement.
        assertEquals(Arrays.asList("-", "-"), column(page(1, EnrollFragment.class), R.id.course_req));
        View about = page(3, IntroduceFragment.class);
        // 经济学 is featured but not important, 法学 important but not featured.
        assertEquals(Arrays.asList("重点", "重点", "-", "重点", "重点"), column(about, R.id.importance));
        assertEquals(Arrays.asList("特色", "特色", "特色", "特色", "-"), column(about, R.id.feature));
        assertEquals(Arrays.asList("第02组", "第02组"), column(page(2, CourseScoreFragment.class), R.id.course_group));

        // open builds a new detail screen for another uid. Uid 3's rows lack a course group but
        // show 物理 as their requirement.
        open(3);
        assertEquals(Arrays.asList("-", "-"), column(page(1, EnrollFragment.class), R.id.course_group));
        View majors = page(2, CourseScoreFragment.class);
        assertEquals(Arrays.asList("-", "-"), column(majors, R.id.course_group));
        assertEquals(Arrays.asList("物理", "物理"), column(majors, R.id.course_req));
        // For uid 9 the whole course container of each major row is hidden.
        open(9);
        assertEquals(Arrays.asList("-", "-"), column(page(2, CourseScoreFragment.class), R.id.course_container));
    }

    @Test
    public void missingYearsAndValuesArePlottedAsZero() throws Exception {
        // The 2018 entry has no low_score and no req_score, only low_order.
        University university = new Gson().fromJson("{\"uid\":1,\"name\":\"甲\",\"scores\":["
                + "{\"genre\":\"物理类\",\"year\":2016,\"batch\":\"本科批\",\"enroll_type\":\"普通类\",\"low_score\":600,\"low_order\":9000,\"req_score\":480},"
                + "{\"genre\":\"物理类\",\"year\":2018,\"batch\":\"本科批\",\"enroll_type\":\"普通类\",\"low_order\":8000},"
                + "{\"genre\":\"物理类\",\"year\":2020,\"batch\":\"本科批\",\"enroll_type\":\"普通类\",\"low_score\":620,\"low_order\":7000,\"req_score\":490}]}",
                University.class);
        // fetchScore fills the university's derived score fields for the profile before the
        // fragment reads them.
        new GaoKaoRepository(RuntimeEnvironment.getApplication()).fetchScore(university, profile);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ScoreLineFragment fragment = new ScoreLineFragment(university, profile);
        // commitNow runs the transaction at once, so getView is set on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View lines = fragment.getView();
        // Only one genre is present, so the genre tabs are hidden.
        assertEquals(View.GONE, lines.findViewById(R.id.tab_genre).getVisibility());
        LineChart scores = lines.findViewById(R.id.chart_score);
        // The x axis spans 2016 to 2020 as five points. 2017 and 2019 have no entry and 2018 has
        // no low_score, so all three plot as 0. The req_score line fills its gaps the same way.
        assertEquals(Arrays.asList(600f, 0f, 0f, 0f, 620f), values(scores, 0));
        assertEquals(Arrays.asList(480f, 0f, 0f, 0f, 490f), values(scores, 1));
        // The rank line keeps 2018's 8000 because that entry does have low_order.
        assertEquals(Arrays.asList(9000f, 0f, 8000f, 0f, 7000f), values((LineChart) lines.findViewById(R.id.chart_order), 0));
    }
}
