/*
 * Static facade over a single BaseStore that holds shared settings such as session data, token,
 * alias, app key, version, mode and counters. Every accessor first calls ensureInit, which creates
 * and registers the store on first use from the caller's application context or
 * Globals.appContext. If neither exists, getters return their defaults and setters do nothing.
 * Each value lives under a fixed entry of KEYS and is stored or read with a mode number, 2 or 3,
 * that is passed on to BaseStore. The session methods write several entries in one putValues call
 * and keep SessionCache's app key in step.
 */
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
  /**
   * Indexes are shared across methods: KEYS[5] holds the alias, which is written by
   * saveSessionDetail and saveInfo, cleared by clearSession and read by getAlias and hasValue.
   */
  private static final String[] KEYS = { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" };

  /**
   * Volatile so an instance set by init on one thread is visible to the others.
   */
  private static volatile ShareStore instance;

  // Lazily creates the store, falling back to the global application context.
  private static boolean ensureInit(Context context)
  {
    boolean bool = true;

    if (instance == null)
    {
      // The application context is used so the singleton keeps the app-wide context instead of the
      // caller's.
      if (context != null)
        context = context.getApplicationContext();
      else {
        context = Globals.appContext;
      }
      if (context != null) {
        init(context);
      }
      // If no context was available, the instance stays null and false makes the caller fall back
      // to its default.
      if (instance == null)
      {
        Logger.warn(KEYS[11], KEYS[12]);
        bool = false;
      }
    }
    return bool;
  }

  private ShareStore(Context context)
  {
    super(context, KEYS[13]);
  }

  public static int getCount()
  {
    int i = 0;
    if (ensureInit(null))
      i = ((Integer)instance.get(KEYS[9], Integer.valueOf(0), 3)).intValue();

    return i;
  }

  public static void init(Context context) {
    // The instance is assigned before registration, and calling init again replaces it with a
    // newly registered store.
    register(instance = new ShareStore(context));
  }

  public static void setCount(Context context, int count)
  {
    if (ensureInit(context))
      instance.put(KEYS[9], Integer.valueOf(count), 3);
  }

  public static void setTime(Context context, long time)
  {
    if (ensureInit(context))
      instance.put(KEYS[10], Long.valueOf(time), 2);
  }

  public static void saveSession(Context context, long sessionTime, String sessionId)
  {
    if (ensureInit(context))
    {
      ShareValues values = new ShareValues().put(KEYS[14], Long.valueOf(sessionTime)).putString(KEYS[6], sessionId);

      instance.putValues(values, 3);

      // The app key is read back from the store and pushed to SessionCache after the session is
      // written.
      SessionCache.setAppKey(getAppKey(context));
    }
  }

  public static void saveSessionDetail(Context context, long sessionTime, String sessionId, String token, String alias)
  {
    if (ensureInit(context))
    {
      ShareValues values = new ShareValues().put(KEYS[14], Long.valueOf(sessionTime)).putString(KEYS[6], sessionId).putString(KEYS[7], token);

      // An empty alias is not written, so the previously stored alias stays.
      if (!StringUtils.isEmpty(alias)) {
        values.putString(KEYS[5], alias);
      }
      instance.putValues(values, 3);

      SessionCache.setAppKey(getAppKey(context));
    }
  }

  public static void saveValues(Context context, ShareValues values) {
    if (ensureInit(context))
      instance.putValues(values, 2);
  }

  public static void setType(Context context, Mode mode)
  {
    if (ensureInit(context))
      instance.put(KEYS[3], mode.name(), 2);
  }

  public static void putSerializable(Context context, String key, Serializable value)
  {
    if (ensureInit(context))
      instance.put(key, value, 2);
  }

  public static void putString(Context context, String key, String value)
  {
    // The key is prefixed with KEYS[1], so such values can be read back only through
    // getPrefixedString, which adds the same prefix.
    if (ensureInit(context))
      instance.put(KEYS[1] + key, value, 2);
  }

  public static void saveInfo(Context context, String token, String alias, String appKey, String version, String type)
  {
    if (ensureInit(context)) {
      ShareValues values = new ShareValues().put(KEYS[7], token).put(KEYS[5], alias).put(KEYS[0], appKey).put(KEYS[8], version).put(KEYS[3], type);

      instance.putValues(values, 3);
    }
  }

  public static void setEnabled(Context context, boolean enabled)
  {
    if (ensureInit(context))
      instance.put(KEYS[4], Boolean.valueOf(enabled), 2);
  }

  public static void setVersion(String version)
  {
    if (ensureInit(null))
      instance.put(KEYS[8], version, 2);
  }

  public static boolean hasValue(Context context, String alias)
  {
    boolean bool = false;
    if (ensureInit(context)) {
      // Compares the stored alias, defaulting to "", with the argument, so a null alias gives
      // false.
      bool = instance.get(KEYS[5], "", 3).equals(alias);
    }
    return bool;
  }

  public static ShareValues getValues(Context context, ShareValues defValues)
  {
    ShareValues values = defValues;
    if (ensureInit(context))
      values = instance.getValues(defValues, 2);

    return values;
  }

  public static Serializable getSerializable(Context context, String key, Serializable defValue) {
    Serializable value = defValue;
    if (ensureInit(context))
      value = instance.get(key, defValue, 2);

    return value;
  }

  public static void reload(Context context) {
    if (ensureInit(context))
      instance.refresh(context);
  }

  public static void setAppKey(Context context, String appKey)
  {
    if (ensureInit(context))
      instance.put(KEYS[0], appKey, 3);
  }

  public static void setFlag(Context context, boolean flag)
  {
    if (ensureInit(context))
      instance.put(KEYS[2], Boolean.valueOf(flag), 3);
  }

  public static boolean isEnabled()
  {
    boolean bool = true;
    // Reads true when nothing is stored, but false when the store cannot be created.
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

  public static String getToken(Context context)
  {
    String str = "";
    if (ensureInit(context))
      str = (String)instance.get(KEYS[7], "", 3);

    return str;
  }

  public static String getPrefixedString(Context context, String key)
  {
    String str = "";
    if (ensureInit(context))
      str = (String)instance.get(KEYS[1] + key, "", 2);

    return str;
  }

  public static String getAlias(Context context)
  {
    String str = "";
    if (ensureInit(context))
      str = (String)instance.get(KEYS[5], "", 3);

    return str;
  }

  public static boolean isReportEnabled()
  {
    // Asks the remote service first; if it is absent or throws, the answer falls back to whether
    // StateHolder.stateId is nonzero.
    if (RemoteStore.getService() != null)
      try {
        return RemoteStore.getService().isEnabled();
      }
      catch (Exception e)
      {
      }
    return StateHolder.stateId.get() != 0L;
  }

  public static long getSessionTime(Context context)
  {
    long l = 0L;
    if (ensureInit(context))
      l = ((Long)instance.get(KEYS[14], Long.valueOf(0L), 3)).longValue();

    return l;
  }

  public static boolean isSessionValid(Context context) {
    long sessionTime = getSessionTime(context);
    String token = getToken(context);
    // For example, after clearSession the time is 0, so this returns false even if a token were
    // still present.
    return (sessionTime > 0L) && (!StringUtils.isEmpty(token));
  }

  public static String getSessionId(Context context)
  {
    String str = "";
    if (ensureInit(context))
      str = (String)instance.get(KEYS[6], "", 3);

    return str;
  }

  public static void clearSession(Context context) {
    if (ensureInit(context))
    {
      // Resets the time to 0 and the id, token and alias to "", so isSessionValid reports false
      // afterwards.
      ShareValues values = new ShareValues().put(KEYS[14], Long.valueOf(0L)).putString(KEYS[6], "").putString(KEYS[7], "").putString(KEYS[5], "");

      instance.putValues(values, 3);

      SessionCache.setAppKey(null);
    }
  }

  public static String getAppKey(Context context) {
    String str = "";
    if (ensureInit(context))
      str = (String)instance.get(KEYS[0], "", 3);

    return str;
  }

  public static Mode getType(Context context) {
    Mode mode = Mode.DEFAULT;
    if (ensureInit(context))
      mode = Mode.valueOf((String)instance.get(KEYS[3], Mode.DEFAULT.name(), 2));

    return mode;
  }

  public static boolean getFlag(Context context)
  {
    boolean bool = false;
    if (ensureInit(context))
      bool = ((Boolean)instance.get(KEYS[2], Boolean.valueOf(false), 3)).booleanValue();

    return bool;
  }

  public static long getTime(Context context) {
    // A default of -1 tells "never set" apart from a stored time of 0.
    long l = -1;
    if (ensureInit(context))
      l = ((Long)instance.get(KEYS[10], Long.valueOf(-1L), 2)).longValue();

    return l;
  }
}
