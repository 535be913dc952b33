/*
 * Contract for storing and reading settings and a token as int, string, boolean and long values.
 * Every method takes the Context it needs to reach storage, and the implementation decides where
 * values live.
 */
package io.ralnetro.android.internal;

import android.content.Context;

public interface SettingsStore {

    // Store

    void setStoredInt(Context context, int value);

    void setStoredString(Context context, String string);

    void setStoredBoolean(Context context, boolean flag);

    void setStoredLong(Context context, long longValue);

    boolean isStoredEnabled(Context context);

    String getStoredString(Context context);

    int getStoredInt(Context context);

    int getStoredCount(Context context);

    long getStoredLong(Context context);

    // Token

    void setStoredTokenInt(Context context, int value);

    void setStoredTokenString(Context context, String string);

    void setStoredTokenBoolean(Context context, boolean flag);

    boolean hasStoredFlag(Context context);

    String getStoredToken(Context context);
}
