/*
 * Volley POST request used for every driver API call. The variant number, fixed per constructor,
 * selects the endpoint, the form parameters and the bearer token. Each constructor stores the
 * object that built it as owner, and getParams and getHeaders cast owner back to that type and
 * read its activity's identification, vehicle, driver id and token when Volley asks for them, so
 * those activity fields must be set before the request is sent. Every variant adds the same
 * application name, code and operating-system fields. If the variant and the owner's activity type
 * don't match, a ClassCastException is thrown when Volley asks for parameters or headers.
 */
package app.driver.ui;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

import app.dialogs.TaxiCallbackHandler;
import app.signature.DriverEventHandler;
import callback.RequestCallback;
import config.ApiRequestConfig;
import library.version.CallbackDispatcher;
import listener.DriverRequestListener;
import com.android.volley.toolbox.StringRequest;
import pelnevio.driver.ActiveContract;
import pelnevio.driver.ChatActivity;
import pelnevio.driver.LicencePlate;
import pelnevio.driver.MainActivity;
import pelnevio.driver.MovementListHandler;
import pelnevio.driver.MovementsTask;
import pelnevio.driver.OrderMovement;
import pelnevio.driver.ResponseHandler;
import pelnevio.driver.VehicleListHandler;

public final class DriverRequest extends StringRequest {
    /**
     * Chooses the parameter and header branch. Values 0 to 10 each have their own case, and 11
     * falls through to the default branches.
     */
    public final int variant;
    /**
     * The task or config that built this request; its runtime type must match the cast in the
     * branch for the variant.
     */
    public final Object owner;

    // API constructors
    public DriverRequest(ApiRequestConfig apiRequestConfig, DriverDataResponseHandler listener, DriverDataResponseHandler errorListener) {
        // The first argument, 1, is Volley's POST method code, as in every constructor here; the
        // config's activity must be a MainActivity.
        super(1, "https://rides.example/app/api/v1/driver/get_taximeter_rate.php", listener, errorListener);
        this.variant = 7;
        this.owner = apiRequestConfig;
    }
    public DriverRequest(ApiRequestConfig apiRequestConfig, SimpleDataResponseHandler listener, SimpleDataResponseHandler errorListener) {
        // Variant 8 reads exactly the same fields as variant 7; only the endpoint differs.
        super(1, "https://rides.example/app/api/v1/driver/finish_taximeter.php", listener, errorListener);
        this.variant = 8;
        this.owner = apiRequestConfig;
    }
    /**
     * Variant 0, built by ScreenRequestTask action 0. The task's activity must be an
     * ActiveContract.
     */
    public DriverRequest(ScreenRequestTask task, RequestCallback listener, CallbackDispatcher errorListener) {
        super(1, "https://rides.example/app/api/v1/driver/create_contract.php", listener, errorListener);
        this.variant = 0;
        this.owner = task;
    }
    /**
     * Variant 9, built by the default action of ScreenRequestTask. The activity must be a
     * MainActivity.
     */
    public DriverRequest(ScreenRequestTask task, TaxiCallbackHandler listener, DriverRequestListener errorListener) {
        super(1, "https://rides.example/app/api/v1/driver/logout_driver_vehicle.php", listener, errorListener);
        this.variant = 9;
        this.owner = task;
    }
    /**
     * Variant 2, built by ScreenRequestTask action 1. The activity must be a ChatActivity.
     */
    public DriverRequest(ScreenRequestTask task, ResponseHandler listener, TaxiCallbackHandler errorListener) {
        super(1, "https://rides.example/app/api/v1/driver/read_message_driver.php", listener, errorListener);
        this.variant = 2;
        this.owner = task;
    }
    public DriverRequest(SendChatMessageTask sendChatMessageTask, DriverRequestListener listener, DriverEventHandler errorListener) {
        // Variant 3, built by SendChatMessageTask; the task's message field becomes the "message"
        // parameter.
        super(1, "https://rides.example/app/api/v1/driver/send_message_driver_to_customer.php", listener, errorListener);
        this.variant = 3;
        this.owner = sendChatMessageTask;
    }
    public DriverRequest(DriverActionTask driverActionTask, CallbackDispatcher listener, TaxiCallbackHandler errorListener) {
        // Variant 5; the DriverActionTask's activity must be a LicencePlate, its first value is
        // the vehicle id and its second the password.
        super(1, "https://rides.example/app/api/v1/driver/get_out_vehicle.php", listener, errorListener);
        this.variant = 5;
        this.owner = driverActionTask;
    }
    public DriverRequest(DriverActionTask driverActionTask, SosResponseHandler listener, SosResponseHandler errorListener) {
        // Variant 10; the DriverActionTask's activity must be a MainActivity, and its first and
        // second values must be Doubles holding the position.
        super(1, "https://rides.example/app/api/v1/driver/sos_send.php", listener, errorListener);
        this.variant = 10;
        this.owner = driverActionTask;
    }
    public DriverRequest(DriverActionTask driverActionTask, DriverEventHandler listener, RequestCallback errorListener) {
        // Variant 4; task.first must be a String vehicle id, and the coordinates come from
        // LicencePlate's static last position.
        super(1, "https://rides.example/app/api/v1/driver/access_assing_vehicle_driver.php", listener, errorListener);
        this.variant = 4;
        this.owner = driverActionTask;
    }
    public DriverRequest(pelnevio.driver.ListLoadTask locationSendTask, ResponseHandler listener, ResponseHandler errorListener) {
        // Variant 1; the ListLoadTask's activity must be an ActiveContract.
        super(1, "https://rides.example/app/api/v1/driver/get_info_list_active_contract.php", listener, errorListener);
        this.variant = 1;
        this.owner = locationSendTask;
    }
    public DriverRequest(pelnevio.driver.ListLoadTask locationSendTask, VehicleListHandler listener, VehicleListHandler errorListener) {
        // Variant 6 uses the same ListLoadTask type, but here its activity must be a LicencePlate.
        super(1, "https://rides.example/app/api/v1/driver/vehicles.php", listener, errorListener);
        this.variant = 6;
        this.owner = locationSendTask;
    }
    public DriverRequest(MovementsTask movementsTask, MovementListHandler listener, MovementListHandler errorListener) {
        // Variant 11 is the only variant handled by the default branches; month and year come from
        // the MovementsTask.
        super(1, "https://rides.example/app/api/v1/driver/get_history_movement.php", listener, errorListener);
        this.variant = 11;
        this.owner = movementsTask;
    }

