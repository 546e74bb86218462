/*
 * Drives CoreStorage's insert, list, read, update and destroy calls against the test server. One
 * Listener turns every callback, whatever its storage listener type, into a text line in results
 * and keeps any models in items. next(n) waits for the nth line, so each call starts only after
 * the previous one has answered, and line numbers count across the whole test in call order.
 */
package ir.lornelix.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ir.lornelix.core.publicmodel.CoreStorageModel;
import ir.lornelix.core.sdk.CoreLorneLixSdk.CoreStorage;
import ir.lornelix.core.sdk.CoreLorneLixStorageListener;

import java.util.ArrayList;
import java.util.List;

/**
 * CoreStorage's calls, each answering its listener through its callback.
 */
public class StorageTest extends SdkTestBase {

    /**
     * JUnit makes a new test instance for every test, so this list starts empty and a test's nth
     * answer is results.get(n - 1).
     */
    private final List<String> results = new ArrayList<>();
    private final List<CoreStorageModel> items = new ArrayList<>();

    private class Listener implements CoreLorneLixStorageListener.InsertListener, CoreLorneLixStorageListener.UpdateListener,
            CoreLorneLixStorageListener.DestroyListener, CoreLorneLixStorageListener.ItemsListener, CoreLorneLixStorageListener.ItemListener {
        public void onResult(boolean isSuccess, String storageId) {
            results.add(isSuccess + " " + storageId);
        }

        public void onResult(boolean isSuccess) {
            results.add("destroyed " + isSuccess);
        }

        public void onResult(List<CoreStorageModel> list) {
            items.addAll(list);
            // The line gives only the count, so "items 1" asserts that u1 owns exactly one item.
            results.add("items " + list.size());
        }

        public void onResult(CoreStorageModel model) {
            items.add(model);
            results.add("item " + model.getValue());
        }

        public void onFailed(String message, int errorId) {
            // The message is dropped, so failures compare only as "failed <errorId>".
            results.add("failed " + errorId);
        }
    }

    /**
     * With count 3 this waits until three lines exist and returns results.get(2).
     */
    private String next(int count) {
        await(() -> results.size() >= count);
        return results.get(count - 1);
    }

    @Test
    public void itemIsInsertedListedReadUpdatedAndDestroyed() {
        Listener listener = new Listener();
        CoreStorage.insertItem(host, "u1", "level", "7", "09120000000", "game", "0", listener);
        // Drops the five characters of "true " to keep the storage id that the later update and
        // destroy calls use.
        String id = next(1).substring("true ".length());
        CoreStorage.getAllItemsStorage(host, "u1", listener);
        assertEquals("items 1", next(2));
        assertEquals(id, items.get(0).getStorageId());
        CoreStorage.getItemStorage(host, "u1", "level", listener);
        assertEquals("item 7", next(3));
        CoreStorage.updateItem(host, "u1", id, "level", "8", "09120000000", "game", "0", listener);
        assertEquals("true " + id, next(4));
        CoreStorage.getItemStorage(host, "u1", "level", listener);
        assertEquals("item 8", next(5));
        CoreStorage.destroyItemStorage(host, "u1", id, listener);
        assertEquals("destroyed true", next(6));
        CoreStorage.getItemStorage(host, "u1", "level", listener);
        assertEquals("failed 8", next(7));
        assertTrue(server.recorded("/sdk/v4/storage").get(0).apiKey.equals("test-api-key"));
    }

    @Test
    public void unknownItemFails() {
        Listener listener = new Listener();
        // No insert made the id "404", so both calls are expected to fail with errorId 8.
        CoreStorage.updateItem(host, "u1", "404", "level", "8", "", "", "0", listener);
        assertEquals("failed 8", next(1));
        CoreStorage.destroyItemStorage(host, "u1", "404", listener);
        assertEquals("failed 8", next(2));
    }
}
