/*
 * Passes one string, named packageName, to onRefresh through a binder.
 * RefreshCallbackStub.asInterface returns the local stub for a same-process binder, or wraps a
 * remote one in RefreshCallbackProxy. The proxy writes the token and the string and transacts with
 * code 1. The stub checks the token, reads the string and calls onRefresh. RefreshCallbackDefault
 * does nothing.
 */
package com.calculator.app.hider.space.services;

import app.tile.config.StringDecryptor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RefreshCallback
extends IInterface {
    /**
     * Each descriptor use below calls decrypt independently; all must produce the same value for
     * queryLocalInterface and enforceInterface to match.
     */
    public static final String DESCRIPTOR = StringDecryptor.decrypt(new byte[] {}, new byte[] {});

    void onRefresh(String packageName) throws RemoteException;

    abstract class RefreshCallbackStub
    extends Binder
    implements RefreshCallback {
        public static final int TRANSACTION_onRefresh = 1;

        public RefreshCallbackStub() {
            // Attaching under the descriptor is what lets asInterface hand back this object
            // directly within one process.
            this.attachInterface(this, StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
        }

        public static RefreshCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface(StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
            if (iInterface != null && iInterface instanceof RefreshCallback) {
                return (RefreshCallback)iInterface;
            }
            return new RefreshCallbackProxy(iBinder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = StringDecryptor.decrypt(new byte[] {}, new byte[] {});
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                // Verifies the token only for call transactions; a mismatch throws
                // SecurityException before onRefresh runs.
                data.enforceInterface(descriptor);
            }
            if (code != INTERFACE_TRANSACTION) {
                if (code == TRANSACTION_onRefresh) {
                    // Parcel strings carry their own null encoding, so a null packageName written
                    // by the proxy arrives as null.
                    this.onRefresh(data.readString());
                    reply.writeNoException();
                    return true;
                }
                return super.onTransact(code, data, reply, flags);
            }
            // For INTERFACE_TRANSACTION the reply holds only the descriptor string.
            reply.writeString(descriptor);
            return true;
        }

        public static class RefreshCallbackProxy
        implements RefreshCallback {
            public IBinder mRemote;

            public RefreshCallbackProxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return StringDecryptor.decrypt(new byte[] {}, new byte[] {});
            }

            @Override
            public void onRefresh(String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
                    data.writeString(packageName);
                    // A synchronous call, because flags are 0; the proxy waits for onRefresh to
                    // finish remotely before readException checks the reply.
                    this.mRemote.transact(TRANSACTION_onRefresh, data, reply, 0);
                    reply.readException();
                    return;
                }
                finally {
                    // Recycling happens in finally so parcels are released on both success and
                    // failure.
                    reply.recycle();
                    data.recycle();
                }
            }
        }

    }

    /**
     * Null from asBinder marks that no binder stands behind this placeholder; onRefresh ignores
     * its argument.
     */
    public static class RefreshCallbackDefault
    implements RefreshCallback {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onRefresh(String packageName) throws RemoteException {
        }
    }

}
