/*
 * Shows a numeric PIN pad over a transparent window and collects up to eight digits in a
 * SecureString. It reports the outcome to the caller through a Messenger taken from the launching
 * intent. onCreate reads the style, Messenger, key hex and build type from the intent, builds
 * callback objects by reflection and starts the debug, emulator and root checks unless the build
 * is DEBUG or RELEASE_FOR_DEVELOP; outside DEBUG builds it also schedules a repeating timer task.
 * Digit and backspace presses change the pin and the masked field together. Accept encrypts a 4-,
 * 6- or 8-digit pin and sends it as message 55, while back, or leaving the screen before a result
 * is sent, sends message 56.
 */
package core.reader.fttecnologias.com.pinmanagement.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import core.reader.fttecnologias.com.customutils.enums.CompilationType;
import core.reader.fttecnologias.com.customutils.util.CryptoUtility;
import core.reader.fttecnologias.com.customutils.util.CustomUtils;
import core.reader.fttecnologias.com.customutils.util.SecureString;
import core.reader.fttecnologias.com.customutils.util.UiUtility;
import core.reader.fttecnologias.com.ftreadermanager.R;
import core.reader.fttecnologias.com.pinmanagement.interfaces.onRecurrentSecurityResult;
import core.reader.fttecnologias.com.pinmanagement.structs.PinDialogStyle;
import core.reader.fttecnologias.com.pinmanagement.util.recurrentDebug.RecurrentSecurityDebug;
import core.reader.fttecnologias.com.pinmanagement.util.recurrentEmulator.RecurrentSecurityEmulator;
import core.reader.fttecnologias.com.pinmanagement.util.recurrentRoot.RecurrentSecurityRoot;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity is its own click listener, so every keypad key and both labels share the single
 * onClick below and are told apart by view id.
 */
@SuppressWarnings( { "unused", "queryDeprecatedMethod" } )
public class PinEntryActivity extends Activity implements View.OnClickListener
{
  public static final int STATE_DEVICE_IS_EMULATOR = 25 ;
  public static final int STATE_DEVICE_IS_ROOTED = 26 ;
  public static final int STATE_DEVICE_IS_DEBUG = 0x50 ;

  // Message codes for the Messenger; the sendMessage calls pass the literals 55 and 56, which
  // equal these two values.
  public static final int MSG_E_PIN = 55 ;
  public static final int MSG_PIN_CANCELLED = 56 ;
  // Receives every result this activity sends; it comes from the "Messenger" intent extra.
  private Messenger messenger ;
  // Decides which safeguards run: DEBUG skips both the security checks and the timer, and
  // RELEASE_FOR_DEVELOP skips only the checks.
  private CompilationType compilationType ;
  // Holds the typed digits, at most eight; it is cleared right after the encrypted pin is sent and
  // again in onDestroy.
  private SecureString pin ;
  // Stays null in DEBUG builds, which is why every cancel call checks it for null first.
  private Timer timer ;
  private Vibrator vibrator ;
  private EditText pinField ;
  private PinDialogStyle dialogStyle ;
  // Set once accept or back has already sent a result, so the onPause that follows finish does not
  // send a cancellation as well.
  private boolean pinEntered ;
  // Hex key from the "pek" extra; it is turned into bytes and used as the AES key when the pin is
  // sent.
  private String keyHex ;

  //Components
  private TextView title ;
  private TextView button0 ;
  private TextView button1 ;
  private TextView button2 ;
  private TextView button3 ;
  private TextView button4 ;
  private TextView button5 ;
  private TextView button6 ;
  private TextView button7 ;
  private TextView button8 ;
  private TextView button9 ;
  private TextView asterisk ;
  private TextView backspace ;
  private TextView acceptLabel ;
  private TextView backLabel ;

  @Override protected void onCreate( Bundle savedInstanceState )
  {
    super.onCreate( savedInstanceState ) ;
    getWindow().setBackgroundDrawableResource( R.color.transparent ) ;
    // This must come before setContentView below, because Android rejects window features
    // requested after the content has been set.
    requestWindowFeature( Window.FEATURE_NO_TITLE);
    getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN ) ;

