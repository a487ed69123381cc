/*
 * Binder contract with one call, ping(), that carries no data: a successful call shows that the
 * service at the other end still answers. asInterface hands out the local Stub when the binder
 * lives in this process and a Proxy otherwise. Proxy sends only the descriptor token under the
 * PING code, and Stub.onTransact checks that token before calling ping().
 */
package com.dorbenex.rescue.locationservicedemo;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the location services (NotiService and its subclasses): ping() lets
 * LocationHelperService check the link it keeps to them. Stub is the service side; asInterface
 * gives the caller's side (the Stub itself in the same process, a proxy across processes).
 */
public interface RemoteHelper extends IInterface {

    void ping() throws RemoteException;

    abstract class Stub extends Binder implements RemoteHelper {

        private static final String DESCRIPTOR = "com.dorbenex.rescue.locationservicedemo.RemoteHelper";
        private static final int PING = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // Lets queryLocalInterface find this Stub, so same-process calls skip marshalling.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, so callers must check before calling ping().
         */
        public static RemoteHelper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof RemoteHelper) {
                return (RemoteHelper) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == PING) {
                // The call is refused with a SecurityException unless the token written by Proxy
                // matches.
                data.enforceInterface(DESCRIPTOR);
                ping();
                if (reply != null) {
                    reply.writeNoException();
                }
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements RemoteHelper {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void ping() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // If the remote process has died, transact throws DeadObjectException, a
                    // RemoteException, which is how the caller learns the link is gone.
                    remote.transact(PING, data, reply, 0);
                    reply.readException();
                } finally {
                    // Recycled in finally so the pooled Parcels return even when transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
