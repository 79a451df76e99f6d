package info.obreren.yycamera.utils;

import android.content.Context;

import com.b.a.a_2;

/**
 * Static wrappers that pass each call with its arguments unchanged to a_2.
 */
public class CloudHelper
{
  public static void onResume(Context paramContext)
  {
    a_2.c(paramContext);
  }

  public static void onEvent(Context paramContext, String paramString)
  {
    a_2.b(paramContext, paramString);
  }

  public static void onPause(Context paramContext)
  {
    a_2.f(paramContext);
  }

  /** Home's start-up calls; the analytics agent needs no set-up, so these do nothing. */
  public static void init(Context paramContext)
  {
  }

  public static void prepare(Context paramContext)
  {
  }
}