    setContentView( R.layout.view_step_entry_pin_dialog );
    UiUtility.changeStatusBarColor( this , R.color.transparent , true ) ;
    UiUtility.changeNavBarColor( this , R.color.transparent , true ) ;
    // Starts false so that leaving the screen before any result counts as a cancellation.
    pinEntered = false ;

    //Get style from intent
    dialogStyle = (PinDialogStyle) getIntent().getSerializableExtra( "pinDialogStyle" ) ;

    //get messenger from intent
    messenger = getIntent().getParcelableExtra( "Messenger" ) ;

    //get pek from intent
    keyHex = getIntent().getStringExtra( "pek" ) ;

    // A missing or blank "compType" falls back to RELEASE, which runs every check and the timer. A
    // value that names no CompilationType makes valueOf throw IllegalArgumentException, and
    // onCreate fails.
    String compTypeParam = getIntent().getStringExtra( "compType" ) ;
    if ( !CustomUtils.isNullOrBlank( compTypeParam ) )
    {
      compilationType = CompilationType.valueOf( compTypeParam ) ;
    }
    else
    {
      compilationType = CompilationType.RELEASE ;
    }

    //init pin
    pin = new SecureString() ;

    //Initialize Checks (callback classes are resolved at runtime)
    onRecurrentSecurityResult debugResult ;
    try
    {
      // Each callback class comes from passing three computed arguments to
      // setKeysetPrefName.EncryptedFile$Builder and casting the result to Class. Its constructor
      // that takes a PinEntryActivity is then invoked with this activity, binding the callback to
      // this screen.
      char classKey = (char) ( ( ViewConfiguration.getPressedStateDuration() >> 16 ) + 9557 ) ;
      long elapsedRealtime = SystemClock.elapsedRealtime() ;
      debugResult = (onRecurrentSecurityResult) ( (Class<?>) setKeysetPrefName.EncryptedFile$Builder( classKey ,
        ( elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1 ) + 68 , View.MeasureSpec.getMode( 0 ) ) )
        .getDeclaredConstructor( PinEntryActivity.class ).newInstance( this ) ;
    }
    catch ( Throwable e )
    {
      // Reflection wraps a constructor failure in InvocationTargetException. Unwrapping the cause
      // and rethrowing it through sneakyThrow lets the real error end onCreate without being
      // hidden behind the wrapper.
      throw sneakyThrow( e.getCause() != null ? e.getCause() : e ) ;
    }
    // Pairs this activity with the resolved callback; the check only starts further down, once all
    // three check objects exist.
    RecurrentSecurityDebug debugCheck = new RecurrentSecurityDebug( this , debugResult ) ;

    onRecurrentSecurityResult emulatorResult ;
    try
    {
      emulatorResult = (onRecurrentSecurityResult) ( (Class<?>) setKeysetPrefName.EncryptedFile$Builder(
        (char) Drawable.resolveOpacity( 0 , 0 ) , ( ViewConfiguration.getJumpTapTimeout() >> 16 ) + 69 ,
        ( ( android.os.Process.getThreadPriority( 0 ) + 20 ) >> 6 ) + 69 ) )
        .getDeclaredConstructor( PinEntryActivity.class ).newInstance( this ) ;
    }
    catch ( Throwable e )
    {
      throw sneakyThrow( e.getCause() != null ? e.getCause() : e ) ;
    }
    RecurrentSecurityEmulator emulatorCheck = new RecurrentSecurityEmulator( this , emulatorResult ) ;

    onRecurrentSecurityResult rootResult ;
    try
    {
      long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout() ;
      float length = PointF.length( 0.0f , 0.0f ) ;
      long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis() ;
      rootResult = (onRecurrentSecurityResult) ( (Class<?>) setKeysetPrefName.EncryptedFile$Builder(
        (char) ( ( globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1 ) + 47303 ) ,
        69 - ( length > 0.0f ? 1 : length == 0.0f ? 0 : -1 ) ,
        139 - ( currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1 ) ) )
        .getDeclaredConstructor( PinEntryActivity.class ).newInstance( this ) ;
    }
    catch ( Throwable e )
    {
      throw sneakyThrow( e.getCause() != null ? e.getCause() : e ) ;
    }
    RecurrentSecurityRoot rootCheck = new RecurrentSecurityRoot( this , rootResult ) ;

