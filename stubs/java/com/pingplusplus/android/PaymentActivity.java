/*
 * Billing stand-in for Ping++'s PaymentActivity (the Ping++ SDK and its payment channels are not
 * served here). It takes the charge under EXTRA_CHARGE and always answers unpaid ("fail"); a charge
 * becomes paid only through Ping++'s notice to the backend, which only a test's own call sends.
 */
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {

    public static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        if (getIntent().getStringExtra(EXTRA_CHARGE) == null) {
            result.putExtra("pay_result", "invalid").putExtra("error_msg", "charge_missing");
        } else {
            result.putExtra("pay_result", "fail").putExtra("error_msg", "unpaid")
                    .putExtra("extra_msg", "no payment channel here");
        }
        setResult(RESULT_OK, result);
        finish();
    }
}
