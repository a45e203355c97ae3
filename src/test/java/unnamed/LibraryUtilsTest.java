/*
 * Checks a set of helpers under Robolectric, using the main looper as the clock:
 * MainThreadObservable delivers through posted messages, BatchedCounter instances made by a
 * CounterHost flush on a timer, and idle(millis) advances the looper so delayed work runs. Other
 * tests use real files in a TemporaryFolder or the application cache directory, covering IoUtils
 * formatting, digests, URL handling and recursive deletion, CacheFiles naming by hash with
 * ImageLoader reading a file placed there, and the static tables that map ints to names, which
 * throw or log on unknown values.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Observable, counters, IoUtils, CacheFiles and the name tables. */
@RunWith(RobolectricTestRunner.class)
public class LibraryUtilsTest {
    /**
     * Gives each test fresh real directories, removed when it ends.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final List<Object> seen = new ArrayList<>();
    /**
     * Records each notification's data, writing "notified" when the data is null, so notifications
     * without an argument still show.
     */
    private final Observer observer = (o, data) -> seen.add(data == null ? "notified" : data);

    private static void idle(long millis) {
        // Runs everything due within millis of looper time; idle(0) runs only messages already
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void observablePostsNotificationsOnTheMainLooper() {
        MainThreadObservable observable = new MainThreadObservable();
        observable.addObserver(observer);
        // Neither postNotify nor notifyIfObserved delivers synchronously: the list stays empty
        // until the looper runs, then holds both in call order.
        observable.postNotify("sms");
        observable.notifyIfObserved();
        assertEquals(List.of(), seen);
        idle(0);
        assertEquals(List.of("sms", "notified"), seen);
    }

    @Test
    public void observableKeepsDeferredAndUnobservedNotificationsForTheNextObserver() {
        for (boolean deferred : new boolean[] {true, false}) {
            seen.clear();
            MainThreadObservable observable = new MainThreadObservable();
            // Each pass raises a notification with no observer attached, first by deferNotify and
            // then by notifyIfObserved.
            if (deferred) observable.deferNotify();
            else observable.notifyIfObserved();
            idle(0);
            // The pending notification reaches the first observer added; the second records
            // "second" only if notified, and the single "notified" shows it never is.
            observable.addObserver(observer);
            idle(0);
            observable.addObserver((o, data) -> seen.add("second"));
            idle(0);
            assertEquals(List.of("notified"), seen);
        }
    }

    /** Records each flush as key=count and counts the counters it makes. */
    private class Counts extends CounterHost {
        final List<String> flushed = new ArrayList<>();
        int counters;

        @Override
        protected BatchedCounter createCounter() {
            // Counts how often the host asks for a counter, so tests can see it is created only on
            // first increment and just once.
            counters++;
            // Each counter times batches on the main looper with a 1000 ms period, matching the
            // idle steps in the timer test.
            return new BatchedCounter(Looper.getMainLooper(), 1000) {
                @Override
                protected void onFlush(String key, int count) {
                    flushed.add(key + "=" + count);
                }
            };
        }
    }

    @Test
    public void counterHostSumsKeysAndFlushesOnDemand() {
        Counts counts = new Counts();
        // Flushing before any increment creates no counter.
        counts.flush();
        assertEquals(0, counts.counters);
        counts.increment("taps", 2);
        counts.increment("taps", 3);
        // Negative amounts are summed like any other.
        counts.increment("swipes", -1);
        counts.flush();
        // A second flush with nothing pending adds no entry.
        counts.flush();
        assertEquals(1, counts.counters);
        // "swipes" comes before "taps" although it was incremented later, and taps is summed as 2
        // + 3 = 5.
        assertEquals(List.of("swipes=-1", "taps=5"), counts.flushed);
    }

    @Test
    public void counterStartsOneTimerPerBatchAtItsFirstIncrement() {
        Counts counts = new Counts();
        counts.increment("a", 1);
        // The timer starts at the first increment, so "b", added at 900 ms, flushes with "a" at
        // the 1000 ms mark rather than a second after its own increment.
        idle(900);
        counts.increment("b", 1);
        idle(100);
        assertEquals(List.of("a=1", "b=1"), counts.flushed);
        idle(2000);
        counts.increment("a", 4);
        counts.flush();          // a manual flush leaves the timer in place
        counts.increment("c", 1);
        // The timer started by the "a" increment is still pending after the manual flush and
        // flushes "c" exactly at 1000 ms.
        idle(999);
        assertEquals(List.of("a=1", "b=1", "a=4"), counts.flushed);
        idle(1);
        assertEquals(List.of("a=1", "b=1", "a=4", "c=1"), counts.flushed);
    }

    @Test
    public void ioUtilsFormatsSizesAndReadsText() throws Exception {
        // Sizes keep only the whole part of the unit: 1500 gives 1 KB and 2,500,000 gives 2 MB,
        // while 999 stays in bytes.
        assertEquals("999 Bytes", IoUtils.formatSize(999));
        assertEquals("1 KB", IoUtils.formatSize(1500));
        assertEquals("2 MB", IoUtils.formatSize(2500000));
        assertEquals("1,234,567", IoUtils.formatInt(1234567));
        assertEquals("12,345,678,901", IoUtils.formatLong(12345678901L));
        // The newline is absent from the result, so lines are joined without a separator; a null
        // stream gives the empty string.
        assertEquals("aéb", IoUtils.readText(new ByteArrayInputStream("a\u00e9\nb".getBytes("UTF-8")), "UTF-8"));
        assertEquals("", IoUtils.readText(null, "UTF-8"));
    }

    @Test
    public void ioUtilsDigestsFiles() throws Exception {
        File file = tmp.newFile();
        Files.write(file.toPath(), "abc".getBytes("US-ASCII"));
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        // The expected hex is the MD5 of "abc"; a missing file gives the empty string rather than
        // an exception.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", IoUtils.computeFileDigest(md5, file.getPath()));
        assertEquals("", IoUtils.computeFileDigest(md5, file.getPath() + ".missing"));
    }

    @Test
    public void ioUtilsNamesAndEncodesUrls() throws Exception {
        // The query string is dropped from the last path segment.
        assertEquals("b.png", IoUtils.getFileNameFromUrl("http://host/a/b.png?size=2"));
        assertEquals("b.png", IoUtils.getFileNameFromUrl("http://host/a/b.png"));
        // Only the part after the last dot counts as the extension.
        assertEquals("gz", IoUtils.getFileExtension("http://host/a.tar.gz"));
        // Space, asterisk and ampersand are percent-encoded while slashes, the scheme separator
        // and the tilde stay as they are.
        assertEquals("http://host/a%20b/c%2A~d%26", IoUtils.encodeUrl("http://host/a b/c*~d&"));
        assertEquals("file:///sd/x%2By", IoUtils.encodeUrl("file:///sd/x+y"));
    }

    @Test
    public void ioUtilsEmptiesDirectoriesAndFindsReadOnlyFilesAtAnyDepth() throws Exception {
        File top = tmp.newFolder("top");
        File sub = new File(top, "sub");
        assertTrue(new File(sub, "deeper").mkdirs());
        assertTrue(new File(sub, "deeper/f").createNewFile());
        assertTrue(new File(top, "g").createNewFile());
        // Ordinary files at any depth count as writable.
        assertFalse(IoUtils.hasReadOnlyFiles(top.getPath()));

        // A link to nothing cannot be written, even by root.
        Files.createSymbolicLink(new File(sub, "dead").toPath(), new File(top, "none").toPath());
        // A dangling link two levels down makes the whole tree report read-only files, and a path
        // that does not exist also reports true.
        assertTrue(IoUtils.hasReadOnlyFiles(top.getPath()));
        assertTrue(IoUtils.hasReadOnlyFiles(new File(top, "none").getPath()));

        // The contents, link and nested directories included, are removed, but the top directory
        // itself remains.
        IoUtils.deleteRecursive(top.getPath());
        assertTrue(top.isDirectory());
        assertEquals(0, top.list().length);
    }

    @Test
    public void cacheFilesNameByHashServeImageLoaderAndClearTheTopLevel() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CacheFiles cache = new CacheFiles(context);
        // Names are the decimal String.hashCode of the key: "a" hashes to 97.
        assertEquals(new File(context.getCacheDir(), "97"), cache.fileFor("a"));
        // "Aa" and "BB" share the hash 2112, so colliding keys map to one file.
        assertEquals(cache.fileFor("Aa"), cache.fileFor("BB"));

        new FileOutputStream(cache.fileFor("http://127.0.0.1:9/x.png")).close();
        ImageView image = new ImageView(context);
        new ImageLoader(context).display("http://127.0.0.1:9/x.png", image);
        Drawable stub = image.getDrawable();
        // ImageLoader finishes off the test thread, so the loop sleeps and drains the main looper
        // up to 100 times, about 2 s, until the first drawable is replaced.
        for (int i = 0; i < 100 && image.getDrawable() == stub; i++) {
            Thread.sleep(20);
            idle(0);
        }
        assertTrue("ImageLoader shows the cached file", image.getDrawable() != stub);
        File full = new File(context.getCacheDir(), "dir");
        assertTrue(new File(full, "f").mkdirs());
        File empty = new File(context.getCacheDir(), "empty");
        assertTrue(empty.mkdir());
        // clearAll removes top-level files and empty directories but leaves a directory that still
        // has contents.
        cache.clearAll();
        assertFalse(cache.fileFor("http://127.0.0.1:9/x.png").exists());
        assertFalse(empty.exists());
        assertTrue(full.exists());
    }

