package com.calculator.app.hider.space.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Handles task before and after events.
 */
public interface TaskCallback extends IInterface {
    String DESCRIPTOR = app.tile.config.StringDecryptor.decrypt(new byte[]{}, new byte[]{});

    /**
     * Called before the task has been executed.
     */
    void beforeTask() throws RemoteException;

    /**
     * Called after the task has been executed.
     */
    void afterTask(int statusCode) throws RemoteException;

    /**
     * Default implementation for TaskCallback.
     */
    class DefaultImpl implements TaskCallback {
        @Override
        public void beforeTask() throws RemoteException {
        }

        @Override
        public void afterTask(int statusCode) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    /**
     * Local-side IPC implementation stub class.
     */
    public abstract static class Stub extends Binder implements TaskCallback {
        public static final int TRANSACTION_beforeTask = IBinder.FIRST_CALL_TRANSACTION;

        public static final int TRANSACTION_afterTask = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            this.attachInterface(this, app.tile.config.StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }

        /**
         * Cast an IBinder object into an service interface, generating a proxy if needed.
         */
        public static TaskCallback asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(app.tile.config.StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            if (((iin != null) && (iin instanceof TaskCallback))) {
                return ((TaskCallback) iin);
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
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
            }
            switch (code) {
                case TRANSACTION_beforeTask: {
                    beforeTask();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_afterTask: {
                    int statusCode;
                    statusCode = data.readInt();
                    afterTask(statusCode);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Proxy that forwards calls to a remote binder.
         */
        public static class Proxy implements TaskCallback {
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return app.tile.config.StringDecryptor.decrypt(new byte[]{}, new byte[]{});
            }

            @Override
            public void beforeTask() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(app.tile.config.StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                    mRemote.transact(Stub.TRANSACTION_beforeTask, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void afterTask(int status) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(app.tile.config.StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                    data.writeInt(status);
                    mRemote.transact(Stub.TRANSACTION_afterTask, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
