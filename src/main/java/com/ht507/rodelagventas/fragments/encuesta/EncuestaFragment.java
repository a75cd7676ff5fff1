/*
 * Runs a four-screen customer survey. When the view is created, a dialog asks whether to start a
 * new survey. Confirming calls getSurveyID; SurveyID is a static entry point that stores an id and
 * resets the progress state. Taps on each ViewFlipper screen add EncuestaClass answers tagged with
 * question ids "1" to "4" and set the static state `next`. The single bottom button then acts on
 * `next`: 0 goes back to QuoteFragment, 1 moves to the next screen and saves any typed text, 2
 * shows a warning, and 3 posts every answer and returns. The state lives in static fields so that
 * the static methods can reach it.
 */
package com.ht507.rodelagventas.fragments.encuesta;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.ht507.rodelagventas.R;
import com.ht507.rodelagventas.api.ApiCallsGeneral;
import com.ht507.rodelagventas.classes.EncuestaClass;
import com.ht507.rodelagventas.fragments.quote.QuoteFragment;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class EncuestaFragment extends Fragment {

    /**
     * Static so that the static methods share it. onDestroyView clears it only while it still
     * belongs to this fragment.
     */
    static View view;
    private EncuestaViewModel shareViewModel;
    static FragmentManager fragmentManager;
    static TextView mTvSurveyID;
    Button mBtSendSur;
    View tv, radio, promo, medio;
    ViewFlipper viewFlipper;
    Animation slideInAnimation, slideOutAnimation;
    /**
     * Survey id that SurvayAnswer sends with every answer. It starts as "" and is replaced when
     * SurveyID is called.
     */
    static String surveyID;
    SharedPreferences sharedPreferences;
    Dialog surveyDialog;
    static ApiCallsGeneral apiCallsGeneral;
    /**
     * Answers in the order they were given. A new list is made on each onCreateView and sent
     * whole, in that order, by SurvayAnswer.
     */
    static ArrayList<EncuestaClass> answers;
    /**
     * quest1 to quest3 hold the length of the text typed in the three free-text fields; a value
     * above zero means that text still has to be saved. next is the bottom button's state: 0
     * cancel, 1 advance, 2 waiting for a choice, 3 send.
     */
    static int quest1, quest2, quest3, next;
    static String sIPAddress, sPort, sSucursal, vendedor, vendedorNombre, empleado, sPortSurvey;

    /**
     * Builds the view, resets the shared survey state, reads settings, wires every answer button
     * and the bottom button, and finally opens the start dialog.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        shareViewModel =
                ViewModelProviders.of(this).get(EncuestaViewModel.class);

        view = inflater.inflate(R.layout.fragment_encuesta, container, false);

        sharedPreferences = getActivity().getSharedPreferences("com.ht507.rodelagventas", Context.MODE_PRIVATE);
        mTvSurveyID = view.findViewById(R.id.tvSurveyID);
        apiCallsGeneral = new ApiCallsGeneral();
        // Kept in a static field because the static SurvayAnswer also uses it to switch to
        // QuoteFragment.
        fragmentManager = getFragmentManager();
        surveyDialog = new Dialog(getActivity());
        // Each new view starts with no answers, state 0 and an empty id, so the bottom button
        // first acts as "Cancelar".
        answers = new ArrayList<>();
        next = 0;
        surveyID = "";
        mTvSurveyID.setText(surveyID);

        //Switches para Encuesta
        tv = view.findViewById(R.id.rlTv);
        radio = view.findViewById(R.id.rlRadio);
        promo = view.findViewById(R.id.rlPromo);
        medio = view.findViewById(R.id.rlMedio);

        viewFlipper = view.findViewById(R.id.vSwitch);
        slideInAnimation = AnimationUtils.loadAnimation(getActivity(), android.R.anim.slide_in_left);
        slideOutAnimation = AnimationUtils.loadAnimation(getActivity(), android.R.anim.slide_out_right);
        mBtSendSur = view.findViewById(R.id.BtSendSur);

        //OBTENEMOS PREFERENCES
        try {
            sSucursal = sharedPreferences.getString("sucursal", "");
            sIPAddress = sharedPreferences.getString("ipaddr", "");
            sPort = sharedPreferences.getString("port", "");
            vendedor = sharedPreferences.getString("vendedor", "");
            vendedorNombre = sharedPreferences.getString("vendedorNombre", "");
            empleado = sharedPreferences.getString("empleado", "");
            // The survey requests use this fixed port rather than the stored "port" value.
            sPortSurvey = "3006"; //PUERTO ENCUESTA MOBILE
            // These three keys are set to "" every time the survey screen is created.
            sharedPreferences.edit().putString("idQuote", "").apply();
            sharedPreferences.edit().putString("idCustomer", "").apply();
            sharedPreferences.edit().putString("type", "").apply();
        } catch (Exception ignored) {
        }

        //-------INICIO SCREEN TV-----------
        Button mBtCanal2 = tv.findViewById(R.id.btCanal2);
        Button mBtCanal4 = tv.findViewById(R.id.btCanal4);
        Button mBtCanal13 = tv.findViewById(R.id.btCanal13);
        Button mBtCanal21 = tv.findViewById(R.id.btCanal21);
        Button mBtCanalCable = tv.findViewById(R.id.btCanalCable);
        Button mBtCanalOtro = tv.findViewById(R.id.btCanalOtro);

        EditText mEtCanalOtro = tv.findViewById(R.id.etCanalOtro);
        mEtCanalOtro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stores the text length rather than the text itself. For example, typing "abc"
                // gives quest1 = 3 and next = 1. Clearing the field sets quest1 back to 0 but
                // leaves next at 1.
                String value = String.valueOf(s);
                if (value.length() > 0) {
                    mBtSendSur.setText("Siguiente");
                    next = 1;
                    quest1 = value.length();
                } else {
                    quest1 = 0;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Each channel button records its own label as question "1" right away and then stops
        // responding to taps, so one button adds its label at most once. Tapping several buttons
        // adds several answers.
        mBtCanal2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtCanal2.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.my_bt_bg_blue));
                mBtCanal2.setClickable(false);
                mBtSendSur.setText("Siguiente");
                next = 1;
                String value = mBtCanal2.getText().toString();
                answers.add(new EncuestaClass(sSucursal, vendedorNombre, "1", value));
                Log.e("PRESSED", "CANAL 2");
            }
        });

        mBtCanal4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtCanal4.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.my_bt_bg_blue));
                mBtCanal4.setClickable(false);
                mBtSendSur.setText("Siguiente");
                next = 1;

                String value = mBtCanal4.getText().toString();
                answers.add(new EncuestaClass(sSucursal, vendedorNombre, "1", value));
            }
        });

        mBtCanal13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtCanal13.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.my_bt_bg_blue));
                mBtCanal13.setClickable(false);
                mBtSendSur.setText("Siguiente");
                next = 1;

                String value = mBtCanal13.getText().toString();
                answers.add(new EncuestaClass(sSucursal, vendedorNombre, "1", value));
            }
        });

        mBtCanal21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtCanal21.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.my_bt_bg_blue));
                mBtCanal21.setClickable(false);
                mBtSendSur.setText("Siguiente");
                next = 1;

                String value = mBtCanal21.getText().toString();
                answers.add(new EncuestaClass(sSucursal, vendedorNombre, "1", value));
            }
        });

        mBtCanalCable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtCanalCable.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.my_bt_bg_blue));
                mBtCanalCable.setClickable(false);
                mBtSendSur.setText("Siguiente");
                next = 1;

                String value = mBtCanalCable.getText().toString();
                answers.add(new EncuestaClass(sSucursal, vendedorNombre, "1", value));
            }
        });

        // Unlike the other channel buttons, this one adds no answer and stays clickable. It only
        // enables the text field, and the typed text is saved later by the bottom button.
        mBtCanalOtro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtCanalOtro.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.my_bt_bg_blue));
                mEtCanalOtro.setEnabled(true);
                mEtCanalOtro.requestFocus();
            }
        });

        //-------INICIO SCREEN RADIO-----------
        Button mBtNoRadio = radio.findViewById(R.id.btNoRadio);

        EditText mEtRadio = radio.findViewById(R.id.etRadio);
        mEtRadio.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String value = String.valueOf(s);
                if (value.length() > 0) {
                    mBtSendSur.setText("Siguiente");
                    next = 1;
                    // On the radio screen the typed text is saved under question "2" when the
                    // bottom button moves on.
                    quest2 = value.length();
                } else {
                    quest2 = 0;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The no-radio button records its label as question "2" and then stops responding to taps.
        mBtNoRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtNoRadio.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.my_bt_bg_blue));
                mBtNoRadio.setClickable(false);
                mBtSendSur.setText("Siguiente");
                next = 1;

                String value = mBtNoRadio.getText().toString();
                answers.add(new EncuestaClass(sSucursal, vendedorNombre, "2", value));
            }
        });

        //-------INICIO SCREEN PROMOCION-----------
        Button mBtPTv = promo.findViewById(R.id.btPTv);
        Button mBtPRadio = promo.findViewById(R.id.btPRadio);
        Button mBtPWeb = promo.findViewById(R.id.btPWeb);
        Button mBtPInsta = promo.findViewById(R.id.btPInsta);
        Button mBtPFace = promo.findViewById(R.id.btPFace);
        Button mBtPTwit = promo.findViewById(R.id.btPTwit);
        Button mBtPOtros = promo.findViewById(R.id.btPOtros);
        EditText mEtPromoOtros = promo.findViewById(R.id.etPromoOtros);
        // Stays disabled until the "Otros" promotion button is tapped.
        mEtPromoOtros.setEnabled(false);
        mEtPromoOtros.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Typing here advances like the earlier screens; the text is saved just before sending.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String value = String.valueOf(s);
                if (value.length() > 0) {
                    mBtSendSur.setText("Siguiente");
                    next = 1;
                    quest3 = value.length();
                } else {
                    quest3 = 0;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Every promotion button records its label as question "3" and sets next to 1, so the
        // bottom button moves on to the last screen.
        mBtPTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtPTv.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.my_bt_bg_blue));
                mBtPTv.setClickable(false);
                mBtSendSur.setText("Siguiente");
                next = 1;

                String value = mBtPTv.getText().toString();
                answers.add(new EncuestaClass(sSucursal, vendedorNombre, "3", value));
            }
        });

        mBtPRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtPRadio.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.my_bt_bg_blue));
                mBtPRadio.setClickable(false);
                mBtSendSur.setText("Siguiente");
                next = 1;

                String value = mBtPRadio.getText().toString();
                answers.add(new EncuestaClass(sSucursal, vendedorNombre, "3", value));
            }
        });

        mBtPWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtPWeb.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.my_bt_bg_blue));
                mBtPWeb.setClickable(false);
                mBtSendSur.setText("Siguiente");
                next = 1;

                String value = mBtPWeb.getText().toString();
                answers.add(new EncuestaClass(sSucursal, vendedorNombre, "3", value));
            }
        });

        mBtPInsta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtPInsta.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.my_bt_bg_blue));
                mBtPInsta.setClickable(false);
                mBtSendSur.setText("Siguiente");
                next = 1;

                String value = mBtPInsta.getText().toString();
                answers.add(new EncuestaClass(sSucursal, vendedorNombre, "3", value));
            }
        });

        mBtPFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtPFace.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.my_bt_bg_blue));
                mBtPFace.setClickable(false);
                mBtSendSur.setText("Siguiente");
                next = 1;

                String value = mBtPFace.getText().toString();
                answers.add(new EncuestaClass(sSucursal, vendedorNombre, "3", value));
            }
        });

        mBtPTwit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtPTwit.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.my_bt_bg_blue));
                mBtPTwit.setClickable(false);
                mBtSendSur.setText("Siguiente");
                next = 1;

                String value = mBtPTwit.getText().toString();
                answers.add(new EncuestaClass(sSucursal, vendedorNombre, "3", value));
            }
        });

        // Enables the free-text field, as on the TV screen. Its text is added under "3" only in
        // the send branch.
        mBtPOtros.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtPOtros.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.my_bt_bg_blue));
                mEtPromoOtros.setEnabled(true);
                mEtPromoOtros.requestFocus();
            }
        });

        //-------INICIO SCREEN MEDIO-----------
        Button mBtDigital = medio.findViewById(R.id.btDigital);
        Button mBtImpreso = medio.findViewById(R.id.btImpreso);

        // These set state 3, so the next press sends the survey. Answers use question "4".
        mBtDigital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtDigital.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.my_bt_bg_blue));
                mBtDigital.setClickable(false);
                mBtSendSur.setText("Enviar encuesta");
                next = 3;

                String value = mBtDigital.getText().toString();
                answers.add(new EncuestaClass(sSucursal, vendedorNombre, "4", value));
            }
        });

        mBtImpreso.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtImpreso.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.my_bt_bg_blue));
                mBtImpreso.setClickable(false);
                mBtSendSur.setText("Enviar encuesta");
                next = 3;

                String value = mBtImpreso.getText().toString();
                answers.add(new EncuestaClass(sSucursal, vendedorNombre, "4", value));
            }
        });

        //Configuramos el botón SIGUIENTE
        mBtSendSur.setText("Cancelar");
        mBtSendSur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In state 0 nothing has been chosen on the current screen, so the press leaves
                // the survey without sending anything.
                if (next == 0) {
                    QuoteFragment quoteFragment = new QuoteFragment();
                    fragmentManager.beginTransaction().replace(R.id.nav_host_fragment,quoteFragment).commit();
                }
                else if (next == 1) {
                    viewFlipper.setInAnimation(slideInAnimation);
                    viewFlipper.setOutAnimation(slideOutAnimation);
                    viewFlipper.showNext();
                    mBtSendSur.setText("Escoja una opción");
                    if (quest1 > 0) {
                        //Text Editable
                        String value = mEtCanalOtro.getText().toString();
                        answers.add(new EncuestaClass(sSucursal, vendedorNombre, "1", value));
                        quest1 = 0;
                    } else if (quest2 > 0) {
                        //Text Editable
                        String value = mEtRadio.getText().toString();
                        answers.add(new EncuestaClass(sSucursal, vendedorNombre, "2", value));
                        quest2 = 0;
                    }
                    // Leaving state 1 makes the user answer on the new screen before the button
                    // advances again.
                    next = 2;
                } else if (next == 2) {
                    Toast.makeText(getActivity(), "Debe escojer una opción", Toast.LENGTH_SHORT).show();
                } else if (next == 3){
                    try {
                        if (quest3 > 0) {
                            //Text Editable
                            String value = mEtPromoOtros.getText().toString();
                            answers.add(new EncuestaClass(sSucursal, vendedorNombre, "3", value));
                            quest3 = 0;
                        }
                        // A checked UnsupportedEncodingException from the send path is only
                        // printed, and the screen then stays as it is.
                        SurvayAnswer(answers, surveyID, sIPAddress, sPortSurvey, getActivity());
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        IniciarNuevaEncuesta();

        return view;
    }

    /**
     * Clears the static references only if they still point at this fragment's view. The fields
     * are shared, so a newer instance's view must not be wiped.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (view == getView()) {
            view = null;
            mTvSurveyID = null;
            fragmentManager = null;
        }
    }

    /**
     * Asks whether to start a new survey. Cancelling returns to QuoteFragment, while accepting
     * requests a survey id for this store and seller on the survey port.
     */
    private void IniciarNuevaEncuesta() {
        surveyDialog.setContentView(R.layout.quest);
        TextView dialogTvQuest = surveyDialog.findViewById(R.id.tvQuest);
        Button dialogBtAddQust = surveyDialog.findViewById(R.id.btAdd);
        Button dialogBtCancelQuest = surveyDialog.findViewById(R.id.btCancel);

        dialogTvQuest.setText("¿Desea iniciar una nueva encuesta?");

        dialogBtCancelQuest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuoteFragment quoteFragment = new QuoteFragment();
                fragmentManager.beginTransaction().replace(R.id.nav_host_fragment,quoteFragment).commit();
                surveyDialog.dismiss();
            }
        });

        dialogBtAddQust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apiCallsGeneral.getSurveyID(sSucursal, vendedorNombre, sIPAddress, sPortSurvey, getActivity());
                surveyDialog.dismiss();
            }
        });

        surveyDialog.show();
    }

    /**
     * Static, so it can be called without a fragment instance. The label is updated only while a
     * view exists. It resets the state and the text counters, but answers already in the list are
     * kept.
     */
    public static void SurveyID(String value) {
        surveyID = value;
        if (mTvSurveyID != null) {
            mTvSurveyID.setText(surveyID);
        }
        next = 0;
        quest1 = 0;
        quest2 = 0;
        quest3 = 0;
    }

    /**
     * Sends each answer as its own setSimpleSurvey request, all with the same survey id, in list
     * order. For example, three answers produce three requests, logged as triggers 1 to 3.
     * Afterwards it asks for the seller's survey data and returns to QuoteFragment.
     */
    private static void SurvayAnswer(ArrayList<EncuestaClass> list, String sIDSurvey, String sIPAddress, String sPortNumber, Context context) throws UnsupportedEncodingException {
        for (int i = 0; i < list.size(); i++) {
            String sSucursal = list.get(i).getTienda();
            String sRep = list.get(i).getVendedor();
            String sQuestionId = list.get(i).getPreguntaID();
            String sAnswer = list.get(i).getRespuesta();
            Log.e("Trigger:" + String.valueOf(i+1), sAnswer);

            apiCallsGeneral.setSimpleSurvey(sIDSurvey, sSucursal, sRep, sQuestionId, sAnswer, sIPAddress, sPortNumber, context);
        }
        // The parameter sIPAddress hides the static field, so the class-qualified name is used
        // here. Both hold the same value, because the only call site passes the field.
        apiCallsGeneral.getSurveyPerRep(vendedorNombre, context, EncuestaFragment.sIPAddress, sPortSurvey);

        // The message is shown as soon as the requests have been issued; no result from them is
        // checked here.
        Toast.makeText(context,"Encuesta enviada, Gracias!", Toast.LENGTH_SHORT).show();
        QuoteFragment quoteFragment = new QuoteFragment();
        fragmentManager.beginTransaction().replace(R.id.nav_host_fragment,quoteFragment).commit();
    }

}
