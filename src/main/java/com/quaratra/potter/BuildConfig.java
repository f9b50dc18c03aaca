package com.quaratra.potter;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final String flavor = null;
  public static final String EnvVarTagString = null;
}
