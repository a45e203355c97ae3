/*
 * Exercises each fitness facade (BLE, data sets, data types, sensor registrations and
 * subscriptions) through a FitnessApiClient wired to an InMemoryFitnessService. Most tests follow
 * one pattern: call the facade, read back with service.lastRequest(type) the request object the
 * facade built and check the fields it filled in, often the caller's package name, then check the
 * result it returned. Calling service.setStatus makes the service answer later calls with that
 * status. Calling client.setConnectionStatus makes each facade return a result that carries that
 * status and empty or null content. JUnit builds a new instance for each test, so the service, the
 * client and their statuses start fresh every time.
 */
package unnamed;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.BleDevice;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Device;
import com.google.android.gms.fitness.data.Subscription;
import com.google.android.gms.fitness.request.DataDeleteRequest;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.request.DataSourcesRequest;
import com.google.android.gms.fitness.request.DataTypeCreateRequest;
import com.google.android.gms.fitness.request.StartBleScanRequest;
import com.google.android.gms.fitness.request.zzac;
import com.google.android.gms.fitness.request.zzae;
import com.google.android.gms.fitness.request.zzar;
import com.google.android.gms.fitness.request.zzat;
import com.google.android.gms.fitness.request.zzax;
import com.google.android.gms.fitness.request.zzb;
import com.google.android.gms.fitness.request.zze;
import com.google.android.gms.fitness.request.zzl;
import com.google.android.gms.fitness.request.zzp;
import com.google.android.gms.fitness.result.BleDevicesResult;
import com.google.android.gms.fitness.result.DataReadResult;
import com.google.android.gms.fitness.result.DataSourcesResult;
import com.google.android.gms.fitness.result.DataTypeResult;
import com.google.android.gms.fitness.result.ListSubscriptionsResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Each fitness facade as a caller uses it, against the in-memory fitness service. */
@RunWith(RobolectricTestRunner.class)
public class FitnessFacadeTest {
    /**
     * The Robolectric application context; its package name is the value the facades are expected
     * to stamp onto requests.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final String pkg = context.getPackageName();
    private final InMemoryFitnessService service = new InMemoryFitnessService();
    /**
     * Every facade takes this client, so changing its connection status switches all later calls
     * in a test to the failure path.
     */
    private final FitnessApiClient client = new FitnessApiClient(context, service);
    private final DataType steps = new DataType("steps");
    /**
     * Shared source: steps type plus this app's package. Sources rebuilt later with the same
     * settings must compare equal to it for the find and unsubscribe checks to pass.
     */
    private final DataSource stepSource = new DataSource.Builder().setDataType(steps).setAppPackageName(pkg).build();

    @Test
    public void bleClaimsListsAndUnclaimsDevices() {
        BleApi ble = new BleApiImpl();
        BleDevice device = new BleDevice("AA:01");
        // The in-memory service answers at once, so getResult does not block here.
        assertTrue(ble.claimDevice(client, device).getResult().isSuccess());
        zzb claim = service.lastRequest(zzb.class);
        // Claiming by device records the address, the device object and the caller package
        // together in one zzb request.
        assertEquals(asList("AA:01", device, pkg), asList(claim.address, claim.device, claim.packageName));
        ble.claimDeviceAddress(client, "BB:02");
        // Claiming by address alone leaves the request's device field null.
        assertNull(service.lastRequest(zzb.class).device);
        ble.unclaimDevice(client, device);
        // AA:01 was claimed by device and unclaimed by device, and BB:02 was claimed by address
        // only, so exactly one claimed device remains.
        List<BleDevice> listed = ble.listBleDevices(client).getResult().getClaimedBleDevices();
        assertEquals(1, listed.size());
        assertEquals("BB:02", listed.get(0).getAddress());

        // An empty anonymous listener is enough, because only its identity is checked in the
        // request.
        SensorEventListener listener = new SensorEventListener() { };
        ble.registerListener(client, listener);
        assertSame(listener, service.lastRequest(zzar.class).listener);
        ble.startBleScan(client, new StartBleScanRequest(30));
        // The timeout given to the scan request, 30, reaches the service unchanged.
        assertEquals(30, service.lastRequest(StartBleScanRequest.class).timeoutSecs);

        // The service now answers with status code 13, and the unclaim result hands that code back
        // instead of success.
        service.setStatus(new Status(13));
        assertEquals(13, ble.unclaimDeviceAddress(client, "BB:02").getResult().getStatusCode());
        client.setConnectionStatus(new Status(4));
        BleDevicesResult failed = ble.listBleDevices(client).getResult();
        assertEquals(4, failed.getStatus().getStatusCode());
        // On a failed connection the device list is empty but not null, so callers can iterate it
        // without a check.
        assertTrue(failed.getClaimedBleDevices().isEmpty());
    }

