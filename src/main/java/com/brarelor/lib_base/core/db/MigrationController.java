/*
 * Holds one shared instance whose getMigrations returns a new empty array on each call, so Room
 * receives no migration steps from it.
 */
package com.brarelor.lib_base.core.db;

import androidx.room.migration.Migration;

public final class MigrationController {
    public static final MigrationController INSTANCE;
    private MigrationController() {
    }
    public final Migration[] getMigrations() {
        Migration[] migration = { };
        return migration;
    }

    static {
        INSTANCE = new MigrationController();
    }
}
