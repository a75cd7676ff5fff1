/*
 * Robolectric tests of the update check the menu runs when it starts and resumes, and of the
 * permission and settings requests the login screen makes. Before each test a temporary folder is
 * served by an UpdateServer; downloads writes the version file there and opens the menu, then
 * checkedAfter waits for the background check to log its read and post its result. The download
 * tests read the enqueued request from Robolectric's DownloadManager shadow and send
 * download-complete broadcasts to see what the menu does with the file.
 */
package com.ht507.rodelagventas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import updates.UpdateServer;

/** The menu's update check against the update server stand-in, and the login screen's start-up permission requests. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAndPermissionsTest {
    private Path folder;
    private UpdateServer server;
    private ActivityController<MenuActivity> controller;

    @Before
    public void start() throws Exception {
        // Registers an external storage directory so the download destination and the public
        // Downloads folder can be resolved.
        ShadowEnvironment.addExternalDir("sdcard");
        Ui.prefs().edit().putString("ipaddr", "127.0.0.1").commit();
        folder = Files.createTempDirectory("ventas");
        server = UpdateServer.start(folder);
    }

    @After
    public void stop() {
        if (controller != null) controller.close();
        server.stop();
    }

    private ShadowDownloadManager downloads(String versionFile) throws Exception {
        // The tests write a version code and an apk name separated by a space into ventas20.txt.
        Files.write(folder.resolve("ventas20.txt"), versionFile.getBytes());
        checkedAfter(() -> controller = Ui.menu());
        return shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /** Takes the step, then waits for the version check it starts off the UI thread to read the file and hand on what it found. */
    private static void checkedAfter(Runnable step) throws Exception {
        // Counts the earlier log entries under this tag so only a new entry, from this step, meets
        // the wait.
        int checks = ShadowLog.getLogsForTag("Contents Of URL").size();
        step.run();
        assertTrue(Ui.waitFor(() -> ShadowLog.getLogsForTag("Contents Of URL").size() > checks));
        // The log line comes before the result is posted to the main looper, so the short sleep
        // lets that post happen before the idle runs it.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The id of the one download the menu enqueued. */
    private static long enqueued(ShadowDownloadManager dm) {
        long id = 0;
        while (dm.getRequest(id) == null && id < 100) id++;
        return id;
    }

    @Test
    public void aHigherVersionCodeDownloadsTheApkTheFileNames() throws Exception {
        ShadowDownloadManager dm = downloads("21 ventas21.apk");
        // Code 21 is above the app's (20 and lower download nothing, as a later test shows), so
        // one request is enqueued for the named apk and saved as TiendaVentas2.apk.
        assertEquals(1, dm.getRequestCount());
        DownloadManager.Request request = dm.getRequest(enqueued(dm));
        assertEquals("https://updates.example/ventas/ventas21.apk", shadowOf(request).getUri().toString());
        assertTrue(shadowOf(request).getDestination().toString().endsWith("/TiendaVentas2.apk"));

        // a download still pending is not started again when the menu resumes, and its receiver goes with the menu
        checkedAfter(() -> controller.pause().resume());
        assertEquals(1, dm.getRequestCount());
        controller.pause().stop().destroy();
        controller = null;
        // After destroy no registered receiver still listens for download completion.
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            assertFalse(w.getIntentFilter().hasAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
    }

    @Test
    public void theMenuOpensWithoutWaitingForASlowUpdateServer() throws Exception {
        // The update server is stopped so nothing answers the check normally.
        server.stop();
        CountDownLatch opened = new CountDownLatch(1);
        boolean[] heldUntilTimeout = new boolean[1];
        try (ServerSocket slow = new ServerSocket(443, 1, InetAddress.getByName("127.0.0.1"))) {
            slow.setSoTimeout(10000);
            Thread holder = new Thread(() -> {
                try (Socket s = slow.accept()) {
                    // Set true only if the menu was still not built ten seconds after the
                    // connection was accepted and held open.
                    heldUntilTimeout[0] = !opened.await(10, TimeUnit.SECONDS);
                } catch (Exception ignored) { }
            });
            holder.start();
            // Ui.menu returns only once setup is done, so counting down before the holder's
            // timeout shows setup did not wait on the network.
            controller = Ui.menu();
            opened.countDown();
            holder.join();
        }
        assertFalse(heldUntilTimeout[0]);
        // The check still runs and logs its read in the background.
        assertTrue(Ui.waitFor(() -> !ShadowLog.getLogsForTag("Contents Of URL").isEmpty()));
    }

    @Test
    public void anEqualOrLowerCodeOrAMalformedFileDownloadsNothing() throws Exception {
        // An equal code, a lower code and text with no code each end with no request.
        for (String versionFile : new String[] {"20 ventas20.apk", "19 ventas19.apk", "nueva version"}) {
            ShadowDownloadManager dm = downloads(versionFile);
            assertEquals(versionFile, 0, dm.getRequestCount());
            // Each round opens a new menu, so the previous one is closed first; controller is
            // cleared afterwards so stop does not close it again.
            controller.close();
        }
        controller = null;
    }

    @Test
    public void aDownloadNotSignedLikeTheAppIsDeletedAndOthersAreIgnored() throws Exception {
        long id = enqueued(downloads("21 ventas21.apk"));
        MenuActivity a = controller.get();
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "TiendaVentas2.apk");
        apk.getParentFile().mkdirs();
        // Puts content at the download destination so the test can see whether completion deletes
        // it.
        Files.write(apk.toPath(), "no es un apk".getBytes());
        // Drains the activities started while opening the menu, so the later null check sees only
        // what completion starts.
        while (shadowOf(a).getNextStartedActivity() != null) { }

        // A completion for another download id is ignored, so the file stays.
        a.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(apk.exists());

        a.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        // The menu's own download holds content that is not a signed apk, so the file is deleted,
        // no installer starts and the menu stays open.
        assertFalse(apk.exists());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
    }

    @Test
    public void theLoginScreenAsksForItsPermissionsAndSettingsScreens() {
        // a device where "all files access" is not granted
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), "com.ht507.rodelagventas", AppOpsManager.MODE_ERRORED);
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity a = c.get();
            // The runtime request includes at least these four permissions.
            assertTrue(Arrays.asList(shadowOf(a).getLastRequestedPermission().requestedPermissions).containsAll(Arrays.asList(
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA, Manifest.permission.REQUEST_INSTALL_PACKAGES)));
            java.util.Map<String, String> started = new java.util.HashMap<>();
            // Collects each started intent by action; both settings screens are opened for this
            // package.
            for (Intent i = shadowOf(a).getNextStartedActivity(); i != null; i = shadowOf(a).getNextStartedActivity()) {
                started.put(i.getAction(), i.getDataString());
            }
            assertEquals("package:com.ht507.rodelagventas", started.get(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES));
            assertEquals("package:com.ht507.rodelagventas", started.get(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION));
        }
    }
}
