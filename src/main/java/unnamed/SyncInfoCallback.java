/*
 * Binder interface over which the remote fitness service delivers a zzn value to onSyncInfo.
 * SyncInfoCallbackStub is the receiving side: it checks the interface token, reads a presence flag
 * and, when the flag is set, the zzn from the parcel. SyncInfoCallbackProxy is the sending side:
 * it writes token, flag and value in that same order and makes a blocking transact, so both sides
 * must agree on descriptor and layout.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.fitness.result.zzn;

public interface SyncInfoCallback extends IInterface {

    public static abstract class SyncInfoCallbackStub extends Binder implements SyncInfoCallback {

        public SyncInfoCallbackStub() {
            // Attaching under the descriptor lets queryLocalInterface find this stub when caller
            // and callee share a process.
            attachInterface(this, "com.google.android.gms.fitness.internal.ISyncInfoCallback");
        }

        public static SyncInfoCallback asInterface(IBinder binder) {
            // A null binder gives a null result.
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.fitness.internal.ISyncInfoCallback");
            // Same-process binders return the stub itself; remote ones get a proxy that parcels
            // each call.
            if (localInterface != null && (localInterface instanceof SyncInfoCallback)) {
                return (SyncInfoCallback)localInterface;
            } else {
                return new SyncInfoCallbackProxy(binder);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean handled;
            switch (code) {
                case IBinder.FIRST_CALL_TRANSACTION:
                    // A mismatched token makes enforceInterface throw before any field is read.
                    data.enforceInterface("com.google.android.gms.fitness.internal.ISyncInfoCallback");
                    // Flag 0 delivers null; any other value means a zzn follows and is built
                    // through its CREATOR.
                    onSyncInfo(data.readInt() != 0 ? zzn.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    handled = true;
                    break;
                case IBinder.INTERFACE_TRANSACTION:
                    // Answers descriptor queries, so callers can tell which interface this binder
                    // serves.
                    reply.writeString("com.google.android.gms.fitness.internal.ISyncInfoCallback");
                    handled = true;
                    break;
                default:
                    // Other codes fall back to Binder's default handling.
                    handled = super.onTransact(code, data, reply, flags);
                    break;
            }
            return handled;
        }

        static class SyncInfoCallbackProxy implements SyncInfoCallback {

            @Override
            public void onSyncInfo(zzn info) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.gms.fitness.internal.ISyncInfoCallback");
                    // Writes the presence flag that the stub reads first: 1 followed by the value,
                    // or 0 alone for null.
                    if (info != null) {
                        data.writeInt(1);
                        info.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags 0 make this a two-way call that returns only after the stub has
                    // written its reply.
                    mRemote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                    // Turns an exception that the stub wrote into the reply into one thrown here.
                    reply.readException();
                } finally {
                    // Recycled in finally, so a failed transact does not leak pooled parcels.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Remote end of every call; asBinder returns it.
             */
            private IBinder mRemote;

            SyncInfoCallbackProxy(IBinder remote) {
                mRemote = remote;
            }
        }

    }

    public abstract void onSyncInfo(zzn info) throws RemoteException;
}
