package com.zaltaria.admin.gotour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zaltaria.admin.gotour.Users.MainActivity;

import careservice.CareService;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The steps every job's test takes: the CareService stand-in, the screens, and the wait for Volley's replies. */
public final class Steps {

    public static final String ADMIN = "admin", ADMIN_PASSWORD = "tour-admin-1";
    private static HttpServer server;

    /** Starts the CareService stand-in, unless it runs, where the app's service setting points. */
    public static synchronized void serve() throws IOException {
        // The port comes from the app's service_url, so the app and the tests reach the same
        // server. It is started once and reused, so rows added by one test remain for later tests.
        if (server == null) server = CareService.start(new URL(url("")).getPort(), ADMIN, ADMIN_PASSWORD);
    }

    /** Stops the CareService stand-in: every call fails, as with no network, until serve() starts it anew. */
    public static synchronized void down() {
        // stop(0) closes at once without waiting for open exchanges. serve() must run first, or
        // server is null here.
        server.stop(0);
        server = null;
    }

    /** Calls CareService directly: how a test lays down the rows its job reads. A password goes in a POST body, as the app sends it. */
    public static String call(String path, String... password) throws IOException {
        URLConnection c = new URL(url(path)).openConnection();
        // A password turns the call into a POST, because setDoOutput makes the connection send a
        // body.
        if (password.length > 0) {
            c.setDoOutput(true);
            c.getOutputStream().write(("{\"Password\":\"" + password[0] + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String url(String path) {
        return RuntimeEnvironment.getApplication().getString(R.string.service_url) + path;
    }

    /** Runs the main looper, where Volley hands its replies, until done holds. */
    public static void await(String what, BooleanSupplier done) {
        // Gives up after 10 seconds, polling every 20 ms; idle runs the main-looper work posted so
        // far before each check.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("no " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void awaitToast(String text) {
        await("toast \"" + text + "\"", () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the loading dialog that a list screen showed to go, once its request has failed. */
    public static void awaitLoadingGone() {
        // Takes the latest dialog at call time, so the screen must already have shown its loading
        // dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        await("loading dialog gone", () -> !loading.isShowing());
    }

    /** Opens the screen that the app started last, with the intent it started it with. */
    public static <T extends Activity> T next(Class<T> screen) {
        Intent[] started = new Intent[1];
        // getNextStartedActivity consumes the intent, so each start is seen once. The array
        // carries the intent out of the lambda.
        await(screen.getSimpleName(), () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        // Robolectric does not start the screen on its own, so it is built here from the started
        // intent.
        return Robolectric.buildActivity(screen, started[0]).setup().get();
    }

    public static MainActivity login(String user, String password) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        type(main, R.id.username, user);
        type(main, R.id.password, password);
        click(main, R.id.btnLogin);
        return main;
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void select(Activity screen, int spinnerId, String item) {
        Spinner spinner = (Spinner) screen.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            // If no item matches, the selection stays unchanged and the assert below fails.
            if (item.equals(spinner.getItemAtPosition(i).toString())) spinner.setSelection(i);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(item, spinner.getSelectedItem().toString());
    }

    /** The list of a screen once the service's reply has filled it with a row holding text. */
    public static ListView awaitRow(Activity screen, int listId, int column, String text) {
        ListView list = (ListView) screen.findViewById(listId);
        await("row " + text, () -> column(list, column).contains(text));
        return list;
    }

    /** Clicks the row of a text list that holds text, once the service's reply has filled it. */
    public static ListView clickRow(Activity screen, int listId, String text) {
        ListView list = awaitRow(screen, listId, 0, text);
        shadowOf(list).performItemClick(column(list, 0).indexOf(text));
        return list;
    }

    /** The texts of one view (or of the row itself, for column 0) in each row of a list. */
    public static List<String> column(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // For column 0 each row must itself be a TextView; otherwise the text comes from the
            // view with that id inside the row.
            TextView row = (TextView) (id == 0 ? adapter.getView(i, null, list) : adapter.getView(i, null, list).findViewById(id));
            texts.add(row.getText().toString());
        }
        return texts;
    }
}
