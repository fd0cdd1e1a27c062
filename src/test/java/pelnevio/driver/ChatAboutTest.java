/*
 * Robolectric tests for the order chat screen and the about page. A push message for the order
 * builds a notification whose click intent resolves to ChatActivity. The chat tests then check
 * three things: the conversation loaded from the test backend, each way of sending a message
 * (quick reply, typed text, dictation), and the call and back actions. Sending is confirmed by
 * waiting until the static ChatActivity.messages list matches the backend's list for the order
 * again. The about test checks that the bundled HTML asset is loaded and that back returns to
 * MainActivity.
 */
package pelnevio.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.speech.RecognizerIntent;
import android.webkit.WebView;
import android.widget.ImageView;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import com.google.firebase.messaging.RemoteMessage;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import pelnevio.utils.MyFirebaseMessagingService;

/** Chat with the customer of an order (ChatActivity) and the about page (Aboutus). */
@RunWith(RobolectricTestRunner.class)
public class ChatAboutTest {

    /**
     * Order id shared by every test here; the push data, the launch extra and the backend chat
     * lookups must all use the same value.
     */
    private static final String ORDER = "516";

    /**
     * Runs before each test and stores the session and customer values the screens read, including
     * the phone number the call test expects in the tel: URI.
     */
    @Before
    public void signIn() {
        AppTestSupport.driverPrefs().edit().putString("token", "t-chat").putString("identification", "1616161616")
                .putString("DriverUserId", "16").putString("enviroment", "production")
                .putString("customer_name", "Lucía Mora").putString("customer_photo", "customer.png")
                .putString("customer_phone", "0991112233").apply();
    }

