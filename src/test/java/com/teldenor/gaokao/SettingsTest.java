/*
 * Opens SettingsActivity from the intent MainActivity starts when its profile header is tapped.
 * The tests enter values through popups and check the charts, the profile, and what main shows
 * after MainLists.back. Clicks that open a popup or load data are followed by TestServer.settle()
 * or by a Popups action, which settles itself. score() taps the score row and types into the popup
 * it opens.
 */
package com.teldenor.gaokao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldenor.gaokao.adapter.UniversityAdapter;
import com.teldenor.gaokao.setting.SettingsActivity;
import com.teldenor.gaokao.setting.UserProfile;
import com.teldenor.gaokao.ui.main.MainActivity;
import com.teldenor.gaokao.ui.main.UniversityApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings screen, opened from the main header, against the stand-in data server. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private UserProfile profile;
    private MainActivity main;
    private Intent opened;
    private SettingsActivity settings;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        profile = ((UniversityApplication) RuntimeEnvironment.getApplication()).getUserProfile();
        profile.setReadPricacy(true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.settle();
        main.findViewById(R.id.profile_container).performClick();
        // The started intent is kept for back() and for rebuilding the screen in
        // badScoresGetTheirMessages.
        opened = shadowOf(main).getNextStartedActivity();
        settings = Robolectric.buildActivity(SettingsActivity.class, opened).setup().get();
        TestServer.settle();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int back() throws InterruptedException {
        return MainLists.back(main, opened, settings);
    }

    private void score(String typed) throws InterruptedException {
        settings.findViewById(R.id.score_container).performClick();
        Popups.enter(typed);
    }

    @Test
    public void scoreEstimatesTheRankAndReachesTheMainScreen() throws Exception {
        assertEquals(View.VISIBLE, settings.findViewById(R.id.chart_1).getVisibility());
        // The default 北京 综合 table fills the first chart.
        assertTrue(text(settings, R.id.text_1).endsWith("考生人数为：48513"));
        score("600");
        // 4812 above 600 and 159 at it: 4812 + 159 / 2
        assertEquals("4891", text(settings, R.id.order));
        // The score and the estimated order are saved on the profile, which main reads after
        // back().
        assertEquals(600, profile.getScore());
        assertEquals(4891, profile.getOrder());
        assertEquals(1, back());
        assertEquals("600", text(main, R.id.profile_score));
        assertEquals("4891", text(main, R.id.profile_order));
    }

    @Test
    public void provinceAndGenreReloadChartsAndTheMainList() throws Exception {
        settings.findViewById(R.id.province_container).performClick();
        TestServer.settle();
        Popups.pick("河北");
        // Changing the province keeps the genre 综合 until a genre is picked.
        assertEquals("河北", profile.getProvince());
        assertEquals("综合", profile.getGenre());
        settings.findViewById(R.id.genre_container).performClick();
        TestServer.settle();
        Popups.pick("物理类");
        assertEquals("物理类", text(settings, R.id.genre));
        // Two charts come back for 河北 物理类, 2020 above 2019, each with its own candidate count.
        assertTrue(text(settings, R.id.text_1).startsWith("*2020年河北地区 物理类"));
        assertTrue(text(settings, R.id.text_1).endsWith("考生人数为：200716"));
        assertTrue(text(settings, R.id.text_2).startsWith("*2019年河北地区 物理类"));
        assertTrue(text(settings, R.id.text_2).endsWith("考生人数为：191445"));

        settings.findViewById(R.id.order_container).performClick();
        // The order can be typed directly, without entering a score.
        Popups.enter("12000");
        assertEquals(12000, profile.getOrder());

        assertEquals(2, back());
        assertEquals("河北", text(main, R.id.profile_province));
        assertEquals("物理类", text(main, R.id.profile_genre));
        assertEquals("12000", text(main, R.id.profile_order));
        // The list reloaded with 河北's 物理类 lines.
        RecyclerView list = MainLists.universityList(main);
        TextView note = ((UniversityAdapter.UniversityViewHolder) list.findViewHolderForAdapterPosition(0)).getBinding().textInfo;
        // The first row's note names the province, year and genre the list was loaded with.
        assertEquals("*河北地区2020年度物理类录取概况，数据仅供参考", note.getText().toString());

        settings.findViewById(R.id.province_container).performClick();
        TestServer.settle();
        Popups.pick("上海");
        // Picking 上海 sets the genre back to 综合.
        assertEquals("综合", profile.getGenre());
    }

    @Test
    public void badScoresGetTheirMessages() throws Exception {
        score("abc");
        // Text that is not a number gets the format message.
        assertEquals("你的输入格式不正确，请检查!", Popups.message());
        score("100");
        assertEquals("你输入的分数不再一分一段范围，请检查!", Popups.message());
        // Neither bad entry is stored, so the score stays 0.
        assertEquals(0, profile.getScore());

        profile.setProvince("河北");
        profile.setGenre("历史类");
        // The profile is changed directly, so the screen is rebuilt from the same intent to read
        // the new values.
        settings = Robolectric.buildActivity(SettingsActivity.class, opened).setup().get();
        TestServer.settle();
        score("600");
        assertEquals("暂无当前科目的一分一段信息，请核实分数和排位信息", Popups.message());
        assertEquals("600", text(settings, R.id.score));
        // With no table for 历史类 the typed score is still shown, but the first chart is hidden.
        assertEquals(View.GONE, settings.findViewById(R.id.chart_1).getVisibility());

        // 北京 has one genre, chosen for the user; the stored score 0 is not in its table.
        settings.findViewById(R.id.province_container).performClick();
        TestServer.settle();
        Popups.pick("北京");
        // A second settle lets the reload after the pick finish before the message is read.
        TestServer.settle();
        assertEquals("你输入的分数不再一分一段范围，请检查!", Popups.message());
    }
}