    @Test
    public void dataSetsAreInsertedReadInBatchesAndDeleted() {
        DataSetApi api = new DataSetApiImpl();
        DataSet first = new DataSet(stepSource, 10L);
        DataSet second = new DataSet(stepSource, 20L, 30L);
        // A different data type, so the steps read below must leave this set out.
        DataSet other = new DataSet(
                new DataSource.Builder().setDataType(new DataType("heart")).setAppPackageName(pkg).build(), 60L);
        for (DataSet dataSet : asList(first, second, other)) {
            assertTrue(api.insert(client, dataSet).getResult().isSuccess());
        }
        zze insert = service.lastRequest(zze.class);
        // After the loop, lastRequest holds the third insert; its flag is false when the caller
        // does not set it.
        assertEquals(asList(other, pkg, false), asList(insert.dataSet, insert.packageName, insert.flag));

        DataReadResult read = api.read(client, new DataReadRequest(steps, 1)).getResult();
        // Both steps sets come back in insertion order and the heart set is filtered out.
        assertEquals(asList(first, second), read.getDataSets());
        assertEquals(pkg, service.lastRequest(DataReadRequest.class).packageName);
        assertTrue(api.delete(client, new DataDeleteRequest(steps)).getResult().isSuccess());
        // getDataSets exposes the service's live list; deleting by type removed both steps sets
        // and kept only the heart set.
        assertEquals(singletonList(other), service.getDataSets());

        client.setConnectionStatus(new Status(4));
        DataReadResult failed = api.read(client, new DataReadRequest(steps, 1)).getResult();
        assertEquals(4, failed.getStatus().getStatusCode());
        // The failed read still returns a non-null, empty list of data sets.
        assertTrue(failed.getDataSets().isEmpty());
    }

    @Test
    public void dataTypesAreCreatedAndReadByName() {
        DataTypeApi api = new DataTypeApiImpl();
        // The facade stamps the caller package onto the create request, and the service returns a
        // type with the requested name.
        DataTypeResult created = api.createDataType(client, new DataTypeCreateRequest("app.laps")).getResult();
        assertEquals("app.laps", created.getDataType().getName());
        assertEquals(pkg, service.lastRequest(DataTypeCreateRequest.class).packageName);
        // Reading by name returns the very instance that was created, so the service stores types
        // by name and does not rebuild them.
        assertSame(created.getDataType(), api.readDataType(client, "app.laps").getResult().getDataType());
        assertEquals("app.laps", service.lastRequest(zzl.class).name);
        // Listing types sends a zzp request that carries the package.
        assertTrue(api.getDataTypes(client).getResult().isSuccess());
        assertEquals(pkg, service.lastRequest(zzp.class).packageName);

        client.setConnectionStatus(new Status(4));
        DataTypeResult failed = api.readDataType(client, "app.laps").getResult();
        assertEquals(4, failed.getStatus().getStatusCode());
        // On a failed connection the data type is null rather than a placeholder.
        assertNull(failed.getDataType());
    }