    /**
     * setup() drives the activity through create, start and resume, so its first load of the
     * conversation is already under way when this returns.
     */
    private static ChatActivity openChat() throws Exception {
        AppTestSupport.backend();
        Intent intent = new Intent(AppTestSupport.app(), ChatActivity.class).putExtra("orderId", ORDER);
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    /**
     * Counts the messages the backend holds for the order, the figure the screen's list must reach
     * after a reload.
     */
    private static int serverMessages() throws Exception {
        return AppTestSupport.backend().chat(ORDER).size();
    }

    /** Waits until the screen shows what the server holds for the order (a reload after each send). */
    private static void waitForReload(ChatActivity chat, String last) throws Exception {
        // All three conditions must hold together: the list length equals the backend count, the
        // backend's newest message is the expected text, and the screen's last row uses view type
        // 1, the type a sent message gets here.
        AppTestSupport.waitFor("chat reload with " + last, () -> {
            try {
                return ChatActivity.messages.size() == serverMessages() && last.equals(
                        ((JSONObject) AppTestSupport.backend().chat(ORDER).get(serverMessages() - 1)).getString("message"))
                        && chat.messageAdapter.getItemViewType(ChatActivity.messages.size() - 1) == 1;
            } catch (Exception e) {
                // Checked exceptions from the backend or JSON calls are rethrown as AssertionError
                // so the failure carries its cause out of the wait.
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void customersChatPushOpensTheConversation() throws Exception {
        // create() runs the service's lifecycle start so onMessageReceived works as it would on a
        // device.
        MyFirebaseMessagingService push = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        push.onMessageReceived(new RemoteMessage.Builder("driver@fcm.example").addData("show_push", "true")
                .addData("action", "new_order").addData("title", "Lucía Mora").addData("message", "Le espero en la puerta")
                .addData("click_action", "pelnevio.driver.CHAT").addData("order_id", ORDER).build());
        // The notification is looked up by id 123, so the service must post the chat push under
        // that id for this to find it.
        PendingIntent click = shadowOf(push.getSystemService(NotificationManager.class)).getNotification(123).contentIntent;
        Intent opened = shadowOf(click).getSavedIntent();
        // Resolving the saved intent through the package manager checks that the click action maps
        // to ChatActivity in the manifest, not only that an intent was built.
        assertEquals(ChatActivity.class.getName(), AppTestSupport.app().getPackageManager()
                .resolveActivity(opened, 0).activityInfo.name);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, opened).setup().get();
        assertEquals(ORDER, chat.orderId);
        // The screen started from the notification must still load the conversation, so the order
        // id must reach the activity through the push data.
        AppTestSupport.waitFor("conversation", () -> !ChatActivity.messages.isEmpty());
    }

    @Test
    public void showsTheOrdersConversationAndTheCustomer() throws Exception {
        ChatActivity chat = openChat();
        AppTestSupport.waitFor("conversation and photo", () -> !ChatActivity.messages.isEmpty()
                && chat.photoView.getDrawable() instanceof BitmapDrawable);
        assertEquals(serverMessages(), ChatActivity.messages.size());
        assertEquals("Le espero en la puerta", ((JSONObject) AppTestSupport.backend().chat(ORDER).get(0)).getString("message"));
        // The customer's first message uses view type 2, which sets it apart from the driver's own
        // sent messages, checked as type 1 in waitForReload.
        assertEquals(2, chat.messageAdapter.getItemViewType(0));
        assertEquals("Lucía Mora", chat.nameView.getText().toString());
        // Opening the conversation stores "0" under msjpending, so no unread messages are left
        // counted.
        assertEquals("0", AppTestSupport.driverPrefs().getString("msjpending", null));
    }

    @Test
    public void sendsQuickRepliesTypedAndDictatedMessages() throws Exception {
        ChatActivity chat = openChat();
        AppTestSupport.waitFor("conversation", () -> !ChatActivity.messages.isEmpty());
        // Texts are indexed in the same order as the buttons below, so replies[i] is the text
        // button i must send.
        String[] replies = {"Estoy por llegar, un momento por favor", "Está bien",
                "Ya llegué, por favor diríjase al vehículo", "Muchas gracias", "Voy en camino"};
        android.view.View[] buttons = {chat.almostThereReplyButton, chat.okReplyButton, chat.arrivedReplyButton,
                chat.thanksReplyButton, chat.onMyWayReplyButton};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            waitForReload(chat, replies[i]);
            // The button must be usable again after the reload, so a second quick reply can be
            // sent.
            assertTrue(buttons[i].isEnabled());
        }

        // The leading and trailing spaces are trimmed before sending, which is why the reload
        // waits for the bare text.
        chat.messageInput.setText("  Llego en cinco minutos ");
        chat.backgroundView.performClick();
        waitForReload(chat, "Llego en cinco minutos");
        // A successful send clears the input, which matters for the next step.
        assertEquals("", chat.messageInput.getText().toString());

        // With the input now empty, the same click starts speech recognition instead of sending.
        chat.backgroundView.performClick();
        ShadowActivity.IntentForResult dictation = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, dictation.intent.getAction());
        ArrayList<String> heard = new ArrayList<>(List.of("Estoy afuera"));
        // Feeds the dictated result back as if the recognizer returned it; its first string is
        // sent like a typed message.
        shadowOf(chat).receiveResult(dictation.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, heard));
        waitForReload(chat, "Estoy afuera");
    }

    @Test
    public void leavingTheChatShutsItsSpeechDown() throws Exception {
        AppTestSupport.backend();
        Intent intent = new Intent(AppTestSupport.app(), ChatActivity.class).putExtra("orderId", ORDER);
        // destroy() right after setup ends the lifecycle without any user action, so shutting the
        // speech engine down must happen in the destroy path.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().destroy().get();
        assertTrue(shadowOf(chat.tts).isShutdown());
    }

    /** The round photo view takes any drawable, not only a bitmap one. */
    @Test
    public void roundImagesDrawAColourDrawable() {
        // Both round image view classes are drawn, one from this package and one from
        // pelnevio.utils.
        ImageView[] views = {new RoundedImageView(AppTestSupport.app(), null),
                new pelnevio.utils.RoundedImageView(AppTestSupport.app(), null)};
        for (ImageView view : views) {
            view.setImageDrawable(new ColorDrawable(Color.BLUE));
            view.layout(0, 0, 40, 40);
            // There is no assertion; the test passes as long as laying out and drawing a
            // non-bitmap drawable throws nothing.
            view.draw(new Canvas(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
        }
    }

    @Test
    public void callsTheCustomerAndGoesBack() throws Exception {
        // The call permission is granted first, so the click starts ACTION_CALL directly rather
        // than asking for the permission.
        shadowOf(AppTestSupport.app()).grantPermissions(Manifest.permission.CALL_PHONE);
        ChatActivity chat = openChat();
        chat.callButton.performClick();
        Intent call = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0991112233", call.getDataString());

        chat.backButton.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        // Back both starts MainActivity and finishes the chat, so the chat does not stay on the
        // back stack.
        assertTrue(chat.isFinishing());
    }

    @Test
    public void aboutShowsTheBundledPageAndGoesBack() throws Exception {
        Aboutus about = Robolectric.buildActivity(Aboutus.class).setup().get();
        String url = shadowOf((WebView) about.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals("file:///android_asset/acerca_de.html", url);
        // The asset name is taken by stripping the android_asset URL prefix, so the test reads the
        // same file the WebView was pointed at.
        try (InputStream page = about.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(new String(page.readAllBytes(), "UTF-8").contains("Taxímetro"));
        }
        about.findViewById(R.id.backBtn).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }
}
