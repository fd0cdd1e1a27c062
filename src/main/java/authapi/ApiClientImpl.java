package authapi;

/**
 * Play services auth client (library internal): the connected remote service.
 */
public class ApiClientImpl {

    public Object service;

    public Object getService() {
        return service;
    }
}