    @Test
    public void sensorsRegisterListenersAndIntentsAndFindSources() {
        SensorRegistrationApi api = new SensorRegistrationApiImpl();
        // A fresh anonymous key for each test; the registry factory below is a shared instance, so
        // keys must not repeat between tests.
        ListenerKey key = new ListenerKey() { };
        ListenerRequest request = new ListenerRequest();
        assertTrue(api.registerListener(client, request, key).getResult().isSuccess());
        zzac registration = service.lastRequest(zzac.class);
        assertSame(request, registration.request);
        // registerListener looks up the key in the factory's registry and sends that registry
        // object, not the key, as the listener.
        assertSame(ListenerRegistry.ListenerRegistryFactory.getInstance().get(key), registration.listener);
        PendingIntent intent = PendingIntent.getBroadcast(context, 0, new Intent("fit"), PendingIntent.FLAG_IMMUTABLE);
        api.registerIntent(client, request, intent);
        // The service keeps listeners in registration order: first the key's registry, then the
        // pending intent.
        assertEquals(asList(registration.listener, intent), service.getListeners());
        api.unregisterIntent(client, intent);
        // Unregistering an intent sends a zzae request that carries the intent itself.
        assertSame(intent, service.lastRequest(zzae.class).intent);

        service.getDataSets().add(new DataSet(stepSource, 5L));
        // A second source built with the same type and package, so it equals stepSource.
        service.getDataSets().add(
                new DataSet(new DataSource.Builder().setDataType(steps).setAppPackageName(pkg).build(), 6L));
        DataSourcesResult found = api.findDataSources(client, new DataSourcesRequest(steps)).getResult();
        // Two data sets whose sources are equal yield a single source, so findDataSources drops
        // duplicates by equality.
        assertEquals(singletonList(stepSource), found.getDataSources());

        client.setConnectionStatus(new Status(4));
        DataSourcesResult failed = api.findDataSources(client, new DataSourcesRequest(steps)).getResult();
        assertEquals(4, failed.getStatus().getStatusCode());
        // A failed find returns an empty list of sources, not null.
        assertTrue(failed.getDataSources().isEmpty());
    }

    @Test
    public void subscriptionsAreMadeAndListed() {
        SubscriptionApi api = new SubscriptionApiImpl();
        DataType heart = new DataType("heart");
        assertTrue(api.subscribe(client, heart).getResult().isSuccess());
        zzat byType = service.lastRequest(zzat.class);
        // Subscribing by type gives a subscription with that type and no source, flag false, and
        // the caller's package.
        assertEquals(asList(heart, null, false, pkg),
                asList(byType.subscription.getDataType(), byType.subscription.getDataSource(), byType.flag,
                        byType.packageName));
        api.subscribe(client, stepSource);
        assertSame(stepSource, service.lastRequest(zzat.class).subscription.getDataSource());
        // The unfiltered list holds both the type subscription and the source subscription.
        assertEquals(2, api.listSubscriptions(client).getResult().getSubscriptions().size());
        List<Subscription> hearts = api.listSubscriptions(client, heart).getResult().getSubscriptions();
        // Filtering by heart leaves out the stepSource subscription, whose type is steps.
        assertEquals(singletonList(byType.subscription), hearts);
        // Apps build their sources anew for each call: an equal source ends the subscription.
        api.subscribe(client,
                new DataSource.Builder().setDataType(steps).setDevice(new Device("acme", "band", "b1", 1, 0)).build());
        api.unsubscribe(client, new DataSource.Builder().setDataType(new DataType("steps"))
                .setDevice(new Device("acme", "band", "b1", 1, 0)).build());
        api.unsubscribe(client,
                new DataSource.Builder().setDataType(new DataType("steps")).setAppPackageName(pkg).build());
        // Both unsubscribes matched even though each used a new DataType("steps") instance, so
        // types also compare by value; only the heart subscription is left.
        assertEquals(hearts, api.listSubscriptions(client).getResult().getSubscriptions());

        client.setConnectionStatus(new Status(4));
        ListSubscriptionsResult failed = api.listSubscriptions(client).getResult();
        assertEquals(4, failed.getStatus().getStatusCode());
        // A failed listing returns an empty list of subscriptions, not null.
        assertTrue(failed.getSubscriptions().isEmpty());
    }

    @Test
    public void cancelSubscriptionUnsubscribesByItsSourceElseItsType() {
        SubscriptionApi api = new SubscriptionApiImpl();
        // This subscription carries both a source and a type, which exercises how
        // cancelSubscription chooses between them.
        Subscription bySource = new Subscription.Builder().setDataSource(stepSource).setDataType(steps).build();
        Subscription byType = new Subscription.Builder().setDataType(steps).build();
        // Subscriptions are put straight into the service's live list so the cancels have
        // something to remove.
        service.getSubscriptions().addAll(asList(bySource, byType));

        assertTrue(api.cancelSubscription(client, bySource).getResult().isSuccess());
        zzax request = service.lastRequest(zzax.class);
        assertSame(stepSource, request.dataSource);
        // When the subscription has a source, the zzax request carries only that source and leaves
        // the type null.
        assertNull(request.dataType);
        assertEquals(singletonList(byType), service.getSubscriptions());

        api.cancelSubscription(client, byType);
        request = service.lastRequest(zzax.class);
        // Without a source, the request falls back to the type alone.
        assertEquals(asList(steps, null), asList(request.dataType, request.dataSource));
        assertTrue(service.getSubscriptions().isEmpty());
    }

