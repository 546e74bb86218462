/*
 * Receives either a CorePublishModel result or a failure message with an error id.
 */
package ir.lornelix.core.sdk;

import ir.lornelix.core.publicmodel.CorePublishModel;

public interface CoreLorneLixPublishInfoListener {

    void onResult(CorePublishModel corePublishModel);

    void onFailed(String message, int errorId);

}
