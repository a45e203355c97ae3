/*
 * Checks two things: the binder callback stubs and proxies, and DataSourceAnonymizer. Each stub
 * appends whatever it receives to got, so the proxy test reads results back by call order, from
 * index 0 to 7. A proxy wrapping a stub passes its argument through a Parcel to that stub, so
 * these checks confirm that each result type survives being written and read back.
 * DataSourceAnonymizer keeps a current calling package set through a static setter; an @After
 * resets it to null so one test's caller never carries into the next.
 */
package unnamed;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Binder;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.BleDevice;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Device;
import com.google.android.gms.fitness.data.Subscription;
import com.google.android.gms.fitness.result.BleDevicesResult;
import com.google.android.gms.fitness.result.DataReadResult;
import com.google.android.gms.fitness.result.DataSourcesResult;
import com.google.android.gms.fitness.result.DataTypeResult;
import com.google.android.gms.fitness.result.ListSubscriptionsResult;
import com.google.android.gms.fitness.result.zzn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The binder callback stubs and DataSourceAnonymizer. */
@RunWith(RobolectricTestRunner.class)
public class FitnessRulesTest {
    /**
     * Shared sink for all seven stubs, in the order their callbacks fire.
     */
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
    private final BleDevicesCallback.BleDevicesCallbackStub ble = new BleDevicesCallback.BleDevicesCallbackStub() {
        @Override
        public void onResult(BleDevicesResult result) {
            got.add(result);
        }
    };
    private final DataReadCallback.DataReadCallbackStub read = new DataReadCallback.DataReadCallbackStub() {
        @Override
        public void onResult(DataReadResult result) {
            got.add(result);
        }
    };
    private final DataSourcesCallback.DataSourcesCallbackStub sources = new DataSourcesCallback.DataSourcesCallbackStub() {
        @Override
        public void onResult(DataSourcesResult result) {
            got.add(result);
        }
    };
    private final DataTypeCallback.DataTypeCallbackStub type = new DataTypeCallback.DataTypeCallbackStub() {
        @Override
        public void onResult(DataTypeResult result) {
            got.add(result);
        }
    };
    private final SubscriptionsCallback.SubscriptionsCallbackStub subscriptions = new SubscriptionsCallback.SubscriptionsCallbackStub() {
        @Override
        public void onResult(ListSubscriptionsResult result) {
            got.add(result);
        }
    };
    private final DataType steps = new DataType("steps");
    /**
     * The arguments are manufacturer, model, uid, type 2 and platform type 1, as the getters
     * checked below show.
     */
    private final Device device = new Device("Acme", "Band", "uid-1", 2, 1);
    /**
     * Owned by com.other; every field is set so the test can see which ones anonymizing keeps and
     * which it drops or hashes.
     */
    private final DataSource foreign = new DataSource.Builder().setDataType(steps).setName("pedometer").setType(1)
            .setDevice(device).setAppPackageName("com.other").setStreamName("stream").build();

    @After
    public void callFromNoPackage() {
        // Without this reset, the caller package set by one test would still be current in the
        // next.
        DataSourceAnonymizer.setCurrentPackage(null);
    }

    @Test
    public void eachStubIsFoundAsItselfLocallyAndOnlyThen() {
        // A stub passed to its own asInterface is found as a local interface and returned as is,
        // with no proxy.
        assertSame(status, StatusCallback.StatusCallbackStub.asInterface(status));
        assertSame(sync, SyncInfoCallback.SyncInfoCallbackStub.asInterface(sync));
        assertSame(ble, BleDevicesCallback.BleDevicesCallbackStub.asInterface(ble));
        assertSame(read, DataReadCallback.DataReadCallbackStub.asInterface(read));
        assertSame(sources, DataSourcesCallback.DataSourcesCallbackStub.asInterface(sources));
        assertSame(type, DataTypeCallback.DataTypeCallbackStub.asInterface(type));
        assertSame(subscriptions, SubscriptionsCallback.SubscriptionsCallbackStub.asInterface(subscriptions));
        // A null binder gives a null interface.
        assertNull(DataReadCallback.DataReadCallbackStub.asInterface(null));
        Binder remote = new Binder();
        // A plain Binder has no local interface, so it is wrapped in a proxy whose asBinder hands
        // back that same binder.
        assertSame(remote, DataReadCallback.DataReadCallbackStub.asInterface(remote).asBinder());
        assertSame(remote, SyncInfoCallback.SyncInfoCallbackStub.asInterface(remote).asBinder());
    }

