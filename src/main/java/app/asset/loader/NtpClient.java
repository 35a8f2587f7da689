/*
 * Queries a time server over UDP with one 48-byte client packet, then derives the round-trip
 * delay, the clock offset and a corrected wall-clock time from the reply. requestTime builds the
 * packet with writeTimestamp, sends it, waits for one reply in the same buffer, decodes timestamps
 * through readTimestamp and readUnsignedInt, and checks the header with validateHeader. The four
 * result fields are written together only after a successful exchange, so the getters report the
 * last success, or zero before any.
 */
package app.asset.loader;

import android.os.SystemClock;

import app.strings.decoder.core.impl.StringDecoder;
import app.strings.formatter.core.MessageFormatter;
import com.vg.nativecodec.NativeStringDecoder;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;

public class NtpClient {

    private static final boolean LOG_ENABLED = true;

    /**
     * Milliseconds to add to the local system clock, averaged from the two one-way differences of
     * the last exchange.
     */
    private long offset;
    private long delay;
    /**
     * System time at the response plus offset; it and responseRealtime describe the same instant,
     * so they should only be updated together.
     */
    private long correctedTime;
    private long responseRealtime;

    // NTP v3 packet layout
    private static final int NTP_PACKET_SIZE = 48;
    private static final int NTP_MODE_CLIENT = 3;
    private static final int NTP_MODE_SERVER = 4;
    private static final int NTP_MODE_BROADCAST = 5;
    private static final int NTP_PORT = 123;
    private static final int NTP_VERSION = 3;

    private static final int LEAP_NO_WARNING = 0;
    private static final int LEAP_ALARM = 3;
    private static final int UNSYNCHRONIZED_STRATUM = 16;
    private static final int MAX_STRATUM = 15;

    private static final long NTP_EPOCH_OFFSET_SECONDS = 2208988800L; // seconds between 1900 and 1970
    private static final int REFERENCE_TIMESTAMP_OFFSET = 24;
    private static final int ORIGINATE_TIMESTAMP_OFFSET = 32;
    private static final int TRANSMIT_TIMESTAMP_OFFSET = 40;

    /** Gets the elapsed realtime recorded when the last response arrived */
    public long getResponseRealtime() {
        return this.responseRealtime;
    }

    /** Gets the roundtrip delay result after the last response */
    public long getDelay() {
        return this.delay;
    }

    /** Gets the offset result after the last response */
    public long getOffset() {
        return this.offset;
    }

    /** Checks if the NTP host name can be resolved to an address */
    public boolean isHostResolvable(String resolvedHostName) {
        try {
            return InetAddress.getByName(resolvedHostName) != null;
        } catch (UnknownHostException unknownHostException) {
            return false;
        }
    }

