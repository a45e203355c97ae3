/*
 * Binder interface through which the remote fitness service reports a Status back to this process.
 * StatusCallbackStub is the receiving side: it unpacks incoming FIRST_CALL_TRANSACTION parcels and
 * calls onResult. StatusCallbackProxy is the sending side for a remote binder: it writes the same
 * layout (interface token, presence flag, then the Status) and transacts. asInterface chooses
 * between the local stub and a new proxy, so both sides must use the same descriptor string and
 * field order.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public interface StatusCallback extends IInterface {

    public static abstract class StatusCallbackStub extends Binder implements StatusCallback {

        public StatusCallbackStub() {
            // Registers this object under the descriptor, so queryLocalInterface on it within the
            // same process returns it directly.
            attachInterface(this, "com.google.android.gms.fitness.internal.IStatusCallback");
        }

        public static StatusCallback asInterface(IBinder binder) {
            // A null binder yields null rather than a proxy.
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.fitness.internal.IStatusCallback");
            // A binder living in this process returns the stub itself and skips parceling; any
            // other binder is wrapped in a proxy.
            if (localInterface != null && (localInterface instanceof StatusCallback)) {
                return (StatusCallback)localInterface;
            } else {
                return new StatusCallbackProxy(binder);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            Status status;
            boolean handled;
            switch (code) {
                case IBinder.FIRST_CALL_TRANSACTION:
                    // Rejects a parcel whose interface token differs from this descriptor before
                    // anything is read.
                    data.enforceInterface("com.google.android.gms.fitness.internal.IStatusCallback");
                    // The int flag tells whether a Status follows; 0 means the callback receives
                    // null.
                    if (data.readInt() != 0) {
                        status = Status.CREATOR.createFromParcel(data);
                    } else {
                        status = null;
                    }
                    onResult(status);
                    // Tells the proxy's readException that no exception occurred.
                    reply.writeNoException();
                    handled = true;
                    break;
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("com.google.android.gms.fitness.internal.IStatusCallback");
                    handled = true;
                    break;
                default:
                    // Unknown codes go to Binder's default handling, which decides the return
                    // value.
                    handled = super.onTransact(code, data, reply, flags);
                    break;
            }
            return handled;
        }

        static class StatusCallbackProxy implements StatusCallback {

            @Override
            public void onResult(Status status) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.gms.fitness.internal.IStatusCallback");
                    if (status != null) {
                        data.writeInt(1);
                        status.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags 0 make this a blocking two-way call, so reply is filled before
                    // readException runs.
                    mRemote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                    // Rethrows any exception that the receiving side wrote into the reply.
                    reply.readException();
                } finally {
                    // Both parcels go back to the pool even if transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * The remote binder that every call goes through; asBinder also returns it.
             */
            private IBinder mRemote;

            StatusCallbackProxy(IBinder remote) {
                mRemote = remote;
            }
        }

    }

    public abstract void onResult(Status status) throws RemoteException;
}
