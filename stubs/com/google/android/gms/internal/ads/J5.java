// Stand-in for GMS's BaseProxy (zzbm): obtains parcels with the interface token and transacts them
// on the remote binder, reading back the remote exception.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class J5 implements IInterface {
    public final IBinder a;
    public final String b;

    public J5(IBinder binder, String descriptor, int unused) {
        this.a = binder;
        this.b = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return a;
    }

    /** A data parcel that starts with the interface token. */
    public final Parcel O() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(b);
        return data;
    }

    /** One-way style call: transact, check the reply for an exception, recycle both. */
    public final void A1(Parcel data, int code) {
        Parcel reply = Parcel.obtain();
        try {
            a.transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            // In this stub a RemoteException comes out as IllegalStateException, and u1 does the
            // same, while GMS's proxy declares and rethrows the RemoteException itself.
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    /** Call with a result: transact, check for an exception, hand the reply to the caller. */
    public final Parcel u1(Parcel data, int code) {
        Parcel reply = Parcel.obtain();
        try {
            a.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
        } finally {
            data.recycle();
        }
    }
}
