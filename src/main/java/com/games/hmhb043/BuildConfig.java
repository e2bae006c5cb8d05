package com.games.hmhb043;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