    //Run checks except on debug and develop builds
    if ( !compilationType.equals( CompilationType.DEBUG ) && !compilationType.equals( CompilationType.RELEASE_FOR_DEVELOP ) )
    {
      debugCheck.runRecurrentSecurity() ;
      emulatorCheck.runRecurrentSecurity() ;
      rootCheck.runRecurrentSecurity() ;
    }

    //Initialize components
    LinearLayout mainContainer = findViewById( R.id.step_pin_dialog_main_container ) ;
    View dividerPrimary = findViewById( R.id.step_pin_dialog_divider_primary ) ;
    View dividerSecondaryOne = findViewById( R.id.step_pin_dialog_divider_secondary_one ) ;
    View dividerSecondaryTwo = findViewById( R.id.step_pin_dialog_divider_secondary_two ) ;
    View dividerSecondaryThree = findViewById( R.id.step_pin_dialog_divider_secondary_three ) ;
    title = findViewById( R.id.step_pin_dialog_maintitle ) ;
    button0 = findViewById( R.id.step_pin_dialog_button0 ) ;
    button1 = findViewById( R.id.step_pin_dialog_button1 ) ;
    button2 = findViewById( R.id.step_pin_dialog_button2 ) ;
    button3 = findViewById( R.id.step_pin_dialog_button3 ) ;
    button4 = findViewById( R.id.step_pin_dialog_button4 ) ;
    button5 = findViewById( R.id.step_pin_dialog_button5 ) ;
    button6 = findViewById( R.id.step_pin_dialog_button6 ) ;
    button7 = findViewById( R.id.step_pin_dialog_button7 ) ;
    button8 = findViewById( R.id.step_pin_dialog_button8 ) ;
    button9 = findViewById( R.id.step_pin_dialog_button9 ) ;
    backspace = findViewById( R.id.step_pin_dialog_button_backspace ) ;
    asterisk = findViewById( R.id.step_pin_dialog_asterisk ) ;
    pinField = findViewById( R.id.step_pin_dialog_title ) ;
    acceptLabel = findViewById( R.id.step_pin_dialog_acceptlabel ) ;
    backLabel = findViewById( R.id.step_pin_dialog_backlabel ) ;

    //Apply button listeners
    acceptLabel.setOnClickListener( this ) ;
    backLabel.setOnClickListener( this ) ;
    button0.setOnClickListener( this ) ;
    button1.setOnClickListener( this ) ;
    button2.setOnClickListener( this ) ;
    button3.setOnClickListener( this ) ;
    button4.setOnClickListener( this ) ;
    button5.setOnClickListener( this ) ;
    button6.setOnClickListener( this ) ;
    button7.setOnClickListener( this ) ;
    button8.setOnClickListener( this ) ;
    button9.setOnClickListener( this ) ;
    asterisk.setOnClickListener( this ) ;
    backspace.setOnClickListener( this ) ;
    View.OnLongClickListener backspaceLongClickListener ;
    try
    {
      // The long-click listener for backspace is resolved and constructed in the same reflective
      // way as the security callbacks.
      backspaceLongClickListener = (View.OnLongClickListener) ( (Class<?>) setKeysetPrefName.EncryptedFile$Builder(
        (char) ( ViewConfiguration.getLongPressTimeout() >> 16 ) , 69 - ( KeyEvent.getMaxKeyCode() >> 16 ) ,
        ( ViewConfiguration.getJumpTapTimeout() >> 16 ) + 207 ) )
        .getDeclaredConstructor( PinEntryActivity.class ).newInstance( this ) ;
    }
    catch ( Throwable e )
    {
      throw sneakyThrow( e.getCause() != null ? e.getCause() : e ) ;
    }
    backspace.setOnLongClickListener( backspaceLongClickListener ) ;

