/*
 * Sends a list of ApplicationInfoWrapper objects to callback through a binder.
 * AppListCallbackStub.asInterface returns the stub itself when the binder is local, otherwise an
 * AppListCallbackProxy. The proxy parcels the token and the list and transacts with code 1. The
 * stub verifies the token, rebuilds the list with ApplicationInfoWrapper.CREATOR and invokes
 * callback. AppListCallbackDefault ignores calls and has no binder.
 */
package com.calculator.app.hider.space.services;

import app.tile.config.StringDecryptor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.calculator.app.hider.space.util.ApplicationInfoWrapper;

import java.util.List;

public interface AppListCallback
extends IInterface {
    /**
     * All descriptor lookups in this file call decrypt separately, so they must agree for token
     * checks to pass.
     */
    public static final String DESCRIPTOR = StringDecryptor.decrypt(new byte[] {}, new byte[] {});

    void callback(List<ApplicationInfoWrapper> list) throws RemoteException;

    abstract class AppListCallbackStub
    extends Binder
    implements AppListCallback {
        public static final int TRANSACTION_callback = 1;

        public AppListCallbackStub() {
            this.attachInterface(this, StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
        }

        public static AppListCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // Returns the local object only if it was attached under the same descriptor;
            // otherwise calls are marshalled through a proxy.
            IInterface iInterface = iBinder.queryLocalInterface(StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
            if (iInterface != null && iInterface instanceof AppListCallback) {
                return (AppListCallback)iInterface;
            }
            return new AppListCallbackProxy(iBinder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = StringDecryptor.decrypt(new byte[] {}, new byte[] {});
            // Only FIRST_CALL_TRANSACTION through LAST_CALL_TRANSACTION carry an interface token
            // to verify.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(descriptor);
            }
            if (code != INTERFACE_TRANSACTION) {
                if (code == TRANSACTION_callback) {
                    // Reads the element count written by writeTypedList. A null list is written as
                    // -1 and read back as null, and each element carries its own null marker, so
                    // null entries survive the trip.
                    this.callback(data.createTypedArrayList(ApplicationInfoWrapper.CREATOR));
                    reply.writeNoException();
                    return true;
                }
                // Codes other than 1 and INTERFACE_TRANSACTION fall through to Binder's default
                // handling.
                return super.onTransact(code, data, reply, flags);
            }
            reply.writeString(descriptor);
            return true;
        }

        public static class AppListCallbackProxy
        implements AppListCallback {
            public IBinder mRemote;

            public AppListCallbackProxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void callback(List<ApplicationInfoWrapper> list) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
                    // The stub side decodes this with createTypedArrayList, so both ends must keep
                    // this pairing.
                    data.writeTypedList(list);
                    // Blocks until the remote callback returns; readException rethrows an
                    // exception written on the other side.
                    this.mRemote.transact(TRANSACTION_callback, data, reply, 0);
                    reply.readException();
                    return;
                }
                finally {
                    // The finally block recycles both parcels even when transact or readException
                    // throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return StringDecryptor.decrypt(new byte[] {}, new byte[] {});
            }
        }

    }

    public static class AppListCallbackDefault
    implements AppListCallback {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void callback(List<ApplicationInfoWrapper> list) throws RemoteException {
        }
    }

    static class AppListParcelHelper {
        /**
         * Decodes the same int-marker format as writeNullable: 0 means null, anything else means
         * an object follows.
         */
        public static <T> T readNullable(Parcel parcel, Parcelable.Creator<T> creator) {
            if (parcel.readInt() != 0) {
                return creator.createFromParcel(parcel);
            }
            return null;
        }

        public static <T extends Parcelable> void writeNullable(Parcel parcel, T t, int n) {
            // For example, a null value writes one int 0, while a present value writes 1 followed
            // by its own fields.
            if (t != null) {
                parcel.writeInt(1);
                t.writeToParcel(parcel, n);
            } else {
                parcel.writeInt(0);
            }
        }
    }

}