    /**
     * Volley calls this to build the form-encoded POST body, encoding each entry as a key and
     * value pair.
     */
    @Override
    public final HashMap getParams() {
        // A fresh map is built on each call, so the values reflect the owner's fields at the
        // moment Volley reads them.
        switch (this.variant) {
            case 0: {
                HashMap map = new HashMap<>();
                ScreenRequestTask task = (ScreenRequestTask) this.owner;
                // Variant 0 is the only branch that sends contract_type and amount; its identity
                // fields mirror variant 1.
                map.put("contract_type", ((ActiveContract) task.activity).contractType);
                ActiveContract activity = (ActiveContract) task.activity;
                map.put("amount", activity.amount);
                map.put("identification", activity.identification);
                map.put("vehicle_id", activity.vehicleId);
                map.put("driver_id", activity.driverUserId);
                map.put("application_name", "digitaltaximeter");
                map.put("code", "1.0");
                map.put("operative_system", "android");
                return map;
            }
            case 1: {
                HashMap map = new HashMap<>();
                pelnevio.driver.ListLoadTask task = (pelnevio.driver.ListLoadTask) this.owner;
                // Same cast as variant 0, but here the activity comes from a ListLoadTask.
                map.put("identification", ((ActiveContract) task.activity).identification);
                ActiveContract activity = (ActiveContract) task.activity;
                map.put("vehicle_id", activity.vehicleId);
                map.put("driver_id", activity.driverUserId);
                map.put("application_name", "digitaltaximeter");
                map.put("code", "1.0");
                map.put("operative_system", "android");
                return map;
            }
            case 2: {
                HashMap map = new HashMap<>();
                ScreenRequestTask task = (ScreenRequestTask) this.owner;
                // The order id goes under "id" and the driver id under "driver_id", both read from
                // the ChatActivity of a ScreenRequestTask.
                map.put("id", ((ChatActivity) task.activity).orderId);
                ChatActivity activity = (ChatActivity) task.activity;
                map.put("driver_id", activity.driverUserId);
                map.put("identification", activity.identification);
                map.put("application_name", "digitaltaximeter");
                // last_chat_id is a constant "-1", so every read sends the same value.
                map.put("last_chat_id", "-1");
                map.put("code", "1.0");
                map.put("operative_system", "android");
                return map;
            }
            case 3: {
                HashMap map = new HashMap<>();
                SendChatMessageTask task = (SendChatMessageTask) this.owner;
                // task.message is the exact text passed in by ChatButtonListener: either a fixed
                // reply or the trimmed input.
                map.put("id", task.activity.orderId);
                ChatActivity activity = task.activity;
                map.put("driver_id", activity.driverUserId);
                map.put("identification", activity.identification);
                map.put("message", task.message);
                map.put("application_name", "digitaltaximeter");
                map.put("code", "1.0");
                map.put("operative_system", "android");
                return map;
            }
            case 4: {
                HashMap map = new HashMap<>();
                DriverActionTask task = (DriverActionTask) this.owner;
                map.put("identification", ((LicencePlate) task.activity).identification);
                // The position comes from static LicencePlate fields rather than from the task;
                // toString() needs both fields to be non-null.
                map.put("last_latitude", LicencePlate.lastLatitude.toString());
                map.put("last_longitude", LicencePlate.lastLongitude.toString());
                // The cast to String fails with ClassCastException if the task was built with a
                // non-String first value.
                map.put("vehicle_id", (String) task.first);
                map.put("application_name", "digitaltaximeter");
                map.put("code", "1.0");
                map.put("operative_system", "android");
                return map;
            }
            case 5: {
                HashMap map = new HashMap<>();
                DriverActionTask task = (DriverActionTask) this.owner;
                map.put("identification", ((LicencePlate) task.activity).identification);
                map.put("vehicle_id", (String) task.first);
                map.put("application_name", "digitaltaximeter");
                // task.second is sent as the "password" form field next to the vehicle id.
                map.put("password", (String) task.second);
                map.put("code", "1.0");
                map.put("operative_system", "android");
                return map;
            }
            case 6: {
                HashMap map = new HashMap<>();
                // Only identification and the common fields are sent for this variant.
                map.put("identification", ((LicencePlate) ((pelnevio.driver.ListLoadTask) this.owner).activity).identification);
                map.put("application_name", "digitaltaximeter");
                map.put("code", "1.0");
                map.put("operative_system", "android");
                return map;
            }
            case 7: {
                HashMap map = new HashMap<>();
                ApiRequestConfig config = (ApiRequestConfig) this.owner;
                // The location is read from the "Driver" preferences as strings, and a missing key
                // sends "0.0". Both config.context and config.activity are cast, so both must be
                // set.
                SharedPreferences sharedPreferences = ((Context) config.context).getSharedPreferences("Driver", 0);
                MainActivity activity = (MainActivity) config.activity;
                map.put("identification", activity.identification);
                map.put("vehicle_id", activity.vehicleId);
                // Variants 7, 8 and 11 send the driver id under "id"; variants 0 to 3, 9 and 10
                // use "driver_id", and in variants 2 and 3 "id" carries the order id.
                map.put("id", activity.driverUserId);
                map.put("last_latitude", sharedPreferences.getString("current_lat", "0.0"));
                map.put("last_longitude", sharedPreferences.getString("current_lon", "0.0"));
                map.put("last_bearing", sharedPreferences.getString("current_bearing", "0.0"));
                map.put("application_name", "digitaltaximeter");
                map.put("code", "1.0");
                map.put("operative_system", "android");
                return map;
            }
            case 8: {
                HashMap map = new HashMap<>();
                ApiRequestConfig config = (ApiRequestConfig) this.owner;
                SharedPreferences sharedPreferences = ((Context) config.context).getSharedPreferences("Driver", 0);
                MainActivity activity = (MainActivity) config.activity;
                map.put("identification", activity.identification);
                map.put("vehicle_id", activity.vehicleId);
                map.put("id", activity.driverUserId);
                map.put("last_latitude", sharedPreferences.getString("current_lat", "0.0"));
                map.put("last_longitude", sharedPreferences.getString("current_lon", "0.0"));
                map.put("last_bearing", sharedPreferences.getString("current_bearing", "0.0"));
                map.put("application_name", "digitaltaximeter");
                map.put("code", "1.0");
                map.put("operative_system", "android");
                return map;
            }
            case 9: {
                HashMap map = new HashMap<>();
                ScreenRequestTask task = (ScreenRequestTask) this.owner;
                // Sent with no location, unlike variants 7, 8 and 10.
                map.put("driver_id", ((MainActivity) task.activity).driverUserId);
                MainActivity activity = (MainActivity) task.activity;
                map.put("identification", activity.identification);
                map.put("vehicle_id", activity.vehicleId);
                map.put("application_name", "digitaltaximeter");
                map.put("code", "1.0");
                map.put("operative_system", "android");
                return map;
            }
            case 10: {
                HashMap map = new HashMap<>();
                // Variant 10 takes its position from the task, not from the preferences used by
                // variants 7 and 8.
                DriverActionTask task = (DriverActionTask) this.owner;
                map.put("driver_id", ((MainActivity) task.activity).driverUserId);
                MainActivity activity = (MainActivity) task.activity;
                map.put("vehicle_id", activity.vehicleId);
                map.put("identification", activity.identification);
                // task.first and task.second must hold Doubles, and each is sent in its string
                // form, so -0.18 becomes "-0.18".
                map.put("driver_latitude", String.valueOf((Double) task.first));
                map.put("driver_longitude", String.valueOf((Double) task.second));
                map.put("application_name", "digitaltaximeter");
                map.put("code", "1.0");
                map.put("operative_system", "android");
                return map;
            }
            default: {
                HashMap map = new HashMap<>();
                // Serves variant 11; month and year come from the MovementsTask, and the other
                // fields from its OrderMovement activity.
                MovementsTask task = (MovementsTask) this.owner;
                map.put("identification", task.activity.identification);
                OrderMovement activity = task.activity;
                map.put("vehicle_id", activity.vehicleId);
                map.put("id", activity.driverUserId);
                map.put("month", task.month);
                // Month and year are sent exactly as the task holds them, with no formatting here.
                map.put("year", task.year);
                map.put("application_name", "digitaltaximeter");
                map.put("code", "1.0");
                map.put("operative_system", "android");
                return map;
            }
        }
    }

