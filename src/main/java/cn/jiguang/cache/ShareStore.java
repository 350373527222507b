package cn.jiguang.cache;

import android.content.Context;

import cn.jiguang.android.ShareValues;
import cn.jiguang.core.Globals;
import cn.jiguang.core.state.Mode;
import cn.jiguang.core.state.StateHolder;
import cn.jiguang.log.Logger;
import cn.jiguang.util.StringUtils;
import cn.jiguang.util.store.BaseStore;
import cn.jiguang.util.store.RemoteStore;

import java.io.Serializable;

public final class ShareStore extends BaseStore
{
  private static final String[] KEYS = { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" };

  private static volatile ShareStore instance;

  // Lazily creates the store, falling back to the global application context.
  private static boolean ensureInit(Context context)
  {
    boolean bool = true;

    if (instance == null)
    {
      if (context != null)
        context = context.getApplicationContext();
      else {
        context = Globals.appContext;
      }
      if (context != null) {
        init(context);
      }
      if (instance == null)
      {
        Logger.warn(KEYS[11], KEYS[12]);
        bool = false;
      }
    }
    return bool;
  }

  private ShareStore(Context paramContext)
  {
    super(paramContext, KEYS[13]);
  }

  public static int getCount()
  {
    int i = 0;
    if (ensureInit(null))
      i = ((Integer)instance.get(KEYS[9], Integer.valueOf(0), 3)).intValue();

    return i;
  }

  public static void init(Context paramContext) {
    register(instance = new ShareStore(paramContext));
  }

  public static void setCount(Context paramContext, int count)
  {
    if (ensureInit(paramContext))
      instance.put(KEYS[9], Integer.valueOf(count), 3);
  }

  public static void setTime(Context paramContext, long time)
  {
    if (ensureInit(paramContext))
      instance.put(KEYS[10], Long.valueOf(time), 2);
  }

  public static void saveSession(Context paramContext, long sessionTime, String sessionId)
  {
    if (ensureInit(paramContext))
    {
      ShareValues values = new ShareValues().put(KEYS[14], Long.valueOf(sessionTime)).putString(KEYS[6], sessionId);

      instance.putValues(values, 3);

      SessionCache.setAppKey(getAppKey(paramContext));
    }
  }

  public static void saveSessionDetail(Context paramContext, long sessionTime, String sessionId, String token, String alias)
  {
    if (ensureInit(paramContext))
    {
      ShareValues values = new ShareValues().put(KEYS[14], Long.valueOf(sessionTime)).putString(KEYS[6], sessionId).putString(KEYS[7], token);

      if (!StringUtils.isEmpty(alias)) {
        values.putString(KEYS[5], alias);
      }
      instance.putValues(values, 3);

      SessionCache.setAppKey(getAppKey(paramContext));
    }
  }

  public static void saveValues(Context paramContext, ShareValues values) {
    if (ensureInit(paramContext))
      instance.putValues(values, 2);
  }

  public static void setType(Context paramContext, Mode mode)
  {
    if (ensureInit(paramContext))
      instance.put(KEYS[3], mode.name(), 2);
  }

  public static void putSerializable(Context paramContext, String key, Serializable value)
  {
    if (ensureInit(paramContext))
      instance.put(key, value, 2);
  }

  public static void putString(Context paramContext, String key, String value)
  {
    if (ensureInit(paramContext))
      instance.put(KEYS[1] + key, value, 2);
  }

  public static void saveInfo(Context paramContext, String token, String alias, String appKey, String version, String type)
  {
    if (ensureInit(paramContext)) {
      ShareValues values = new ShareValues().put(KEYS[7], token).put(KEYS[5], alias).put(KEYS[0], appKey).put(KEYS[8], version).put(KEYS[3], type);

      instance.putValues(values, 3);
    }
  }

  public static void setEnabled(Context paramContext, boolean enabled)
  {
    if (ensureInit(paramContext))
      instance.put(KEYS[4], Boolean.valueOf(enabled), 2);
  }

  public static void setVersion(String version)
  {
    if (ensureInit(null))
      instance.put(KEYS[8], version, 2);
  }

  public static boolean hasValue(Context paramContext, String alias)
  {
    boolean bool = false;
    if (ensureInit(paramContext)) {
      bool = instance.get(KEYS[5], "", 3).equals(alias);
    }
    return bool;
  }

  public static ShareValues getValues(Context paramContext, ShareValues defValues)
  {
    ShareValues values = defValues;
    if (ensureInit(paramContext))
      values = instance.getValues(defValues, 2);

    return values;
  }

  public static Serializable getSerializable(Context paramContext, String key, Serializable defValue) {
    Serializable value = defValue;
    if (ensureInit(paramContext))
      value = instance.get(key, defValue, 2);

    return value;
  }

  public static void reload(Context paramContext) {
    if (ensureInit(paramContext))
      instance.refresh(paramContext);
  }

  public static void setAppKey(Context paramContext, String appKey)
  {
    if (ensureInit(paramContext))
      instance.put(KEYS[0], appKey, 3);
  }

  public static void setFlag(Context paramContext, boolean flag)
  {
    if (ensureInit(paramContext))
      instance.put(KEYS[2], Boolean.valueOf(flag), 3);
  }

  public static boolean isEnabled()
  {
    boolean bool = true;
    if (ensureInit(null))
      bool = ((Boolean)instance.get(KEYS[4], Boolean.valueOf(true), 2)).booleanValue();
    else {
      bool = false;
    }
    return bool;
  }

  public static String getVersion()
  {
    String str = "";
    if (ensureInit(null))
      str = (String)instance.get(KEYS[8], "", 2);

    return str;
  }

  public static String getToken(Context paramContext)
  {
    String str = "";
    if (ensureInit(paramContext))
      str = (String)instance.get(KEYS[7], "", 3);

    return str;
  }

  public static String getPrefixedString(Context paramContext, String key)
  {
    String str = "";
    if (ensureInit(paramContext))
      str = (String)instance.get(KEYS[1] + key, "", 2);

    return str;
  }

  public static String getAlias(Context paramContext)
  {
    String str = "";
    if (ensureInit(paramContext))
      str = (String)instance.get(KEYS[5], "", 3);

    return str;
  }

  public static boolean isReportEnabled()
  {
    if (RemoteStore.getService() != null)
      try {
        return RemoteStore.getService().isEnabled();
      }
      catch (Exception e)
      {
      }
    return StateHolder.stateId.get() != 0L;
  }

  public static long getSessionTime(Context paramContext)
  {
    long l = 0L;
    if (ensureInit(paramContext))
      l = ((Long)instance.get(KEYS[14], Long.valueOf(0L), 3)).longValue();

    return l;
  }

  public static boolean isSessionValid(Context paramContext) {
    long sessionTime = getSessionTime(paramContext);
    String token = getToken(paramContext);
    return (sessionTime > 0L) && (!StringUtils.isEmpty(token));
  }

  public static String getSessionId(Context paramContext)
  {
    String str = "";
    if (ensureInit(paramContext))
      str = (String)instance.get(KEYS[6], "", 3);

    return str;
  }

  public static void clearSession(Context paramContext) {
    if (ensureInit(paramContext))
    {
      ShareValues values = new ShareValues().put(KEYS[14], Long.valueOf(0L)).putString(KEYS[6], "").putString(KEYS[7], "").putString(KEYS[5], "");

      instance.putValues(values, 3);

      SessionCache.setAppKey(null);
    }
  }

  public static String getAppKey(Context paramContext) {
    String str = "";
    if (ensureInit(paramContext))
      str = (String)instance.get(KEYS[0], "", 3);

    return str;
  }

  public static Mode getType(Context paramContext) {
    Mode mode = Mode.DEFAULT;
    if (ensureInit(paramContext))
      mode = Mode.valueOf((String)instance.get(KEYS[3], Mode.DEFAULT.name(), 2));

    return mode;
  }

  public static boolean getFlag(Context paramContext)
  {
    boolean bool = false;
    if (ensureInit(paramContext))
      bool = ((Boolean)instance.get(KEYS[2], Boolean.valueOf(false), 3)).booleanValue();

    return bool;
  }

  public static long getTime(Context paramContext) {
    long l = -1;
    if (ensureInit(paramContext))
      l = ((Long)instance.get(KEYS[10], Long.valueOf(-1L), 2)).longValue();

    return l;
  }
}
