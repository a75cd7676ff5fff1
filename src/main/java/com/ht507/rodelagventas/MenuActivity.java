/*
 * Hosts the main drawer screen for a logged-in seller and keeps the installed app up to date.
 * onCreate reads stored preferences and may start the card service. It also calls getSurveyPerRep
 * with the seller name and stored address, and wires the drawer to the navigation controller.
 * UpdateEncuentas later writes a number into one drawer item through static fields. Each onResume
 * runs checkNewVer on a worker thread, which fetches a version text with DownloadTask and compares
 * it with the installed versionCode; if the server's is higher, it passes the APK name to
 * updateApp on the UI thread. updateApp enqueues the download and registers updateReceiver, which
 * checks the file's signature before launching the installer; onDestroy unregisters it if it is
 * still pending.
 */
package com.ht507.rodelagventas;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationView;
import com.ht507.rodelagventas.api.ApiCallsGeneral;
import com.ht507.rodelagventas.services.CardService;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.concurrent.ExecutionException;

public class MenuActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener{

    private AppBarConfiguration mAppBarConfiguration;
    /**
     * navMenu and nav_enc are static so the static UpdateEncuentas can retitle the drawer item
     * without an activity reference; both are assigned in onCreate, and calling UpdateEncuentas
     * before that dereferences a null nav_enc.
     */
    static Menu navMenu;
    static MenuItem nav_enc;
    SharedPreferences sharedPreferences;
    /**
     * The seller name comes from the launching intent, the address from preference "ipaddr" and
     * the port is fixed in onCreate; all three are passed to getSurveyPerRep.
     */
    String nombreVendedor, sIPAddress, sPortSurvey;
    NavigationView navigationView;
    /**
     * A single Dialog that openBrowserForUpdate reuses, replacing its content view on each call.
     */
    Dialog dialog;
    Fragment fragment;
    ApiCallsGeneral apiCallsGeneral;
    // Waits for the update download started by updateApp; null while none is pending.
    BroadcastReceiver updateReceiver;
    // ==============================================================================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Private preferences holding the invoicing flag and the server address; absent keys fall
        // back to false and an empty string.
        sharedPreferences = getSharedPreferences("com.ht507.rodelagventas", MODE_PRIVATE);
        // The invoicing switch of ConfigActivity starts the card reader's background service.
        if (sharedPreferences.getBoolean("invoiceEnabled", false)) {
            new CardService().initBackgroundService(this);
        }
        apiCallsGeneral = new ApiCallsGeneral();
        // Precondition: the starting intent carries extras with "nombreVendedor"; if getExtras()
        // returns null, this line throws a NullPointerException.
        nombreVendedor=getIntent().getExtras().getString("nombreVendedor");
        dialog=new Dialog(this);
        // Default VM policy, so file:// URIs may be handed to the download manager
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        DrawerLayout drawer =  findViewById(R.id.drawer_layout);
        try{
            sIPAddress = sharedPreferences.getString("ipaddr", "");
            sPortSurvey="3006";
        }catch (Exception happs){}

