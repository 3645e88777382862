package com.dralero.goddess.utils;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.dralero.goddess.YsxApplication;

/**
 * Watches the phone's call state (the players pause while a call rings or is taken) and reports
 * each change to one listener. Listening needs READ_PHONE_STATE, which the players ask for first.
 */
public class TelephonyUtil {
    private static TelephonyUtil instance;

    private OnTelephoneListener onTelephoneListener;
    private PhoneStateListener phoneStateListener;

    public interface OnTelephoneListener {
        void onRinging();

        void onOffhook();

        void onIdle();
    }

    public static synchronized TelephonyUtil getInstance() {
        if (instance == null) {
            instance = new TelephonyUtil();
        }
        return instance;
    }

    public void setOnTelephoneListener(OnTelephoneListener listener) {
        this.onTelephoneListener = listener;
    }

    /** Starts listening to call state changes (once; a second call keeps the first listener). */
    public void initPhoneListener() {
        if (phoneStateListener != null) {
            return;
        }
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String phoneNumber) {
                if (onTelephoneListener == null) {
                    return;
                }
                switch (state) {
                    case TelephonyManager.CALL_STATE_RINGING:
                        onTelephoneListener.onRinging();
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        onTelephoneListener.onOffhook();
                        break;
                    case TelephonyManager.CALL_STATE_IDLE:
                        onTelephoneListener.onIdle();
                        break;
                    default:
                        break;
                }
            }
        };
        telephonyManager().listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /** Stops listening and forgets the listener. */
    public void uninitPhoneListener() {
        if (phoneStateListener != null) {
            telephonyManager().listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            phoneStateListener = null;
        }
        onTelephoneListener = null;
    }

    private static TelephonyManager telephonyManager() {
        Context context = YsxApplication.getInstance();
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
