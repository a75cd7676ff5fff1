/*
 * Login screen. onCreate reads the server, port, last user and two passwords from shared
 * preferences, shows the version and a partly masked server address, and the login button sends
 * the typed credentials to ApiCallsUsers.validate. Replies come back through the static Errores
 * and UsuarioValido, which reach the views through static fields set in onCreate; UsuarioValido
 * stores the user and opens MenuActivity. On each start it also asks ApiCallsGeneral.getMasterPass
 * for the passwords, which saveMasterPass stores with a timestamp, and it requests storage, camera
 * and install permissions. The gear icon opens ConfigActivity only after the typed text matches
 * appPass.
 */
package com.ht507.rodelagventas;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.ht507.rodelagventas.api.ApiCallsGeneral;
import com.ht507.rodelagventas.api.ApiCallsUsers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MainActivity extends AppCompatActivity {

    /**
     * Set in onCreate and passed as the Context to both API calls.
     */
    static MainActivity MA;
    /**
     * Static so that the static callbacks can read the typed user and re-enable login.
     */
    static EditText mEtUser,mEtPassword;
    TextView mTvSucursal, mTvRelease, mTvIPAddr, mTvDeviceID;
    static Button   mBtLogin;
    static  Button mBtKeySwitch;
    ImageView mIvConfig;
    ImageView mIvClear;
    Switch mSwPass;
    static ProgressBar mProgBar;
    ApiCallsUsers apiCallsUsers;
    ApiCallsGeneral apiCallsGeneral;
    String sSucursal, sVendedor, sIPAddress, sPort;
    /**
     * Shared with saveMasterPass. appPass guards the config screen, and lastUpdate is shown in the
     * password dialog.
     */
    static String masterPass, appPass, lastUpdate;
    /**
     * Static so that saveMasterPass and UsuarioValido can write without an instance; it is only
     * assigned in onCreate, so those calls need this screen to have been created.
     */
    static SharedPreferences sharedPreferences;
    Dialog passwordDialog;
    private static final int REQUEST_PERMISSIONS = 1;
    private static final int REQUEST_WRITE_PERMISSION = 786;
    /**
     * All four permissions are requested together whenever any one of them is missing.
     */
    private static String [] PERMISSIONS={
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.REQUEST_INSTALL_PACKAGES};

    ActivityResultLauncher<Intent> activityResultLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MA=this;
        sharedPreferences = getSharedPreferences("com.ht507.rodelagventas", MODE_PRIVATE);

        // Registered in onCreate, before the activity starts, so checkforUnknowAppPermission can
        // launch the all-files access screen. On an OK result on API 30 or higher it only shows a
        // toast when access is now granted.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // here we will handle the result of our intent
                if (result.getResultCode() == Activity.RESULT_OK) {
                    //granted
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if(Environment.isExternalStorageManager()) {
                            Toast.makeText(getApplicationContext(),"Permissions " +
                                    "Granted", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
        mEtUser         = (EditText) findViewById(R.id.etUser);
        mEtPassword     = (EditText) findViewById(R.id.etPassword);
        mTvSucursal     = (TextView) findViewById(R.id.tvSucursal);
        mTvRelease      = (TextView) findViewById(R.id.tvRelease);
        mTvIPAddr       = (TextView) findViewById(R.id.tvIPAddr);
        mTvDeviceID     = (TextView) findViewById(R.id.tvDeviceID);
        mProgBar        = (ProgressBar) findViewById(R.id.progBar);
        mIvClear        = (ImageView) findViewById(R.id.ivClear);
        mSwPass         = findViewById(R.id.swPass);
        apiCallsUsers   = new ApiCallsUsers();
        apiCallsGeneral = new ApiCallsGeneral();
        mProgBar.bringToFront();
        mProgBar.setVisibility(View.INVISIBLE);

        // A user saved by an earlier successful login is prefilled, and focus moves to the
        // password field.
        try {
            sSucursal  = sharedPreferences.getString("sucursal", "");
            sIPAddress = sharedPreferences.getString("ipaddr", "");
            sPort      = sharedPreferences.getString("port","");
            sVendedor  = sharedPreferences.getString("vendedor","");
            masterPass = sharedPreferences.getString("masterPass","MASTER_PASS_PLACEHOLDER");
            appPass = sharedPreferences.getString("appPass","APP_PASS_PLACEHOLDER");
            lastUpdate = sharedPreferences.getString("lastUpdate","No actualizado");
            if(!TextUtils.isEmpty(sVendedor)) {
                mEtUser.setText(sVendedor);
                mEtPassword.requestFocus();
            }
        }catch (Exception ex){
            //nada por ahora
        }

        // With no saved server it falls back to a built-in address and port 3000 so login can
        // still be tried; these values are not written to preferences.
        if(TextUtils.isEmpty(sIPAddress)){
            sIPAddress = "203.0.113.69";
            sPort = "3000";
        }

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(),0);
            setTitle("Acme Ventas - "+pInfo.versionName);
            mTvSucursal.setText("Sucursal: "+ sSucursal);
            Log.e("Version", pInfo.versionName);
            mTvRelease.setText("Version: "+pInfo.versionName);

            // Hides the first two parts of a dotted address: "a.b.c.d" is shown as "xxx.xxx.c.d".
            // An address with fewer than four parts is shown as it is, and one with no dot leaves
            // the label showing only "Server: ".
            String ip="";
            if(sIPAddress.contains(".")) {
                String [] parse = sIPAddress.split("\\.");
                if(parse.length >= 4) {
                    ip="xxx.xxx."+parse[2]+"."+parse[3];
                } else {
                    ip=sIPAddress;
                }
            }
            mTvIPAddr.setText("Server: "+ip);



        }catch (Exception e){
            e.printStackTrace();
        }

        mIvConfig = (ImageView) findViewById(R.id.ivGear);
        mBtLogin  = (Button) findViewById(R.id.btLogIn);
        mBtKeySwitch=(Button) findViewById(R.id.btkeySwitch);
        // The password starts with a text keyboard and masking; the button label "123" names the
        // mode a tap switches to.
        mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT);
        mEtPassword.setTransformationMethod(new PasswordTransformationMethod());
        mBtKeySwitch.setText("123");


        // One Dialog is reused by every config() call; setContentView rebuilds its views and
        // listeners each time.
        passwordDialog=new Dialog(this);

        // The button is disabled to block repeat submissions until Errores or UsuarioValido
        // re-enables it, or at once when a field is empty. The password is masked again before the
        // request is sent.
        mBtLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtLogin.setEnabled(false);
                String user= mEtUser.getText().toString();
                String pass= mEtPassword.getText().toString();

                if(TextUtils.isEmpty(user) || TextUtils.isEmpty(pass)){
                    Toast.makeText(getApplicationContext(),"Debe ingresar el usuario y contraseña",Toast.LENGTH_SHORT).show();
                    mEtUser.setError("Obligatorio");
                    mEtPassword.setError("Obligatorio");
                    mBtLogin.setEnabled(true);
                }
                else {
                    //quitamos el mensaje de error
                    mEtUser.setError(null);
                    mEtPassword.setError(null);
                    //se oculta la contraseña de nuevo
                    mSwPass.setText("Mostrar contraseña");
                    mSwPass.setChecked(false);
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mProgBar.setVisibility(View.VISIBLE);
                    apiCallsUsers.validate(user,pass,MA,sIPAddress,sPort);
                }
            }
        });

        // Switches the password keyboard between numeric and text, and the label always names the
        // other mode.
        mBtKeySwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mBtKeySwitch.getText().toString().equals("123")) {
                    mEtPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
                    mBtKeySwitch.setText("ABC");
                } else {
                    mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                    mBtKeySwitch.setText("123");
                }
            }
        });

        mIvConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                config();
            }
        });

        mIvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtPassword.setText("");
            }
        });

        // Swapping the transformation method lets the password be seen or hidden, and the cursor
        // is put back at the end of the text each time.
        mSwPass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //si esta activo
                if(isChecked){
                    mSwPass.setText("Ocultar contraseña");
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mEtPassword.setSelection(mEtPassword.getText().length());
                } else {
                    mSwPass.setText("Mostrar contraseña");
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mEtPassword.setSelection(mEtPassword.getText().length());
                }

            }
        });

        // Passwords are fetched on every start, and the result reaches saveMasterPass. The
        // permission requests follow in the same pass.
        apiCallsGeneral.getMasterPass(MA,sIPAddress,sPort);
        verifyPermissions(this);
        checkforUnknowAppPermission(this);
    }

    /**
     * Compares the input with appPass, which keeps its built-in default until saveMasterPass
     * stores a fetched value. A wrong entry clears the field and keeps the dialog open.
     */
    private void config(){
        passwordDialog.setContentView(R.layout.password);
        passwordDialog.setCancelable(false);
        passwordDialog.setTitle("Introducir Contraseña");

        Button btOk    = (Button) passwordDialog.findViewById(R.id.btPOk);
        Button btCann  = (Button) passwordDialog.findViewById(R.id.btWCancel);
        EditText mEtPass    = (EditText) passwordDialog.findViewById(R.id.etPass);
        TextView mTvLastUP  = (TextView) passwordDialog.findViewById(R.id.tvLastUpdate);

        mTvLastUP.setText("Ultima actualización: "+lastUpdate);

        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mEtPass.getText().toString().equals(appPass)){
                    Intent intent = new Intent(MainActivity.this,ConfigActivity.class);
                    startActivity(intent);
                    passwordDialog.dismiss();
                } else {
                    Toast.makeText(getApplicationContext(),"Error de contraseña",Toast.LENGTH_SHORT).show();
                    mEtPass.setText("");
                }
            }
        });

        // Clearing the field here keeps the last entry from showing when the dialog is opened
        // again.
        btCann.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtPass.setText("");
                passwordDialog.dismiss();
            }
        });

        passwordDialog.show();
    }

    /**
     * Checks each permission on its own, but any single missing one triggers a request for the
     * whole PERMISSIONS array under REQUEST_PERMISSIONS.
     */
    public static void verifyPermissions(Activity activity) {
        // Check if we have the permissions
        int permission1 = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permission2 = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        int permission3 = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
        int permission4 = ActivityCompat.checkSelfPermission(activity, Manifest.permission.REQUEST_INSTALL_PACKAGES);

        if (permission1 != PackageManager.PERMISSION_GRANTED || permission2 != PackageManager.PERMISSION_GRANTED || permission3 != PackageManager.PERMISSION_GRANTED ||permission4 != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS,
                    REQUEST_PERMISSIONS
            );
        }
    }

    /**
     * Two independent checks that may both launch a screen in turn. If the app cannot install
     * packages, it opens that settings page for this package with request code 1234. On API 30 or
     * higher without all-files access, it opens the per-app access page through the launcher and
     * falls back to the general page without package data if that launch throws.
     */
    private void checkforUnknowAppPermission(Activity activity) {
        //App Api O
        if (!this.getPackageManager().canRequestPackageInstalls()) {
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                            .setData(Uri.parse(String.format("package:%s", this.getPackageName()))),
                    1234);
        }
        //Api R
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if(!Environment.isExternalStorageManager()) {
                // below line is use to request
                // for storage permission.
                try {
                    // below line is use to request permission in settings for storage
                    Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                    intent.addCategory("android.intent.category.DEFAULT");
                    intent.setData(Uri.parse(String.format("package:%s",activity.getApplicationContext().getPackageName())));

                    activityResultLauncher.launch(intent);
                } catch (Exception e) {
                    // below line is use to get any exception .
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                    activityResultLauncher.launch(intent);
                }
            }
        }
    }
    /**
     * Code 0 means the credentials were rejected and 1 means a connection error; both hide the
     * progress bar and re-enable login, while any other code only hides the bar.
     */
    public static void Errores(Integer er, Context context) {

        mProgBar.setVisibility(View.INVISIBLE);
        if(er.equals(0)){
            mBtLogin.setEnabled(true);
            Toast.makeText(context,"El usuario o la contraseña son incorrectos",Toast.LENGTH_LONG).show();

        }else if(er.equals(1)){
            mBtLogin.setEnabled(true);
            Toast.makeText(context,"Error de conexión, verifique",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Saves the typed user id (prefilled by onCreate next time), the returned name and employee,
     * and clears "idQuote". It then opens MenuActivity from the given context with the name as an
     * extra.
     */
    public static void UsuarioValido(String vendedor, String empleado, Context context) {
        String vend="";
        try{
            vend = mEtUser.getText().toString();
            sharedPreferences.edit().putString("vendedor",vend).apply();
            sharedPreferences.edit().putString("vendedorNombre",vendedor).apply ();
            sharedPreferences.edit().putString("empleado",empleado).apply();
            sharedPreferences.edit().putString("idQuote","").apply();//aqui se guarda el idquote
        }catch (Exception ex){
        }
        mProgBar.setVisibility(View.INVISIBLE);
        mBtLogin.setEnabled(true);
        Intent intent = new Intent(context, MenuActivity.class);
        intent.putExtra("nombreVendedor",vendedor);
        context.startActivity(intent);
    }

    /**
     * Does nothing when res is false, keeping the earlier passwords. Otherwise it updates memory
     * and preferences and stamps lastUpdate with the local time in 12-hour form with an AM/PM
     * marker, shown in both password dialogs.
     */
    public static void saveMasterPass(String master, String app, boolean res) {
        if(res){
            masterPass = master;
            appPass = app;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a", Locale.getDefault());
            Date currentDate = new Date();
            String formattedDate = sdf.format(currentDate);
            sharedPreferences.edit().putString("masterPass",master).apply();
            sharedPreferences.edit().putString("appPass",app).apply();
            sharedPreferences.edit().putString("lastUpdate",formattedDate).apply();
            lastUpdate = formattedDate;
        }
    }
}
