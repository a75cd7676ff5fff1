/*
 * Lets the user edit and store the server address, port, selected branch (sucursal) and an invoice
 * on/off flag in the app's shared preferences. onCreate loads the stored values into the fields
 * and, when a branch is already stored, asks ApiCallsGeneral for the branch list. The Test button
 * makes the same request with the typed address and port. CargarSucursales fills the spinner and
 * results shows a failure toast; both are static and reach the screen through static fields that
 * onCreate sets. Toggling the invoice checkbox opens a password dialog, and the isCanceled flag
 * keeps changes the code makes to the checkbox from reopening that dialog. Save validates the
 * inputs, writes four keys and returns to MainActivity.
 */
package com.ht507.rodelagventas;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ht507.rodelagventas.api.ApiCallsGeneral;

import java.util.List;

public class ConfigActivity extends AppCompatActivity {

    /**
     * Holds the most recently created instance, assigned in onCreate; the static results and
     * CargarSucursales use it as their Context, so they can only work after onCreate has run.
     */
    static ConfigActivity CA;
    EditText mEtIPAddress, mEtPort;
    Button mBtSave, mBtTest;
    //String
    static String sSucursal, sIPAddress, sPort, masterPass, appPass, lastUpdate;
    /**
     * Invoice flag held in memory only; the checkbox listener changes it after a correct password,
     * and it reaches preferences only when SaveChanges runs.
     */
    static Boolean isInvoiceEnabled;
    /**
     * Static so that the static CargarSucursales can set the spinner's adapter and selection
     * without an instance reference.
     */
    static Spinner mSpSucursal;
    static CheckBox mCbEnableInvoice;
    static ArrayAdapter<String> aSucs;
    static ArrayAdapter mASucs;
    ApiCallsGeneral apiCallsGeneral;
    /**
     * True while the code itself calls setChecked on the checkbox, so onCheckedChanged returns
     * without asking for a password; each such call is wrapped in setting it true and then false
     * again.
     */
    private boolean isCanceled = false;

    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config);
        CA=this;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Uses the same file name and mode as MainActivity, so the "ipaddr", "port" and "sucursal"
        // keys written here are the ones the login screen reads.
        sharedPreferences = getSharedPreferences("com.ht507.rodelagventas", MODE_PRIVATE);

        mBtSave    = findViewById(R.id.btSave);
        mBtTest    = findViewById(R.id.btTest);
        mSpSucursal= findViewById(R.id.spSucursal);
        mEtIPAddress = findViewById(R.id.etIPAddress);
        mEtPort      = findViewById(R.id.etPort);
        mCbEnableInvoice = findViewById(R.id.cbEnableInvoice);
        apiCallsGeneral = new ApiCallsGeneral();

        try {
            sSucursal  = sharedPreferences.getString("sucursal", "");
            sIPAddress = sharedPreferences.getString("ipaddr", "");
            sPort      = sharedPreferences.getString("port","");
            isInvoiceEnabled   = sharedPreferences.getBoolean("invoiceEnabled",false);
            masterPass = sharedPreferences.getString("masterPass","MASTER_PASS_PLACEHOLDER");
            appPass = sharedPreferences.getString("appPass","APP_PASS_PLACEHOLDER");
            lastUpdate = sharedPreferences.getString("lastUpdate","No actualizado");
        }catch (Exception ex){
            //nada por ahora
        }
        if(!TextUtils.isEmpty(sIPAddress)){
            mEtIPAddress.setText(sIPAddress);
        }
        if(!TextUtils.isEmpty(sPort)){
            mEtPort.setText(sPort);
        }

        //si ya hay datos, debe traer las sucursales
        if(!TextUtils.isEmpty(sSucursal)){
            // A stored branch means a server was saved before, so the list is requested at once
            // with the saved address; CargarSucursales then reselects that branch by name.
            apiCallsGeneral.getSucursales(getApplicationContext(),sIPAddress,sPort);
        }
        //Inicia el status de la opcion de facturar
        if(isInvoiceEnabled){
            isCanceled = true;//para que no interfiera la función  de cambiar el text
            mCbEnableInvoice.setText(R.string.disable_invoice);
            mCbEnableInvoice.setChecked(true);
            isCanceled = false;
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Every toggle the user makes goes through the master password. On success the flag and
        // label follow the new state; on failure the box is flipped back with isCanceled raised.
        // For example, the user checks the box and types a wrong password: setChecked(false) fires
        // this listener again, which returns at once because isCanceled is true.
        mCbEnableInvoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //si esta en true, quiere decir que fue alguna cancelación
                if(!isCanceled){
                    showPasswordDialog(new PasswordDialogListener() {
                        @Override
                        public void onPasswordEntered(boolean isPasswordValid) {
                            if(isPasswordValid){
                                if(isChecked){
                                    isInvoiceEnabled = true;
                                    mCbEnableInvoice.setText(R.string.disable_invoice);
                                }else {
                                    mCbEnableInvoice.setText(R.string.enable_invoice);
                                    isInvoiceEnabled = false;
                                }
                            }else {
                                //si la contraseña fue incorrecta, se debe solo poner al otro lado del switch
                                isCanceled = true;
                                mCbEnableInvoice.setChecked(!isChecked);//marca el opuesto
                                isCanceled = false;
                            }
                        }
                    });
                }
            }
        });

        mBtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveChanges();
            }
        });

        // Both fields are checked before returning, so each empty one is marked in a single tap.
        // The typed values are used without being saved, and the outcome arrives through
        // CargarSucursales or results.
        mBtTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ip  = mEtIPAddress.getText().toString();
                String port= mEtPort.getText().toString();
                boolean ban = true;


                if(TextUtils.isEmpty(ip)){
                    ban = false;
                    mEtIPAddress.setError("Obligatorio");
                }  else {
                    mEtIPAddress.setError(null);
                }
                if(TextUtils.isEmpty(port)){
                    ban = false;
                    mEtPort.setError("Obligatorio");
                }  else {
                    mEtPort.setError(null);
                }
                if(!ban) return;

                apiCallsGeneral.getSucursales(getApplicationContext(),ip,port);

            }
        });

    }

    /**
     * validate must run first because it copies the field and spinner values into sIPAddress,
     * sPort and sSucursal, which are then written. Restarting MainActivity and finishing this
     * screen makes the login screen's onCreate reread the new values.
     */
    private void SaveChanges() {

        if(!validate())return;

        try {
            sharedPreferences.edit().putString("sucursal", sSucursal).apply();
            sharedPreferences.edit().putString("ipaddr",sIPAddress).apply ();
            sharedPreferences.edit().putString("port",sPort).apply ();
            sharedPreferences.edit().putBoolean("invoiceEnabled",isInvoiceEnabled).apply ();

        }catch (Exception ex){
            //nada por ahora
        }

        Toast.makeText(getApplicationContext(),"Los cambios fueron salvados",Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this,MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Reads the fields into the static strings as a side effect. The spinner has no selected item
     * until CargarSucursales gives it a non-empty list, so saving requires a successful Test or an
     * automatic load first. All three inputs are marked before either flag is checked.
     */
    private boolean validate() {
        boolean ban = true;
        boolean banSpinner = true;

        sIPAddress= mEtIPAddress.getText().toString();
        sPort     = mEtPort.getText().toString();

        if(mSpSucursal==null || mSpSucursal.getSelectedItem()==null){
            banSpinner = false;
            mSpSucursal.setBackgroundResource(R.drawable.spinner_error);
        }  else {
            banSpinner = true;
            sSucursal = (String)mSpSucursal.getSelectedItem();
            mSpSucursal.setBackgroundResource(R.drawable.spinner_background);
        }
        if(TextUtils.isEmpty(sIPAddress)){
            ban = false;
            mEtIPAddress.setError("Obligatorio");
        }  else {
            mEtIPAddress.setError(null);
        }
        if(TextUtils.isEmpty(sPort)){
            ban = false;
            mEtPort.setError("Obligatorio");
        }  else {
            mEtPort.setError(null);
        }


        if(!ban){
            return false;
        }

        if(!banSpinner){
            return false;
        }

        return true;
    }

    /**
     * A result of 0 means the server answered with no branches; any other value is shown as a
     * connection error. CA supplies the Context.
     */
    public static void results(Integer result) {
        Toast.makeText(CA, result.equals(0) ? "No se encontraron sucursales" : "Error de conexión, verifique", Toast.LENGTH_LONG).show();
    }

    /**
     * Builds a new adapter on each call, replacing the earlier list. When a branch was loaded from
     * preferences or chosen in validate, its position in the new list is looked up by string
     * equality and selected.
     */
    public static void CargarSucursales(Context context, List<String> strings) {
        Toast.makeText(context,"Se realizo la conexión con exito. Seleccione una sucursal",Toast.LENGTH_LONG).show();
        aSucs = new ArrayAdapter<>(CA, android.R.layout.simple_spinner_item, strings);
        aSucs.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpSucursal.setAdapter(aSucs);
        if (!TextUtils.isEmpty(sSucursal)){
            int spinnerPosition = ((ArrayAdapter<String>) mSpSucursal.getAdapter()).getPosition(sSucursal);
            mSpSucursal.setSelection(spinnerPosition);
        }

    }

    /**
     * Carries the outcome of the OK button back to the checkbox listener, which decides whether to
     * keep or undo the toggle.
     */
    public interface PasswordDialogListener {
        void onPasswordEntered(boolean isPasswordValid);
    }

    /**
     * Builds the dialog in code with a masked input and a label showing when the passwords were
     * last fetched. setCancelable(false) blocks back and outside taps, so only OK or Cancel can
     * close it, and each of them leaves the checkbox consistent.
     */
    public void showPasswordDialog(PasswordDialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Ingrese la contraseña");

        // Crear un LinearLayout para organizar las vistas
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        // EditText para la contraseña
        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        layout.addView(input);

        // TextView para la fecha de última actualización
        TextView lastUpdateTextView = new TextView(this);
        lastUpdateTextView.setText("Ultima actualización: " + lastUpdate);

        // Crear LayoutParams para el TextView con márgenes
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params.setMargins(20, 0, 0, 0); // Margen izquierdo de 20 píxeles
        lastUpdateTextView.setLayoutParams(params);

        layout.addView(lastUpdateTextView);

        // Establecer el LinearLayout como la vista del diálogo
        builder.setView(layout);

        // Botón OK
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String password = input.getText().toString();
                // Only the OK path checks the password; undoing the toggle on a wrong entry is
                // left to the listener.
                if (validatePassword(password)) {
                    listener.onPasswordEntered(true);
                    isCanceled = false;
                } else {
                    Toast.makeText(getApplicationContext(), "Contraseña Incorrecta", Toast.LENGTH_SHORT).show();
                    // regresa el checkbox a su estado anterior
                    listener.onPasswordEntered(false);
                }
            }
        });

        // Botón Cancel
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The box already shows the user's new state, so flipping it restores the state
                // from before the tap and sets the matching label. isCanceled keeps the listener
                // from reacting, and isInvoiceEnabled is left unchanged.
                isCanceled = true;
                if (mCbEnableInvoice.isChecked()) {
                    mCbEnableInvoice.setChecked(false);
                    mCbEnableInvoice.setText(R.string.enable_invoice);
                } else {
                    mCbEnableInvoice.setChecked(true);
                    mCbEnableInvoice.setText(R.string.disable_invoice);
                }
                isCanceled = false;
                dialog.cancel();
            }
        });

        builder.setCancelable(false);

        builder.show();
    }

    /**
     * Exact, case-sensitive match against masterPass, which onCreate reads from the "masterPass"
     * key that MainActivity.saveMasterPass keeps updated.
     */
    private boolean validatePassword(String password) {
        return password.equals(masterPass);
    }


}
