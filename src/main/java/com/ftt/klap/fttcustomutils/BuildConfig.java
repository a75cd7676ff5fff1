package com.ftt.klap.fttcustomutils;

/**
 * Build settings of the custom utilities module. SAVE_LOG tells ftContactlessManager to keep its
 * log on storage and to ask for the storage permission; a release build saves none.
 */
public final class BuildConfig {
  public static final boolean SAVE_LOG = false;
}
