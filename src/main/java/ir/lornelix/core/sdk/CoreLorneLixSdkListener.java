/*
 * One callback interface receives every outcome the SDK reports, with a method for each kind of
 * flow. Most pass a status flag, some alongside a model, and failed carries a message and errorId
 * for any error. The interface has no default methods, so a host must implement all seven even if
 * it uses one flow.
 */
package ir.lornelix.core.sdk;

import ir.lornelix.core.publicmodel.CoreDirectdebitPayModel;
import ir.lornelix.core.publicmodel.CoreIpgCallbackModel;
import ir.lornelix.core.publicmodel.CoreTransactionVerifyModel;

/**
 * Gets the results that coreGetPaymentResult reads from the SDK's screens.
 */
public interface CoreLorneLixSdkListener {

    void paymentResult(CoreIpgCallbackModel coreIpgCallbackModel, boolean status);

    void directDebitResult(CoreDirectdebitPayModel coreDirectdebitPayModel, boolean status);

    void verifyResult(CoreTransactionVerifyModel coreTransactionVerifyModel, boolean status);

    void phoneRegister(boolean isRegister, String phoneNumber);

    void directDebitVasResult(boolean status);

    void unsubscribeUser(boolean status);

    void failed(String message, int errorId);
}
