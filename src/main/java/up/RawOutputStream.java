package up;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A DataOutputStream into memory; strings are written as an int length and their UTF-8 bytes.
 */
final class RawOutputStream extends DataOutputStream {

	public RawOutputStream() {
		super(new ByteArrayOutputStream());
	}

	public final void writeString(String s) throws IOException {
		byte[] dst = (s == null) ? new byte[0] : s.getBytes("utf-8");
		writeInt(dst.length);
		write(dst);
	}

	public final byte[] toByteArray() {
		return ((ByteArrayOutputStream)out).toByteArray();
	}
}
