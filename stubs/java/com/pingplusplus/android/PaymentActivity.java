/*
 * Billing stand-in for Ping++'s PaymentActivity (the Ping++ SDK and its payment channels are not
 * served here). It takes the charge under EXTRA_CHARGE and answers unpaid ("fail"); only a test's
 * own call to setResultForTest may make it answer otherwise.
 */
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {

    public static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

    private static String testResult;

    /** For tests only: the pay_result the next payments answer ("success", "cancel"...); null resets it. */
    public static void setResultForTest(String result) {
        testResult = result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        if (getIntent().getStringExtra(EXTRA_CHARGE) == null) {
            result.putExtra("pay_result", "invalid").putExtra("error_msg", "charge_missing");
        } else if (testResult != null) {
            result.putExtra("pay_result", testResult);
        } else {
            result.putExtra("pay_result", "fail").putExtra("error_msg", "unpaid")
                    .putExtra("extra_msg", "no payment channel here");
        }
        setResult(RESULT_OK, result);
        finish();
    }
}
