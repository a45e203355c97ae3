/*
 * Carries a BleDevicesResult across a Binder: the stub receives a FIRST_CALL_TRANSACTION and hands
 * the unparceled result to onResult, while the proxy builds the same parcel and sends it to a
 * remote binder. asInterface chooses which side a caller gets. The stub and the proxy must keep
 * the same descriptor string and the same parcel layout: interface token, an int presence flag,
 * then the result.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.fitness.result.BleDevicesResult;

public interface BleDevicesCallback extends IInterface {

    public static abstract class BleDevicesCallbackStub extends Binder implements BleDevicesCallback {

        public BleDevicesCallbackStub() {
            // Registers this object under the descriptor, so that queryLocalInterface on this
            // binder in the same process returns the object itself.
            attachInterface(this, "com.google.android.gms.fitness.internal.IBleDevicesCallback");
        }

        /**
         * Returns null for a null binder, the local object when the binder lives in this process
         * so nothing is parceled, and otherwise a proxy that forwards onResult to the remote side.
         */
        public static BleDevicesCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.fitness.internal.IBleDevicesCallback");
            if (localInterface != null && (localInterface instanceof BleDevicesCallback)) {
                return (BleDevicesCallback)localInterface;
            } else {
                return new BleDevicesCallbackProxy(binder);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            BleDevicesResult result;
            boolean handled;
            switch (code) {
                case IBinder.FIRST_CALL_TRANSACTION:
                    data.enforceInterface("com.google.android.gms.fitness.internal.IBleDevicesCallback");
                    // A zero flag means the sender passed null, so onResult can receive null.
                    if (data.readInt() != 0) {
                        result = BleDevicesResult.CREATOR.createFromParcel(data);
                    } else {
                        result = null;
                    }
                    onResult(result);
                    // Writing no exception lets the caller's readException return normally.
                    reply.writeNoException();
                    handled = true;
                    break;
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("com.google.android.gms.fitness.internal.IBleDevicesCallback");
                    handled = true;
                    break;
                default:
                    // Any other code is left to Binder's default handling.
                    handled = super.onTransact(code, data, reply, flags);
                    break;
            }
            return handled;
        }

        static class BleDevicesCallbackProxy implements BleDevicesCallback {

            @Override
            public void onResult(BleDevicesResult result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.gms.fitness.internal.IBleDevicesCallback");
                    if (result != null) {
                        data.writeInt(1);
                        result.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags 0 makes this a two-way call that blocks until the remote onTransact
                    // returns; readException then rethrows any exception the remote side wrote.
                    mRemote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            private IBinder mRemote;

            BleDevicesCallbackProxy(IBinder remote) {
                mRemote = remote;
            }
        }

    }

    public abstract void onResult(BleDevicesResult result) throws RemoteException;
}