    @Test
    public void nameTablesNameTheirKnownValues() {
        // Each table maps consecutive ints to names; TimeSpan, PlatformType, LeaderboardCollection
        // and TurnStatus start at 0, RequestType at 1.
        assertEquals(List.of("DAILY", "WEEKLY", "ALL_TIME"),
                List.of(TimeSpan.timeSpanName(0), TimeSpan.timeSpanName(1), TimeSpan.timeSpanName(2)));
        assertEquals(List.of("ANDROID", "IOS", "WEB_APP"),
                List.of(PlatformType.platformName(0), PlatformType.platformName(1), PlatformType.platformName(2)));
        assertEquals(List.of("PUBLIC", "SOCIAL"),
                List.of(LeaderboardCollection.collectionName(0), LeaderboardCollection.collectionName(1)));
        assertEquals(List.of("GIFT", "WISH"), List.of(RequestType.requestTypeName(1), RequestType.requestTypeName(2)));
        assertEquals(List.of("TURN_STATUS_INVITED", "TURN_STATUS_MY_TURN", "TURN_STATUS_THEIR_TURN", "TURN_STATUS_COMPLETE"),
                List.of(TurnStatus.turnStatusName(0), TurnStatus.turnStatusName(1), TurnStatus.turnStatusName(2),
                        TurnStatus.turnStatusName(3)));
    }

    @Test
    public void nameTablesThrowOrLogAndNameUnknownValues() {
        // Values outside these three tables throw, while RequestType and TurnStatus below return a
        // placeholder name and log a message under their own tags.
        assertThrows(IllegalArgumentException.class, () -> TimeSpan.timeSpanName(3));
        assertThrows(IllegalArgumentException.class, () -> PlatformType.platformName(-1));
        assertThrows(IllegalArgumentException.class, () -> LeaderboardCollection.collectionName(2));

        assertEquals("UNKNOWN_TYPE", RequestType.requestTypeName(0));
        assertEquals("TURN_STATUS_UNKNOWN", TurnStatus.turnStatusName(4));
        // ShadowLog keeps messages per tag; index 0 is the first one logged under that tag in this
        // test.
        ShadowLog.LogItem request = ShadowLog.getLogsForTag("RequestType").get(0);
        assertEquals(Log.WARN, request.type);
        assertEquals("Unknown request type: 0", request.msg);
        assertEquals("Unknown match turn status: 4", ShadowLog.getLogsForTag("MatchTurnStatus").get(0).msg);
    }
}