    /**
     * Volley calls this when it sends the request, so the token is read at send time rather than
     * at construction.
     */
    @Override
    public final HashMap getHeaders() {
        // Every branch returns only an Authorization header made of "Bearer " plus the token of
        // the same activity getParams reads; a null token yields the text "Bearer null".
        switch (this.variant) {
            case 0: {
                HashMap map = new HashMap<>();
                map.put("Authorization", "Bearer " + ((ActiveContract) ((ScreenRequestTask) this.owner).activity).token);
                return map;
            }
            case 1: {
                HashMap map = new HashMap<>();
                map.put("Authorization", "Bearer " + ((ActiveContract) ((pelnevio.driver.ListLoadTask) this.owner).activity).token);
                return map;
            }
            case 2: {
                HashMap map = new HashMap<>();
                map.put("Authorization", "Bearer " + ((ChatActivity) ((ScreenRequestTask) this.owner).activity).token);
                return map;
            }
            case 3: {
                HashMap map = new HashMap<>();
                // SendChatMessageTask's activity is already typed ChatActivity, so no cast is
                // needed.
                map.put("Authorization", "Bearer " + ((SendChatMessageTask) this.owner).activity.token);
                return map;
            }
            case 4: {
                HashMap map = new HashMap<>();
                map.put("Authorization", "Bearer " + ((LicencePlate) ((DriverActionTask) this.owner).activity).token);
                return map;
            }
            case 5: {
                HashMap map = new HashMap<>();
                map.put("Authorization", "Bearer " + ((LicencePlate) ((DriverActionTask) this.owner).activity).token);
                return map;
            }
            case 6: {
                HashMap map = new HashMap<>();
                map.put("Authorization", "Bearer " + ((LicencePlate) ((pelnevio.driver.ListLoadTask) this.owner).activity).token);
                return map;
            }
            case 7: {
                HashMap map = new HashMap<>();
                map.put("Authorization", "Bearer " + ((MainActivity) ((ApiRequestConfig) this.owner).activity).token);
                return map;
            }
            case 8: {
                HashMap map = new HashMap<>();
                map.put("Authorization", "Bearer " + ((MainActivity) ((ApiRequestConfig) this.owner).activity).token);
                return map;
            }
            case 9: {
                HashMap map = new HashMap<>();
                map.put("Authorization", "Bearer " + ((MainActivity) ((ScreenRequestTask) this.owner).activity).token);
                return map;
            }
            case 10: {
                HashMap map = new HashMap<>();
                map.put("Authorization", "Bearer " + ((MainActivity) ((DriverActionTask) this.owner).activity).token);
                return map;
            }
            default: {
                HashMap map = new HashMap<>();
                // Variant 11 reads the token of the MovementsTask's OrderMovement activity.
                map.put("Authorization", "Bearer " + ((MovementsTask) this.owner).activity.token);
                return map;
            }
        }
    }
}
