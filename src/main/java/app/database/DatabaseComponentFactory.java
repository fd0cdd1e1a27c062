package app.database;

import com.google.firebase.database.DatabaseRegistrar;

import components.InstanceFactory;

import container.DependencyContainer;

/**
 * Shared stateless factory. create only forwards the container to the registrar's component
 * lambda.
 */
public final class DatabaseComponentFactory implements InstanceFactory {
    public static final DatabaseComponentFactory INSTANCE = new DatabaseComponentFactory();

    @Override
    public final Object create(DependencyContainer container) {
        return DatabaseRegistrar._lambda$getComponents$0(container);
    }
}
