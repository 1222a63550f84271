/*
 * Holds one tracked entry of a batch (the av in l), with its timing, status and retry counters,
 * and converts it to and from a byte stream. A new entry starts with no errors and status ax.d.
 * Calling a() attaches it to its batch's list f. The nested serializer writes every field except
 * the batch.
 */
package com.flurry.sdk;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class aw {
	private static final String m = "com.flurry.sdk.aw";
	public boolean d;
	public String g;
	public int h;
	public long i;
	public boolean j;
	public long k = 0L;
	public av l;
	public long b;
	public long c;
	public int a;
	public int e;
	public ax f;

	public aw(av batch, long createdAt, long expiresAt,
			int kind) {
		this.l = batch;
		this.b = createdAt;
		this.c = expiresAt;
		this.a = kind;
		this.e = 0;
		this.f = ax.d;
	}

	/**
	 * Appends this entry to the batch's list f. When d is set it also sets the batch's flag m,
	 * which ay.n() later uses to drop that whole av from its report batch.
	 */
	public final void a() {
		this.l.f.add(this);
		if (this.d)
			this.l.m = true;
	}

	// Reads and writes an entry field by field in a fixed order.
	public static final class a implements dw {
		@Override
		public final Object a(InputStream stream) throws IOException {
			// A null stream yields null rather than an exception.
			if (stream == null)
				return null;
			DataInputStream input = new CallbackTryInputStream(this, stream);
			int kind = input.readInt();
			long createdAt = input.readLong();
			long expiresAt = input.readLong();
			boolean completed = input.readBoolean();
			int errorCount = input.readInt();
			// The status travels as its integer code e and is mapped back through ax.a.
			ax status = ax.a(input.readInt());
			String statusMessage = input.readUTF();
			int attempts = input.readInt();
			long lastAttemptTime = input.readLong();
			boolean stale = input.readBoolean();
			long elapsedTime = input.readLong();
			// The rebuilt entry has no batch, so l stays null after reading.
			aw entry = new aw(null, createdAt, expiresAt, kind);
			entry.d = completed;
			entry.e = errorCount;
			entry.f = status;
			entry.g = statusMessage;
			entry.h = attempts;
			entry.i = lastAttemptTime;
			entry.j = stale;
			entry.k = elapsedTime;
			return entry;
		}

		@Override
		public final void a(OutputStream stream,
				Object object) throws IOException {
			aw entry = (aw) object;
			if ((stream != null) && (entry != null)) {
				DataOutputStream output = new CallbackTryOutputStream(this, stream);
				output.writeInt(entry.a);
				output.writeLong(entry.b);
				output.writeLong(entry.c);
				output.writeBoolean(entry.d);
				output.writeInt(entry.e);
				output.writeInt(entry.f.e);
				// A null message is written as an empty string, so it reads back as "" rather than
				// null. The write order here must match the read order above field for field.
				output.writeUTF(entry.g != null ? entry.g : "");
				output.writeInt(entry.h);
				output.writeLong(entry.i);
				output.writeBoolean(entry.j);
				output.writeLong(entry.k);
				output.flush();
			}
		}
	}
}
