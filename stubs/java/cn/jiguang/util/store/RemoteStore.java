// Stand-in for JCore's RemoteStore (cn.jiguang.util.store): no push service process runs here, so there is no remote service.
package cn.jiguang.util.store;

import cn.jiguang.android.ShareService;

public class RemoteStore {
    public static ShareService getService() {
        return null;
    }
}
