package unnamed;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Binder;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Device;
import com.google.android.gms.fitness.result.zzn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The binder callback stubs (StatusCallback, SyncInfoCallback) and DataSourceAnonymizer. */
@RunWith(RobolectricTestRunner.class)
public class FitnessRulesTest {
    private final List<Object> got = new ArrayList<>();
    private final StatusCallback.StatusCallbackStub status = new StatusCallback.StatusCallbackStub() {
        @Override
        public void onResult(Status result) {
            got.add(result);
        }
    };
    private final SyncInfoCallback.SyncInfoCallbackStub sync = new SyncInfoCallback.SyncInfoCallbackStub() {
        @Override
        public void onSyncInfo(zzn info) {
            got.add(info);
        }
    };
    private final DataType steps = new DataType("steps");
    private final Device device = new Device("Acme", "Band", "uid-1", 2, 1);
    private final DataSource foreign = new DataSource.a().a(steps).a("pedometer").a(1).a(device)
            .b("com.other").c("stream").a();

    @After
    public void callFromNoPackage() throws Exception {
        callAs(null);
    }

    @Test
    public void eachStubIsFoundAsItselfLocallyAndOnlyThen() {
        assertSame(status, StatusCallback.StatusCallbackStub.asInterface(status));
        assertSame(sync, SyncInfoCallback.SyncInfoCallbackStub.asInterface(sync));
        assertNull(StatusCallback.StatusCallbackStub.asInterface(null));
        Binder remote = new Binder();
        assertSame(remote, StatusCallback.StatusCallbackStub.asInterface(remote).asBinder());
        assertSame(remote, SyncInfoCallback.SyncInfoCallbackStub.asInterface(remote).asBinder());
    }

    @Test
    public void eachProxyHandsItsResultThroughAParcelToTheStub() throws Exception {
        new StatusCallback.StatusCallbackStub.StatusCallbackProxy(status).onResult(new Status(7));
        new StatusCallback.StatusCallbackStub.StatusCallbackProxy(status).onResult(null);
        new SyncInfoCallback.SyncInfoCallbackStub.SyncInfoCallbackProxy(sync).onSyncInfo(new zzn(1234L));

        assertEquals(7, ((Status) got.get(0)).i());
        assertNull(got.get(1));
        assertEquals(1234L, ((zzn) got.get(2)).syncTimeMillis);
    }

    @Test
    public void trustedCallersAndTheSourcesOwnAppSeeItUnchanged() throws Exception {
        for (String caller : asList(null, "com.google.fit", "com.other")) {
            callAs(caller);
            assertSame(caller, foreign, DataSourceAnonymizer.anonymize(foreign));
        }
        assertFalse(DataSourceAnonymizer.isTrustedCaller());
    }

    @Test
    public void otherCallersGetTheSourceWithItsDeviceHashedWithTheirPackage() throws Exception {
        callAs("org.app");
        DataSource hidden = DataSourceAnonymizer.anonymize(foreign);
        assertNotSame(foreign, hidden);
        assertEquals(asList(steps, "pedometer", 1, true, "stream", 2, 1), asList(hidden.a(), hidden.d(),
                hidden.c(), hidden.f(), hidden.h(), hidden.g().d(), hidden.g().e()));
        assertNull(hidden.e());
        assertEquals(asList(DataSourceAnonymizer.anonymizeString("Acme"), DataSourceAnonymizer.anonymizeString("Band"),
                DataSourceAnonymizer.anonymizeString("uid-1")), asList(hidden.g().a(), hidden.g().b(), hidden.g().c()));
        assertNotEquals("uid-1", hidden.g().c());

        // The string's bytes, then the package's, go into a 32-bit MurmurHash3: "hel" + "lo" is "hello".
        callAs("lo");
        assertEquals("248bfa47", DataSourceAnonymizer.anonymizeString("hel"));
        assertNotEquals(DataSourceAnonymizer.anonymizeString("\u00e91"), DataSourceAnonymizer.anonymizeString("\u00e92"));
        assertNotEquals(hidden.g().c(), DataSourceAnonymizer.anonymizeString("uid-1"));
    }

    @SuppressWarnings("unchecked")
    private static void callAs(String packageName) throws Exception {
        Field current = DataSourceAnonymizer.class.getDeclaredField("currentPackage");
        current.setAccessible(true);
        ((ThreadLocal<String>) current.get(null)).set(packageName);
    }
}
