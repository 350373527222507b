// Stand-in for JCore's ShareService binder interface (cn.jiguang.android), which the first commit's ShareServiceStub/Proxy implement.
package cn.jiguang.android;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ShareService extends IInterface {
    IBinder getBinder(String name, String type) throws RemoteException;

    ShareValues queryValues(String name, ShareValues values, int mode) throws RemoteException;

    boolean isEnabled() throws RemoteException;

    boolean storeValues(String name, ShareValues values, boolean commit, int mode) throws RemoteException;
}
