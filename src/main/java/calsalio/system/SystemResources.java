/*
 * Reads and writes single-record stores. init loads the saved demo allowances, pause writes the
 * current ones, and the static helpers serve any store name.
 */
package calsalio.system;

import calsalio.core.GameEngine;
import calsalio.core.GameTexts;

import java.util.Vector;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The record store "progress" (the demo's time and plays left); each store keeps record 1.
 */
public final class SystemResources {
    /**
     * -1 means nothing was saved.
     */
    public int savedTimeLeft = -1;
    public int savedCountLeft = -1;
    public void init() {
        byte[] data = readRecord("progress");
        if (data != null) {
            // The record is text, such as "120000 2": 120000 ms and 2 plays.
            Vector saved = GameTexts.split(new String(data), ' ');
            savedTimeLeft = Integer.parseInt((String) saved.elementAt(0));
            savedCountLeft = Integer.parseInt((String) saved.elementAt(1));
        }
    }
    public void pause() {
        writeRecord("progress", (GameEngine.demoTimeLeft + " " + GameEngine.demoCountLeft).getBytes());
    }
    public static byte[] readRecord(String name) {
        try {
            // The store is created if missing. An empty store or any store error gives null.
            RecordStore store = RecordStore.openRecordStore(name, true);
            byte[] data = store.getNumRecords() > 0 ? store.getRecord(1) : null;
            store.closeRecordStore();
            return data;
        } catch (RecordStoreException e) {
            return null;
        }
    }
    public static void writeRecord(String name, byte[] data) {
        try {
            RecordStore store = RecordStore.openRecordStore(name, true);
            // Record 1 is replaced if present. Otherwise the first addRecord gets id 1, since
            // record ids start at 1. Write errors are ignored.
            if (store.getNumRecords() > 0) {
                store.setRecord(1, data, 0, data.length);
            } else {
                store.addRecord(data, 0, data.length);
            }
            store.closeRecordStore();
        } catch (RecordStoreException e) {
        }
    }
}
