/*
 * Defines a Binder IPC contract whose one call hands a FileService object to a listener, sent as a
 * binder so it can cross processes. Stub checks the interface token, reads the strong binder and
 * converts it back with FileService.FileServiceStub.asInterface before calling the abstract
 * callback. Proxy writes the token and the service's binder, makes a blocking transact and
 * rethrows remote exceptions. asInterface returns the local Stub when the binder lives in this
 * process, otherwise a new Proxy. NullListener implements the contract with no binder and an empty
 * callback.
 */
package com.calculator.app.hider.space.services;

import app.tile.config.StringDecryptor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRefreshListener extends IInterface {

    /**
     * Token for this contract; Proxy and Stub must use the same value or enforceInterface fails.
     */
    String descriptor = StringDecryptor.decrypt(new byte[]{

    }, new byte[]{

    });

    void callback(FileService service) throws RemoteException;


    abstract class Stub extends Binder implements IRefreshListener {

        /**
         * Code shared by Proxy.callback and the matching case in onTransact.
         */
        public static final int TRANSACTION_callback = IBinder.FIRST_CALL_TRANSACTION;


        public Stub() {
            // Makes queryLocalInterface in the same process return this Stub itself.
            attachInterface(this, StringDecryptor.decrypt(new byte[]{

            }, new byte[]{

            }));
        }

        /**
         * Cast an IBinder object into an IRefreshListener interface
         */
        public static IRefreshListener asInterface(IBinder obj) {
            // A null binder yields null, not a Proxy.
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(StringDecryptor.decrypt(new byte[]{

            }, new byte[]{

            }));
            // Same process: the Stub object is returned and called without marshalling.
            if (((iin != null) && (iin instanceof IRefreshListener))) {
                return ((IRefreshListener) iin);
            }
            return new Proxy(obj);
        }

        /**
         * Retrieve this IBinder if the object implements IInterface.
         * Stubs, at the bare minimum, should always return non-null.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }


        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = StringDecryptor.decrypt(new byte[]{

            }, new byte[]{

            });
            // Token enforcement covers only user-defined codes, so INTERFACE_TRANSACTION can be
            // answered without a token.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(descriptor);
            }

            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_callback: {
                    // The binder written by writeStrongInterface is read back and turned into a
                    // FileService by FileServiceStub.asInterface, which may return the local
                    // object or a wrapper around a remote one.
                    FileService service = FileService.FileServiceStub.asInterface(data.readStrongBinder());
                    this.callback(service);
                    // Tells the caller's readException that the call succeeded.
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // System codes not handled here fall back to Binder.
                    return super.onTransact(code, data, reply, flags);
                }
            }

        }


        public static class Proxy implements IRefreshListener {
            public IBinder mRemote;

            public Proxy(IBinder obj) {
                mRemote = obj;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getDescriptor() {
                return StringDecryptor.decrypt(new byte[]{

                }, new byte[]{

                });
            }

            @Override
            public void callback(FileService service) throws RemoteException {
                // Both Parcels are returned to the pool in the finally block, even when transact
                // or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecryptor.decrypt(new byte[]{

                    }, new byte[]{

                    }));
                    // Writes the service's binder, not a copy of its state, so the receiver talks
                    // to the same service object.
                    _data.writeStrongInterface(service);

                    // Flag 0 makes the call synchronous, so it blocks until the listener's
                    // onTransact returns.
                    mRemote.transact(Stub.TRANSACTION_callback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    class NullListener implements IRefreshListener {
        @Override
        public IBinder asBinder() {
            // No binder backs this object, and its callback has no effect.
            return null;
        }

        @Override
        public void callback(FileService service) throws RemoteException {
        }
    }
}
