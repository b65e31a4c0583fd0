/*
 * Checks the condition texts that UserProfile builds from toggled options and provinces, and the
 * query parameters that GaoKaoRepository puts in its request URL. query() needs no answer from a
 * server: it reads the URL back from the last log line under tag main, so the request must be
 * logged before any result arrives. Toggling the same option or province a second time removes it
 * again.
 */
package com.teldenor.gaokao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.teldenor.gaokao.room.base.GaoKaoRepository;
import com.teldenor.gaokao.setting.UserProfile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import kotlin.Unit;

/** The search conditions: their texts in UserProfile and the query GaoKaoRepository sends. */
@RunWith(RobolectricTestRunner.class)
public class ProfileRulesTest {
    private UserProfile profile;

    @Before
    public void setUp() {
        // No data server is expected at this address; the test only uses the logged URL.
        System.setProperty("gaokao.host", "127.0.0.1:9");
        profile = new UserProfile(RuntimeEnvironment.getApplication());
    }

    private String query() {
        new GaoKaoRepository(RuntimeEnvironment.getApplication())
                .queryUniversitys(profile, 0, (more, found) -> Unit.INSTANCE);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("main");
        // Strips the fixed path and page prefix so that only the condition parameters are
        // compared. The callback does nothing, so nothing waits for an answer.
        return logs.get(logs.size() - 1).msg.replace("http://127.0.0.1:9/universities?version=1&page=0", "");
    }

    @Test
    public void conditionTexts() {
        assertEquals("院校规格不限 ", profile.condictionOptionStr());
        assertEquals("院校地区不限 ", profile.condictionProvinceStr());
        profile.toggleOption("院校头衔", "985");
        profile.toggleOption("办学性质", "公办");
        profile.toggleProvince("北京");
        profile.toggleProvince("河北");
        assertEquals("院校类型符合： 985 公办 ", profile.condictionOptionStr());
        assertEquals("院校所在地区：北京  河北  ", profile.condictionProvinceStr());
        // The second toggle clears each choice, so 985 and 北京 drop out of the texts.
        profile.toggleOption("院校头衔", "985");
        profile.toggleProvince("北京");
        assertFalse(profile.isOptionSelected("院校头衔", "985"));
        assertEquals("院校类型符合： 公办 ", profile.condictionOptionStr());
        assertEquals("院校所在地区：河北  ", profile.condictionProvinceStr());
        profile.setByPass(30);
        assertEquals("隐藏录取概率低于30%的院校", profile.condictionBypassStr());
        assertEquals("忽略提前录取批次的最低录取分数", profile.condictionSpecialStr());
        profile.setHideSpecail(false);
        assertEquals("包含提前录取批次的最低录取分数", profile.condictionSpecialStr());
    }

    @Test
    public void queryFromTheChosenOptions() {
        // An untouched profile still sends its province 北京 and its genre 综合, and they come at the
        // end of the string.
        assertEquals("&province=北京&genre=综合", query());
        profile.toggleOption("院校层次", "本科");
        profile.toggleOption("院校头衔", "985");
        profile.toggleOption("院校头衔", "双一流");
        profile.toggleOption("院校类型", "理工");
        profile.toggleProvince("北京");
        profile.toggleProvince("河北");
        profile.toggleOption("办学性质", "民办");
        // 985 and 双一流 become is985,is666. With only 民办 chosen, the query carries ispub=0.
        assertEquals("&provinces=北京,河北&levels=本科&titles=is985,is666&ispub=0&categories=理工&province=北京&genre=综合", query());
        profile.toggleOption("办学性质", "公办");
        // With both 民办 and 公办 chosen, ispub is left out. Untoggling 民办 then leaves 公办 alone, which
        // gives ispub=1.
        assertEquals("&provinces=北京,河北&levels=本科&titles=is985,is666&categories=理工&province=北京&genre=综合", query());
        profile.toggleOption("办学性质", "民办");
        assertEquals("&provinces=北京,河北&levels=本科&titles=is985,is666&ispub=1&categories=理工&province=北京&genre=综合", query());
    }
}
