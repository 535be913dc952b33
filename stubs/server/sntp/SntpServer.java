// Stand-in for an SNTP time server (pool.ntp.org is not reached from here): on 127.0.0.1 at a free
// port, it answers each request with this machine's clock plus the offset it was started with.
package sntp;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public final class SntpServer implements Runnable {
	private static final long SECONDS_1900_TO_1970 = 2208988800L;

	private final DatagramSocket socket;
	private final long offsetMillis;

	public SntpServer(long offsetMillis) throws Exception {
		this.offsetMillis = offsetMillis;
		socket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
		Thread thread = new Thread(this, "sntp-server");
		thread.setDaemon(true);
		thread.start();
	}

	/** host:port to give the client. */
	public String address() {
		return "127.0.0.1:" + socket.getLocalPort();
	}

	public void close() {
		socket.close();
	}

	@Override
	public void run() {
		byte[] buffer = new byte[48];
		while (!socket.isClosed()) {
			try {
				DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
				socket.receive(packet);
				long receiveTime = System.currentTimeMillis() + offsetMillis;
				System.arraycopy(buffer, 40, buffer, 24, 8); // the client's transmit time is the originate time
				buffer[0] = 3 << 3 | 4; // version 3, mode 4 (server)
				buffer[1] = 1; // stratum 1
				writeTimestamp(buffer, 32, receiveTime);
				writeTimestamp(buffer, 40, System.currentTimeMillis() + offsetMillis);
				socket.send(new DatagramPacket(buffer, 48, packet.getSocketAddress()));
			} catch (Exception closed) {
				return;
			}
		}
	}

	private static void writeTimestamp(byte[] buffer, int offset, long millis) {
		long seconds = millis / 1000 + SECONDS_1900_TO_1970;
		long fraction = millis % 1000 * 0x100000000L / 1000;
		for (int i = 0; i < 4; i++) {
			buffer[offset + i] = (byte) (seconds >> (24 - 8 * i));
			buffer[offset + 4 + i] = (byte) (fraction >> (24 - 8 * i));
		}
	}
}
