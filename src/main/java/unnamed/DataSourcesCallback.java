/*
 * Sends and receives a DataSourcesResult over a Binder. The DataSourcesCallbackStub side decodes
 * an incoming FIRST_CALL_TRANSACTION and calls onResult, and DataSourcesCallbackProxy encodes a
 * call to onResult into a parcel for a remote binder. Both must agree on the descriptor string and
 * the layout: interface token, a nonzero int when a result is present, then the result.
 * asInterface hands back the local object or a proxy.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.fitness.result.DataSourcesResult;

public interface DataSourcesCallback extends IInterface {

    public static abstract class DataSourcesCallbackStub extends Binder implements DataSourcesCallback {

        public DataSourcesCallbackStub() {
            // Binding the descriptor here lets asInterface recognise this stub in the same process
            // and call it directly.
            attachInterface(this, "com.google.android.gms.fitness.internal.IDataSourcesCallback");
        }

        /**
         * Returns null on a null binder. A same-process DataSourcesCallback is returned as is,
         * with no parcel involved. Any other binder is wrapped in a proxy, so that calls cross the
         * process boundary.
         */
        public static DataSourcesCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.fitness.internal.IDataSourcesCallback");
            if (localInterface != null && (localInterface instanceof DataSourcesCallback)) {
                return (DataSourcesCallback)localInterface;
            } else {
                return new DataSourcesCallbackProxy(binder);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            DataSourcesResult result;
            boolean handled;
            switch (code) {
                case IBinder.FIRST_CALL_TRANSACTION:
                    data.enforceInterface("com.google.android.gms.fitness.internal.IDataSourcesCallback");
                    // A zero presence flag stands for a null result, which onResult then receives
                    // as null.
                    if (data.readInt() != 0) {
                        result = DataSourcesResult.CREATOR.createFromParcel(data);
                    } else {
                        result = null;
                    }
                    onResult(result);
                    // Marks the reply as free of errors, so the proxy's readException returns
                    // without throwing.
                    reply.writeNoException();
                    handled = true;
                    break;
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("com.google.android.gms.fitness.internal.IDataSourcesCallback");
                    handled = true;
                    break;
                default:
                    handled = super.onTransact(code, data, reply, flags);
                    break;
            }
            return handled;
        }

        static class DataSourcesCallbackProxy implements DataSourcesCallback {

            @Override
            public void onResult(DataSourcesResult result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.gms.fitness.internal.IDataSourcesCallback");
                    if (result != null) {
                        data.writeInt(1);
                        result.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags 0 keeps the call two-way: it blocks until the remote side replies, and
                    // readException then throws whatever exception the remote side recorded.
                    mRemote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                    reply.readException();
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            private IBinder mRemote;

            DataSourcesCallbackProxy(IBinder remote) {
                mRemote = remote;
            }
        }

    }

    public abstract void onResult(DataSourcesResult result) throws RemoteException;
}