    //Apply style if not null values
    if ( dialogStyle != null )
    {
      // Every style value is used as a resource id. If any id is bad, the lookup throws and the
      // catch only logs it, so the views not yet styled keep their layout appearance.
      try
      {
        Drawable background = getDrawable( R.drawable.round_background ) ;
        //noinspection ConstantConditions
        background.setTint( getColor( dialogStyle.getDialogBackgroundColor() ) ) ;
        mainContainer.setBackground( background ) ;
        //noinspection ConstantConditions
        dividerPrimary.getBackground().setTint( getColor( dialogStyle.getDividerPrimaryColor() ) ) ;
        dividerSecondaryOne.getBackground().setTint( getColor( dialogStyle.getDividerSecondaryColor() ) ) ;
        dividerSecondaryTwo.getBackground().setTint( getColor( dialogStyle.getDividerSecondaryColor() ) ) ;
        dividerSecondaryThree.getBackground().setTint( getColor( dialogStyle.getDividerSecondaryColor() ) ) ;
        title.setTextColor( getColor( dialogStyle.getHeaderTextColor() ) ) ;
        pinField.setTextColor( getColor( dialogStyle.getPinTextColor() ) ) ;
        //noinspection ConstantConditions
        pinField.setBackgroundResource( dialogStyle.getPinBackground() ) ;
        button1.setTextColor( getColor( dialogStyle.getButtonsPadTextColor() ) ) ;
        //noinspection ConstantConditions
        button1.setBackgroundTintList( getResources().getColorStateList( dialogStyle.getButtonsPadBackgroundColor() ) ) ;
        button2.setTextColor( getColor( dialogStyle.getButtonsPadTextColor() ) ) ;
        //noinspection ConstantConditions
        button2.setBackgroundTintList( getResources().getColorStateList( dialogStyle.getButtonsPadBackgroundColor() ) ) ;
        button3.setTextColor( getColor( dialogStyle.getButtonsPadTextColor() ) ) ;
        //noinspection ConstantConditions
        button3.setBackgroundTintList( getResources().getColorStateList( dialogStyle.getButtonsPadBackgroundColor() ) ) ;
        button4.setTextColor( getColor( dialogStyle.getButtonsPadTextColor() ) ) ;
        //noinspection ConstantConditions
        button4.setBackgroundTintList( getResources().getColorStateList( dialogStyle.getButtonsPadBackgroundColor() ) ) ;
        button5.setTextColor( getColor( dialogStyle.getButtonsPadTextColor() ) ) ;
        //noinspection ConstantConditions
        button5.setBackgroundTintList( getResources().getColorStateList( dialogStyle.getButtonsPadBackgroundColor() ) ) ;
        button6.setTextColor( getColor( dialogStyle.getButtonsPadTextColor() ) ) ;
        //noinspection ConstantConditions
        button6.setBackgroundTintList( getResources().getColorStateList( dialogStyle.getButtonsPadBackgroundColor() ) ) ;
        button7.setTextColor( getColor( dialogStyle.getButtonsPadTextColor() ) ) ;
        //noinspection ConstantConditions
        button7.setBackgroundTintList( getResources().getColorStateList( dialogStyle.getButtonsPadBackgroundColor() ) ) ;
        button8.setTextColor( getColor( dialogStyle.getButtonsPadTextColor() ) ) ;
        //noinspection ConstantConditions
        button8.setBackgroundTintList( getResources().getColorStateList( dialogStyle.getButtonsPadBackgroundColor() ) ) ;
        button9.setTextColor( getColor( dialogStyle.getButtonsPadTextColor() ) ) ;
        //noinspection ConstantConditions
        button9.setBackgroundTintList( getResources().getColorStateList( dialogStyle.getButtonsPadBackgroundColor() ) ) ;
        asterisk.setTextColor( getColor( dialogStyle.getButtonsPadTextColor() ) ) ;
        //noinspection ConstantConditions
        asterisk.setBackgroundTintList( getResources().getColorStateList( dialogStyle.getButtonsPadBackgroundColor() ) ) ;
        button0.setTextColor( getColor( dialogStyle.getButtonsPadTextColor() ) ) ;
        //noinspection ConstantConditions
        button0.setBackgroundTintList( getResources().getColorStateList( dialogStyle.getButtonsPadBackgroundColor() ) ) ;
        backspace.setTextColor( getColor( dialogStyle.getButtonsPadTextColor() ) ) ;
        //noinspection ConstantConditions
        backspace.setBackgroundTintList( getResources().getColorStateList( dialogStyle.getButtonsPadBackgroundColor() ) ) ;
        acceptLabel.setTextColor( getColor( dialogStyle.getButtonsTextColor() ) ) ;
        //noinspection ConstantConditions
        acceptLabel.setBackgroundResource( dialogStyle.getButtonsBackground() ) ;
        backLabel.setTextColor( getColor( dialogStyle.getButtonsTextColor() ) ) ;
        //noinspection ConstantConditions
        backLabel.setBackgroundResource( dialogStyle.getButtonsBackground() ) ;
      }
      catch ( Exception e )
      {
        CustomUtils.printLog( 'E' , "ContactlessReaderTAG" , e.getMessage() ) ;
      }
    }
    else
    {
      // Without a style, the container still gets the rounded background, just untinted.
      mainContainer.setBackground( getDrawable( R.drawable.round_background ) ) ;
    }

