/*
 * Defines a binder interface with no calls of its own. The stub only answers the interface query
 * with its descriptor and passes every other code to Binder.onTransact. asInterface hands back the
 * local stub when the binder lives in this process, and otherwise wraps it in a proxy that only
 * exposes the remote binder.
 */
package com.calculator.app.hider.space.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.tile.config.StringDecryptor;

/**
 * The binder that FileShuttleService hands back to whoever binds it.
 */
public interface FileService
extends IInterface {
    public static final String DESCRIPTOR = StringDecryptor.decrypt(new byte[] {}, new byte[] {});

    abstract class FileServiceStub
    extends Binder
    implements FileService {

        public FileServiceStub() {
            // Registering the stub under the descriptor lets queryLocalInterface find it in the
            // same process, which asInterface relies on.
            this.attachInterface(this, StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
        }

        public static FileService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface(StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
            // A local object that does not implement FileService falls through to the proxy.
            if (iInterface != null && iInterface instanceof FileService) {
                return (FileService)iInterface;
            }
            return new FileServiceProxy(iBinder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class FileServiceProxy
        implements FileService {
            public IBinder mRemote;

            public FileServiceProxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }
        }
    }
}
