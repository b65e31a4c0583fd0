/*
 * Runs GaoKaoRepository.fetchScore and then fetchRate on a University parsed from hand-made score
 * lines. It checks which line is kept as the last score and what rate comes out for the profile's
 * order. setUp stores a 综合 rank of score 600, num 10 and sum 4000 on the profile, and every line
 * has low_score 600, so only low_order, batch, type and genre vary.
 */
package com.teldenor.gaokao;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.teldenor.gaokao.room.base.GaoKaoRepository;
import com.teldenor.gaokao.room.rank.Rank;
import com.teldenor.gaokao.room.university.University;
import com.teldenor.gaokao.setting.UserProfile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** GaoKaoRepository.fetchScore and fetchRate: the lowest line kept and the admission probability. */
@RunWith(RobolectricTestRunner.class)
public class RateRulesTest {
    private GaoKaoRepository repository;
    private UserProfile profile;

    @Before
    public void setUp() {
        repository = new GaoKaoRepository(RuntimeEnvironment.getApplication());
        profile = new UserProfile(RuntimeEnvironment.getApplication());
        profile.getRanks().put("综合", new Gson().fromJson("{\"score\":600,\"num\":10,\"sum\":4000}", Rank.class));
    }

    private static String line(String genre, int year, String batch, String type, int order) {
        return "{\"genre\":\"" + genre + "\",\"year\":" + year + ",\"batch\":\"" + batch + "\",\"enroll_type\":\""
                + type + "\",\"low_score\":600,\"low_order\":" + order + "}";
    }

    /**
     * Holds 本科批 普通类 lines for 2019 and 2020, plus a 2020 early-batch line and a 2020 co-op line
     * with smaller orders.
     */
    private static final String USUAL = line("综合", 2019, "本科批", "普通类", 2800) + ","
            + line("综合", 2020, "本科批", "普通类", 3000) + ","
            + line("综合", 2020, "本科提前批", "普通类", 1000) + ","
            + line("综合", 2020, "本科批", "中外合作办学", 900);

    private University university(String lines) {
        University university = new Gson().fromJson("{\"uid\":1,\"name\":\"甲\",\"scores\":[" + lines + "]}", University.class);
        repository.fetchScore(university, profile);
        repository.fetchRate(university, profile);
        return university;
    }

    private int rate(int order) {
        profile.setOrder(order);
        return university(USUAL).getRate();
    }

    @Test
    public void lastLineSkipsHiddenBatchesAndKeepsTheLowerRankOfAYear() {
        // By default the early and co-op batches are hidden, which leaves 2020 本科批 at 3000. The
        // past scores hold only the two 本科批 lines.
        assertEquals(Integer.valueOf(3000), university(USUAL).getLastScore().get(0).getLow_order());
        assertEquals(2, university(USUAL).getPastScores().get("综合").size());
        profile.setHideSpecail(false);
        // Shown batches compete within 2020 and the smaller order wins: 1000 here, and 900 for
        // co-op below.
        assertEquals(Integer.valueOf(1000), university(USUAL).getLastScore().get(0).getLow_order());
        profile.setHideSpecail(true);
        profile.setHideCoop(false);
        assertEquals(Integer.valueOf(900), university(USUAL).getLastScore().get(0).getLow_order());
        profile.setHideVoc(true);
        // Hiding 专科批 leaves this single-line university with no last score.
        assertEquals(0, university(line("综合", 2020, "专科批", "普通类", 30000)).getLastScore().size());
    }

    @Test
    public void probabilityFollowsTheRankDistanceWithinItsBounds() {
        assertEquals(-1, rate(0));
        // The last line has order 3000. Order 2900, 100 ranks better, gives 60, and 3100, 100
        // worse, gives 40. Orders 1000 and 9000 hit the limits 100 and 0, and order 0 gives -1.
        assertEquals(60, rate(2900));
        assertEquals(100, rate(1000));
        assertEquals(40, rate(3100));
        assertEquals(0, rate(9000));
        profile.getRanks().clear();
        // Without the stored 综合 rank, the same order 2900 gives 52, so the rank entry takes part
        // in the result.
        assertEquals(52, rate(2900));
    }

    @Test
    public void noProbabilityForOtherOrSeveralGenres() {
        profile.setOrder(2900);
        // A 理科 line does not match the profile's genre 综合, so there is no rate.
        assertEquals(-1, university(line("理科", 2020, "本科批", "普通类", 3000)).getRate());
        University two = university(line("理科", 2020, "本科批", "普通类", 3000) + "," + line("文科", 2020, "本科批", "普通类", 3000));
        assertEquals(2, two.getLastScore().size());
        // One last line is kept per genre, but with two genres no rate is given.
        assertEquals(-1, two.getRate());
    }
}
