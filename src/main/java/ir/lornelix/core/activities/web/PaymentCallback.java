/*
 * Turns JsBridge events from the web page into the result of LorneLixWebActivity and then finishes
 * it. onPaymentResult returns the callback model with a status flag, and on failure also opens
 * FailedResultActivity. The two completion events return a payman limit or a direct-debit status.
 */
package ir.lornelix.core.activities.web;

import android.app.Activity;
import android.content.Intent;

import app.web.bridge.JsBridge;
import app.directdebit.model.PaymanLimit;
import app.directdebit.model.PaymanSummary;

import ir.lornelix.core.activities.failedresult.FailedResultActivity;
import ir.lornelix.core.publicmodel.CoreIpgCallbackModel;

public class PaymentCallback implements JsBridge.JsBridgeListener {

	public final LorneLixWebActivity activity;

	public PaymentCallback(LorneLixWebActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onPaymentResult(CoreIpgCallbackModel model) {

		if (model != null) {

			// Status code 400 is the only value reported as success; any other code takes the
			// failure path. A null model finishes without setting a result, so the caller sees
			// RESULT_CANCELED unless a result was set earlier.
			if (model.getStatusCode() == 400) {

				Intent intent = new Intent();
				intent.putExtra("LORNELIX_PAYMENT_MODEL", model);
				intent.putExtra("LORNELIX_PAYMENT_STATUS", true);

				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();

			} else {

				// call failed activity
				Intent intentResult = new Intent(activity, FailedResultActivity.class);

				// get data and pass them to failed activity
				if (activity.getIntent().getStringExtra("TERMINAL_NAME") != null) {

					// Terminal details come from the extras this web activity was launched with,
					// not from the model.
					intentResult.putExtra("TERMINAL_NAME", activity.getIntent().getStringExtra("TERMINAL_NAME"));
				}

				if (activity.getIntent().getStringExtra("TERMINAL_NUMBER") != null) {

					intentResult.putExtra("TERMINAL_NUMBER", activity.getIntent().getStringExtra("TERMINAL_NUMBER"));
				}

				// Each model field is added only when non-null, so the failure screen may receive
				// none of them.
				if (model.getTransactionId() != null) {

					intentResult.putExtra("TRANSACTION_NUMBER", model.getTransactionId());
				}

				if (model.getReturnAmount() != null) {

					intentResult.putExtra("AMOUNT", model.getReturnAmount());
				}

				if (model.getReturnRrn() != null) {

					intentResult.putExtra("BANK_REFERENCE_NUMBER", model.getReturnRrn());
				}

				Intent intent = new Intent();
				intent.putExtra("LORNELIX_PAYMENT_MODEL", model);
				intent.putExtra("LORNELIX_PAYMENT_STATUS", false);

				activity.setResult(Activity.RESULT_OK, intent);
				// runOnUiThread runs the launch at once when already on the main thread and posts
				// it otherwise. So the failure screen always starts from the main thread,
				// whichever thread delivers this callback, and finish follows either way.
				activity.runOnUiThread(new FailedResultRunnable(intentResult));
				activity.finish();
			}

		} else {

			activity.finish();
		}
	}

	@Override
	public void onPaymentCompleted(PaymanLimit paymanLimit) {

		if (paymanLimit != null) {

			Intent intent = new Intent();
			// The payman limit is returned under the same key that payment results use, with no
			// status flag.
			intent.putExtra("LORNELIX_PAYMENT_MODEL", paymanLimit);

			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();

		} else {

			activity.setResult(Activity.RESULT_OK, new Intent());
			activity.finish();
		}
	}

	@Override
	public void onDirectDebitCompleted(PaymanSummary paymanSummary) {

		if (paymanSummary != null) {

			Intent intent = new Intent();
			intent.putExtra("LORNELIX_VAS_DIRECTDEBIT_STATUS", paymanSummary.status);

			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();

		} else {

			// Without a summary the caller still gets RESULT_OK, with an empty intent.
			activity.setResult(Activity.RESULT_OK, new Intent());
			activity.finish();
		}
	}

	/* Runnable version of callback error call.
	 * pass data to failed activity.*/
	private class FailedResultRunnable implements Runnable {

		private Intent intent;

		FailedResultRunnable(Intent intent) {

			this.intent = intent;
		}

		@Override
		public void run() {

			// Request code 7711 is fixed here. The failure screen is started from the web
			// activity, which finishes right after.
			activity.startActivityForResult(intent, 7711);
		}
	}
}
