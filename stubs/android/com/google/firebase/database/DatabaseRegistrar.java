// Stand-in (stubs/): firebase-database's component factory, which is not served here.
package com.google.firebase.database;

import com.google.firebase.components.ComponentContainer;

/**
 * Stand-in for firebase-database's component registrar (com.google.firebase:firebase-database,
 * not served here). Only the component factory lambda that DatabaseComponentFactory forwards to
 * is present; the database component itself is not part of this build.
 */
public final class DatabaseRegistrar {

    public static Object _lambda$getComponents$0(ComponentContainer container) {
        throw new UnsupportedOperationException("firebase-database is not part of this build");
    }
}
