/*
 * Defines a Binder interface for reading and adding offline image queue entries across processes.
 * A service subclasses Stub and implements getQueues and addQueue. Clients pass the service's
 * IBinder to asInterface and receive either the local Stub itself or a Proxy. The Proxy writes
 * each call into a Parcel with a transaction code. Stub.onTransact reads the same layout back and
 * calls the real method, so both sides must agree on codes, the interface token and argument
 * order.
 */
package com.biz.sanquan.bean;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface ImageOfflineManager extends IInterface {

    /**
     * Returns the queued entries. Over the Proxy they are rebuilt through ImagesEntity.CREATOR.
     */
    List<ImagesEntity> getQueues() throws RemoteException;

    /**
     * May receive null, because a presence flag travels ahead of the entity.
     */
    void addQueue(ImagesEntity queue) throws RemoteException;

    /**
     * The service-side base. The owning service implements the two interface methods, and this
     * class dispatches incoming transactions to them.
     */
    abstract class Stub extends Binder implements ImageOfflineManager {
        //Stub的唯一标识
        private static final String DESCRIPTOR = "com.biz.sanquan.bean.ImageOfflineManager";

        //方法对应的ID
        static final int TRANSACTION_getQueues = (IBinder.FIRST_CALL_TRANSACTION);
        /**
         * Codes start at FIRST_CALL_TRANSACTION and follow declaration order. Proxy and Stub share
         * these constants, so a new method needs the next free code on both sides.
         */
        static final int TRANSACTION_addQueue = (IBinder.FIRST_CALL_TRANSACTION + 1);

        /**
         * Registers this object under DESCRIPTOR, so queryLocalInterface on the same binder in the
         * same process returns it directly.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Converts a raw IBinder into the interface. A null binder gives null.
         */
        public static ImageOfflineManager asInterface(IBinder b) {
            if ((b == null)) {
                return null;
            }
            IInterface iin = b.queryLocalInterface(DESCRIPTOR);
            // In the same process the Stub itself is returned and calls skip parceling. Otherwise
            // a Proxy wraps the remote binder.
            if (((iin != null) && (iin instanceof ImageOfflineManager))) {
                return ((ImageOfflineManager) iin);
            }

            return new Stub.Proxy(b);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Runs on the service side for each incoming call. The parameter code picks the method,
         * and true tells Binder the call was handled.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Lets a client ask the binder for its interface name, which is answered with
                // DESCRIPTOR.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getQueues: {
                    // Checks the interface token the Proxy wrote with writeInterfaceToken. A
                    // mismatched caller is rejected before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    List<ImagesEntity> mImageLogInfoList = this.getQueues();
                    reply.writeNoException();
                    // The list is written with writeTypedList, which matches createTypedArrayList
                    // on the Proxy side.
                    reply.writeTypedList(mImageLogInfoList);
                    return true;
                }

                case TRANSACTION_addQueue: {
                    data.enforceInterface(DESCRIPTOR);
                    ImagesEntity mImagesEntity;
                    // Reads the 1 or 0 flag the Proxy writes before the entity. Only 1 is followed
                    // by entity data.
                    if ((data.readInt() != 0)) {
                        mImagesEntity = ImagesEntity.CREATOR.createFromParcel(data);
                    } else {
                        mImagesEntity = null;
                    }
                    this.addQueue(mImagesEntity);
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes fall back to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * The client-side half for a remote binder. Each method packs a request, calls transact
         * synchronously with flag 0, and unpacks the reply.
         */
        private static class Proxy   //实现了Server接口
        implements ImageOfflineManager {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public List<ImagesEntity> getQueues() throws RemoteException {
                // Both parcels are taken from the pool and recycled in finally, even when transact
                // or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<ImagesEntity> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getQueues, _data, _reply, 0);
                    // Rethrows any exception the service side recorded. Without this, the reply
                    // would be read as if the call had succeeded.
                    _reply.readException();
                    _result = (_reply.createTypedArrayList(ImagesEntity.CREATOR));
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void addQueue(ImagesEntity entity) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes 1 and then the entity, or 0 alone for null, matching the read in
                    // onTransact.
                    if (entity != null) {
                        _data.writeInt(1);
                        entity.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_addQueue, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

    }

}