    @Test
    public void unregisteringAListenerDropsItsRegistrationOnlyOnSuccess() {
        SensorRegistrationApi api = new SensorRegistrationApiImpl();
        ListenerRegistry.ListenerRegistryFactory registries = ListenerRegistry.ListenerRegistryFactory.getInstance();
        ListenerKey key = new ListenerKey() { };
        api.registerListener(client, new ListenerRequest(), key);
        // Captured so the checks below can compare identities before and after unregistering.
        ListenerRegistry registry = registries.get(key);

        service.setStatus(new Status(13));
        assertEquals(13, api.unregisterListener(client, key).getResult().getStatusCode());
        // With the service failing (code 13), the factory keeps the registration, so the listener
        // can be unregistered again later.
        assertSame(registry, registries.get(key));
        // The failing request still carried the registry object as its listener.
        assertSame(registry, service.lastRequest(zzae.class).listener);

        service.setStatus(Status.RESULT_SUCCESS);
        assertTrue(api.unregisterListener(client, key).getResult().isSuccess());
        // Only a successful answer removes the key's registry from the factory and the listener
        // from the service.
        assertNull(registries.get(key));
        assertTrue(service.getListeners().isEmpty());

        // A listener without a registration is answered at once; the service is not asked.
        zzae asked = service.lastRequest(zzae.class);
        assertTrue(api.unregisterListener(client, key).getResult().isSuccess());
        // assertSame on the earlier request proves no new zzae was built, since even an equal new
        // request would fail this check.
        assertSame(asked, service.lastRequest(zzae.class));
    }

    @Test
    public void insertChecksItsDataSetFirst() {
        DataSetApi api = new DataSetApiImpl();
        // Validation runs in order: a null set throws NullPointerException first, then an empty
        // set, then a source without an app package.
        assertEquals("Must set the data set",
                assertThrows(NullPointerException.class, () -> api.insert(client, null)).getMessage());
        assertEquals("Cannot use an empty data set", assertThrows(IllegalArgumentException.class,
                () -> api.insert(client, new DataSet(stepSource))).getMessage());
        DataSource noApp = new DataSource.Builder().setDataType(steps).build();
        assertEquals("Must set the app package name for the data source", assertThrows(
                IllegalArgumentException.class, () -> api.insert(client, new DataSet(noApp, 1L))).getMessage());
        // lastRequest returns null for a type never sent, so none of the rejected inserts reached
        // the service.
        assertNull(service.lastRequest(zze.class));
    }

    @Test
    public void aReadIsDeliveredOnceAllItsBatchesArrived() throws Exception {
        // A one-element array lets the anonymous subclass store the request, because a captured
        // local must be effectively final.
        final DataReadRequest[] held = new DataReadRequest[1];
        FitnessApiClient holding = new FitnessApiClient(context, new InMemoryFitnessService() {
            @Override
            public void readData(DataReadRequest request) {
                // readData only keeps the request and never answers, so the test feeds the batches
                // through the request's callback itself.
                held[0] = request;
            }
        });
        PendingResult<DataReadResult> pending = new DataSetApiImpl().read(holding, new DataReadRequest(steps, 1));
        List<DataReadResult> delivered = new ArrayList<>();
        // The callback adds each delivered result to the list, so the list size counts deliveries.
        pending.setCallback(delivered::add);
        DataSet first = new DataSet(stepSource, 1L);
        DataSet second = new DataSet(stepSource, 2L);

        // First of 2 batches: the facade holds it back, so nothing is delivered yet.
        held[0].callback.onResult(new DataReadResult(singletonList(first), Status.RESULT_SUCCESS, 2));
        assertTrue(delivered.isEmpty());
        held[0].callback.onResult(new DataReadResult(singletonList(second), Status.RESULT_SUCCESS, 2));
        assertEquals(1, delivered.size());
        // After the second batch the result is delivered once, with both batches' data sets joined
        // in arrival order.
        assertEquals(asList(first, second), delivered.get(0).getDataSets());
    }
}