    @Test
    public void eachProxyHandsItsResultThroughAParcelToTheStub() throws Exception {
        DataSource source = new DataSource.Builder().setDataType(steps).setStreamName("s1").build();
        // Each proxy is built over the stub as its binder, so the call goes out through a parcel
        // and comes back in the stub's onResult.
        new StatusCallback.StatusCallbackStub.StatusCallbackProxy(status).onResult(new Status(7));
        // A null status survives the trip as null (index 1 below), not as a default Status.
        new StatusCallback.StatusCallbackStub.StatusCallbackProxy(status).onResult(null);
        new SyncInfoCallback.SyncInfoCallbackStub.SyncInfoCallbackProxy(sync).onSyncInfo(new zzn(1234L));
        new BleDevicesCallback.BleDevicesCallbackStub.BleDevicesCallbackProxy(ble)
                .onResult(new BleDevicesResult(singletonList(new BleDevice("AA:01")), Status.RESULT_SUCCESS));
        new DataReadCallback.DataReadCallbackStub.DataReadCallbackProxy(read)
                .onResult(new DataReadResult(singletonList(new DataSet(source, 4L)), new Status(3), 2));
        new DataSourcesCallback.DataSourcesCallbackStub.DataSourcesCallbackProxy(sources)
                .onResult(new DataSourcesResult(singletonList(source), Status.RESULT_SUCCESS));
        new DataTypeCallback.DataTypeCallbackStub.DataTypeCallbackProxy(type)
                .onResult(new DataTypeResult(new Status(5), steps));
        new SubscriptionsCallback.SubscriptionsCallbackStub.SubscriptionsCallbackProxy(subscriptions)
                .onResult(new ListSubscriptionsResult(singletonList(new Subscription.Builder().setDataType(steps).build()),
                        Status.RESULT_SUCCESS));

        assertEquals(7, ((Status) got.get(0)).getStatusCode());
        assertNull(got.get(1));
        assertEquals(1234L, ((zzn) got.get(2)).syncTimeMillis);
        assertEquals("AA:01", ((BleDevicesResult) got.get(3)).getClaimedBleDevices().get(0).getAddress());
        DataReadResult readBack = (DataReadResult) got.get(4);
        // The status code 3, the batch count 2 and the first data point 4 all survive the round
        // trip.
        assertEquals(asList(3, 2, 4L), asList(readBack.getStatus().getStatusCode(), readBack.getBatchCount(),
                readBack.getDataSets().get(0).getDataPoints().get(0)));
        assertEquals("s1", ((DataSourcesResult) got.get(5)).getDataSources().get(0).getStreamName());
        DataTypeResult typeBack = (DataTypeResult) got.get(6);
        assertEquals(asList(5, steps), asList(typeBack.getStatus().getStatusCode(), typeBack.getDataType()));
        assertEquals(steps, ((ListSubscriptionsResult) got.get(7)).getSubscriptions().get(0).getDataType());
    }

    @Test
    public void trustedCallersAndTheSourcesOwnAppSeeItUnchanged() {
        // The anonymizer returns the same instance for no caller package, for the second listed
        // package and for the source's own package.
        for (String caller : asList(null, "com.google.fit", "com.other")) {
            DataSourceAnonymizer.setCurrentPackage(caller);
            assertSame(caller, foreign, DataSourceAnonymizer.anonymize(foreign));
        }
        // The loop left com.other current; owning the source spares it from anonymizing, yet this
        // does not make it a trusted caller.
        assertFalse(DataSourceAnonymizer.isTrustedCaller());
    }

    @Test
    public void otherCallersGetTheSourceWithItsDeviceHashedWithTheirPackage() {
        DataSourceAnonymizer.setCurrentPackage("org.app");
        DataSource hidden = DataSourceAnonymizer.anonymize(foreign);
        // Any other caller gets a new DataSource, and the original is left untouched.
        assertNotSame(foreign, hidden);
        // The data type, name, type, stream name and the device's type and platform are kept;
        // hasApp stays true even though the package name is dropped.
        assertEquals(asList(steps, "pedometer", 1, true, "stream", 2, 1), asList(hidden.getDataType(), hidden.getName(),
                hidden.getType(), hidden.hasApp(), hidden.getStreamName(), hidden.getDevice().getType(),
                hidden.getDevice().getPlatformType()));
        assertNull(hidden.getAppPackageName());
        // Manufacturer, model and uid are each replaced by anonymizeString of the original under
        // the current caller package.
        assertEquals(asList(DataSourceAnonymizer.anonymizeString("Acme"), DataSourceAnonymizer.anonymizeString("Band"),
                DataSourceAnonymizer.anonymizeString("uid-1")),
                asList(hidden.getDevice().getManufacturer(), hidden.getDevice().getModel(), hidden.getDevice().getUid()));
        assertNotEquals("uid-1", hidden.getDevice().getUid());

        // The string's bytes, then the package's, go into a 32-bit MurmurHash3: "hel" + "lo" is "hello".
        DataSourceAnonymizer.setCurrentPackage("lo");
        assertEquals("248bfa47", DataSourceAnonymizer.anonymizeString("hel"));
        // Two strings that share a non-ASCII first character but differ after it still hash to
        // different values.
        assertNotEquals(DataSourceAnonymizer.anonymizeString("\u00e91"), DataSourceAnonymizer.anonymizeString("\u00e92"));
        // The hidden uid was hashed under org.app and this one under lo; the same input gives
        // different values, so callers cannot match each other's device ids.
        assertNotEquals(hidden.getDevice().getUid(), DataSourceAnonymizer.anonymizeString("uid-1"));
    }
}
