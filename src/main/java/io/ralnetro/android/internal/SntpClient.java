package io.ralnetro.android.internal;

import android.os.SystemClock;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;

/**
 * Simple SNTP client (RFC 4330): asks one server once. On success ntpTime is the server's time at
 * the answer, corrected for the clock offset, and ntpTimeReference the elapsedRealtime of the
 * answer.
 */
final class SntpClient {
	private static final int NTP_PORT = 123;
	private static final int PACKET_SIZE = 48;
	private static final int ORIGINATE_OFFSET = 24;
	private static final int RECEIVE_OFFSET = 32;
	private static final int TRANSMIT_OFFSET = 40;
	private static final int MODE_SERVER = 4;
	// seconds from 1900-01-01, NTP's origin, to 1970-01-01
	private static final long SECONDS_1900_TO_1970 = 2208988800L;

	long ntpTime;

	long ntpTimeReference;

	long roundTripTime;

	/**
	 * host is a name or address, optionally with ":port". False on any failure or bad answer.
	 */
	boolean requestTime(String host, int timeoutMillis) {
		DatagramSocket socket = null;
		try {
			int port = NTP_PORT;
			// Text after the last colon must be a number. Otherwise the parse throws, and the
			// catch turns that into false.
			final int colon = host.lastIndexOf(':');
			if (colon >= 0) {
				port = Integer.parseInt(host.substring(colon + 1));
				host = host.substring(0, colon);
			}
			socket = new DatagramSocket();
			socket.setSoTimeout(timeoutMillis);
			// connected, so that an unreachable port is reported instead of waited out
			socket.connect(InetAddress.getByName(host), port);

			final byte[] buffer = new byte[PACKET_SIZE];
			buffer[0] = 3 << 3 | 3; // leap indicator 0, version 3, mode 3 (client)
			final long requestTime = System.currentTimeMillis();
			writeTimestamp(buffer, TRANSMIT_OFFSET, requestTime);
			// Copy of the transmit timestamp that was sent. A matching reply echoes it in its
			// originate field, and the buffer is overwritten by the reply.
			final byte[] sent = Arrays.copyOfRange(buffer, TRANSMIT_OFFSET, PACKET_SIZE);
			socket.send(new DatagramPacket(buffer, buffer.length));

			final DatagramPacket response = new DatagramPacket(buffer, buffer.length);
			socket.receive(response);
			final long responseTime = System.currentTimeMillis();
			// Taken right after receive, so ntpTime and ntpTimeReference describe the same moment.
			final long responseTicks = SystemClock.elapsedRealtime();

			final long receiveTime = readTimestamp(buffer, RECEIVE_OFFSET);
			final long transmitTime = readTimestamp(buffer, TRANSMIT_OFFSET);
			// Rejects short replies, modes other than server, stratum 0, and replies whose
			// originate field does not echo this request.
			if (response.getLength() < PACKET_SIZE || (buffer[0] & 7) != MODE_SERVER || buffer[1] == 0
					|| !Arrays.equals(sent, Arrays.copyOfRange(buffer, ORIGINATE_OFFSET, RECEIVE_OFFSET))
					|| transmitTime <= 0)
				return false;

			// Leaves out the server's processing time. For example, 100 ms in total with 10 ms
			// spent at the server gives 90.
			roundTripTime = (responseTime - requestTime) - (transmitTime - receiveTime);
			// Averages the two one-way differences. With request 1000, receive 1560, transmit 1570
			// and response 1100, the offset is (560 + 470) / 2 = 515.
			final long clockOffset = ((receiveTime - requestTime) + (transmitTime - responseTime)) / 2;
			ntpTime = responseTime + clockOffset;
			ntpTimeReference = responseTicks;
			return true;
		} catch (Exception e) {
			return false;
		} finally {
			// Closed on every path, including the early false return.
			if (socket != null)
				socket.close();
		}
	}

	private static long readTimestamp(byte[] buffer, int offset) {
		final long seconds = readUnsigned32(buffer, offset);
		final long fraction = readUnsigned32(buffer, offset + 4);
		// The fraction counts 1/2^32 s, so 0x80000000 adds 500 ms.
		return (seconds - SECONDS_1900_TO_1970) * 1000 + fraction * 1000 / 0x100000000L;
	}

	private static long readUnsigned32(byte[] buffer, int offset) {
		long value = 0;
		for (int i = 0; i < 4; i++)
			value = value << 8 | (buffer[offset + i] & 0xff);
		return value;
	}

	private static void writeTimestamp(byte[] buffer, int offset, long millis) {
		final long seconds = millis / 1000 + SECONDS_1900_TO_1970;
		// Inverse of readTimestamp: 500 ms becomes 0x80000000. 999 ms times 2^32 still fits in a
		// long.
		final long fraction = millis % 1000 * 0x100000000L / 1000;
		for (int i = 0; i < 4; i++) {
			// Big-endian, as NTP expects. The byte cast keeps only the low 8 bits.
			buffer[offset + i] = (byte) (seconds >> (24 - 8 * i));
			buffer[offset + 4 + i] = (byte) (fraction >> (24 - 8 * i));
		}
	}
}