        navigationView =  findViewById(R.id.nav_view);
        navMenu = navigationView.getMenu();
        // Kept so that UpdateEncuentas can retitle this item with the number passed to it.
        nav_enc = navMenu.findItem(R.id.nav_encuestas);
        // Called before navigation is set up; nothing is done here with its result.
        apiCallsGeneral.getSurveyPerRep(nombreVendedor,getApplicationContext(),sIPAddress,sPortSurvey);

        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        mAppBarConfiguration = new AppBarConfiguration.Builder(
                R.id.nav_quote, R.id.nav_invoice, R.id.nav_consulta, R.id.nav_recover, R.id.nav_ventas,
                R.id.nav_talleres, R.id.nav_presolicitud,R.id.nav_encuestas,R.id.nav_comission)
                .setDrawerLayout(drawer)
                .build();
        // Requires nav_host_fragment in the layout; this controller drives both the toolbar title
        // and up button and the drawer items' navigation.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);


    }
    /**
     * getSupportActionBar is non-null only after setSupportActionBar has run in onCreate, so this
     * must not be called earlier.
     */
    public void setActionBarTitle(String title){
        getSupportActionBar().setTitle(title);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }
    @Override
    public boolean onSupportNavigateUp() {
        // The navigation controller handles Up first (on top-level destinations it opens the
        // drawer); the default behaviour is the fallback.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        return NavigationUI.navigateUp(navController, mAppBarConfiguration)
                || super.onSupportNavigateUp();
    }
    /**
     * Static entry point that shows a count in the survey drawer item; e.g. 3 sets the title to
     * "Encuenstas - Realizadas hoy:  3". It depends on onCreate having set nav_enc.
     */
    public static void UpdateEncuentas(Integer NoEncuestas){
        String sNoEncuestas="";
        sNoEncuestas = "Encuenstas - Realizadas hoy:  " + NoEncuestas;
        nav_enc.setTitle(sNoEncuestas);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Settings goes back to MainActivity and finishes this screen, so pressing Back from there
        // does not return here.
        if (id == R.id.action_settings) {
            Intent intent2 = new Intent(MenuActivity.this, MainActivity.class);
            startActivity(intent2);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id=item.getItemId();
        // Marks the tapped item and closes the drawer; it navigates nowhere itself and consumes
        // the event by returning true.
        item.setChecked(true);
        DrawerLayout drawer =  findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
    @Override
    public void onBackPressed() {
        // Default handling runs first, then the whole task is sent to the background instead of
        // the app being left.
        super.onBackPressed();
        moveTaskToBack(true); //me dice que va a colocar el task como background process
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the version check repeats each time this screen returns to the
        // foreground. It waits for the network, so it runs off the UI thread.
        new Thread(this::checkNewVer).start();
    }
    @Override
    protected void onDestroy() {
        // updateReceiver is non-null only while an update download is pending; unregistering here
        // stops the registration from outliving the activity.
        if (updateReceiver != null) unregisterReceiver(updateReceiver);
        super.onDestroy();
    }
    /**
     * Runs on the worker thread started by onResume, because get() blocks until DownloadTask
     * finishes its HTTP read.
     */
    private void checkNewVer() {
        String content = null;
        DownloadTask downloadTask = new DownloadTask();
        try {
            // The text is expected as "<versionCode> <apkName>". If the wait is interrupted or the
            // task fails, content stays null, and the parsing below throws into the outer catch.
            content = downloadTask.execute("https://updates.example/ventas/ventas20.txt").get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        try {
            String sVerActual="";
            Integer iCodeAct=0;
            String sNameAct="";
            PackageInfo manager = null;
            try {
                manager = getPackageManager().getPackageInfo(getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                throw new RuntimeException(e);
            }
            sVerActual = manager.versionName;
            // This integer is compared with the first word of the server text.
            iCodeAct = manager.versionCode;
            Log.e("BuildConfig",String.valueOf(iCodeAct));
            Log.e("Contents Of URL", content);
            // Example: the text "25 Ventas25.apk" with an installed versionCode of 24 gives
            // iCodeWeb 25 > 24, so updateApp("Ventas25.apk") runs. "Failed" from DownloadTask is
            // not a number, so Integer.valueOf throws, and a missing second word throws on
            // words[1]; both land in the catch.
            String[] words = content.split(" ");
            Integer iCodeWeb =  Integer.valueOf(words[0]);
            sNameAct = words[1];
            if (iCodeAct<iCodeWeb)
            { final String apkName = sNameAct;
                // The download request and receiver registration happen on the UI thread, and
                // updateApp's guard ignores repeats while a download is pending.
                runOnUiThread(() -> updateApp(apkName));
                Log.e("Update","Ejecutandose");
            }
            Log.e("CodeVer",words[0]);
            Log.e("AppName",words[1]);
        }
        catch (Exception e) { e.printStackTrace(); }

    }
    /**
     * Shows a full-screen, non-cancelable dialog with a web page. Downloads started from the page
     * go to DownloadManager and are saved in public Downloads under a fixed APK name. Only the
     * close button dismisses the dialog.
     */
    private void openBrowserForUpdate(){
        dialog.setContentView(R.layout.webview);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        dialog.setCancelable(false);
        WebView web = (WebView) dialog.findViewById(R.id.webv);
        TextView title = (TextView)dialog.findViewById(R.id.tvTitle);
        Button close = (Button)dialog.findViewById(R.id.btClose);
        title.setText("Nueva versión, Por favor actualice");
        // Scale 1 together with overview mode and a wide viewport makes the page open zoomed out
        // to fit the dialog width.
        web.setInitialScale(1);
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setLoadWithOverviewMode(true);
        web.getSettings().setUseWideViewPort(true);
        web.getSettings().setBuiltInZoomControls(true);
        web.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        web.setScrollbarFadingEnabled(false);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        web.setWebViewClient(new WebViewClient());
        web.loadUrl("https://updates.example/ventas/android.html");
        web.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {

                // The ids of these downloads are not kept, so updateReceiver's id check ignores
                // their completion.
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED); //Notify client once download is completed!
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "TiendaVentas2.apk");
                DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                dm.enqueue(request);
                Toast.makeText(MenuActivity.this, "Downloading File", //To notify the Client that the file is being downloaded
                        Toast.LENGTH_LONG).show();

            }});
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Reads a URL's body as text on AsyncTask's background thread. It returns "" for an empty body
     * and the literal "Failed" on any exception, and callers must tell that apart from real
     * content.
     */
    public static class DownloadTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... urls) {
            String result = "";
            URL url;
            HttpURLConnection urlConnection = null;
            try {
                url = new URL(urls[0]);
                urlConnection = (HttpURLConnection) url.openConnection();
                InputStream in = urlConnection.getInputStream();
                InputStreamReader reader = new InputStreamReader(in);
                int data = reader.read();
                while (data != -1) {
                    char current = (char) data;
                    // Characters are appended one at a time, decoded with the reader's default
                    // charset.
                    result += current;
                    data = reader.read();
                }
                return result;
            } catch (Exception e) {
                e.printStackTrace();
                return "Failed";
            }
        }
    }
    /**
     * Downloads the named APK from the update URL to a fixed file in public Downloads. When that
     * download completes, it checks the file's signature, opens the system installer and finishes
     * this activity.
     */
    private void updateApp(String apkName){
        // A download already pending is not started again, and none starts once this screen is gone.
        if (updateReceiver != null || isDestroyed()) return;
        // Build the destination path in the public downloads folder
        String destination = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS) + "/";
        String fileName = "TiendaVentas2.apk";
        destination += fileName;
        final Uri uri = Uri.parse("file://" + destination);

        // Delete update file if exists
        File file = new File(destination);
        String name = "TiendaVentas2.apk";
        new File(name);
        // An old copy is removed first, so the file checked and installed later is the new
        // download rather than a leftover.
        if (file.exists())
            file.delete();

        // Get url of app on server
        String url = "https://updates.example/ventas/" + apkName;

        // Set download manager
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setDescription("Descargando Tienda Ventas...");
        request.setTitle(getString(R.string.app_name));
        request.setDestinationUri(uri);

        // set download manager
        final DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // The returned id is the only link between this request and the completion broadcast
        // below.
        final long downloadId = manager.enqueue(request);

        // Set broadcast receiver for install after update download
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The completion broadcast fires for every download, so this id filter skips the
                // others, e.g. those from openBrowserForUpdate; -1 covers a missing extra.
                long completedId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (completedId != downloadId)
                    return;
                // A file that is not this package signed like the installed app is deleted and the
                // receiver removed. Clearing updateReceiver lets a later resume start a new
                // download.
                if (!isSignedLikeThisApp(file)) {
                    Log.e("Update", "Archivo de actualizacion no coincide con la firma de la app");
                    file.delete();
                    unregisterReceiver(this);
                    updateReceiver = null;
                    return;
                }
                // The installer receives a content URI through the app's FileProvider authority,
                // with a read grant for that URI.
                Uri fileUri = FileProvider.getUriForFile(MenuActivity.this,
                        "com.ht507.rodelagventas.fileprovider",file);
                Intent i = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                i.setData(fileUri);
                i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(i);

                // Clearing updateReceiver re-enables updateApp; the activity then finishes once
                // the installer has been launched.
                unregisterReceiver(this);
                updateReceiver = null;

                finish();
            }
        };

        // register receiver for when  download is complete
        registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        updateReceiver = receiver;
    }
    /**
     * Returns true only when the archive parses, declares this app's package name and has
     * signatures equal, in the same order, to those of the installed package. Any missing piece
     * returns false.
     */
    private boolean isSignedLikeThisApp(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName))
            return false;
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
