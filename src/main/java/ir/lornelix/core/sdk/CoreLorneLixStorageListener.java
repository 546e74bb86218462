/*
 * Groups five nested callbacks, one per storage call. Insert and update get a success flag with
 * the storage id, destroy gets a flag only, and the two reads get a list or a single model. Each
 * declares an identical onFailed, so an object implementing several shares one onFailed body.
 */
package ir.lornelix.core.sdk;

import ir.lornelix.core.publicmodel.CoreStorageModel;

import java.util.List;

/**
 * Listeners of the CoreStorage calls; each gets its result, or a message and errorId on failure.
 */
public interface CoreLorneLixStorageListener {

    interface InsertListener {
        void onResult(boolean isSuccess, String storageId);

        void onFailed(String message, int errorId);
    }

    interface UpdateListener {
        void onResult(boolean isSuccess, String storageId);

        void onFailed(String message, int errorId);
    }

    interface DestroyListener {
        void onResult(boolean isSuccess);

        void onFailed(String message, int errorId);
    }

    interface ItemsListener {
        void onResult(List<CoreStorageModel> list);

        void onFailed(String message, int errorId);
    }

    interface ItemListener {
        void onResult(CoreStorageModel coreStorageModel);

        void onFailed(String message, int errorId);
    }
}
