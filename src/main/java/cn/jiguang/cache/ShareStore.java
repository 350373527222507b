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

  public static void setCount(Context paramContext, int paramInt)
  {
    if (ensureInit(paramContext))
      instance.put(KEYS[9], Integer.valueOf(paramInt), 3);
  }

  public static void setTime(Context paramContext, long paramLong)
  {
    if (ensureInit(paramContext))
      instance.put(KEYS[10], Long.valueOf(paramLong), 2);
  }

  public static void saveSession(Context paramContext, long paramLong, String paramString)
  {
    if (ensureInit(paramContext))
    {
      ShareValues localShareValues = new ShareValues().put(KEYS[14], Long.valueOf(paramLong)).putString(KEYS[6], paramString);

      instance.putValues(localShareValues, 3);

      SessionCache.setAppKey(getAppKey(paramContext));
    }
  }

  public static void saveSessionDetail(Context paramContext, long paramLong, String paramString1, String paramString2, String paramString3)
  {
    if (ensureInit(paramContext))
    {
      ShareValues localShareValues = new ShareValues().put(KEYS[14], Long.valueOf(paramLong)).putString(KEYS[6], paramString1).putString(KEYS[7], paramString2);

      if (!StringUtils.isEmpty(paramString3)) {
        localShareValues.putString(KEYS[5], paramString3);
      }
      instance.putValues(localShareValues, 3);

      SessionCache.setAppKey(getAppKey(paramContext));
    }
  }

  public static void saveValues(Context paramContext, ShareValues paramShareValues) {
    if (ensureInit(paramContext))
      instance.putValues(paramShareValues, 2);
  }

  public static void setType(Context paramContext, Mode paramMode)
  {
    if (ensureInit(paramContext))
      instance.put(KEYS[3], paramMode.name(), 2);
  }

  public static void putSerializable(Context paramContext, String paramString, Serializable paramSerializable)
  {
    if (ensureInit(paramContext))
      instance.put(paramString, paramSerializable, 2);
  }

  public static void putString(Context paramContext, String paramString1, String paramString2)
  {
    if (ensureInit(paramContext))
      instance.put(new StringBuilder(KEYS[1]).append(paramString1).toString(), paramString2, 2);
  }

  public static void saveInfo(Context paramContext, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5)
  {
    if (ensureInit(paramContext)) {
      ShareValues localShareValues = new ShareValues().put(KEYS[7], paramString1).put(KEYS[5], paramString2).put(KEYS[0], paramString3).put(KEYS[8], paramString4).put(KEYS[3], paramString5);

      instance.putValues(localShareValues, 3);
    }
  }

  public static void setEnabled(Context paramContext, boolean paramBoolean)
  {
    if (ensureInit(paramContext))
      instance.put(KEYS[4], Boolean.valueOf(paramBoolean), 2);
  }

  public static void setVersion(String paramString)
  {
    if (ensureInit(null))
      instance.put(KEYS[8], paramString, 2);
  }

  public static boolean hasValue(Context paramContext, String paramString)
  {
    boolean bool = false;
    if (ensureInit(paramContext)) {
      bool = instance.get(KEYS[5], "", 3).equals(paramString);
    }
    return bool;
  }

  public static ShareValues getValues(Context paramContext, ShareValues paramShareValues)
  {
    ShareValues localShareValues = paramShareValues;
    if (ensureInit(paramContext))
      localShareValues = instance.getValues(paramShareValues, 2);

    return localShareValues;
  }

  public static Serializable getSerializable(Context paramContext, String paramString, Serializable paramSerializable) {
    Serializable localSerializable = paramSerializable;
    if (ensureInit(paramContext))
      localSerializable = instance.get(paramString, paramSerializable, 2);

    return localSerializable;
  }

  public static void reload(Context paramContext) {
    if (ensureInit(paramContext))
      instance.refresh(paramContext);
  }

  public static void setAppKey(Context paramContext, String paramString)
  {
    if (ensureInit(paramContext))
      instance.put(KEYS[0], paramString, 3);
  }

  public static void setFlag(Context paramContext, boolean paramBoolean)
  {
    if (ensureInit(paramContext))
      instance.put(KEYS[2], Boolean.valueOf(paramBoolean), 3);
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

  public static String getPrefixedString(Context paramContext, String paramString)
  {
    String str = "";
    if (ensureInit(paramContext))
      str = (String)instance.get(new StringBuilder(KEYS[1]).append(paramString).toString(), "", 2);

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
      catch (Exception localException)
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
      ShareValues localShareValues = new ShareValues().put(KEYS[14], Long.valueOf(0L)).putString(KEYS[6], "").putString(KEYS[7], "").putString(KEYS[5], "");

      instance.putValues(localShareValues, 3);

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
    Mode localMode = Mode.DEFAULT;
    if (ensureInit(paramContext))
      localMode = Mode.valueOf((String)instance.get(KEYS[3], Mode.DEFAULT.name(), 2));

    return localMode;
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
