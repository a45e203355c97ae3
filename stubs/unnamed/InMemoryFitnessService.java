// Stand-in for the Google Play services fitness service (outside code): one plain in-memory service
// behind the library's five *ServiceInterface types. It records every request it gets, keeps what
// it is given (claimed BLE devices, BLE and sensor listeners, data sets, data types,
// subscriptions) and answers through each request's callback with the status it is set to
// (success by default); a failed status changes nothing. Reads come back in batches of the
// request's batch size.
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.BleDevice;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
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
import com.google.android.gms.fitness.request.zzav;
import com.google.android.gms.fitness.request.zzax;
import com.google.android.gms.fitness.request.zzb;
import com.google.android.gms.fitness.request.zze;
import com.google.android.gms.fitness.request.zzl;
import com.google.android.gms.fitness.request.zzp;
import com.google.android.gms.fitness.request.zzu;
import com.google.android.gms.fitness.request.zzw;
import com.google.android.gms.fitness.result.BleDevicesResult;
import com.google.android.gms.fitness.result.DataReadResult;
import com.google.android.gms.fitness.result.DataSourcesResult;
import com.google.android.gms.fitness.result.DataTypeResult;
import com.google.android.gms.fitness.result.ListSubscriptionsResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class InMemoryFitnessService implements BleServiceInterface, DataSetServiceInterface,
        DataTypeServiceInterface, SensorServiceInterface, SubscriptionServiceInterface {

    /** One answer through a request's callback. */
    private interface Answer {
        void send() throws RemoteException;
    }

    private final List<Object> requests = new ArrayList<>();
    private final Map<String, BleDevice> claimedDevices = new LinkedHashMap<>();
    private final List<Object> listeners = new ArrayList<>();
    private final List<DataSet> dataSets = new ArrayList<>();
    private final Map<String, DataType> dataTypes = new LinkedHashMap<>();
    private final List<Subscription> subscriptions = new ArrayList<>();
    private Status status = Status.RESULT_SUCCESS;

    /** Sets the status the service answers with; a failed one leaves what it keeps unchanged. */
    public void setStatus(Status status) {
        this.status = status;
    }

    /** The last request of the given type the service got, or null. */
    public <T> T lastRequest(Class<T> type) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (type.isInstance(requests.get(i))) {
                return type.cast(requests.get(i));
            }
        }
        return null;
    }

    /** The registered BLE scan listeners, sensor listener holders and pending intents. */
    public List<Object> getListeners() {
        return listeners;
    }

    public List<DataSet> getDataSets() {
        return dataSets;
    }

    public List<Subscription> getSubscriptions() {
        return subscriptions;
    }

    private boolean accept(Object request) {
        requests.add(request);
        return status.isSuccess();
    }

    private static void answer(Answer answer) {
        try {
            answer.send();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    private void answer(final StatusCallback callback) {
        answer(() -> callback.onResult(status));
    }

    @Override
    public void listBleDevices(zzu request) {
        BleDevicesResult result = accept(request)
                ? new BleDevicesResult(new ArrayList<>(claimedDevices.values()), status)
                : BleDevicesResult.forFailure(status);
        answer(() -> request.callback.onResult(result));
    }

    @Override
    public void registerListener(zzar request) {
        if (accept(request)) {
            listeners.add(request.listener);
        }
        answer(request.callback);
    }

    @Override
    public void claimDevice(zzb request) {
        if (accept(request)) {
            claimedDevices.put(request.address,
                    request.device != null ? request.device : new BleDevice(request.address));
        }
        answer(request.callback);
    }

    /**
     * startBleScan only records the request and answers its callback with the status: no scan is
     * run and no device is reported, unlike the Play services fitness service, which scans for BLE
     * devices and reports the ones it finds.
     */
    @Override
    public void startBleScan(StartBleScanRequest request) {
        accept(request);
        answer(request.callback);
    }

    @Override
    public void unclaimDevice(zzav request) {
        if (accept(request)) {
            claimedDevices.remove(request.address);
        }
        answer(request.callback);
    }

    @Override
    public void insertData(zze request) {
        if (accept(request)) {
            dataSets.add(request.dataSet);
        }
        answer(request.callback);
    }

    @Override
    public void deleteData(DataDeleteRequest request) {
        if (accept(request)) {
            dataSets.removeAll(ofType(request.dataType));
        }
        answer(request.callback);
    }

    @Override
    public void readData(DataReadRequest request) {
        if (!accept(request)) {
            answer(() -> request.callback.onResult(DataReadResult.forFailure(status, request)));
            return;
        }
        List<DataSet> found = ofType(request.dataType);
        int size = request.batchSize > 0 ? request.batchSize : Math.max(1, found.size());
        int batches = Math.max(1, (found.size() + size - 1) / size);
        for (int i = 0; i < batches; i++) {
            List<DataSet> part = found.subList(i * size, Math.min((i + 1) * size, found.size()));
            DataReadResult batch = new DataReadResult(part, status, batches);
            answer(() -> request.callback.onResult(batch));
        }
    }

    private List<DataSet> ofType(DataType dataType) {
        List<DataSet> found = new ArrayList<>();
        for (DataSet dataSet : dataSets) {
            if (dataSet.getDataSource().getDataType().equals(dataType)) {
                found.add(dataSet);
            }
        }
        return found;
    }

    @Override
    public void getDataTypes(zzp request) {
        accept(request);
        answer(request.callback);
    }

    @Override
    public void createDataType(DataTypeCreateRequest request) {
        DataTypeResult result = DataTypeResult.forFailure(status);
        if (accept(request)) {
            // The new data type is built from the request's name alone, and any fields the request
            // asks for are dropped, unlike the Play services fitness service, which creates a
            // custom data type with the requested fields.
            DataType dataType = new DataType(request.name);
            dataTypes.put(request.name, dataType);
            result = new DataTypeResult(status, dataType);
        }
        DataTypeResult answer = result;
        answer(() -> request.callback.onResult(answer));
    }

    @Override
    public void readDataType(zzl request) {
        DataTypeResult result = accept(request)
                ? new DataTypeResult(status, dataTypes.get(request.name))
                : DataTypeResult.forFailure(status);
        answer(() -> request.callback.onResult(result));
    }

    @Override
    public void register(zzac request) {
        if (accept(request)) {
            listeners.add(request.listener != null ? request.listener : request.intent);
        }
        answer(request.callback);
    }

    @Override
    public void unregister(zzae request) {
        if (accept(request)) {
            listeners.remove(request.listener != null ? request.listener : request.intent);
        }
        answer(request.callback);
    }

    @Override
    public void findDataSources(DataSourcesRequest request) {
        DataSourcesResult result = DataSourcesResult.forFailure(status);
        if (accept(request)) {
            List<DataSource> found = new ArrayList<>();
            for (DataSet dataSet : ofType(request.dataType)) {
                if (!found.contains(dataSet.getDataSource())) {
                    found.add(dataSet.getDataSource());
                }
            }
            result = new DataSourcesResult(found, status);
        }
        DataSourcesResult answer = result;
        answer(() -> request.callback.onResult(answer));
    }

    @Override
    public void subscribe(zzat request) {
        if (accept(request)) {
            subscriptions.add(request.subscription);
        }
        answer(request.callback);
    }

    @Override
    public void unsubscribe(zzax request) {
        if (accept(request)) {
            for (Subscription subscription : new ArrayList<>(subscriptions)) {
                if (request.dataType != null ? request.dataType.equals(subscription.getDataType())
                        : Objects.equals(request.dataSource, subscription.getDataSource())) {
                    subscriptions.remove(subscription);
                }
            }
        }
        answer(request.callback);
    }

    @Override
    public void listSubscriptions(zzw request) {
        ListSubscriptionsResult result = ListSubscriptionsResult.forFailure(status);
        if (accept(request)) {
            List<Subscription> found = new ArrayList<>();
            for (Subscription subscription : subscriptions) {
                DataType dataType = subscription.getDataType() != null ? subscription.getDataType()
                        : subscription.getDataSource().getDataType();
                if (request.dataType == null || request.dataType.equals(dataType)) {
                    found.add(subscription);
                }
            }
            result = new ListSubscriptionsResult(found, status);
        }
        ListSubscriptionsResult answer = result;
        answer(() -> request.callback.onResult(answer));
    }
}
