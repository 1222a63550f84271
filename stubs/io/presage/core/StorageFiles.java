/*
 * Stand-in for the files of a started SDK.
 */
package io.presage.core;

import android.content.Context;

import java.io.File;

public final class StorageFiles {

    final Context context;

    final File primary;

    final File secondary;

    public StorageFiles(Context context, File primary, File secondary) {
        this.context = context;
        this.primary = primary;
        this.secondary = secondary;
    }
}
