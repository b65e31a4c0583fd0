/*
 * Calls each GaoKaoRepository method against TestServer and checks paging, filters, rank tables,
 * the order estimate and the detail calls. It then checks that a missing server or an
 * undecryptable answer gives empty values instead of failing. The repository answers through
 * callbacks, so call() hands it a Function1 that stores the value and then waits on it through
 * TestServer.await. Tests that need another server set gaokao.host and then build a new
 * repository.
 */
package com.teldenor.gaokao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.teldenor.gaokao.room.base.GaoKaoRepository;
import com.teldenor.gaokao.room.course.Course;
import com.teldenor.gaokao.room.enroll.Enroll;
import com.teldenor.gaokao.room.rank.RankRoot;
import com.teldenor.gaokao.room.score.Score;
import com.teldenor.gaokao.room.university.University;
import com.teldenor.gaokao.setting.UserProfile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Each repository call against the stand-in data server (stubs/server/data.json). */
@RunWith(RobolectricTestRunner.class)
public class RepositoryTest {
    private GaoKaoRepository repository;
    private UserProfile profile;
    /**
     * Set by the callback in uids to the page's has-more flag, and read after the call returns.
     */
    private final AtomicBoolean more = new AtomicBoolean();

    @Before
    public void setUp() throws Exception {
        // The server starts before the repository is built, so the repository's requests have
        // something to reach.
        TestServer.start();
        repository = new GaoKaoRepository(RuntimeEnvironment.getApplication());
        profile = new UserProfile(RuntimeEnvironment.getApplication());
    }

    /**
     * Turns a callback call into a blocking one: request receives the callback, and the value that
     * callback stores is returned. Where the result is used through a method call, callers spell
     * out the Function1 type so that T can be inferred.
     */
    private static <T> T call(Consumer<Function1<T, Unit>> request) throws InterruptedException {
        AtomicReference<T> answer = new AtomicReference<>();
        request.accept(value -> {
            answer.set(value);
            return Unit.INSTANCE;
        });
        return TestServer.await(answer);
    }

    private int[] uids(int page) throws InterruptedException {
        University[] universities = call(done -> repository.queryUniversitys(profile, page, (hasMore, found) -> {
            more.set(hasMore);
            return done.invoke(found);
        }));
        // Only the uids of the page are compared, in the order the server gives them.
        return Arrays.stream(universities).mapToInt(University::getUid).toArray();
    }

    @Test
    public void universityPagesAndFilters() throws Exception {
        // Pages hold five rows. Page 0 has more after it, page 2 holds the last two rows, and page
        // 3 is empty with more set to false.
        assertArrayEquals(new int[] {1, 2, 3, 4, 5}, uids(0));
        assertTrue(more.get());
        assertArrayEquals(new int[] {11, 12}, uids(2));
        assertArrayEquals(new int[] {}, uids(3));
        assertFalse(more.get());

        University first = call(done -> repository.queryUniversitys(profile, 0, (hasMore, found) -> done.invoke(found[0])));
        assertEquals("北京大学", first.getName());
        // fetchScore keeps the newest 北京 综合 line of the profile's genre.
        assertEquals(Integer.valueOf(2020), first.getLastScore().get(0).getYear());
        // Five 综合 lines are kept as past scores.
        assertEquals(5, first.getPastScores().get("综合").size());

        // Each filter is toggled off again before the next one, except 民办 and 河北, which combine to
        // leave uid 12.
        profile.toggleOption("院校头衔", "985");
        assertArrayEquals(new int[] {1, 2, 3}, uids(0));
        profile.toggleOption("院校头衔", "985");
        profile.toggleOption("办学性质", "民办");
        assertArrayEquals(new int[] {11, 12}, uids(0));
        profile.toggleProvince("河北");
        assertArrayEquals(new int[] {12}, uids(0));
        profile.toggleOption("办学性质", "民办");
        profile.toggleProvince("河北");
        profile.toggleOption("院校类型", "财经");
        profile.toggleOption("院校层次", "本科");
        assertArrayEquals(new int[] {5}, uids(0));
    }

