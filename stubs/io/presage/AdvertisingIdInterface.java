/*
 * Stand-in for the SDK's client of the advertising-id service binder: call 1 answers the id, call 2 whether ad
 * tracking is limited.
 */
package io.presage;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdInterface {
    private final IBinder binder;

    public AdvertisingIdInterface(IBinder binder) {
        this.binder = binder;
    }

    public String getId() throws RemoteException {
        Parcel reply = call(1);
        try {
            return reply.readString();
        } finally {
            reply.recycle();
        }
    }

    public boolean isLimitAdTrackingEnabled() throws RemoteException {
        Parcel reply = call(2);
        try {
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
        }
    }

    private Parcel call(int code) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }
}
