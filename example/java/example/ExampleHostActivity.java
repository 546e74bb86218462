package example;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import ir.lornelix.core.publicmodel.CoreDirectdebitPayModel;
import ir.lornelix.core.publicmodel.CoreHillaIpgLastReportModel;
import ir.lornelix.core.publicmodel.CoreHillaVasReportModel;
import ir.lornelix.core.publicmodel.CoreIpgCallbackModel;
import ir.lornelix.core.publicmodel.CorePublishModel;
import ir.lornelix.core.publicmodel.CoreStorageModel;
import ir.lornelix.core.publicmodel.CoreTransactionVerifyModel;
import ir.lornelix.core.sdk.CoreLorneLixActiveUserListener;
import ir.lornelix.core.sdk.CoreLorneLixIpgReportListListener;
import ir.lornelix.core.sdk.CoreLorneLixPublishInfoListener;
import ir.lornelix.core.sdk.CoreLorneLixSdk;
import ir.lornelix.core.sdk.CoreLorneLixSdkListener;
import ir.lornelix.core.sdk.CoreLorneLixStorageListener;
import ir.lornelix.core.sdk.CoreLorneLixVasReportListener;

import java.util.ArrayList;
import java.util.List;

/**
 * An example host app's activity. Its manifest declares the SDK's settings:
 * <pre>
 * &lt;meta-data android:name="ir.lornelix.core.API_KEY" android:value="your api key"/&gt;
 * &lt;meta-data android:name="ir.lornelix.core.API_URL" android:value="http://127.0.0.1:PORT"/&gt;
 * </pre>
 * Each call prints what its listener receives.
 */
public class ExampleHostActivity extends Activity implements CoreLorneLixSdkListener {

    public static final String USER = "example-user";

    public void register() {
        CoreLorneLixSdk.coreRegister(this, USER);
    }

    public void pay(String amount, String orderId) {
        CoreLorneLixSdk.corePayment(this, amount, "09121234567", orderId, "100 coins", USER, "level=3", "coins-100", false);
    }

    public void verify(CoreIpgCallbackModel model) {
        CoreLorneLixSdk.coreVerify(this, USER, model);
    }

    public void registerPhone() {
        CoreLorneLixSdk.CoreOTP.coreRegister(this, USER);
    }

    public void unsubscribe() {
        CoreLorneLixSdk.CoreVAS.coreUnsubscribeUser(this, USER);
    }

    public void createPayman() {
        CoreLorneLixSdk.CoreVAS.coreCreatePayman(this, USER);
    }

    public void checkActiveUser() {
        CoreLorneLixSdk.CoreVAS.coreCheckActiveUser(this, USER, new CoreLorneLixActiveUserListener() {
            public void onResult(int userState) {
                print("active user state: " + userState);
            }

            public void onFailed(String message, int errorId) {
                print("active user failed: " + message + " (" + errorId + ")");
            }
        });
    }

    public void reports() {
        CoreLorneLixSdk.coreGetIpgReport(this, USER, new CoreLorneLixVasReportListener() {
            public void onResult(CoreHillaVasReportModel report) {
                print("report: " + report);
            }

            public void onFailed(String message, int errorId) {
                print("report failed: " + message + " (" + errorId + ")");
            }
        });
        CoreLorneLixSdk.coreGetIpgReportList(this, USER, new CoreLorneLixIpgReportListListener() {
            public void onResult(List<CoreHillaIpgLastReportModel> list) {
                print("report list: " + list);
            }

            public void onFailed(String message, int errorId) {
                print("report list failed: " + message + " (" + errorId + ")");
            }
        });
    }

    public void publishInfo() {
        CoreLorneLixSdk.coreGetPublishInfo(this, USER, new CoreLorneLixPublishInfoListener() {
            public void onResult(CorePublishModel publish) {
                print("publish info: android " + publish.getA() + ", ios " + publish.getI());
            }

            public void onFailed(String message, int errorId) {
                print("publish info failed: " + message + " (" + errorId + ")");
            }
        });
    }

    public void saveLevel(String level) {
        CoreLorneLixSdk.CoreStorage.insertItem(this, USER, "level", level, "09121234567", "example", "0", storage);
    }

    public void updateLevel(String storageId, String level) {
        CoreLorneLixSdk.CoreStorage.updateItem(this, USER, storageId, "level", level, "09121234567", "example", "0", storage);
    }

    public void readLevel() {
        CoreLorneLixSdk.CoreStorage.getItemStorage(this, USER, "level", storage);
    }

    public void listItems() {
        CoreLorneLixSdk.CoreStorage.getAllItemsStorage(this, USER, storage);
    }

    public void deleteItem(String storageId) {
        CoreLorneLixSdk.CoreStorage.destroyItemStorage(this, USER, storageId, storage);
    }

    /**
     * Answers every storage call by printing it.
     */
    public final StorageListener storage = new StorageListener();

    public class StorageListener implements CoreLorneLixStorageListener.InsertListener, CoreLorneLixStorageListener.UpdateListener,
            CoreLorneLixStorageListener.DestroyListener, CoreLorneLixStorageListener.ItemsListener, CoreLorneLixStorageListener.ItemListener {
        public String lastId;

        public void onResult(boolean isSuccess, String storageId) {
            lastId = storageId;
            print("storage saved: " + isSuccess + ", id " + storageId);
        }

        public void onResult(boolean isSuccess) {
            print("storage destroyed: " + isSuccess);
        }

        public void onResult(List<CoreStorageModel> list) {
            print("storage items: " + list);
        }

        public void onResult(CoreStorageModel item) {
            print("storage item: " + item);
        }

        public void onFailed(String message, int errorId) {
            print("storage failed: " + message + " (" + errorId + ")");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CoreLorneLixSdk.coreGetPaymentResult(requestCode, resultCode, data, this);
    }

    public void paymentResult(CoreIpgCallbackModel model, boolean status) {
        print("payment result: " + status + " " + model);
    }

    public void directDebitResult(CoreDirectdebitPayModel model, boolean status) {
        print("direct debit result: " + status + " " + model);
    }

    public void verifyResult(CoreTransactionVerifyModel model, boolean status) {
        print("verify result: " + status + " " + model);
    }

    public void phoneRegister(boolean isRegister, String phoneNumber) {
        print("phone registered: " + isRegister + " " + phoneNumber);
    }

    public void directDebitVasResult(boolean status) {
        print("VAS payman created: " + status);
    }

    public void unsubscribeUser(boolean status) {
        print("unsubscribed: " + status);
    }

    public void failed(String message, int errorId) {
        print("failed: " + message + " (" + errorId + ")");
    }

    public final List<String> printed = new ArrayList<>();

    public void print(String line) {
        printed.add(line);
        Log.i("ExampleHost", line);
        System.out.println("[example] " + line);
    }
}
