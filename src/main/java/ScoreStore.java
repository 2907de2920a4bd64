import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordComparator;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The wealth ranking, kept in the record store "cityRank". Record i (ids 1 to count) holds the
 * entry of rank i, richest first: byte rank, UTF name, int money. Records are rewritten in place
 * and never deleted, so the ids stay 1 to count and enumerate in rank order.
 */
public final class ScoreStore {
    /** Entries the ranking keeps. */
    static final byte maxRecords = 20;

    /** Entries in the ranking when it was last enumerated. */
    static int count;

    private static RecordStore store;

    private static final RecordComparator BY_RANK = new RecordComparator() {
        public int compare(byte[] a, byte[] b) {
            // Orders by the rank byte that write puts first. Ranks 0 to 19 fit in a byte.
            return a[0] < b[0] ? PRECEDES : a[0] > b[0] ? FOLLOWS : EQUIVALENT;
        }
    };

    private static RecordStore store() throws RecordStoreException {
        if (store == null) {
            // Opened once, created if absent, and kept open for every later call.
            store = RecordStore.openRecordStore("cityRank", true);
        }
        return store;
    }

    /** The entries in rank order. */
    static RecordEnumeration enumerateRecords() {
        try {
            // There is no filter and the enumeration is not kept updated, so it and count show the
            // store as it is at this call.
            RecordEnumeration records = store().enumerateRecords(null, BY_RANK, false);
            count = records.numRecords();
            return records;
        } catch (RecordStoreException e) {
            throw new IllegalStateException(e.toString());
        }
    }

    static String recordName(int id) throws RecordStoreException {
        return (String) entry(id)[0];
    }

    static String recordScore(int id) throws RecordStoreException {
        return String.valueOf(entry(id)[1]);
    }

    /** Ranks (name, money) below the entries with as much money or more, keeping maxRecords. */
    static void addRecord(String name, int money) throws RecordStoreException {
        int n = store().getNumRecords();
        Object[][] ranking = new Object[n + 1][];
        // at is the first entry with strictly less money, or n if there is none. Equal money stays
        // above the new entry. With 500, 300, 300, 100 and a new 300, at is 3 and the new entry
        // ranks fourth.
        int at = n;
        for (int i = 0; i < n; i++) {
            Object[] e = entry(i + 1);
            if (at == n && ((Integer) e[1]).intValue() < money) {
                at = i;
            }
            // Entries from at onward move down one place to leave room for the new one.
            ranking[i < at ? i : i + 1] = e;
        }
        ranking[at] = new Object[] { name, new Integer(money) };
        // At most maxRecords are written. With 20 entries already stored, the 21st, the poorest,
        // is dropped. With fewer, one record is added at the end.
        for (int i = 0; i < ranking.length && i < maxRecords; i++) {
            // The stored rank is the 0-based position i, while the record id is i + 1.
            byte[] data = write(i, (String) ranking[i][0], ((Integer) ranking[i][1]).intValue());
            if (i < n) {
                store().setRecord(i + 1, data, 0, data.length);
            } else {
                // Records are never deleted, so the id this adds is n + 1, the next in rank order.
                store().addRecord(data, 0, data.length);
            }
        }
    }

    /** The name and money of record id. */
    private static Object[] entry(int id) throws RecordStoreException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(store().getRecord(id)));
        try {
            // The rank byte is skipped, because the id already gives the position.
            in.readByte();
            return new Object[] { in.readUTF(), new Integer(in.readInt()) };
        } catch (IOException e) {
            // Rewrapped so callers handle a single exception type.
            throw new RecordStoreException(e.toString());
        }
    }

    private static byte[] write(int rank, String name, int money) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.writeByte(rank);
            out.writeUTF(name);
            out.writeInt(money);
        } catch (IOException e) {
            throw new IllegalStateException(e.toString());
        }
        return bytes.toByteArray();
    }
}