    // Starting the masked field empty keeps its length equal to the pin length from the first key
    // press onward.
    pinField.setText( "" ) ;

    //start timer
    if ( !compilationType.equals( CompilationType.DEBUG ) )
    {
      timer = new Timer() ;
      TimerTask timeoutTask ;
      try
      {
        // The timeout task class is resolved and constructed like the callbacks above, again bound
        // to this activity.
        char classKey = (char) ( ( ViewConfiguration.getMaximumDrawingCacheSize() >> 24 ) + 57527 ) ;
        long uptimeMillis = SystemClock.uptimeMillis() ;
        float complexToFloat = TypedValue.complexToFloat( 0 ) ;
        timeoutTask = (TimerTask) ( (Class<?>) setKeysetPrefName.EncryptedFile$Builder( classKey ,
          70 - ( uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1 ) ,
          276 - ( complexToFloat > 0.0f ? 1 : complexToFloat == 0.0f ? 0 : -1 ) ) )
          .getDeclaredConstructor( PinEntryActivity.class ).newInstance( this ) ;
      }
      catch ( Throwable e )
      {
        throw sneakyThrow( e.getCause() != null ? e.getCause() : e ) ;
      }
      // The task first runs 60000 ms after onCreate and then every 60000 ms, until one of the
      // cancel calls stops it.
      timer.scheduleAtFixedRate( timeoutTask , 60000 , 60000 ) ;
    }
  }

  @Override protected void onStop()
  {
    // A cancelled Timer cannot be scheduled again, and onCreate is the only place that creates
    // one, so no task runs after the screen stops.
    if( timer != null ) timer.cancel() ;
    super.onStop() ;
  }

  @Override protected void onPause()
  {
    super.onPause() ;
    // Any pause before a result has been sent counts as a cancellation. The activity always
    // finishes here, so the dialog never survives going into the background.
    if ( !pinEntered )
    {
      sendMessage( "cancelled" , "cancelled" , 56 ) ;
    }
    finish() ;
  }

  @Override protected void onDestroy()
  {
    if( timer != null ) timer.cancel() ;
    // Clears the digits as the activity goes away, whether or not they were ever sent.
    pin.clear() ;
    super.onDestroy() ;
  }

  @Override public void onClick( View v )
  {
    // Digits 0 to 9 append, backspace removes one digit, asterisk does nothing, and the two labels
    // accept or cancel.
    int viewId = v.getId() ;
    if ( viewId == R.id.step_pin_dialog_button0 ) appendDigit( '0' ) ;
    else if ( viewId == R.id.step_pin_dialog_button1 ) appendDigit( '1' ) ;
    else if ( viewId == R.id.step_pin_dialog_button2 ) appendDigit( '2' ) ;
    else if ( viewId == R.id.step_pin_dialog_button3 ) appendDigit( '3' ) ;
    else if ( viewId == R.id.step_pin_dialog_button4 ) appendDigit( '4' ) ;
    else if ( viewId == R.id.step_pin_dialog_button5 ) appendDigit( '5' ) ;
    else if ( viewId == R.id.step_pin_dialog_button6 ) appendDigit( '6' ) ;
    else if ( viewId == R.id.step_pin_dialog_button7 ) appendDigit( '7' ) ;
    else if ( viewId == R.id.step_pin_dialog_button8 ) appendDigit( '8' ) ;
    else if ( viewId == R.id.step_pin_dialog_button9 ) appendDigit( '9' ) ;
    else if ( viewId == R.id.step_pin_dialog_button_backspace ) deleteDigit() ;
    else if ( viewId == R.id.step_pin_dialog_asterisk )
    {
      //nothing to do
    }
    else if ( viewId == R.id.step_pin_dialog_acceptlabel )
    {
      // Only 4, 6 or 8 digits are accepted. For example, 5 digits falls to the vibrate-and-toast
      // branch and keeps the pin so typing can continue.
      if ( pin.length() == 4 || pin.length() == 6 || pin.length() == 8 )
      {
        if ( timer != null )
        {
          // Stopping the timer before the send keeps the task from firing after a result is
          // already out.
          timer.cancel() ;
        }
        // getPaddedCharArrayForPin pads the digits to 16 with 0xFF, and the result is
        // AES-encrypted with the keyHex bytes. The ciphertext is then sent as hex under key "epin"
        // with message code 55.
        sendMessage( "epin" , CustomUtils.bytesToHexStr( CryptoUtility.AESEncrypt( CustomUtils.hexStringToByteArray( keyHex ) , CustomUtils.hexStringToByteArray( "00000000000000000000000000000000" ) , CustomUtils.getPaddedCharArrayForPin( pin.getCharArray() , 16 , (byte) 0xFF ) , 0 ) ) , 55 ) ;
        // Clearing the pin drops the plain digits once their encrypted form has gone. Setting
        // pinEntered then stops the onPause caused by finish from sending a cancellation.
        pin.clear() ;
        pinEntered = true ;
        finish() ;
      }
      else
      {
        // A wrong length gives a 50 ms vibration and an "Invalid PIN" toast, and the entered
        // digits stay in place.
        vibrator = (Vibrator) getApplicationContext().getSystemService( Context.VIBRATOR_SERVICE ) ;
        vibrator.vibrate( 50 ) ;
        Toast.makeText( getApplicationContext() , "Invalid PIN" , Toast.LENGTH_LONG ).show() ;
      }
    }
    else if ( viewId == R.id.step_pin_dialog_backlabel )
    {
      if( timer != null ) timer.cancel() ;
      // Back sends the cancellation itself, then sets pinEntered so that onPause does not send a
      // second one.
      sendMessage( "cancelled" , "cancelled" , 56 ) ;
      pinEntered = true ;
      finish() ;
    }
  }

  private void appendDigit( char digit )
  {
    try
    {
      // Caps the pin at eight digits, and later presses are silently ignored. Each stored digit
      // adds one bullet to the field, so the screen shows only how many digits there are, never
      // their values.
      if ( pin.length() < 8 )
      {
        pin.append( digit ) ;
        pinField.append( "\u2022" ) ;
      }
    }
    catch ( Exception e )
    {
      CustomUtils.printLog( 'E' , "ContactlessReaderTAG" , e.getMessage() ) ;
    }
  }

  private void deleteDigit()
  {
    String text ;
    try
    {
      // The last digit and the last bullet are removed together, so the field length keeps
      // matching the pin; if the field is already empty, it stays empty. Any exception is only
      // logged.
      pin.deleteLast() ;
      text = pinField.getText().toString() ;
      if ( text.length() > 0 )
      {
        text = text.substring( 0 , text.length() - 1 ) ;
      }
      pinField.setText( text ) ;
    }
    catch ( Exception e )
    {
      CustomUtils.printLog( 'E' , "ContactlessReaderTAG" , e.getMessage() ) ;
    }
  }

  private void sendMessage( String key , String value , int messageType )
  {
    try
    {
      // The value travels in a Bundle set as msg.obj under the given key, and messageType becomes
      // Message.what, which is 55 or 56 in every call here.
      Bundle bundle = new Bundle() ;
      bundle.putString( key , value ) ;
      Message msg = Message.obtain( null , messageType ) ;
      msg.obj = bundle ;
      messenger.send( msg ) ;
    }
    catch ( RemoteException e )
    {
      // A failed send is only logged, so the caller receives no result while the activity still
      // goes on to finish.
      CustomUtils.printLog( 'E' , "ContactlessReaderTAG" , e.getMessage() ) ;
    }
  }

  //Rethrows any throwable without declaring it
  @SuppressWarnings( "unchecked" )
  private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown ) throws T
  {
    // Declared to return RuntimeException so that callers can write throw sneakyThrow(e), which
    // the compiler accepts as ending the block. The unchecked cast to T lets checked exceptions
    // pass through without being declared.
    throw (T) thrown ;
  }
}