    /** Sends a request to the NTP server, receives a response, and stores the Ntp calculation result */
    public boolean requestTime(String ntpHost, int timeout) {
        DatagramSocket socket = null;
        try {
            InetAddress host = InetAddress.getByName(ntpHost);

            socket = new DatagramSocket();
            // The timeout is in milliseconds; if receive waits longer it throws, which the catch
            // below turns into a false return.
            socket.setSoTimeout(timeout);

            byte[] payload = new byte[NTP_PACKET_SIZE];
            DatagramPacket request = new DatagramPacket(payload, payload.length, host, NTP_PORT);

            // Packs leap 0, version 3 and mode 3 into the first byte: (0<<6)|(3<<3)|3 = 27.
            payload[0] = (LEAP_NO_WARNING << 6) | (NTP_VERSION << 3) | (NTP_MODE_CLIENT);

            long requestSystemTimeMs = System.currentTimeMillis();
            // Elapsed realtime is monotonic, so the round trip measured from it is not skewed if
            // the wall clock is changed during the exchange.
            long requestRealtimeMs = SystemClock.elapsedRealtime();

            writeTimestamp(payload, TRANSMIT_TIMESTAMP_OFFSET, requestSystemTimeMs);

            socket.send(request);

            // The reply is received into the same payload array, so every field read below comes
            // from the server and the request bytes are gone.
            DatagramPacket response = new DatagramPacket(payload, payload.length);
            socket.receive(response);

            long responseRealtimeMs = SystemClock.elapsedRealtime();
            long roundTripDelayMs = responseRealtimeMs - requestRealtimeMs;
            // Response system time is derived rather than read again, keeping it consistent with
            // the monotonic round trip.
            long responseSystemTimeMs = requestSystemTimeMs + roundTripDelayMs;

            byte leapIndicator = (byte) ((payload[0] >> 6) & 0x3);
            byte mode = (byte) (payload[0] & 0x7);

            int stratum = payload[1] & 0xFF;

            // The 8 bytes at offset 24 are used as the origin time and those at 32 as the server
            // receive time.
            long originTimeMs = readTimestamp(payload, ORIGINATE_TIMESTAMP_OFFSET - 8);
            long receiveTimeMs = readTimestamp(payload, ORIGINATE_TIMESTAMP_OFFSET);
            long transmitTimeMs = readTimestamp(payload, TRANSMIT_TIMESTAMP_OFFSET);

            validateHeader(leapIndicator, mode, stratum, transmitTimeMs);

            // Subtracts the server's processing time, e.g. a 120 ms round trip with receive 1000
            // and transmit 1020 gives a delay of 100.
            long ntpDelayMs = roundTripDelayMs - (transmitTimeMs - receiveTimeMs);

            long receiveDelay = receiveTimeMs - originTimeMs;
            long transmitDelay = transmitTimeMs - responseSystemTimeMs;
            // Averages both differences, e.g. origin 0, receive 550, transmit 560, response 100
            // gives (550 + 460) / 2 = 505.
            long clockOffsetMs = (receiveDelay + transmitDelay) / 2;

            if (LOG_ENABLED) {
                LogHelper.logDebug(NtpClock.logTag, 
                    StringDecoder.decodeString(new byte[]{}, 31) + host.toString() + StringDecoder.decodeString(new byte[]{}, 158) + ntpDelayMs);
                LogHelper.logDebug(NtpClock.logTag, 
                    NativeStringDecoder.decodeString(new byte[]{}, 159) + ntpDelayMs
                        + StringDecoder.decodeString(new byte[]{}, 179) + clockOffsetMs
                        + StringDecoder.decodeString(new byte[]{}, 67));
            }

            this.offset = clockOffsetMs;
            this.correctedTime = responseSystemTimeMs + clockOffsetMs;
            this.responseRealtime = responseRealtimeMs;
            this.delay = ntpDelayMs;

            return true;
        } catch (Exception error) {
            LogHelper.logDebug(NtpClock.logTag, 
                StringDecoder.decodeString(new byte[]{}, 72) + ntpHost + NativeStringDecoder.decodeString(new byte[]{}, 128) + error.getMessage());
            return false;
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
    }

    /** Validates the NTP packet header */
    private static void validateHeader(byte leapIndicator, byte mode, int stratum, long transmitTimeMs) throws NtpException {
        if (leapIndicator == LEAP_ALARM) {
            throw new NtpException(StringDecoder.decodeString(new byte[]{}, 188));
        }
        // Only server or broadcast replies are accepted; anything else, including an echoed client
        // mode 3, is rejected.
        if (mode != NTP_MODE_SERVER && mode != NTP_MODE_BROADCAST) {
            StringBuilder builder = new StringBuilder();
            throw new NtpException(MessageFormatter.formatDecoded(new byte[]{}, 30, builder, mode));
        }
        // Stratum 0 and anything from 16 upward are rejected, so only 1 to 15 pass.
        if (stratum == 0 || stratum > MAX_STRATUM) {
            StringBuilder builder = new StringBuilder();
            throw new NtpException(MessageFormatter.formatDecoded(new byte[]{}, 21, builder, stratum));
        }
        // readTimestamp returns 0 only for an all-zero field, so this rejects a reply with no
        // transmit time.
        if (transmitTimeMs == 0) {
            throw new NtpException(StringDecoder.decodeString(new byte[]{}, 211));
        }
    }

    /** Reads a 64-bit NTP timestamp from the payload and converts it to milliseconds */
    private long readTimestamp(byte[] payload, int offset) {
        long seconds = readUnsignedInt(payload, offset);
        long fraction = readUnsignedInt(payload, offset + 4);
        // An all-zero timestamp maps to 0 instead of a negative time before 1970.
        if (seconds == 0 && fraction == 0) {
            return 0;
        }
        long timestampMs = (seconds - NTP_EPOCH_OFFSET_SECONDS) * 1000;
        // The 32-bit fraction counts units of 1/2^32 second, e.g. 0x80000000 gives 500 ms.
        long fractionMs = (fraction * 1000) / 0x100000000L; // fraction / 2^32 * 1000
        return timestampMs + fractionMs;
    }

    /** Writes a 64-bit NTP timestamp (seconds + fraction since 1900) at the specified offset */
    private void writeTimestamp(byte[] payload, int offset, long timestampMs) {
        // Writing zero fills the field with zeros, matching how readTimestamp treats zero.
        if (timestampMs == 0) {
            Arrays.fill(payload, offset, offset + 8, (byte) 0x0);
            return;
        }
        long seconds = timestampMs / 1000;
        long milliseconds = timestampMs - seconds * 1000;
        seconds += NTP_EPOCH_OFFSET_SECONDS;
        // Scales milliseconds to 1/2^32 second units, e.g. 500 ms gives 0x80000000.
        long fractionMs = (milliseconds * 0x100000000L) / 1000; // (milliseconds / 1000) * 2^32
        int pos = offset;
        payload[pos++] = (byte) (seconds >> 24);
        payload[pos++] = (byte) (seconds >> 16);
        payload[pos++] = (byte) (seconds >> 8);
        payload[pos++] = (byte) (seconds >> 0);
        payload[pos++] = (byte) (fractionMs >> 24);
        payload[pos++] = (byte) (fractionMs >> 16);
        payload[pos++] = (byte) (fractionMs >> 8);
        // Only the top three fraction bytes carry the time; the lowest byte is filled with a
        // random value.
        payload[pos++] = (byte) (Math.random() * 0xFF); // least significant byte is random
    }

    /** Reads an unsigned 32-bit big-endian integer from the buffer at the given offset */
    private long readUnsignedInt(byte[] bytes, int offset) {
        int b0 = bytes[offset + 0];
        int b1 = bytes[offset + 1];
        int b2 = bytes[offset + 2];
        int b3 = bytes[offset + 3];
        // Maps a negative signed byte back to 128 to 255, e.g. 0xFF read as -1 becomes 0x7F + 0x80
        // = 255.
        if ((b0 & 0x80) == 0x80) b0 = (b0 & 0x7F) + 0x80;
        if ((b1 & 0x80) == 0x80) b1 = (b1 & 0x7F) + 0x80;
        if ((b2 & 0x80) == 0x80) b2 = (b2 & 0x7F) + 0x80;
        if ((b3 & 0x80) == 0x80) b3 = (b3 & 0x7F) + 0x80;
        // Shifts are done on long so a top byte of 0x80 or more gives a positive value up to
        // 4294967295.
        return ((long) b0 << 24) + ((long) b1 << 16) + ((long) b2 << 8) + (long) b3;
    }

    public long getCorrectedTime() {
        return this.correctedTime;
    }

    /**
     * Thrown only by validateHeader and caught within requestTime, so callers see it only as a
     * false result.
     */
    public static class NtpException extends Exception {
        public NtpException(String messageText) {
            super(messageText);
        }
    }
}
