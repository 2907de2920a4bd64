package org.microemu.cldc.sms;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

/**
 * The tests' own sms:// connection, in place of MicroEmulator's (microemu-jsr-120). Like that one
 * it opens nothing, so every purchase is refused, unless a test's own call to accept() lets it
 * take messages; it then keeps them for the test to read.
 */
public class Connection implements ClosedConnection, MessageConnection {
    /**
     * Static, because MicroEmulator makes the connections itself; tests switch it only through
     * accept().
     */
    private static boolean accepting;

    /** "address message" of each message taken. */
    public static final List<String> sent = new ArrayList<>();

    private String address;

    public static void accept(boolean on) {
        accepting = on;
    }

    public javax.microedition.io.Connection open(String name) {
        // Kept so each message taken and each sent entry carries the opened address.
        address = name;
        // Null means no connection, and the purchase is refused.
        return accepting ? this : null;
    }

    public Message newMessage(String type) {
        return new TextMessage() {
            private String text;

            public String getPayloadText() {
                return text;
            }

            public void setPayloadText(String payload) {
                text = payload;
            }

            public String getAddress() {
                return address;
            }

            public Date getTimestamp() {
                return null;
            }

            // Ignored: the address is always the one opened.
            public void setAddress(String to) {
            }
        };
    }

    /**
     * The address argument is ignored for the same reason.
     */
    public Message newMessage(String type, String to) {
        return newMessage(type);
    }

    public int numberOfSegments(Message message) {
        // Every message counts as one segment.
        return 1;
    }

    public Message receive() throws IOException {
        throw new IOException("receives nothing");
    }

    public void send(Message message) {
        sent.add(address + " " + ((TextMessage) message).getPayloadText());
    }

    public void setMessageListener(MessageListener listener) {
    }

    public void close() {
    }
}
