/*
 * Client side of a binder interface that forwards ShareService calls to a remote process. Each
 * method obtains a request and a reply parcel, writes the interface token and then its arguments
 * in a fixed order, and sends them with a transaction code that must match a case in
 * ShareServiceStub.onTransact. It then rethrows any remote exception, reads the result and
 * recycles both parcels. Nullable ShareValues travel as an int presence flag followed by the
 * object's fields.
 */
package cn.jiguang.android;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class ShareServiceProxy
  implements ShareService
{
  /**
   * Must equal the stub's token, because enforceInterface on the receiving side rejects a request
   * whose token differs.
   */
  private static final String DESCRIPTOR = "".intern();

  /**
   * Binder that every transaction goes through; asBinder returns it unchanged.
   */
  private IBinder remote;

  ShareServiceProxy(IBinder remote)
  {
    this.remote = remote;
  }

  @Override
  public final IBinder getBinder(String name, String type)
    throws RemoteException
  {
    // Both parcels are released in the finally block, so they go back to the pool even when
    // transact or readException throws.
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken(DESCRIPTOR);
      data.writeString(name);
      data.writeString(type);
      // Code 4 selects the stub's getBinder case; flags 0 make this a two-way call that blocks
      // until the reply is filled.
      this.remote.transact(4, data, reply, 0);
      // Rethrows an exception the server wrote with its result, and must run before any payload is
      // read.
      reply.readException();
      return reply.readStrongBinder();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public final ShareValues queryValues(String name, ShareValues values, int mode)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken(DESCRIPTOR);
      data.writeString(name);

      // Writes 1 and then the fields, or 0 alone for null; the stub reads this int to decide
      // whether to unparcel.
      if (values != null)
      {
        data.writeInt(1);
        values.writeToParcel(data, 0);
      }
      else
      {
        data.writeInt(0);
      }
      data.writeInt(mode);
      this.remote.transact(1, data, reply, 0);
      reply.readException();
      // The reply uses the same presence flag, so a 0 comes back as null.
      return reply.readInt() != 0 ? ShareValues.CREATOR.createFromParcel(reply) : null;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public final boolean isEnabled() throws RemoteException
  {
    boolean flag = false;
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken(DESCRIPTOR);
      this.remote.transact(3, data, reply, 0);
      reply.readException();
      int i = reply.readInt();
      if (i != 0)
        flag = true;
      return flag;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public final boolean storeValues(String name, ShareValues values, boolean commit, int mode)
    throws RemoteException
  {
    boolean bool = true;
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken(DESCRIPTOR);
      data.writeString(name);
      if (values != null)
      {
        data.writeInt(1);
        values.writeToParcel(data, 0);
      }
      else
      {
        data.writeInt(0);
      }

      // Commit goes after the values and before mode, the order in which the stub reads its
      // arguments.
      if (commit)
        data.writeInt(1);
      else
        data.writeInt(0);

      data.writeInt(mode);
      this.remote.transact(2, data, reply, 0);
      reply.readException();
      // Any nonzero reply counts as success; only 0 yields false.
      int j = reply.readInt();

      if (j == 0)
        bool = false;

      return bool;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public final IBinder asBinder() {
    return this.remote;
  }
}
