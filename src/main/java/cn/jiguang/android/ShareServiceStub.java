/*
 * Server side of the ShareService binder interface: concrete subclasses implement the service
 * methods, and onTransact turns each incoming transaction back into a call on them. Arguments are
 * read in the same order ShareServiceProxy writes them, and results are written back in the layout
 * the proxy reads. asInterface lets callers get a ShareService from any IBinder, either the local
 * object itself or a proxy around a remote one.
 */
package cn.jiguang.android;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ShareServiceStub extends Binder implements ShareService
{
  private static final String DESCRIPTOR = "".intern();

  public ShareServiceStub()
  {
    // Registers this object so queryLocalInterface on it returns this, letting same-process
    // callers skip parceling.
    attachInterface(this, DESCRIPTOR);
  }

  /**
   * Returns null for a null binder, the object directly when the binder is local, and otherwise a
   * ShareServiceProxy wrapping the binder.
   */
  public static ShareService asInterface(IBinder obj)
  {
    if (obj == null)
      return null;

    IInterface iin = obj.queryLocalInterface(DESCRIPTOR);

    if (iin != null) {
      if ((iin instanceof ShareService))
        return (ShareService)iin;
      return new ShareServiceProxy(obj);
    }return new ShareServiceProxy(obj);
  }

  @Override
  public IBinder asBinder()
  {
    return this;
  }

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    boolean flag = true;
    switch (code) {
      case 1:
      {
        // Every case checks the interface token before reading any argument.
        data.enforceInterface(DESCRIPTOR);
        String _arg0 = data.readString();
        ShareValues _arg1 = null;
        if (data.readInt() != 0)
          _arg1 = ShareValues.CREATOR.createFromParcel(data);
        // Mode is read after the optional values, matching the proxy's write order.
        ShareValues _result2 = queryValues(_arg0, _arg1, data.readInt());
        reply.writeNoException();
        // A non-null result goes out as 1 plus its fields and null as 0, which is what the proxy
        // expects.
        if (_result2 != null) {
          reply.writeInt(1);
          _result2.writeToParcel(reply, 1);
          break;
        }
        reply.writeInt(0);
        break;
      }
      case 2:
      {
        data.enforceInterface(DESCRIPTOR);
        String _arg0 = data.readString();
        ShareValues _arg1 = null;
        if (data.readInt() != 0)
          _arg1 = ShareValues.CREATOR.createFromParcel(data);
        // Java evaluates arguments left to right, so the commit int is read before mode, the order
        // the proxy writes them.
        boolean _result4 = storeValues(_arg0, _arg1, data.readInt() != 0, data.readInt());
        reply.writeNoException();
        reply.writeInt(_result4 ? 1 : 0);
        break;
      }
      case 3:
      {
        data.enforceInterface(DESCRIPTOR);
        boolean _result5 = isEnabled();
        reply.writeNoException();
        reply.writeInt(_result5 ? 1 : 0);
        break;
      }
      case 4:
      {
        data.enforceInterface(DESCRIPTOR);
        // Name is read before type.
        IBinder _result1 = getBinder(data.readString(), data.readString());
        reply.writeNoException();
        reply.writeStrongBinder(_result1);
        break;
      }
      // Answers the framework's descriptor query with this interface's token.
      case INTERFACE_TRANSACTION:
        reply.writeString(DESCRIPTOR);
        break;
      default:
        // Codes 1 to 4 are handled above; any other code gets Binder's default handling, and its
        // result is returned.
        flag = super.onTransact(code, data, reply, flags);
        break;
    }
    return flag;
  }
}
