/*
 * Delivers one nullable Intent to onStartActivity across a binder, in either the same process or
 * another one. A caller gets an implementation from ActivityLauncherStub.asInterface. If the
 * binder is local, that is the stub object itself; otherwise it is an ActivityLauncherProxy
 * wrapping the binder. The proxy writes the interface token and the Intent into a Parcel and
 * transacts with code 1. The stub's onTransact checks the token, decodes the Intent with the same
 * null-marker encoding and calls onStartActivity on the receiving object.
 */
package com.calculator.app.hider.space.services;

import app.tile.config.StringDecryptor;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface ActivityLauncher
extends IInterface {
    /**
     * The stub, the proxy and onTransact each call decrypt again rather than reading this field.
     * Every call must yield the same string, or token checks and queryLocalInterface lookups stop
     * matching.
     */
    public static final String DESCRIPTOR = StringDecryptor.decrypt(new byte[] {}, new byte[] {});

    void onStartActivity(Intent intent) throws RemoteException;

    abstract class ActivityLauncherStub
    extends Binder
    implements ActivityLauncher {
        /**
         * Equals FIRST_CALL_TRANSACTION; proxy and stub must use the same code for the call to
         * reach onStartActivity.
         */
        public static final int TRANSACTION_onStartActivity = 1;

        public ActivityLauncherStub() {
            // Registering this object under the descriptor lets queryLocalInterface in the same
            // process return it directly, so those calls skip parceling entirely.
            this.attachInterface(this, StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
        }

        public static ActivityLauncher asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // Non-null only when the binder is a local object attached under the same descriptor;
            // any other binder gets wrapped in a proxy.
            IInterface iInterface = iBinder.queryLocalInterface(StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
            if (iInterface != null && iInterface instanceof ActivityLauncher) {
                return (ActivityLauncher)iInterface;
            }
            return new ActivityLauncherProxy(iBinder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = StringDecryptor.decrypt(new byte[] {}, new byte[] {});
            // Only call codes carry the token written by writeInterfaceToken. enforceInterface
            // reads that token and throws SecurityException if it differs.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(descriptor);
            }
            // INTERFACE_TRANSACTION is answered by writing the descriptor string into the reply.
            if (code != INTERFACE_TRANSACTION) {
                if (code == TRANSACTION_onStartActivity) {
                    this.onStartActivity(ActivityLauncherParcelHelper.readNullable(data, Intent.CREATOR));
                    reply.writeNoException();
                    return true;
                }
                // Unknown codes go to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
            }
            reply.writeString(descriptor);
            return true;
        }

        public static class ActivityLauncherProxy
        implements ActivityLauncher {
            public IBinder mRemote;

            public ActivityLauncherProxy(IBinder iBinder) {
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
            public void onStartActivity(Intent intent) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
                    // Writes an int marker first: 1 followed by the Intent, or just 0 for null.
                    ActivityLauncherParcelHelper.writeNullable(data, intent, 0);
                    // Flags 0 make this a blocking call; readException then rethrows any exception
                    // the remote side recorded in the reply.
                    this.mRemote.transact(TRANSACTION_onStartActivity, data, reply, 0);
                    reply.readException();
                    return;
                }
                finally {
                    // Runs even if transact throws, so both pooled parcels are always returned.
                    reply.recycle();
                    data.recycle();
                }
            }
        }

    }

    /**
     * A no-op fallback implementation; asBinder returns null because no binder backs it.
     */
    public static class ActivityLauncherDefault
    implements ActivityLauncher {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onStartActivity(Intent intent) throws RemoteException {
        }
    }

    static class ActivityLauncherParcelHelper {
        /**
         * Mirrors writeNullable. Reading marker 0 consumes just that int and returns null, while
         * any nonzero marker hands the following bytes to creator.
         */
        public static <T> T readNullable(Parcel parcel, Parcelable.Creator<T> creator) {
            if (parcel.readInt() != 0) {
                return creator.createFromParcel(parcel);
            }
            return null;
        }

        /**
         * Raw-typed entry point that delegates to the generic readNullable.
         */
        public static Object readNullableObject(Parcel parcel, Parcelable.Creator creator) {
            return ActivityLauncherParcelHelper.readNullable(parcel, creator);
        }

        public static void writeNullableObject(Parcel parcel, Parcelable parcelable, int n) {
            ActivityLauncherParcelHelper.writeNullable(parcel, parcelable, n);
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
