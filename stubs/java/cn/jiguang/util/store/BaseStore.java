// Stand-in for JCore's BaseStore (cn.jiguang.util.store): a named key-value store kept in memory.
package cn.jiguang.util.store;

import android.content.Context;

import cn.jiguang.android.ShareValues;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseStore {
    private static final Map<String, BaseStore> stores = new HashMap<String, BaseStore>();

    private final String name;
    private final Map<String, Object> values = new HashMap<String, Object>();

    protected BaseStore(Context context, String name) {
        this.name = name;
    }

    public static void register(BaseStore store) {
        stores.put(store.name, store);
    }

    public <T> T get(String key, T defValue, int mode) {
        return values.containsKey(key) ? (T) values.get(key) : defValue;
    }

    public boolean put(String key, Object value, int mode) {
        values.put(key, value);
        return true;
    }

    public void putValues(ShareValues shareValues, int mode) {
        values.putAll(shareValues.getValues());
    }

    public ShareValues getValues(ShareValues defValues, int mode) {
        ShareValues result = new ShareValues();
        for (Map.Entry<String, Object> e : defValues.getValues().entrySet()) {
            result.put(e.getKey(), get(e.getKey(), e.getValue(), mode));
        }
        return result;
    }

    public void refresh(Context context) {
    }
}
