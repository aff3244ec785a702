package com.calculator.app.hider.space.services;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Receives a bitmap over binder.
 */
public interface BitmapCallback extends IInterface {
    String DESCRIPTOR = app.tile.config.StringDecryptor.decrypt(new byte[]{}, new byte[]{});

    /**
     * Called with the fetched bitmap.
     * @param icon The bitmap, may be null.
     */
    void callback(Bitmap icon) throws RemoteException;

    /**
     * Default implementation for BitmapCallback.
     */
    class DefaultImpl implements BitmapCallback {
        @Override
        public void callback(Bitmap icon) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    /**
     * Local-side IPC implementation stub class.
     */
    public abstract static class Stub extends Binder implements BitmapCallback {
        public static final int TRANSACTION_callback = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            this.attachInterface(this, app.tile.config.StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }

        /**
         * Cast an IBinder object into an service interface, generating a proxy if needed.
         */
        public static BitmapCallback asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(app.tile.config.StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            if (((iin != null) && (iin instanceof BitmapCallback))) {
                return ((BitmapCallback) iin);
            }

            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = app.tile.config.StringDecryptor.decrypt(new byte[]{}, new byte[]{});
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(descriptor);
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(descriptor);
                return true;
            }

            if (code == TRANSACTION_callback) {
                callback(ParcelHelper.readNullable(data, Bitmap.CREATOR));
                reply.writeNoException();
                return true;
            }

            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Proxy that forwards calls to a remote binder.
         */
        public static class Proxy implements BitmapCallback {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public String getInterfaceDescriptor() {
                return app.tile.config.StringDecryptor.decrypt(new byte[]{}, new byte[]{});
            }

            @Override
            public void callback(Bitmap icon) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(app.tile.config.StringDecryptor.decrypt(new byte[]{}, new byte[]{}));

                    // Write icon to the message.
                    ParcelHelper.writeNullable(data, icon, 0);

                    remote.transact(TRANSACTION_callback, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Read and write helpers for nullable parcelables.
     */
    class ParcelHelper {
        /**
         * Read nullable parcelable.
         *
         * @param in In parcel.
         * @param c  Creator.
         * @param <T> Type of the result.
         * @return The parcelable, or null if none was written.
         */
        public static <T> T readNullable(Parcel in, Parcelable.Creator<T> c) {
            return in.readInt() != 0
                    ? c.createFromParcel(in)
                    : null;
        }

        /**
         * Untyped variant of {@link #readNullable(Parcel, Parcelable.Creator)}.
         *
         * @param in In parcel.
         * @param c  Creator.
         * @return The parcelable, or null if none was written.
         */
        public static Object readNullableRaw(Parcel in, Parcelable.Creator c) {
            return readNullable(in, c);
        }

        /**
         * Write a parcelable to the given parcel.
         *
         * @param out           Parcel.
         * @param val           Parcelable.
         * @param parcelableFlags Flags.
         */
        public static void writeParcelable(
                Parcel out,
                Parcelable val,
                int parcelableFlags) {
            writeNullable(out, val, parcelableFlags);
        }

        /**
         * Write nullable parcelable.
         *
         * @param out           Out parcel.
         * @param val           Parcelable.
         * @param parcelableFlags Flag.
         * @param <T>           Type of the parcelable.
         */
        public static <T extends Parcelable> void writeNullable(
                Parcel out,
                T val,
                int parcelableFlags) {
            if (val != null) {
                out.writeInt(1);
                val.writeToParcel(out, parcelableFlags);
            } else {
                out.writeInt(0);
            }
        }
    }
}
