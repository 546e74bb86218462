/*
 * Exposes PaymentResultActivity's behaviour unchanged under another class name, adding no members.
 */
package app.payment.view;

public class SdkLauncher extends PaymentResultActivity {
}