    @Test
    public void rankTablesAndOrder() throws Exception {
        // A null score returns the whole table: 351 rows, the first with sum 0.
        RankRoot[] beijing = call(done -> repository.getRank("北京", "综合", null, done));
        assertEquals(1, beijing.length);
        assertEquals(351, beijing[0].getItems().length);
        assertEquals(Integer.valueOf(0), beijing[0].getItems()[0].getSum());

        // A score returns just its own row: 159 at 600 and 4812 above it.
        RankRoot[] at600 = call(done -> repository.getRank("北京", "综合", 600, done));
        assertEquals(1, at600[0].getItems().length);
        assertEquals(Integer.valueOf(159), at600[0].getItems()[0].getNum());
        assertEquals(Integer.valueOf(4812), at600[0].getItems()[0].getSum());

        RankRoot[] hebei = call(done -> repository.getRank("河北", "物理类", null, done));
        // Tables come newest year first.
        assertEquals(Integer.valueOf(2020), hebei[0].getYear());
        assertEquals(Integer.valueOf(2019), hebei[1].getYear());

        // The order is sum plus half of num, rounded down: 4812 + 79 = 4891. A score missing from
        // the table gives -1.
        assertEquals(Integer.valueOf(4812 + 159 / 2), call(done -> repository.getOrder("北京", "综合", 600, done)));
        assertEquals(Integer.valueOf(-1), call(done -> repository.getOrder("北京", "综合", 100, done)));
    }

    @Test
    public void detailCalls() throws Exception {
        University peking = call(done -> repository.queryUniversity(1, profile, done));
        assertEquals("北京大学", peking.getName());
        // An unknown uid still yields a University, one with an empty name.
        assertEquals("", call((Function1<University, Unit> done) -> repository.queryUniversity(999, profile, done)).getName());

        assertTrue(call((Function1<String, Unit> done) -> repository.getDescText(peking, done)).startsWith("北京大学创办于1898年"));
        Course[] courses = call(done -> repository.getAllCourse(peking, done));
        assertEquals("计算机科学与技术", courses[1].getName());

        profile.setProvince("河北");
        profile.setGenre("物理类");
        // Every genre of the province comes back: the screens choose the profile's genre.
        Enroll[] enrolls = call(done -> repository.getEnrolls(peking, profile, done));
        assertEquals(Set.of("物理类", "历史类"), Arrays.stream(enrolls).map(Enroll::getGenre).collect(Collectors.toSet()));
        Score[] scores = call(done -> repository.getScores(peking, profile, done));
        assertEquals(Set.of("物理类", "历史类"), Arrays.stream(scores).map(Score::getGenre).collect(Collectors.toSet()));
    }

    @Test
    public void noServerGivesEmptyResults() throws Exception {
        // No data server is expected on port 9, so no call gets an answer.
        System.setProperty("gaokao.host", "127.0.0.1:9");
        GaoKaoRepository offline = new GaoKaoRepository(RuntimeEnvironment.getApplication());
        // An empty University is the input for the description and course calls.
        University none = University.newUniversity();
        assertEquals(0, call((Function1<University[], Unit> done) -> offline.queryUniversitys(profile, 0, (hasMore, found) -> done.invoke(found))).length);
        assertEquals("", call((Function1<University, Unit> done) -> offline.queryUniversity(1, profile, done)).getName());
        assertEquals(0, call((Function1<RankRoot[], Unit> done) -> offline.getRank("北京", "综合", null, done)).length);
        // With no answer, getOrder gives -1, the same value as for a score outside the table.
        assertEquals(Integer.valueOf(-1), call((Function1<Integer, Unit> done) -> offline.getOrder("北京", "综合", 600, done)));
        assertEquals("", call((Function1<String, Unit> done) -> offline.getDescText(none, done)));
        assertEquals(0, call((Function1<Course[], Unit> done) -> offline.getAllCourse(none, done)).length);
    }

    @Test
    public void undecryptableAnswersGiveEmptyResults() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below for gaokao.host.
        HttpServer plain = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path answers 200 with a plain body that the repository cannot decrypt.
        plain.createContext("/", exchange -> {
            byte[] body = "not-encrypted".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        plain.start();
        try {
            System.setProperty("gaokao.host", "127.0.0.1:" + plain.getAddress().getPort());
            GaoKaoRepository garbled = new GaoKaoRepository(RuntimeEnvironment.getApplication());
            // The JDK's HttpServer refuses raw Chinese in a query, so this profile's values are plain.
            profile.setProvince("p");
            profile.setGenre("g");
            University none = University.newUniversity();
            assertEquals(0, call((Function1<University[], Unit> done) -> garbled.queryUniversitys(profile, 0, (hasMore, found) -> done.invoke(found))).length);
            assertEquals("", call((Function1<University, Unit> done) -> garbled.queryUniversity(1, profile, done)).getName());
            assertEquals(0, call((Function1<RankRoot[], Unit> done) -> garbled.getRank("p", "g", null, done)).length);
            assertEquals(0, call((Function1<Course[], Unit> done) -> garbled.getAllCourse(none, done)).length);
            assertEquals(0, call((Function1<Enroll[], Unit> done) -> garbled.getEnrolls(none, profile, done)).length);
            assertEquals(0, call((Function1<Score[], Unit> done) -> garbled.getScores(none, profile, done)).length);
        } finally {
            // Stopping the server in finally frees the port even when an assertion fails.
            plain.stop(0);
        }
    }
}
