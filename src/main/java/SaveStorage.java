import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

/**
 * Persists the high score, the money bonus and the capacity bonus to the "cityLife" record
 * store and restores them; the saved copies mirror what was last written or read.
 */
public final class SaveStorage {
	public static boolean loaded = false;
	private static int savedHighScore;
	private static short savedMoneyBonus;
	private static short savedCapacityBonus;

	/**
	 * Rebuilds the store from scratch so it always holds exactly one record: int high score then
	 * short money bonus then short capacity bonus, 8 bytes in all.
	 */
	public static void resetRecordStore() {
		RecordStore recordstore = null;
		try {
			// Opening with create=true first makes sure the delete below never fails because the
			// store is missing.
			recordstore = RecordStore.openRecordStore("cityLife", true);
			recordstore.closeRecordStore();
			RecordStore.deleteRecordStore("cityLife");
			// AUTHMODE_ANY with writable=false means other suites may read this store but not
			// change it.
			recordstore = RecordStore.openRecordStore("cityLife", true,RecordStore.AUTHMODE_ANY, false);
			ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
			DataOutputStream dataoutputstream;
			(dataoutputstream = new DataOutputStream(bytearrayoutputstream)).writeInt(savedHighScore = MenuScreen2.highScore);
			dataoutputstream.writeShort(savedMoneyBonus = MenuScreen2.moneyBonus);
			dataoutputstream.writeShort(savedCapacityBonus = MenuScreen2.capacityBonus);
			byte[] record = bytearrayoutputstream.toByteArray();
			// The second stream copies the same 8 bytes unchanged; the record equals the first
			// buffer.
			bytearrayoutputstream = new ByteArrayOutputStream();
			(dataoutputstream = new DataOutputStream(bytearrayoutputstream)).write(record);
			record = bytearrayoutputstream.toByteArray();
			recordstore.addRecord(record, 0, record.length);
			recordstore.closeRecordStore();
			return;
		} catch (RecordStoreFullException recordstorefullexception) {
			recordstorefullexception.printStackTrace();
			return;
		} catch (RecordStoreNotFoundException recordstorenotfoundexception) {
			recordstorenotfoundexception.printStackTrace();
			return;
		} catch (RecordStoreException recordstoreexception) {
			recordstoreexception.printStackTrace();
			return;
		} catch (IOException ioexception) {
			ioexception.printStackTrace();
			return;
		} finally {
			try {
				if (recordstore != null) {
					recordstore.closeRecordStore();
				}
			} catch (RecordStoreNotOpenException recordstorenotopenexception) {
			} catch (RecordStoreException recordstoreexception) {
				recordstoreexception.printStackTrace();
			}
		}
	}

	/**
	 * Returns true once a store exists, even when the record is short or empty; false on store
	 * errors. The high score is read but not copied back to MenuScreen2.
	 */
	public static boolean loadRecordStore() {
		RecordStore recordstore = null;
		try {
			// create=false, so a first run with no save lands in the RecordStoreNotFoundException
			// branch and falls through to return false.
			recordstore = RecordStore.openRecordStore("cityLife", false);
			byte[] record = new byte[0];
			RecordEnumeration recordenumeration;
			if ((recordenumeration = recordstore.enumerateRecords(null, null,false)).hasNextElement()) {
				// Only the first enumerated record is read; resetRecordStore keeps just one.
				record = recordstore.getRecord(recordenumeration.nextRecordId());
			}
			// If the store has no records, record is still empty here, and the read below ends
			// at once.
			ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(record);
			DataInputStream datainputstream = new DataInputStream(bytearrayinputstream);
			try {
				savedHighScore = datainputstream.readInt();
				savedMoneyBonus = datainputstream.readShort();
				savedCapacityBonus = datainputstream.readShort();
				MenuScreen2.moneyBonus = savedMoneyBonus;
				MenuScreen2.capacityBonus = savedCapacityBonus;
			} catch (IOException ioexception) {
			}
			loaded = true;
			return true;
		} catch (RecordStoreFullException recordstorefullexception) {
			recordstorefullexception.printStackTrace();
			return false;
		} catch (RecordStoreNotFoundException recordstorenotfoundexception) {
		} catch (RecordStoreException recordstoreexception) {
			recordstoreexception.printStackTrace();
			return false;
		} finally {
			try {
				if (recordstore != null) {
					recordstore.closeRecordStore();
				}
			} catch (RecordStoreNotOpenException recordstorenotopenexception) {
			} catch (RecordStoreException recordstoreexception) {
				recordstoreexception.printStackTrace();
			}
		}
		return false;
	}
}
