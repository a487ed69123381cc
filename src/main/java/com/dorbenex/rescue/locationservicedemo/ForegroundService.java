/*
 * Binder contract for a single call, showForeground(notificationId), with the marshalling both
 * ends share. A caller takes an object from asInterface and calls showForeground. Across
 * processes, Proxy writes the descriptor token and the id into a Parcel and transacts;
 * Stub.onTransact on the service side checks the token, reads the id and calls the service's own
 * showForeground. Both ends must write and read the same descriptor and transaction code in the
 * same order.
 */
package com.dorbenex.rescue.locationservicedemo;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of LocationHelperService: puts a service into the foreground with the given
 * notification id. Stub is the service side; asInterface gives the caller's side (the Stub itself
 * in the same process, a proxy across processes).
 */
public interface ForegroundService extends IInterface {

    void showForeground(int notificationId) throws RemoteException;

    abstract class Stub extends Binder implements ForegroundService {

        private static final String DESCRIPTOR = "com.dorbenex.rescue.locationservicedemo.ForegroundService";
        /**
         * The only transaction code; Proxy and onTransact must agree on it.
         */
        private static final int SHOW_FOREGROUND = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // Registers this object under DESCRIPTOR so queryLocalInterface in the same process
            // returns it directly.
            attachInterface(this, DESCRIPTOR);
        }

        public static ForegroundService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ForegroundService) {
                return (ForegroundService) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == SHOW_FOREGROUND) {
                // Throws SecurityException when the caller's token does not match DESCRIPTOR.
                data.enforceInterface(DESCRIPTOR);
                showForeground(data.readInt());
                if (reply != null) {
                    // A one-way call passes a null reply; otherwise the proxy's readException
                    // expects this header.
                    reply.writeNoException();
                }
                return true;
            }
            // Unknown codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ForegroundService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void showForeground(int notificationId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(notificationId);
                    // Flags 0 make this a two-way call, so it blocks until the service's
                    // onTransact returns.
                    remote.transact(SHOW_FOREGROUND, data, reply, 0);
                    // Rethrows on this side an exception the service wrote into the reply.
                    reply.readException();
                } finally {
                    // The Parcels come from a pool and go back to it on every path.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
