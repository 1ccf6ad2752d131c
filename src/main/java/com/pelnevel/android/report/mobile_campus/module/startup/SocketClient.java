/*
 * Wraps a plain TCP socket: the constructor only configures it and resolves the address, connect
 * opens it with a 3000 ms timeout and takes its streams, and read, write and close then use those
 * streams, so connect must be called first.
 */
package com.pelnevel.android.report.mobile_campus.module.startup;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

public class SocketClient {
	private String host;
	private int port;

	private byte[] buffer = new byte[512];
	private Socket socket;
	SocketAddress address;
	private OutputStream out;
	private InputStream in;

	public SocketClient(String host, int port) throws Exception {
		this.host = host;
		this.port = port;

		socket = new Socket();
		socket.setReuseAddress(true);
		socket.setKeepAlive(true);
		// Blocking reads time out after 3000 ms, though read below only asks for bytes already
		// available.
		socket.setSoTimeout(3000);

		address = new InetSocketAddress(host, port);
	}

	public void close() throws Exception {
		out.close();
		socket.close();
	}

	public void connect() throws Exception {
		socket.connect(address, 3000);
		out = socket.getOutputStream();
		in = socket.getInputStream();
	}

	public boolean isConnected() {
		return socket.isConnected();
	}

	public byte[] read() throws Exception {
		// Polls without waiting: returns null when no bytes are waiting, otherwise one array sized
		// to available(); if the single read fills fewer bytes, the rest stay zero.
		if (in.available() > 0) {

			byte[] bytes = new byte[in.available()];
			in.read(bytes);
			return bytes;
		} else {
			return null;
		}
	}

	public void write(byte[] bs) throws Exception {
		out.write(bs);
		out.flush();
	}
}
