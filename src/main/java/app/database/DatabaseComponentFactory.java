/*
 * Singleton component factory: create passes the given ComponentContainer to
 * DatabaseRegistrar._lambda$getComponents$0 and returns that result unchanged. INSTANCE is a ready
 * instance to register.
 */
package app.database;

import com.google.firebase.database.DatabaseRegistrar;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class DatabaseComponentFactory implements ComponentFactory {
    public static final DatabaseComponentFactory INSTANCE = new DatabaseComponentFactory();

    @Override
    public final Object create(ComponentContainer container) {
        return DatabaseRegistrar._lambda$getComponents$0(container);
    }
}
