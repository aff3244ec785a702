/*
 * Binder plumbing for the hiding calls. A client turns an IBinder into a HiderService with
 * HiderServiceStub.asInterface, getting the stub itself in-process or a HiderServiceProxy
 * otherwise. Each proxy method writes the interface token and its arguments into a Parcel, sends
 * them under a fixed transaction code, and reads back an exception marker and any result. On the
 * stub side, onTransact reads the same fields in the same order and calls the matching method.
 * Icons and app lists come back through callback binders passed as arguments, not in the reply.
 */
package com.calculator.app.hider.space.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import app.tile.config.StringDecryptor;

import com.calculator.app.hider.space.util.ApplicationInfoWrapper;

import java.util.List;

/**
 * The hiding service's binder interface: CoreService implements it, the screens call it.
 * Item styles of getApps: 1 hidden apps, 2 user apps, 3 system apps.
 */
public interface HiderService
extends IInterface {
    /**
     * The token written by every proxy call and checked by the stub comes from the same
     * StringDecryptor.decrypt call, so both sides must produce the same text.
     */
    public static final String DESCRIPTOR = StringDecryptor.decrypt(new byte[] {}, new byte[] {});

    /**
     * Takes and returns nothing, so a successful call only shows that the remote side answered.
     */
    void ping() throws RemoteException;

    void setStartActivityProxy(ActivityLauncher launcher) throws RemoteException;

    void setRefreshCallback(RefreshCallback callback) throws RemoteException;

    boolean isHideAll() throws RemoteException;

    void saveSystemAppStore(List<String> packages) throws RemoteException;

    boolean unfreezeApp(String packageName) throws RemoteException;

    /**
     * Returns nothing; success or failure reaches the caller only through the TaskCallback.
     */
    void freezeApp(String packageName, TaskCallback callback) throws RemoteException;

    void loadIcon(ApplicationInfoWrapper app, BitmapCallback callback) throws RemoteException;

    void getApps(int itemStyle, AppListCallback callback) throws RemoteException;

    abstract class HiderServiceStub
    extends Binder
    implements HiderService {
        /**
         * Codes start at 1, the value of FIRST_CALL_TRANSACTION, so all nine fall in the range
         * that onTransact checks. Proxy and stub must use the same number for each method.
         */
        public static final int TRANSACTION_ping = 1;
        public static final int TRANSACTION_setStartActivityProxy = 2;
        public static final int TRANSACTION_setRefreshCallback = 3;
        public static final int TRANSACTION_isHideAll = 4;
        public static final int TRANSACTION_saveSystemAppStore = 5;
        public static final int TRANSACTION_unfreezeApp = 6;
        public static final int TRANSACTION_freezeApp = 7;
        public static final int TRANSACTION_loadIcon = 8;
        public static final int TRANSACTION_getApps = 9;

        public HiderServiceStub() {
            // attachInterface registers this stub under the descriptor, so queryLocalInterface can
            // return it directly to callers in the same process.
            this.attachInterface(this, StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
        }

        public static HiderService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // Looks for a local object under the same descriptor that the constructor attached.
            IInterface iInterface = iBinder.queryLocalInterface(StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
            if (iInterface != null && iInterface instanceof HiderService) {
                return (HiderService)iInterface;
            }
            // A remote binder is wrapped in a proxy that turns each call into a transaction.
            return new HiderServiceProxy(iBinder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = StringDecryptor.decrypt(new byte[] {}, new byte[] {});
            // Every call code must carry the interface token first. enforceInterface checks it and
            // throws SecurityException when it does not match.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(descriptor);
            }
            // INTERFACE_TRANSACTION lies outside the call range, so it is answered with the
            // descriptor without any token check.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(descriptor);
                return true;
            }
            switch (code) {
                case TRANSACTION_ping: {
                    this.ping();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setStartActivityProxy: {
                    // The callback arrives as a strong binder and is wrapped by its own stub's
                    // asInterface before being stored.
                    this.setStartActivityProxy(ActivityLauncher.ActivityLauncherStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setRefreshCallback: {
                    this.setRefreshCallback(RefreshCallback.RefreshCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isHideAll: {
                    boolean result = this.isHideAll();
                    reply.writeNoException();
                    // Booleans travel as an int, 1 for true and 0 for false; the proxy reads any
                    // non-zero value as true.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_saveSystemAppStore: {
                    // createStringArrayList reads the list that writeStringList wrote on the proxy
                    // side.
                    this.saveSystemAppStore(data.createStringArrayList());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unfreezeApp: {
                    boolean result = this.unfreezeApp(data.readString());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_freezeApp: {
                    // Fields are read in the order the proxy wrote them: package name, then
                    // callback binder.
                    this.freezeApp(data.readString(), TaskCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_loadIcon: {
                    // The wrapper comes first, behind a presence marker, then the callback; see
                    // HiderServiceParcelHelper.
                    this.loadIcon(HiderServiceParcelHelper.readNullable(data, ApplicationInfoWrapper.CREATOR), BitmapCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getApps: {
                    this.getApps(data.readInt(), AppListCallback.AppListCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Unknown codes go to Binder.onTransact, which handles the standard system
                    // codes and returns false for any others.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class HiderServiceProxy
        implements HiderService {
            public IBinder mRemote;

            public HiderServiceProxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void ping() throws RemoteException {
                // Each proxy call takes two pooled parcels and returns them in finally, even when
                // transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
                    // Flags 0 makes a two-way call: the calling thread waits until the remote
                    // onTransact has returned.
                    this.mRemote.transact(TRANSACTION_ping, data, reply, 0);
                    // readException rethrows an exception that the remote side reported in place
                    // of a normal reply.
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setStartActivityProxy(ActivityLauncher launcher) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
                    // writeStrongInterface sends the launcher's binder, so the service can later
                    // call back into this process through it.
                    data.writeStrongInterface(launcher);
                    this.mRemote.transact(TRANSACTION_setStartActivityProxy, data, reply, 0);
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setRefreshCallback(RefreshCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
                    data.writeStrongInterface(callback);
                    this.mRemote.transact(TRANSACTION_setRefreshCallback, data, reply, 0);
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isHideAll() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
                    this.mRemote.transact(TRANSACTION_isHideAll, data, reply, 0);
                    reply.readException();
                    // The result is read only after readException, matching the stub, which writes
                    // the no-exception marker before the int.
                    return reply.readInt() != 0;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void saveSystemAppStore(List<String> packages) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
                    data.writeStringList(packages);
                    this.mRemote.transact(TRANSACTION_saveSystemAppStore, data, reply, 0);
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean unfreezeApp(String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
                    data.writeString(packageName);
                    this.mRemote.transact(TRANSACTION_unfreezeApp, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void freezeApp(String packageName, TaskCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
                    data.writeString(packageName);
                    data.writeStrongInterface(callback);
                    this.mRemote.transact(TRANSACTION_freezeApp, data, reply, 0);
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void loadIcon(ApplicationInfoWrapper app, BitmapCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
                    // Writes 1 followed by the wrapper's fields, or 0 for null, matching
                    // readNullable on the stub side.
                    HiderServiceParcelHelper.writeNullable(data, app, 0);
                    data.writeStrongInterface(callback);
                    this.mRemote.transact(TRANSACTION_loadIcon, data, reply, 0);
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void getApps(int itemStyle, AppListCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
                    data.writeInt(itemStyle);
                    // The app list is not in the reply; the service sends it to this callback
                    // instead.
                    data.writeStrongInterface(callback);
                    this.mRemote.transact(TRANSACTION_getApps, data, reply, 0);
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

    }

    /**
     * Keeps writeNullable and readNullable in step: an int marker of 1 followed by the object, or
     * 0 for null. Changing one side without the other would misread every later field in the
     * parcel.
     */
    static class HiderServiceParcelHelper {
        public static <T> T readNullable(Parcel parcel, Parcelable.Creator<T> creator) {
            if (parcel.readInt() != 0) {
                return creator.createFromParcel(parcel);
            }
            return null;
        }

        public static <T extends Parcelable> void writeNullable(Parcel parcel, T t, int n) {
            if (t != null) {
                parcel.writeInt(1);
                t.writeToParcel(parcel, n);
            } else {
                parcel.writeInt(0);
            }
        }
    }

}
